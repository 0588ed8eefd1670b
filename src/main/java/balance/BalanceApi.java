/*
 * Retrofit interface whose one GET call returns the server's wrapped balance info reply as an
 * RxJava Observable.
 */
package balance;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;

import rx.Observable;

public interface BalanceApi {
	@GET("ucmproxy/v1/balanceinfo_by_sub.do")
	Observable<ServerResponseWrapper<BalanceInfoResponse>> getBalanceInfo();
}
