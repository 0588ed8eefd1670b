/*
 * Holds a single voucherCode parameter, handed to ParamsModel at construction. execute() runs
 * redeemVoucher through unwrapResponse and emits this type, with message filled from the answer's
 * statusMessage.
 */
package productdetail;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * Redeems a voucher code; the answer's message tells what was credited.
 */
public class VoucherRedemptionRequest extends ParamsModel {

    @SerializedName("statusMessage")
    private String message;

    /**
     * Static because it is called inside the super(...) argument, where no instance method may run
     * yet.
     */
    private static Map<String, String> buildParams(String voucherCode) {
        Map<String, String> params = new HashMap<>();
        params.put("voucherCode", voucherCode);
        return params;
    }

    public VoucherRedemptionRequest(String voucherCode) {
        super(buildParams(voucherCode));
    }

    public Observable<VoucherRedemptionRequest> execute() {
        return unwrapResponse(createService(TopUpApi.class).redeemVoucher());
    }

    public String getMessage() {
        return message;
    }
}
