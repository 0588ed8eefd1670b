package com.ixvoza.vis.mchat;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the topic list, one text each.
 */
class SpinnerAdapter extends ArrayAdapter<String> {

	public SpinnerAdapter(Context context, List<String> items) {
		super(context, R.layout.mchat_item_spinner, items);
	}
}
