/*
 * Row view for one marketing permission: it inflates its layout into itself, binds the title,
 * description and switch, and holds a permission id and a service id that go to a toggle listener
 * when the user taps the switch. The setters only fill in text, checked state and ids;
 * setToggleListener wires the switch's click to the listener.
 */
package com.elretec.Valencia.marketingpermissions;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.vodafone.callyaflex.R;

public class MarketPermissionItemView extends FrameLayout {

    @Bind(R.id.market_permission_title)
    TextView marketPermissionTitle;
    @Bind(R.id.market_permission_desc)
    TextView marketPermissionDesc;
    @Bind(R.id.market_permission_tb)
    SwitchCompat marketPermissionTb;


    private OnToggleListener toggleListener;
    private String permissionId;
    private String serviceId;


    public MarketPermissionItemView(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        View view = View.inflate(getContext(), R.layout.market_permission_item, this);
        // Binding happens here, before any setter can run, because the setters write straight into
        // the bound views.
        ButterKnife.bind(this, view);
    }


    public void setDesc(String desc) {
        marketPermissionDesc.setText(desc);
    }


    public void setMarketPermissionTb(boolean marketPermission_tb_val) {
        // setChecked does not fire the click listener, so setting the state in code never reaches
        // the toggle listener.
        marketPermissionTb.setChecked(marketPermission_tb_val);
    }


    public void setPermissionID(String permission_id_val) {
        this.permissionId = permission_id_val;
    }


    public void setServiceID(String service_id_val) {
        this.serviceId = service_id_val;
    }


    public void setTitle(String title) {
        marketPermissionTitle.setText(title);
    }


    public void setToggleListener(OnToggleListener listener) {

        this.toggleListener = listener;

        // A click listener rather than a change listener, so only user taps report; by the time
        // onClick runs the switch has already toggled, so isChecked is the new state. The ids are
        // read at click time, so setting them after this call still works.
        marketPermissionTb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleListener.onToggle(marketPermissionTb, marketPermissionTb.isChecked(), permissionId, serviceId);
            }
        });


    }


    public interface OnToggleListener {
        void onToggle(CompoundButton switchCompat, boolean isChecked, String permissionID, String ServiceID);
    }
}
