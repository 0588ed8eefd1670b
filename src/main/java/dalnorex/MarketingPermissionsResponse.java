package dalnorex;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;

import i3.c_2;

public class MarketingPermissionsResponse extends RequestingModel {

    @c_2("permissionList")
    private ArrayList<DalnoRex> permissions;

    /**
     * Unwraps the server wrapper, so callers receive the response itself.
     */
    public ub.d_2<MarketingPermissionsResponse> fetch() {
        DalnoRexApi api = createService(DalnoRexApi.class);
        return unwrapResponse(api.getMarketingPermissions());
    }

    public ArrayList<DalnoRex> getPermissionList() {
        // Returned as stored. It is null until the "permissionList" field is filled.
        return permissions;
    }
}
