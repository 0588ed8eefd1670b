package app.language;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.POST;

import rx.Observable;

/**
 * Stores the customer's preferred language ("de-DE", "en-GB") on the server, where the basic data
 * reports it as preferredLanguage.
 */
public class LanguageResponse extends RequestingModel {

    public LanguageResponse(String language) {
        super(buildParams(language));
    }

    private static Map<String, String> buildParams(String language) {
        Map<String, String> params = new HashMap<>();
        params.put("preferredLanguage", language);
        return params;
    }

    /**
     * Unwraps the server wrapper, so callers receive the answer itself.
     */
    public Observable<LanguageResponse> fetch() {
        LanguageApi api = createService(LanguageApi.class);
        return unwrapResponse(api.setPreferredLanguage());
    }

    interface LanguageApi {

        @POST("setPreferredLanguage.do")
        Observable<ServerResponseWrapper<LanguageResponse>> setPreferredLanguage();
    }
}
