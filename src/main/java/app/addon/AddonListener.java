/*
 * Callbacks for selecting or removing an add-on and switching tabs.
 */
package app.addon;

public interface AddonListener {
    void onAddonSelected(AddonItem addon);

    void onAddonRemoved(AddonItem addonItem);

    void onTabSelected(int position);
}
