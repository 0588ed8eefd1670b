/*
 * Request and response of the automatic top-up booking. The constructors put soc and an optional
 * pin into the params, execute calls elmeLinActivate.do, and the unwrapped answer fills the booked
 * flag and the tariff options.
 */
package topup;

import android.text.TextUtils;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import model.subscriber.TariffOptions;

import rx.Observable;

/**
 * Books the automatic top-up product soc.
 * The pin is sent only when given; without it the backend may answer "enterPin".
 */
public class ActivateElmeLinResponse extends ParamsModel {

    /**
     * False unless the answer sets isElmeLinBooked.
     */
    @SerializedName("isElmeLinBooked")
    private boolean booked;

    @SerializedName("tariffOptionsInfo")
    private TariffOptions tariffOptions;

    /**
     * Package-visible so that FetchElmeLinResponse builds the same params. soc is always put, even
     * when null, while a null or empty pin is left out: ("X", "") gives only soc.
     */
    static Map<String, String> buildParams(String soc, String pin) {
        Map<String, String> params = new HashMap<>();
        params.put("soc", soc);
        if (!TextUtils.isEmpty(pin)) {
            params.put("pin", pin);
        }
        return params;
    }

    public ActivateElmeLinResponse(String soc) {
        super(buildParams(soc, null));
    }

    public ActivateElmeLinResponse(String soc, String pin) {
        super(buildParams(soc, pin));
    }

    public Observable<ActivateElmeLinResponse> execute() {
        return unwrapResponse(createService(TopUpApi.class).activateElmeLin());
    }

    public boolean isBooked() {
        return booked;
    }

    public TariffOptions getTariffOptions() {
        return tariffOptions;
    }
}
