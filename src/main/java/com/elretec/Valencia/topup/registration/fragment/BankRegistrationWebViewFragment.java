/*
 * Hosts the bank registration page in a WebView, loading the URL passed in the "url" argument.
 * Each page start is checked against the configured success and failure URLs. A match opens a
 * dialog whose button navigates onward and finishes the activity: success goes to the top-up
 * screen, failure to screen 3. Each finished page load calls showContent.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import analytics.Analytics;

import presenter.BasePresenter;

import util.NavigationHelper;

import config.BankRegistrationUrls;

import util.DialogHelper;

import app.base.ui.CommonBaseFragment;

public class BankRegistrationWebViewFragment extends CommonBaseFragment<BasePresenter> {

    @Bind(R.id.recharge_bank_webview)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);

        Analytics.trackTimedEvent("topup:komfort:registeration:browser");

        // Unlike the other registration screens, the cast here is guarded, so a host without an
        // app bar simply gets no title.
        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(getString(R.string.topup_komfort_register_screen_title));
        }

        // Scripts are allowed to run, and any remembered answers to SSL certificate errors are
        // cleared before loading.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearSslPreferences();

        // A plain WebChromeClient is set.
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // showContent is called whenever a page finishes loading.
                showContent();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The check runs at the start of every navigation, including redirects, so
                // reaching a success or failure URL opens its dialog before that page has loaded.
                handlePageUrl(url);
            }
        });

        // With no arguments or no "url" key, nothing is loaded.
        Bundle args = getArguments();

        if (args != null) {
            if (args.containsKey("url")) {
                webView.loadUrl(args.getString("url"));
            }
        }
        return fragmentView;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter() {
            @Override
            public boolean isLoading() {
                return false;
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_bank_webview;
    }

    /**
     * The match is a substring test, and success is tested first, so a URL containing both
     * configured URLs counts as success.
     */
    public void handlePageUrl(String url) {
        if (url.contains(BankRegistrationUrls.getSuccessUrl())) {
            showSuccessDialog();
        } else if (url.contains(BankRegistrationUrls.getFailureUrl())) {
            showFailureDialog();
        }
    }

    private void showSuccessDialog() {
        DialogHelper.createDialogWithIcon(getActivity(), getString(R.string.topup_komfort_register_success_dialog_title), getString(R.string.topup_komfort_register_success_dialog_body), de.vodafone.callyaflex.R.drawable.success, getString(R.string.topup_komfort_register_success_dialog_button), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {
                Bundle bundle = new Bundle();
                // The top-up screen receives is_first_time_diy set to true.
                bundle.putBoolean("is_first_time_diy", true);
                NavigationHelper.openTopUp(getActivity(), bundle);
                dialog.dismiss();
                // The activity is finished after navigating, so back does not return to the web
                // view.
                getActivity().finish();
            }
        }).show();
    }

    private void showFailureDialog() {
        DialogHelper.createDialogWithIcon(getActivity(), getString(R.string.topup_komfort_register_error_dialog_title), getString(R.string.topup_komfort_register_error_dialog_body), de.vodafone.callyaflex.R.drawable.error, getString(R.string.topup_komfort_register_error_dialog_button), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {

                // Opens the screen NavigationHelper identifies by 3, then dismisses the dialog and
                // finishes the activity.
                NavigationHelper.openScreen(getActivity(), 3);
                dialog.dismiss();

                getActivity().finish();
            }
        }).show();
    }
}
