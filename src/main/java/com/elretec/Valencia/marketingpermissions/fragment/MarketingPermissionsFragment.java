/*
 * Fragment backed by MarketingPermissionsPresenterImpl that inflates fragment_market_permissions,
 * sets a titled app bar with a back button once its view exists, and appends each row view it is
 * handed to the bound container.
 */
package com.elretec.Valencia.marketingpermissions.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import app.base.ui.CommonBaseFragment;

import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.marketingpermissions.MarketPermissionItemView;

import de.vodafone.callyaflex.R;

import util.StringUtils;

import settings.marketing.MarketingPermissionsPresenter;
import settings.marketing.MarketingPermissionsPresenterImpl;

/**
 * Screen listing marketing permission rows, with rows supplied through addPermissionRow.
 */
public class MarketingPermissionsFragment extends CommonBaseFragment<MarketingPermissionsPresenter> implements marketing.MarketingPermissionsView {

    @Bind(R.id.market_permissions_items_layout)
    LinearLayout marketPermissionsLayout;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The hosting activity must be an AppbarCommonActivity; the cast that follows fails
        // otherwise.
        super.onViewCreated(view, savedInstanceState);
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(StringUtils.getString(R.string.settings_marketing_permissions_screen_title));
    }


    @Override
    public MarketingPermissionsPresenter createPresenter() {
        return new MarketingPermissionsPresenterImpl();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_market_permissions;
    }


    @Override
    public void addPermissionRow(MarketPermissionItemView permissionItemView) {
        // Rows appear in call order and nothing removes earlier ones, so a second batch of rows is
        // appended after the first.
        marketPermissionsLayout.addView(permissionItemView);
    }
}
