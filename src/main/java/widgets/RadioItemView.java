/*
 * Binds one AmountOption to the inflated item layout, then lets the owner change single parts
 * afterwards: the checked state, the badge count and the active flag. The checked state lives in a
 * field and is mirrored as the frame's selected state. setModel fills the texts, icon, badge and
 * initial check in one pass. The view keeps no reference to the model, so a changed option needs
 * another setModel call.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import amount.AmountOption;

import de.vodafone.callyaflex.R;

/**
 * One checkable item of a ValenciaRadioGroup: icon, title, label and footer of its AmountOption,
 * a badge counter and an "active" flag. The group decides when it is checked.
 */
public class RadioItemView extends FrameLayout {

    private final View frame;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView labelText;
    private final TextView footerText;
    private final TextView badgeText;
    private final View activeFlag;

    /**
     * Backs isChecked; in this class it is written only in setChecked, so it always matches
     * frame.setSelected.
     */
    private boolean checked;

    public RadioItemView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout as children, so the findViewById
        // calls below find its views; they must run after this line.
        View.inflate(context, R.layout.radio_item_view, this);
        frame = findViewById(R.id.radio_item_frame);
        iconImage = findViewById(R.id.radio_item_icon);
        titleText = findViewById(R.id.radio_item_title);
        labelText = findViewById(R.id.radio_item_label);
        footerText = findViewById(R.id.radio_item_footer);
        badgeText = findViewById(R.id.radio_item_badge);
        activeFlag = findViewById(R.id.radio_item_active_flag);
    }

    /**
     * Shows the option's texts and icon; a selected option starts checked.
     */
    public void setModel(AmountOption model) {
        // Title and label share the option's style and text colour; the footer gets its own style
        // and colour 0, which showText reads as keep the layout's colour.
        showText(titleText, model.getTitle(), model.getStyle(), model.getTextColor());
        showText(labelText, model.getLabel(), model.getStyle(), model.getTextColor());
        showText(footerText, model.getFooter(), model.getFooterStyle(), 0);
        // Icon 0 means no resource, and the icon view is then left untouched, keeping the image
        // and visibility that the layout or an earlier setModel gave it.
        if (model.getIcon() != 0) {
            iconImage.setImageResource(model.getIcon());
            iconImage.setVisibility(VISIBLE);
        }
        setBadgeCount(model.getBadgeCount());
        setChecked(model.isSelected());
    }

    /**
     * A null text hides the view and skips style and colour; style or colour 0 keeps the current
     * one, so style 0 with colour 0 only sets the text and shows the view.
     */
    private void showText(TextView view, String text, int style, int color) {
        if (text == null) {
            view.setVisibility(GONE);
            return;
        }
        if (style != 0) {
            // The appearance is applied before the colour so that an explicit colour wins over the
            // one the appearance sets.
            view.setTextAppearance(style);
        }
        if (color != 0) {
            view.setTextColor(color);
        }
        view.setText(text);
        view.setVisibility(VISIBLE);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * No listener is called here, so changing one item leaves the other items of the group as they
     * are.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        frame.setSelected(checked);
    }

    public void clearState() {
        setChecked(false);
    }

    public void showActiveFlag() {
        activeFlag.setVisibility(VISIBLE);
    }

    public void hideActiveFlag() {
        activeFlag.setVisibility(GONE);
    }

    /**
     * Hides the badge for zero or less.
     */
    public void setBadgeCount(int count) {
        // The text is set even when the badge is hidden: a count of 0 writes "0" and hides it, and
        // a negative count hides it too.
        badgeText.setText(String.valueOf(count));
        badgeText.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
