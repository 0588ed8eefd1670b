package model;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Sends a password change. The server answers error code 401 for a wrong current password and
 * 402 once the account is blocked after repeated wrong tries.
 */
public class AddonCall extends RequestingModel {

    private final transient AddonRequest request;

    public AddonCall(AddonRequest request) {
        this.request = request;
    }

    /**
     * The form goes out as the JSON body; the server wrapper is unwrapped, so callers receive the
     * answer itself.
     */
    public Observable<AddonCall> send() {
        PasswordApi api = createService(PasswordApi.class);
        return unwrapResponse(api.changePassword(request));
    }

    interface PasswordApi {

        @POST("changePassword.do")
        Observable<ServerResponseWrapper<AddonCall>> changePassword(@Body AddonRequest request);
    }
}
