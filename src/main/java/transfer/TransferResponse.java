/*
 * A balance request to another number that is also its response. The constructor puts msisdn into
 * the params, send calls balanceTransferRequest.do, and getMessage returns statusMessage from the
 * answer.
 */
package transfer;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * Asks another number for balance.
 */
public class TransferResponse extends ParamsModel {

    @SerializedName("statusMessage")
    private String message;

    /**
     * The single key msisdn is put even when it is null.
     */
    private static Map<String, String> buildParams(String msisdn) {
        Map<String, String> params = new HashMap<>();
        params.put("msisdn", msisdn);
        return params;
    }

    public TransferResponse(String msisdn) {
        super(buildParams(msisdn));
    }

    public Observable<TransferResponse> send() {
        return unwrapResponse(createService(TopUpApi.class).requestTransfer());
    }

    public String getMessage() {
        return message;
    }
}
