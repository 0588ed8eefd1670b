package mc;

/**
 * The owner of a meter chart, told of the taps on it.
 */
public interface ChartContext {

    /**
     * A section was tapped; the argument is its type (1 data, 2 units).
     */
    void onSectionChanged(int sectionId);

    /**
     * The refill badge of the bar with this id was tapped.
     */
    void onRefillRequested(int barId);

    /**
     * The slider under the chart was tapped.
     */
    void onRefresh();

    /**
     * True while the chart stands for a passive (unpaid) tariff; taps then do nothing.
     */
    boolean isPassive();
}
