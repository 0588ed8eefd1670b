/*
 * Submits the permission updates given to the constructor through the inherited submit() and maps
 * the emitted Void to this same loader, so callers can chain on the request object itself.
 */
package app.requests;

import java.util.ArrayList;

import dalnorex.PermissionUpdate;
import dalnorex.SubmitMarketingPermissionsRequest;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stores marketing permission changes (setMarketingPermissions.do) and hands itself on once they
 * are stored.
 */
public class PermissionsLoader extends SubmitMarketingPermissionsRequest {

    public PermissionsLoader(ArrayList<PermissionUpdate> updates) {
        super(updates);
    }

    public Observable<PermissionsLoader> load() {
        return submit().map(new Func1<Void, PermissionsLoader>() {
            @Override
            public PermissionsLoader call(Void ignored) {
                // Returns the outer instance, not a new one.
                return PermissionsLoader.this;
            }
        });
    }
}
