package zenlatro;

import model.AddonCall;
import model.AddonRequest;

import loader.BaseLoader;

import rx.Observable;

public class PasswordChangeLoader extends BaseLoader {

    /**
     * Builds a new AddonCall per request and returns what send() returns.
     */
    public Observable<AddonCall> load(AddonRequest request) {
        return new AddonCall(request).send();
    }
}
