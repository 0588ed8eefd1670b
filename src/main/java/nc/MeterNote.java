package nc;

/**
 * A note laid over a meter section, e.g. the hint shown when nothing of it is left: its text on a
 * band of the given colour, the band's height being weight times the text's height.
 */
public class MeterNote {

    private final TextStyle value;
    private final int color;
    private final float weight;

    /**
     * An empty note; getValue() is null and the chart shows nothing for it.
     */
    public MeterNote() {
        this(null, 0, 0f);
    }

    public MeterNote(TextStyle value, int color, float weight) {
        this.value = value;
        this.color = color;
        this.weight = weight;
    }

    public TextStyle getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    public float getWeight() {
        return weight;
    }
}
