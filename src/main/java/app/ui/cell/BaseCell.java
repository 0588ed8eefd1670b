package app.ui.cell;

import android.graphics.Typeface;

import components.Styles;

import data.Item;
import data.ItemBuilder;

import style.Style;

import java.util.List;

/**
 * Declares a cell generic over an Item subtype. It offers style, typeface and alignment plus the
 * layout metrics margin, spacing, padding, offset and weight. It also holds checked, enabled,
 * expanded and visible state and the selected indices. Children can be looked up by index or by
 * float position, and createChild builds one from an ItemBuilder.ItemSpec.
 */
public interface BaseCell<T extends Item> {
    Style getStyle();

    void setStyle(Style style);

    Styles.Alignment getAlignment();

    float getMargin();

    float getSpacing();

    void setSpacing(float spacing);

    float getPadding();

    float getOffset();

    int getIndex();

    int getSize();

    List<Integer> getSelectedIndices();

    void reset();

    Typeface getTypeface();

    void setTypeface(Typeface typeface);

    void setCount(int count);

    float getWeight();

    void setChecked(boolean checked);

    boolean isChecked();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isExpanded();

    boolean isVisible();

    String getLabel();

    T getChild(int index);

    T getChildAt(float position);

    int getLevel(int step);

    int indexOf(T child);

    int getPositionOf(int index);

    T createChild(float position, ItemBuilder.ItemSpec itemSpec);
}
