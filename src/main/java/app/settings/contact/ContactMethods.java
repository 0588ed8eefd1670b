package app.settings.contact;

import java.util.HashSet;
import java.util.Set;

import util.NetworkUtils;

/**
 * The ways the backend can identify the user without a code: "radio" while the app is on a mobile
 * connection. The set is held until refresh() reads it again.
 */
public class ContactMethods {

    private static Set<String> availableMethods;

    public static Set<String> getAvailableMethods() {
        if (availableMethods == null) {
            refresh();
        }
        return availableMethods;
    }

    public static void refresh() {
        Set<String> methods = new HashSet<>();
        if (NetworkUtils.isMobileConnection()) {
            methods.add("radio");
        }
        availableMethods = methods;
    }
}
