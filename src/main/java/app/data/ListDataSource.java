/*
 * Starts two requests and returns their streams: one wraps the given permission updates in a
 * PermissionsLoader and loads it, the other loads the catalog.
 */
package app.data;

import java.util.ArrayList;

import dalnorex.PermissionUpdate;

import loader.BaseLoader;

import rx.Observable;

import app.requests.CatalogLoader;
import app.requests.PermissionsLoader;

public class ListDataSource extends BaseLoader {

    public Observable<PermissionsLoader> loadItems(ArrayList<PermissionUpdate> updates) {
        return new PermissionsLoader(updates).load();
    }

    public Observable<CatalogLoader> loadCatalog() {
        return new CatalogLoader().loadCatalog();
    }
}
