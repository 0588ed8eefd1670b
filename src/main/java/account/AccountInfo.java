package account;

import com.elretec.Valencia.core.model.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import balance.BalanceOption;

/**
 * Top-up rules: the tariffs' top-up amounts and the balance limit under which a top-up is advised.
 */
public class AccountInfo extends BaseModel {

    @SerializedName("balanceOptions")
    private List<BalanceOption> balanceOptions;

    @SerializedName("balanceLimit")
    private BalanceLimit balanceLimit;

    public List<BalanceOption> getBalanceOptions() {
        return balanceOptions;
    }

    public BalanceLimit getBalanceLimit() {
        return balanceLimit;
    }

    public static class BalanceLimit extends BaseModel {

        @SerializedName("limit")
        private double limit;

        /**
         * A limit of 0 or less means none is set.
         */
        public boolean hasLimit() {
            return limit > 0;
        }

        public double getLimit() {
            return limit;
        }
    }
}
