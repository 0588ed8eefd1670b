/*
 * Retrofit endpoints for reading and writing marketing permissions, each returning an Rx
 * observable of the server's response wrapper.
 */
package dalnorex;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MarketingPermissionsService {
    @Headers({"Content-Type: application/x-www-form-urlencoded"})
    @GET("getMarketingPermissions.do")
    rx.Observable<ServerResponseWrapper<MarketingPermissionsResponse>> getMarketingPermissions();

    /**
     * The body is sent as JSON shaped {"permissionList": [...]}, and the reply carries no data,
     * hence Void.
     */
    @POST("setMarketingPermissions.do")
    rx.Observable<ServerResponseWrapper<Void>> setMarketingPermissions(@retrofit2.http.Body SubmitMarketingPermissionsRequest.PermissionListBody body);
}
