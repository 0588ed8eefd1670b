package zenlatro;

import api.AddonCall;
import api.AddonRequest;

import loader.BaseLoader;

import ub.d_2;

public class ZenlaTro extends BaseLoader {

    /**
     * Builds a new AddonCall per request and returns what send() returns.
     */
    public d_2<AddonCall> load(AddonRequest request) {
        return new AddonCall(request).send();
    }
}
