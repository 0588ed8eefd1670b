package topup;

import com.elretec.Valencia.core.model.ParamsModel;

import rx.Observable;

/**
 * Checks the booked automatic top-up product soc before it is changed.
 * The pin is sent only when given; without it the backend may answer "enterPin".
 */
public class FetchElmeLinResponse extends ParamsModel {

    public FetchElmeLinResponse(String soc) {
        super(ActivateElmeLinResponse.buildParams(soc, null));
    }

    public FetchElmeLinResponse(String soc, String pin) {
        super(ActivateElmeLinResponse.buildParams(soc, pin));
    }

    public Observable<FetchElmeLinResponse> execute() {
        return unwrapResponse(createService(TopUpApi.class).fetchElmeLin());
    }
}
