/*
 * Shows the terms and conditions as a screen whose title has a back button. It fills one TextView
 * with HTML built from a string resource, with the app version inserted. All setup happens in
 * onCreateView, and the presenter only answers isEnabled with false.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import analytics.Analytics;

import presenter.BasePresenter;

import androidx.core.text.HtmlCompat;
import util.StringUtils;
import util.AppInfoUtils;

import app.base.ui.CommonBaseFragment;

public class TermsAndConditionsFragment extends CommonBaseFragment<BasePresenter> {

    @Bind(R.id.terms_of_conditions_text)
    TextView termsText;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // termsText is used right after this call, so super.onCreateView must already have
        // inflated the layout and bound the field. The host must be an AppbarCommonActivity for
        // the title cast.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.settings_terms_and_conditions));
        // The timed analytics event starts each time the view is created.
        Analytics.trackTimedEvent("settings:termsandconditions");
        // LinkMovementMethod makes links inside the parsed HTML respond to taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // The app version from AppInfoUtils is formatted into the description string first, and
        // the result is then parsed as HTML.
        termsText.setText(HtmlCompat.fromHtml(StringUtils.getFormattedString(R.string.settings_terms_and_conditions_description, AppInfoUtils.getAppVersion(getContext())), 15));

        return view;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public boolean isEnabled() {
                return false;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_terms_of_conditions;
    }
}
