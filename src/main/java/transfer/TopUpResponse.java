/*
 * A balance transfer request that is also its response. The constructor puts recipient, amount,
 * requestId and confirmed into the params, send calls balanceTransfer.do through TopUpApi, and
 * getMessage returns statusMessage from the unwrapped answer.
 */
package transfer;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * Sends balance to another number.
 */
public class TopUpResponse extends ParamsModel {

    @SerializedName("statusMessage")
    private String message;

    /**
     * All four keys are put as given, null included; amount is kept as text, so formatting it is
     * up to the caller.
     */
    private static Map<String, String> buildParams(String recipient, String amount, String requestId, String confirmed) {
        Map<String, String> params = new HashMap<>();
        params.put("recipient", recipient);
        params.put("amount", amount);
        params.put("requestId", requestId);
        params.put("confirmed", confirmed);
        return params;
    }

    public TopUpResponse(String recipient, String amount, String requestId, String confirmed) {
        super(buildParams(recipient, amount, requestId, confirmed));
    }

    public Observable<TopUpResponse> send() {
        return unwrapResponse(createService(TopUpApi.class).sendTopUp());
    }

    public String getMessage() {
        return message;
    }
}
