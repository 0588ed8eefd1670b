package app.data;

import java.util.ArrayList;

import dalnorex.PermissionUpdate;

import app.loader.BaseLoader;

import ub.d_2;

import app.requests.CatalogLoader;
import app.requests.PermissionsLoader;

public class ListDataSource extends BaseLoader {

    /**
     * Each call builds a fresh loader, so separate calls share no loader state.
     */
    public d_2<PermissionsLoader> loadItems(ArrayList<PermissionUpdate> updates) {
        return new PermissionsLoader(updates).load();
    }

    public d_2<CatalogLoader> loadCatalog() {
        return new CatalogLoader().loadCatalog();
    }
}
