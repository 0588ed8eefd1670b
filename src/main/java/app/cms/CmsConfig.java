package app.cms;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import com.google.gson.annotations.SerializedName;

import model.session.SessionData;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The app's CMS configuration: the session data of this run under "data". The backend serves it
 * as cms.json; the app bundles the same file as an asset.
 */
public class CmsConfig extends RequestingModel {

    @SerializedName("data")
    private SessionData data;

    /**
     * Unwraps the server wrapper, so callers receive the configuration itself.
     */
    public Observable<CmsConfig> fetch() {
        CmsService service = createService(CmsService.class);
        return unwrapResponse(service.fetchConfig());
    }

    public SessionData getData() {
        return data;
    }

    interface CmsService {

        @GET("cms.json")
        Observable<ServerResponseWrapper<CmsConfig>> fetchConfig();
    }
}
