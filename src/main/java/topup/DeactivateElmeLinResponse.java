package topup;

import android.text.TextUtils;

import com.elretec.Valencia.core.model.ParamsModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Cancels the booked automatic top-up.
 * The pin is sent only when given; without it the backend may answer "enterPin".
 */
public class DeactivateElmeLinResponse extends ParamsModel {

    private static Map<String, String> buildParams(String pin) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(pin)) {
            params.put("pin", pin);
        }
        return params;
    }

    public DeactivateElmeLinResponse() {
        super(buildParams(null));
    }

    public DeactivateElmeLinResponse(String pin) {
        super(buildParams(pin));
    }

    public Observable<DeactivateElmeLinResponse> execute() {
        return unwrapResponse(createService(TopUpApi.class).deactivateElmeLin());
    }
}
