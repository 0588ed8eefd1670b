/*
 * Request that changes the top-up PIN. The old and new PIN go into a params map handed to
 * ParamsModel, and send runs the TopUpApi changePin call through unwrapResponse.
 */
package pinpresenter;

import com.elretec.Valencia.core.model.ParamsModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * Replaces the top-up PIN; the old one must match.
 */
public class ChangePinRequest extends ParamsModel {

    /**
     * Static so it can run inside the super call, before the object exists.
     */
    private static Map<String, String> buildParams(String oldPin, String newPin) {
        Map<String, String> params = new HashMap<>();
        params.put("oldPin", oldPin);
        params.put("newPin", newPin);
        return params;
    }

    public ChangePinRequest(String oldPin, String newPin) {
        super(buildParams(oldPin, newPin));
    }

    public Observable<ChangePinRequest> send() {
        return unwrapResponse(createService(TopUpApi.class).changePin());
    }
}
