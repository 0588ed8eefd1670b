/*
 * Immutable value of a label with an index and a count, all set once in the constructor, whose
 * arguments come in the order index, label, count.
 */
package app.tuple;

public class LabelCount {

    private final String label;
    private final int index;
    private final int count;

    public LabelCount (int index, String label, int count) {
        this.index = index;
        this.label = label;
        this.count = count;
    }

    public int getCount () {
        return count;
    }

    public String getLabel () {
        return label;
    }

    public int getIndex () {
        return index;
    }
}
