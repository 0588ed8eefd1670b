/*
 * Re-exports one id from app.main.ui.R as a constant.
 */
package app.resources;

public final class ResourceIds {
    public static final int resourceId = app.main.ui.R.id.action_guide_to_exit_flow;
}
