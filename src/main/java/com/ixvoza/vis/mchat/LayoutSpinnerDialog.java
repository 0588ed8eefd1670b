/*
 * Shows the topic strings in a full-width list through SpinnerAdapter and reports a tapped row's
 * position to a TopicsSpinnerItemListener, while a tap on the surrounding spinnerLayout reports
 * -1. The list's top margin is half of screenHeight, and its height is 400 pixels for three or
 * more items, otherwise it wraps its content.
 */
package com.ixvoza.vis.mchat;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

class LayoutSpinnerDialog extends LinearLayout{
    Context context;
    List<String> items;
    View rootView;
    private TopicsSpinnerItemListener topicsSpinnerItemListener;
    int screenHeight;

    public LayoutSpinnerDialog(Context context, List<String> items, int screenHeight) {
        super(context);
        rootView = LinearLayout.inflate(context, R.layout.mchat_layout_spinnerdialog, this);
        this.context = context;
        this.items = items;
        this.screenHeight = screenHeight;
        initUI();
    }

    private void initUI() {
        LinearLayout spinnerLayout = (LinearLayout)findViewById(R.id.spinnerLayout);
        spinnerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means a tap that landed outside any row, since no list position is negative.
                topicsSpinnerItemListener.onItemClicked(-1);
            }
        });
        ListView listView = (ListView) rootView.findViewById(R.id.spinnerList);
        SpinnerAdapter adapter = new SpinnerAdapter(context, items);
        LinearLayout.LayoutParams layoutParams;

        // From three items up, the height is fixed at 400 pixels; fewer items take only the space
        // their rows need.
        if(items.size() >= 3) layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 400);
        else layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // For example, a screenHeight of 1920 puts the top of the list 960 pixels down.
        layoutParams.setMargins(0,screenHeight/2,0,0);
        layoutParams.gravity = Gravity.CENTER;

        listView.setLayoutParams(layoutParams);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position is the row's index in items, matching the order the topics were passed
                // in.
                if(topicsSpinnerItemListener != null) topicsSpinnerItemListener.onItemClicked(position);
            }
        });
    }

    public void setOnTopicsSpinnerItemListener(TopicsSpinnerItemListener listener){
        this.topicsSpinnerItemListener = listener;
    }
}
