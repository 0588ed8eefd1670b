/*
 * Posts a batch of permission updates. The constructor keeps the list, and submit wraps it in
 * PermissionListBody so that it goes out under the "permissionList" key. The wrapped Void response
 * is then unwrapped into the returned observable.
 */
package dalnorex;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SubmitMarketingPermissionsRequest extends RequestingModel {

    /**
     * This field's own key is not what gets posted, because submit copies the reference into
     * PermissionListBody.
     */
    @SerializedName("submitMarketPermissionModels")
    private ArrayList<PermissionUpdate> submitMarketPermissionModels;

    public SubmitMarketingPermissionsRequest(ArrayList<PermissionUpdate> permissionUpdate) {
        this.submitMarketPermissionModels = permissionUpdate;
    }

    public rx.Observable<Void> submit() {
        MarketingPermissionsService api = createService(MarketingPermissionsService.class);
        PermissionListBody permissionListBody = new PermissionListBody(this.submitMarketPermissionModels);
        return unwrapResponse(api.setMarketingPermissions(permissionListBody));
    }

    /**
     * Gives the request body its shape; it holds the same list reference rather than a copy.
     */
    public static class PermissionListBody {
        @SerializedName("permissionList")
        private List<PermissionUpdate> permissionList;
        public PermissionListBody(List<PermissionUpdate> permissionList) {
            this.permissionList = permissionList;
        }
    }
}
