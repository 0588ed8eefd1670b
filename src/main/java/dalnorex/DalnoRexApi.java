package dalnorex;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;
import tb.k_2;
import tb.o_2;

public interface DalnoRexApi {
    /**
     * The fetch call declares a form-urlencoded Content-Type. The set call sends
     * PermissionListBody as its body.
     */
    @k_2({"Content-Type: application/x-www-form-urlencoded"})
    @f_2("getMarketingPermissions.do")
    ub.d_2<ServerResponseWrapper<MarketingPermissionsResponse>> getMarketingPermissions();

    @o_2("setMarketingPermissions.do")
    ub.d_2<ServerResponseWrapper<Void>> setMarketingPermissions(@tb.a_2 SubmitMarketingPermissionsRequest.PermissionListBody body);
}
