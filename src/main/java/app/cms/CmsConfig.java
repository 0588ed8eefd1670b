package app.cms;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import model.session.SessionData;

import retrofit2.http.GET;

import rx.Observable;

/**
 * The CMS configuration (cms.json) as the backend serves it; the session is made from it.
 * CmsConfigLoader falls back to the copy bundled in the assets.
 */
public class CmsConfig extends SessionData {

    public Observable<CmsConfig> fetch() {
        return new CmsRequest().fetch();
    }

    private static class CmsRequest extends RequestingModel {

        Observable<CmsConfig> fetch() {
            return unwrapResponse(createService(CmsApi.class).getConfig());
        }
    }

    interface CmsApi {

        @GET("cms.json")
        Observable<ServerResponseWrapper<CmsConfig>> getConfig();
    }
}
