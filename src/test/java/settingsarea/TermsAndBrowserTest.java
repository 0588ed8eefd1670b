/*
 * Tests of the terms, conditions and privacy screens and the in-app browser. Each screen is opened
 * through NavigationHelper and followed into a live activity. The browser tests act on the
 * WebViewClient through Robolectric's shadow. They check the URL it loaded and which hosts it
 * refuses. They also check when it turns JavaScript on, and what a finished top-up page leads to.
 */
package settingsarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elretec.Valencia.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.vodafone.callyaflex.R;

import testsupport.AppDriver;
import testsupport.BackendRule;
import util.NavigationHelper;

/**
 * The terms, conditions and privacy texts, and the in-app browser with its allowed
 * hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class TermsAndBrowserTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void termsAndPrivacyShowTheirText() {
        SettingsApp.signIn();
        NavigationHelper.openTermsOfUse(RuntimeEnvironment.getApplication());
        Activity terms = SettingsApp.follow();
        // idleUntil runs the looper until the text holds the phrase. It fails the test after 10 s,
        // so no separate assert follows.
        AppDriver.idleUntil(() -> SettingsApp.text(terms, R.id.terms_of_use_text).contains("Keep your password secret."));

        NavigationHelper.openTermsAndConditions(RuntimeEnvironment.getApplication());
        assertTrue(SettingsApp.text(SettingsApp.follow(), R.id.terms_of_conditions_text).contains("These terms and conditions apply"));

        NavigationHelper.openDataPrivacy(RuntimeEnvironment.getApplication());
        WebView privacy = SettingsApp.follow().findViewById(R.id.dataPrivacy_webView);
        // The privacy screen passes HTML through loadData, not a URL, so the shadow's last loaded
        // data is checked.
        assertTrue(shadowOf(privacy).getLastLoadData().data.contains("Data privacy"));
    }

    @Test
    public void theBrowserRefusesHostsOutsideItsList() {
        SettingsApp.signIn();
        NavigationHelper.openOnlineTopUp(RuntimeEnvironment.getApplication(), "onlineTopUp", R.string.settings_title);
        WebView web = SettingsApp.follow().findViewById(R.id.web_webView);
        // The loaded URL is built from the name argument, for example the base URL plus
        // "web/onlineTopUp.html".
        assertEquals(backend.server().baseUrl() + "web/onlineTopUp.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the URL itself. Both refused hosts only
        // contain or extend the allowed name.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://shop.other.example/pay"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://carrier.example.other.example/"));
        assertFalse(client.shouldOverrideUrlLoading(web, "https://www.carrier.example/topup"));

        client.onPageStarted(web, "https://www.carrier.example/topup", null);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Calling onPageStarted again after the allowed host shows that JavaScript is switched off
        // for each new page, not left on.
        client.onPageStarted(web, "https://a.b.carrier.example/", null);
        assertFalse(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void aFinishedTopUpLeadsHome() {
        SettingsApp.signIn();
        NavigationHelper.openOnlineTopUp(RuntimeEnvironment.getApplication(), "onlineTopUp", R.string.settings_title);
        WebView web = SettingsApp.follow().findViewById(R.id.web_webView);
        // The success path with an amount query makes the page finish as a completed top-up, which
        // shows the dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, backend.server().baseUrl() + "web/onlineTopUp/success?amount=1500");
        assertEquals(SettingsApp.string(R.string.in_app_browser_top_up_success), SettingsApp.dialogMessage());
        SettingsApp.pressDialogButton(R.id.dialog_btn_positive);
        assertEquals(HomeActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }
}
