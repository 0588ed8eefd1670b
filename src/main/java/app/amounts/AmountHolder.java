/*
 * Holds a mutable map from string keys to double amounts, exposed directly through a plain getter
 * and setter.
 */
package app.amounts;

import java.util.HashMap;

public class AmountHolder {

    public HashMap<String, Double> getAmounts() {
        return amounts;
    }

    public void setAmounts(HashMap<String, Double> amounts) {
        this.amounts = amounts;
    }

    HashMap<String, Double> amounts = new HashMap<String, Double>();
}
