/*
 * Second mapping of the getSubscriber.do response, using the same JSON keys as Subscriber, with
 * derived queries on the parsed data. The constructor builds the same comma-joined requiredData
 * parameter, and fetch runs getSubscriberDetails through unwrapResponse. The counting and direct
 * debit methods read the transfer list and account info that parsing filled in, so they are
 * meaningful only on a parsed instance.
 */
package model.subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.ParamsModel;

import rx.Observable;

import util.StringUtils;

public class SubscriberDetails extends ParamsModel {

    @SerializedName("balanceTransferList")
    private ArrayList<PendingBalanceRequest> balanceTransfers;

    @SerializedName("customerAccountInfo")
    private CustomerAccountInfo customerAccountInfo;

    @SerializedName("MSISDN")
    private String msisdn;

    @SerializedName("tariffInfo")
    private TariffInfo tariffInfo;

    @SerializedName("tariffOptionsInfo")
    private TariffOptions tariffOptions;

    @SerializedName("isElmeLinBooked")
    private boolean elmeLinBooked;

    @SerializedName("termsOfUse")
    private String termsOfUse;

    public SubscriberDetails(String... requiredData) {
        super(buildRequiredData(requiredData));
    }

    /**
     * Same joining as Subscriber: ("a", "b", "c") becomes requiredData="a,b,c", no arguments give
     * an empty value, and a null array leaves the key out.
     */
    private static Map<String, String> buildRequiredData(String... data) {
        HashMap<String, String> requestData = new HashMap<>();
        if (data != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < data.length; ++i) {
                sb.append(data[i]);
                if (i != data.length - 1) {
                    sb.append(",");
                }
            }
            requestData.put("requiredData", sb.toString());
        }
        return requestData;
    }

    public boolean isElmeLinBooked() {
        return elmeLinBooked;
    }

    /**
     * Counts the transfers whose phone number exists and has a non-empty national number, and a
     * null list counts as 0. Example: for three entries, one without msisdn, one with an empty
     * national number and one with a national number, the result is 1.
     */
    public int countActiveBalanceTransfers() {
        if (getBalanceTransfers() == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < getBalanceTransfers().size(); i++) {
            if (getBalanceTransfers().get(i).getMsisdn() != null
                    && !StringUtils.isEmpty(getBalanceTransfers().get(i).getMsisdn().getNationalNumber())) {
                count++;
            }
        }
        return count;
    }

    /**
     * False only when the account info is missing or flags direct debit as not registered. A
     * missing flag key reads as false, so in that case this returns true.
     */
    public boolean isDirectDebitRegistered() {
        return getCustomerAccountInfo() != null && !getCustomerAccountInfo().isDirectDebitNotRegistered();
    }

    /**
     * Same request path as Subscriber.fetch, but parsed into this class so the derived queries are
     * available.
     */
    public Observable<SubscriberDetails> fetch() {
        return unwrapResponse(createService(SubscriberApi.class).getSubscriberDetails());
    }

    public ArrayList<PendingBalanceRequest> getBalanceTransfers() {
        return balanceTransfers;
    }


    public CustomerAccountInfo getCustomerAccountInfo() {
        return customerAccountInfo;
    }

    public TariffOptions getTariffOptions() {
        return tariffOptions;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

}
