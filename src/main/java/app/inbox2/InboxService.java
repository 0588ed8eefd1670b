/*
 * Retrofit declarations for three inbox endpoints: status update, retrieval and deletion. Each
 * posts a JSON body and emits a ServerResponseWrapper around the matching request model, which
 * that model's own method passes to unwrapResponse.
 */
package app.inbox2;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import app.inbox2.body.DeleteMessagesBody;
import app.inbox2.body.UpdateStatusBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface InboxService {

    @Headers("Content-Type: application/json")
    @POST("nocproxy/setInboxMessagesStatus.do")
    Observable<ServerResponseWrapper<UpdateStatusRequest>> setInboxMessagesStatus(@Body UpdateStatusBody body);

    @Headers("Content-Type: application/json")
    @POST("nocproxy/retrieveInboxMessages.do")
    Observable<ServerResponseWrapper<RetrieveInboxRequest>> retrieveInboxMessages(@Body InboxQuery body);

    @Headers("Content-Type: application/json")
    @POST("nocproxy/deleteInboxMessages.do")
    Observable<ServerResponseWrapper<DeleteMessagesRequest>> deleteInboxMessages(@Body DeleteMessagesBody body);
}
