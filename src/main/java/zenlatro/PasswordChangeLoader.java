package zenlatro;

import model.PasswordChangeCall;
import model.PasswordChangeRequest;

import loader.BaseLoader;

import rx.Observable;

public class PasswordChangeLoader extends BaseLoader {

    /**
     * Builds a new PasswordChangeCall per request and returns what send() returns.
     */
    public Observable<PasswordChangeCall> load(PasswordChangeRequest request) {
        return new PasswordChangeCall(request).send();
    }
}
