package config;

/**
 * Parts of the addresses the bank's registration page goes to when it is done: the web page
 * screen watches for them.
 */
public final class BankRegistrationUrls {

    private BankRegistrationUrls() {
    }

    public static String getSuccessUrl() {
        return "directDebitRegistration/success";
    }

    public static String getFailureUrl() {
        return "directDebitRegistration/failure";
    }
}
