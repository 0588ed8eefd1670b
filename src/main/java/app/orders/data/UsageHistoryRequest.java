package app.orders.data;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;

import rx.Observable;

import usagedata.UsageHistory;

/**
 * Loads the subscriber's usage history from the backend.
 */
public class UsageHistoryRequest extends RequestingModel {

    public Observable<UsageHistory> load() {
        return unwrapResponse(createService(UsageHistoryApi.class).getUsageHistory());
    }

    interface UsageHistoryApi {
        /**
         * Takes no parameters: the backend answers for the signed-in subscriber.
         */
        @GET("ucmproxy/v1/queryusagehistory.do")
        Observable<ServerResponseWrapper<UsageHistory>> getUsageHistory();
    }
}
