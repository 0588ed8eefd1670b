package app.tariff.model;

/**
 * The customer's tariff as the onboarding checks it: code 1 a booked change to the app's tariff
 * (message: the days until it takes effect), 2 the app's tariff is bookable, 3 anything else.
 */
public class TariffState {

    public final int code;
    public final int message;

    public TariffState(int code) {
        this(code, 0);
    }

    public TariffState(int code, int days) {
        this.code = code;
        this.message = days;
    }
}
