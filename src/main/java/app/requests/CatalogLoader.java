/*
 * Posts convertSubscriber.do with a form content type and no fields, then passes the wrapped reply
 * through unwrapResponse so callers get a CatalogLoader rather than the wrapper.
 */
package app.requests;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Orders the conversion of the signed-in prepaid subscriber to the app's tariff.
 */
public class CatalogLoader extends RequestingModel {

    interface ConversionApi {

        /**
         * The method takes no parameters, so the form body carries nothing.
         */
        @POST("convertSubscriber.do")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        Observable<ServerResponseWrapper<CatalogLoader>> convertSubscriber();
    }

    public Observable<CatalogLoader> loadCatalog() {
        return unwrapResponse(createService(ConversionApi.class).convertSubscriber());
    }
}
