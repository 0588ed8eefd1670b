/*
 * Shows a data privacy page as a screen whose title has a back button, rendering an HTML string
 * resource inside a WebView. The fragment has no presenter logic of its own, and the layout id,
 * the title and the HTML all come from resources. The page is set up in onViewCreated, once the
 * view hierarchy exists.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import presenter.BasePresenter;

import app.base.ui.CommonBaseFragment;

public class DataPrivacyFragment extends CommonBaseFragment<BasePresenter> {

    @Bind(R.id.dataPrivacy_webView)
    WebView dataPrivacy_webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        // The anonymous presenter only answers isEnabled with false, and nothing in this fragment
        // calls it.
        return new BasePresenter() {
            @Override
            public boolean isEnabled() {
                return false;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_data_privacy;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // dataPrivacy_webView is used right after this call, so the field must already be bound
        // when super.onViewCreated returns.
        super.onViewCreated(view, savedInstanceState);
        ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.settings_data_privacy_label));
        WebSettings webSettings = dataPrivacy_webView.getSettings();
        // JavaScript is switched off before loadData, so scripts in the HTML resource do not run.
        webSettings.setJavaScriptEnabled(false);
        dataPrivacy_webView.loadData(getString(R.string.data_privacy_screen_content), "text/html", null);
    }


}
