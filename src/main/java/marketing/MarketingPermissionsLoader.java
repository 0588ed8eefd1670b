/*
 * Wraps the read and the update of the marketing permissions as Rx observables that callers
 * subscribe to.
 */
package marketing;

import java.util.ArrayList;

import dalnorex.MarketingPermission;
import dalnorex.MarketingPermissionsResponse;
import dalnorex.PermissionUpdate;
import dalnorex.SubmitMarketingPermissionsRequest;

import loader.BaseLoader;

import rx.Observable;
import rx.functions.Func1;

/**
 * The customer's marketing permissions: read them (getMarketingPermissions.do) and change them
 * (setMarketingPermissions.do).
 */
public class MarketingPermissionsLoader extends BaseLoader {

    public Observable<ArrayList<MarketingPermission>> fetchPermissions() {
        // A new response object is made on each call, and the map passes subscribers only its
        // permission list.
        return new MarketingPermissionsResponse().fetch().map(new Func1<MarketingPermissionsResponse, ArrayList<MarketingPermission>>() {
            @Override
            public ArrayList<MarketingPermission> call(MarketingPermissionsResponse response) {
                return response.getPermissionList();
            }
        });
    }

    public Observable<Void> updatePermissions(ArrayList<PermissionUpdate> permissions) {
        // The observable carries no value; success shows only as completion and failure as an
        // error.
        return new SubmitMarketingPermissionsRequest(permissions).submit();
    }
}
