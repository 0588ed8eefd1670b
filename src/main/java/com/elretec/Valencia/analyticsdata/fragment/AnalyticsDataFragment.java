/*
 * Shows the analytics sharing setting as a switch and applies each change the user makes. On view
 * creation it sets the activity title and seeds the switch from AnalyticsSettings. It then
 * attaches a listener that forwards the new state to the presenter and writes it under two
 * preference keys. When the switch is turned on, the listener also starts the application's
 * background initialization.
 */
package com.elretec.Valencia.analyticsdata.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Bind;

import app.base.ui.CommonBaseFragment;

import com.elretec.Valencia.core.app.BaseApplication;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import analyticspresenter.AnalyticsPresenter;
import analyticspresenter.AnalyticsPresenterImpl;

import settings.AnalyticsSettings;

import util.PreferenceHelper;
import util.StringUtils;

public class AnalyticsDataFragment extends CommonBaseFragment<AnalyticsPresenter> {

    @Bind(R.id.analytics_data_first_label)
    TextView firstLabel;

    @Bind(R.id.analytics_data_second_label)
    TextView secondLabel;

    @Bind(R.id.analytics_data_third_label)
    TextView thirdLLabel;

    @Bind(R.id.analytics_data_fourth_label)
    TextView fourthLabel;

    @Bind(R.id.analytics_data_tb)
    SwitchCompat analyticsDataToggleButton;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_analytics_data;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(StringUtils.getString(R.string.settings_analytics));
        // The checked state is set before the listener is attached, so restoring it does not fire
        // onCheckedChanged and rewrite the preferences.
        analyticsDataToggleButton.setChecked(AnalyticsSettings.getInstance().isAnalyticsEnabled());

        analyticsDataToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter().setAnalyticsEnabled(isChecked);
                PreferenceHelper.putBoolean("dataShareEnabled", isChecked);
                PreferenceHelper.putBoolean("toggleStatus", isChecked);

                // Turning the switch off only stores the flag; nothing here undoes the background
                // initialization.
                if(isChecked){
                    BaseApplication.getInstance().initInBackground();
                }
            }
        });
    }

    @Override
    public AnalyticsPresenter createPresenter() {
        return new AnalyticsPresenterImpl();
    }
}
