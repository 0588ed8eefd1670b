package chartmodel;

/**
 * Told when the selected level of a DIY chart bar changes.
 */
public interface BarValueChangedListener {

    void onBarValueChanged(int bar, int index, int value);
}
