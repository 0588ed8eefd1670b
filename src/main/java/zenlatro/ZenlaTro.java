package zenlatro;

import model.AddonCall;
import model.AddonRequest;

import loader.BaseLoader;

import rx.Observable;

public class ZenlaTro extends BaseLoader {

    /**
     * Builds a new AddonCall per request and returns what send() returns.
     */
    public Observable<AddonCall> load(AddonRequest request) {
        return new AddonCall(request).send();
    }
}
