/*
 * Requests the subscriber record and maps its JSON body. The constructor joins the requested data
 * names into one requiredData parameter for ParamsModel. getBaseUrl picks the endpoint that the
 * service is built against, and fetch issues the getSubscriber call and passes it through
 * unwrapResponse.
 */
package model.subscriber;

import com.google.gson.annotations.SerializedName;
import com.elretec.Valencia.core.model.ParamsModel;
import com.elretec.Valencia.core.model.RequestingModel;

import rx.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Subscriber extends ParamsModel {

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

    public Subscriber(String... requiredData) {
        super(buildRequiredData(requiredData));
    }

    /**
     * Joins the names with commas, e.g. ("tariffInfo", "MSISDN") gives
     * requiredData="tariffInfo,MSISDN". Calling with no arguments passes an empty array, so the
     * key is still added with an empty value. Only an explicit null array leaves the key out.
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

    /**
     * The checks run in order. Beta mode comes first, so it overrides any configured base URL. A
     * null base URL also lands on the change endpoint, and any other configured value is returned
     * unchanged.
     */
    @Override
    protected String getBaseUrl() {
        if (RequestingModel.isBeta()) {
            return "https://beta.example/cy2va_change/";
        }
        // The default service URL is swapped for the change endpoint
        if (RequestingModel.baseUrl == null
                || "http://cycc20.testnet.example/cycc-json/valencia/".equals(RequestingModel.baseUrl)) {
            return "http://cycc20.testnet.example/cycc-json/cy2va_change/";
        }
        return RequestingModel.baseUrl;
    }

    /**
     * Builds a new SubscriberApi service on each call. The Subscriber type argument of the
     * response wrapper is what makes Gson parse the body into this class.
     */
    public Observable<Subscriber> fetch() {
        return unwrapResponse(createService(SubscriberApi.class).getSubscriber());
    }

    public String getMsisdn() {
        return msisdn;
    }

    public TariffInfo getTariffInfo() {
        return tariffInfo;
    }
}
