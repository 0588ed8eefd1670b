/*
 * Groups two fixed arrays of attribute ids and a zero constant named ATTR_NONE.
 */
package pl.droidsonroids.gif;

public final class AttrIds {
    public static final int ATTR_NONE = 0;
    public static final int[] ATTRS_PRIMARY = {2130968836, 2130968871};
    public static final int[] ATTRS_SECONDARY = {2130968833};
}
