/*
 * Gson model for the marketing permission list, plus the call that loads it: fetch builds the
 * Retrofit service through the inherited createService and unwraps the server wrapper into this
 * type.
 */
package dalnorex;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MarketingPermissionsResponse extends RequestingModel {

    @SerializedName("permissionList")
    private ArrayList<MarketingPermission> permissions;

    public rx.Observable<MarketingPermissionsResponse> fetch() {
        MarketingPermissionsService api = createService(MarketingPermissionsService.class);
        return unwrapResponse(api.getMarketingPermissions());
    }

    /**
     * Null until Gson fills it from the "permissionList" JSON key.
     */
    public ArrayList<MarketingPermission> getPermissionList() {
        return permissions;
    }
}
