/*
 * Callback through which a bar reports its committed index and value.
 */
package vsse.diychart;

interface OnBarSelectedListener {

    void onValueChanged(int index, int selectedValue);
}
