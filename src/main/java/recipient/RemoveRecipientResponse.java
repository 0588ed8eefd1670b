/*
 * Builds a one-parameter request that keys the pending balance request's id as "requestId". send()
 * runs removeRecipient through unwrapResponse.
 */
package recipient;

import com.elretec.Valencia.core.model.ParamsModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import topup.TopUpApi;

/**
 * Deletes a pending balance request.
 */
public class RemoveRecipientResponse extends ParamsModel {

    /**
     * Static so that it can build the map inside the super(...) call, before the object exists.
     */
    private static Map<String, String> buildParams(String requestId) {
        Map<String, String> params = new HashMap<>();
        params.put("requestId", requestId);
        return params;
    }

    public RemoveRecipientResponse(String requestId) {
        super(buildParams(requestId));
    }

    public Observable<RemoveRecipientResponse> send() {
        return unwrapResponse(createService(TopUpApi.class).removeRecipient());
    }
}
