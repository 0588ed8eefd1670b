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
public class PasswordChangeCall extends RequestingModel {

    private final transient PasswordChangeRequest request;

    public PasswordChangeCall(PasswordChangeRequest request) {
        this.request = request;
    }

    /**
     * The form goes out as the JSON body; the server wrapper is unwrapped, so callers receive the
     * answer itself.
     */
    public Observable<PasswordChangeCall> send() {
        PasswordApi api = createService(PasswordApi.class);
        return unwrapResponse(api.changePassword(request));
    }

    interface PasswordApi {

        @POST("changePassword.do")
        Observable<ServerResponseWrapper<PasswordChangeCall>> changePassword(@Body PasswordChangeRequest request);
    }
}
