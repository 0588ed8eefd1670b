/*
 * Retrofit interface for a JSON POST to the direct debit reload endpoint, returning the wrapped
 * reply as an Observable.
 */
package directdebit;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface DirectDebitReloadApi {
	@Headers("Content-Type: application/json")
	@POST("directDebitReload.do")
	Observable<ServerResponseWrapper<DirectDebitReloadRequest>> reloadDirectDebit();
}
