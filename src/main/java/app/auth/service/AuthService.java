/*
 * Exposes two auth calls as Observables and builds a fresh model for each call: requestSession
 * requests a register token for a key, and requestLogin validates a user name together with a
 * client secret.
 */
package app.auth.service;

import com.elretec.Valencia.auth.model.RequestRegisterTokenModel;
import com.elretec.Valencia.auth.model.ValidateRegisterTokenModel;

import loader.BaseLoader;

import rx.Observable;

public class AuthService extends BaseLoader {

    public Observable<RequestRegisterTokenModel> requestSession(String key) {

        return new RequestRegisterTokenModel(key).requestToken();
    }

    public Observable<ValidateRegisterTokenModel> requestLogin(String userName, String client_secret) {

        return new ValidateRegisterTokenModel(userName, client_secret).validateToken();
    }
}
