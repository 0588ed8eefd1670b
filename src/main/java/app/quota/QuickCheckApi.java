/*
 * Retrofit endpoint for the quick check: a GET whose wrapped QuotaResponse body is emitted as an
 * RxJava Observable.
 */
package app.quota;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;
import retrofit2.http.Headers;

import rx.Observable;

public interface QuickCheckApi {
    @GET ("ucmproxy/v1/quick_check.do")
    @Headers ("Content-Type: application/x-www-form-urlencoded")
    Observable<ServerResponseWrapper<QuotaResponse>> fetchQuickCheck ();
}
