/*
 * Shows a WebView screen whose behavior is picked by a browser-type string in the fragment
 * arguments. createPresenter maps that string to a BrowserPresenter. onViewCreated sets the title
 * and starts the presenter. loadUrl sets up the WebView and reports finished pages and load errors
 * back to the presenter. Links stay in the WebView only for hosts under carrier.example, and
 * JavaScript is switched per page by isTrustedHost. The success dialog leads to top-up or home
 * depending on a stored preference flag.
 */
package com.elretec.Valencia.inappbrowser.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import app.base.ui.CommonBaseFragment;

import app.help.HelpWebClient;

import java.util.regex.Pattern;

import browser.BrowserPresenter;
import browser.AccountPortalPresenter;
import browser.OnlineTopUpPresenter;
import browser.PortalKomfortPresenter;
import browser.UnregisteredSimPresenter;
import browser.WrongSimPresenter;

import browserview.BrowserView;

import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class InAppBrowserFragment extends CommonBaseFragment<BrowserPresenter>
        implements BrowserView {
    @Bind(R.id.web_webView)
    WebView webView;
    private String pageTitle;
    private String browserType;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Arguments must be present. They are read before super.onCreate, so browserType is set
        // before the base class does its own creation work.
        browserType = getArguments().getString("inAppBrowserArgumentKey");
        pageTitle = getArguments().getString("TitleBrowserArgumentKey");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_web_layout;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is shown only when the host is an AppbarCommonActivity.
        if (getActivity() instanceof AppbarCommonActivity) {
            ((AppbarCommonActivity) getActivity()).showTitleWithBackButton(pageTitle);
        }
        getPresenter().start();
    }

    @Override
    public BrowserPresenter createPresenter() {
        // A null browserType makes this String switch throw NullPointerException, and an unknown
        // value yields a null presenter. For "faqURLClick" the URL is read from the argument
        // stored under that same key.
        switch (browserType) {
            case "wrongValenciaSim":
                return new WrongSimPresenter();
            case "portalKomfort":
                return new PortalKomfortPresenter();
            case "onlineTopUp":
                return new OnlineTopUpPresenter();
            case "faqURLClick":
                return new HelpWebClient(getArguments().getString("faqURLClick"));
            case "unRegisteredValenciaSim":
                return new UnregisteredSimPresenter();
            case "meinVodafoneUser":
                return new AccountPortalPresenter();
            default:
                return null;
        }
    }

    @Override
    public void loadUrl(final String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
        // Each call installs a new client, replacing the one from any earlier call.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String host = uri.getHost();
                // Returning false lets the WebView follow the link; true cancels it and does
                // nothing else. The whole host must match, so "carrier.example" and
                // "pay.carrier.example" load, while "carrier.example.org" or a URL with no host is
                // cancelled.
                return host == null || !Pattern.compile("^(.*\\.)?(carrier)\\.example").matcher(host).matches();
            }

            @Override
            public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
                super.onReceivedError(view, request, error);
                showContent();
                getPresenter().onPageError(error);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                getPresenter().onPageFinished(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // JavaScript stays enabled only on trusted hosts
                webView.getSettings().setJavaScriptEnabled(isTrustedHost(url));
            }
        });
    }


    /**
     * Stricter than the link check: the host must be exactly one label of lowercase letters,
     * digits, underscores or hyphens before ".carrier.example". "pay.carrier.example" passes,
     * while "carrier.example", "a.b.carrier.example" and a URL with no host fail.
     */
    private boolean isTrustedHost(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();

        if (host == null) {
            return false;
        }
        return host.matches("[a-z0-9_-]+\\.carrier\\.example");
    }

    @Override
    public void showSuccess(final String message) {
        DialogHelper.createDialog(getContext(), null, message,
                R.drawable.success, StringUtils.getString(R.string.general_popup_button_ok),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(final Dialog dialog) {

                        // The flag is cleared before navigating, so each time it is set it
                        // redirects to top-up once; otherwise OK goes home.
                        if (PreferenceHelper.getBoolean("isComingFromAddonToTopup", false)) {
                            PreferenceHelper.setBoolean("isComingFromAddonToTopup", false);
                            NavigationHelper.goToTopUp(getActivity());
                        } else {
                            NavigationHelper.goToHome(getContext());
                        }
                    }
                }
        ).show();
    }

}
