package screen;

/**
 * The customer's tariff as the onboarding checks it: code 1 a booked change to the app's tariff
 * (message: the days until it takes effect), 2 the app's tariff is bookable, 3 anything else.
 */
public class OnboardingResult {

    public final int code;
    public final String message;

    public OnboardingResult(int code) {
        this.code = code;
        this.message = null;
    }

    public OnboardingResult(int code, int days) {
        this.code = code;
        this.message = String.valueOf(days);
    }
}
