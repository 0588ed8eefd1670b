package topup;

import android.text.TextUtils;

import com.elretec.Valencia.core.model.ParamsModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Checks the booked automatic top-up product soc before it is changed.
 * The pin is sent only when given; without it the backend may answer "enterPin".
 */
public class FetchElmeLinResponse extends ParamsModel {

    private static Map<String, String> buildParams(String soc, String pin) {
        Map<String, String> params = new HashMap<>();
        params.put("soc", soc);
        if (!TextUtils.isEmpty(pin)) {
            params.put("pin", pin);
        }
        return params;
    }

    public FetchElmeLinResponse(String soc) {
        super(buildParams(soc, null));
    }

    public FetchElmeLinResponse(String soc, String pin) {
        super(buildParams(soc, pin));
    }

    public Observable<FetchElmeLinResponse> execute() {
        return unwrapResponse(createService(TopUpApi.class).fetchElmeLin());
    }
}
