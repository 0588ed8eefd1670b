package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import app.belsazo.ui.OfferDetailFragment;
import app.belsazo.ui.EmergencyCreditFragment;
import app.belsazo.ui.PromotionBookingFragment;
import app.belsazo.ui.SystemMessageFragment;
import app.inbox2.InboxMessage;

import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordErrorFragment;
import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordFragment;
import com.elretec.Valencia.GDBR_onboarding.fragment.WelcomeFragment;
import com.elretec.Valencia.accountdetails.fragment.AccountDetailsFragment;
import com.elretec.Valencia.addons.fragment.AddonsOverviewFragment;
import com.elretec.Valencia.analyticsdata.fragment.AnalyticsDataFragment;
import com.elretec.Valencia.applanguage.fragment.ChangeLanguageFragment;
import com.elretec.Valencia.auth.activity.MainAuthenticationActivity;
import com.elretec.Valencia.auth.fragment.AuthenticationFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationRequestTokenFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationValidateTokenFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserConversionFragment;
import com.elretec.Valencia.changemydata.fragment.ChangeMyDataFragment;
import com.elretec.Valencia.changemypassword.fragment.ChangeMyPasswordFragment;
import com.elretec.Valencia.core.view.AppbarCommonActivity;
import com.elretec.Valencia.core.view.BlockingErrorActivity;
import com.elretec.Valencia.core.view.CommonBaseActivity;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.faq.fragment.HelpFragment;
import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.inappbrowser.fragment.InAppBrowserFragment;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;
import com.elretec.Valencia.marketingpermissions.fragment.MarketingPermissionsFragment;
import com.elretec.Valencia.onboarding.fragment.LegalTextFragment;
import com.elretec.Valencia.settingsoverview.fragment.DataPrivacyFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsAndConditionsFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsOfUseFragment;
import com.elretec.Valencia.topup.autokomfort.fragment.TopupAutoKomfortFragment;
import com.elretec.Valencia.topup.directkomfort.fragment.TopupDirectKomfortFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;
import com.elretec.Valencia.topup.pin.KomfortPinManagementFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationBaseFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationErrorFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationWebViewFragment;
import com.elretec.Valencia.topup.transfer.ui.BalanceTransferFragment;
import com.elretec.Valencia.tutorial.fragment.TutorialFragment;

import loan.PromotionOfferRequest;

import meltalor.PromotionDiyFragment;

import model.subscriber.PendingBalanceRequest;

/**
 * Opens every screen of the app. A screen is a FragmentFactory name shown by the host activity
 * its fragment expects: CommonBaseActivity for the onboarding and sign-in flow,
 * AppbarCommonActivity for screens under the balance app bar, HomeActivity for the home shell.
 * Arguments go into the intent extras, which the hosts hand to the fragment.
 */
public class NavigationHelper {

    /**
     * Int extra read by HomeActivity: the side-menu index to show (0 quick check, 3 add-ons).
     */
    public static final String EXTRA_MENU_INDEX = "com.elretec.Valencia.home.menu_index";

    /**
     * BlockingErrorActivity answers RESULT_OK on retry; CommonBaseFragment reloads on this code.
     */
    public static final int REQUEST_BLOCKING_ERROR = 200;

    /**
     * QuickCheckFragment reads RESULT_OK on this code, which TopupOverViewFragment sets on leaving.
     */
    public static final int REQUEST_WARNING_DETAILS = 100;

    private static final int REQUEST_VALIDATE_TOKEN = 300;

    private static final int MENU_QUICK_CHECK = 0;

    private static final int MENU_ADDONS = 3;

    // region Onboarding and sign-in (CommonBaseActivity)

    /**
     * Splash: the login choice. The bundle may be null.
     */
    public static void openStartScreen(Context context, Bundle bundle) {
        start(context, CommonBaseActivity.createIntentWithBundle(context, WelcomeFragment.class.getName(), bundle));
    }

    /**
     * The bundle carries "authentication_type" ("radio" or "manual"), which the authentication
     * router hands on to the onboarding.
     */
    public static void openAuthentication(Context context, Bundle bundle) {
        start(context, CommonBaseActivity.createIntentWithBundle(context, AuthenticationFragment.class.getName(), bundle)
                .setClass(context, MainAuthenticationActivity.class));
    }

    public static void openAuthenticated(Context context, Bundle bundle) {
        openAuthentication(context, bundle);
    }

    public static void startManualLogin(Context context) {
        start(context, CommonBaseActivity.createIntent(context, ManualAuthenticationRequestTokenFragment.class.getName())
                .setClass(context, MainAuthenticationActivity.class));
    }

    /**
     * Opens the token check for the phone number the code was sent to. It is started for a
     * result, so the request screen sees the code the check finishes with (-3 clears the number).
     */
    public static void showMessage(Fragment fragment, String phoneNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("com.elretec.Valencia.auth.fragment.phoneNumber", phoneNumber);
        fragment.startActivityForResult(CommonBaseActivity.createIntentWithBundle(fragment.getActivity(),
                ManualAuthenticationValidateTokenFragment.class.getName(), bundle)
                .setClass(fragment.getActivity(), MainAuthenticationActivity.class), REQUEST_VALIDATE_TOKEN);
    }

    public static void openLoginWithoutPasswordScreen(Context context, Bundle bundle) {
        start(context, CommonBaseActivity.createIntentWithBundle(context, LoginWithoutPasswordFragment.class.getName(), bundle));
    }

    public static void openWifiActivatedScreen(Context context, Bundle bundle) {
        start(context, CommonBaseActivity.createIntentWithBundle(context, LoginWithoutPasswordErrorFragment.class.getName(), bundle));
    }

    /**
     * The consent step (legal text) ahead of the tutorial; it hands both values on to it.
     */
    public static void openTutorial(Fragment fragment, boolean userDiy, int userState) {
        fragment.startActivity(CommonBaseActivity.createIntentWithBundle(fragment.getActivity(),
                LegalTextFragment.class.getName(), tutorialArgs(userDiy, userState)));
    }

    /**
     * The tutorial pages for the given user state.
     */
    public static void showTutorial(Fragment fragment, boolean userDiy, int userState) {
        fragment.startActivity(CommonBaseActivity.createIntentWithBundle(fragment.getActivity(),
                TutorialFragment.class.getName(), tutorialArgs(userDiy, userState)));
    }

    /**
     * The end of the tutorial: a user of the app's tariff (state 1) goes on to the DIY tariff or
     * home; the users of other states leave the app.
     */
    public static void finishTutorial(Fragment fragment, boolean userDiy, int userState) {
        if (userState == 1) {
            if (userDiy) {
                openDiy(fragment, true, userState);
            } else {
                openMainScreen(fragment.getActivity());
            }
        }
        fragment.getActivity().finish();
    }

    /**
     * The prepaid-user conversion screen (offer, consents).
     */
    public static void openConversion(Context context) {
        start(context, CommonBaseActivity.createIntent(context, CallYaUserConversionFragment.class.getName()));
    }

    /**
     * Consent given on the legal-text screen: the analytics consent setting.
     */
    public static void openConsent(Context context) {
        openAppbarScreen(context, AnalyticsDataFragment.class.getName(), null);
    }

    public static void openDiy(Fragment fragment, boolean hasDiy, int userType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.elretec.Valencia.diy.fragment.returning_user", hasDiy);
        fragment.startActivity(AppbarCommonActivity.createIntentWithArgs(fragment.getActivity(),
                DiyFirstTimeFragment.class.getName(), bundle));
    }

    public static void startIntent(Context context, Intent intent) {
        start(context, intent);
    }

    // endregion

    // region Home (HomeActivity)

    /**
     * Home replaces every screen of the task; it shows the quick check.
     */
    public static void openMainScreen(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    public static void openHome(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    public static void openHomeScreen(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    public static void goToHome(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    public static void navigateToHome(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    public static void navigateAfterFirstDiy(Context context) {
        openHomeMenu(context, MENU_QUICK_CHECK);
    }

    /**
     * Back to the add-ons of the home menu after a top-up started there.
     */
    public static void openAddons(Context context) {
        openHomeMenu(context, MENU_ADDONS);
    }

    public static void openAddonScreen(Context context) {
        openHomeMenu(context, MENU_ADDONS);
    }

    // endregion

    // region Balance app bar screens (AppbarCommonActivity)

    public static void openAddonsOverview(Context context) {
        openAppbarScreen(context, AddonsOverviewFragment.class.getName(), null);
    }

    /**
     * The top-up overview. The bundle may hold "is_first_time_diy" and "isComingFromAddonToTopup".
     */
    public static void openTopUp(Context context, Bundle bundle) {
        openAppbarScreen(context, TopupOverViewFragment.class.getName(), bundle);
    }

    public static void goToTopUp(Context context) {
        openTopUp(context, null);
    }

    public static void openRecharge(Context context, Bundle bundle) {
        openTopUp(context, bundle);
    }

    public static void openBalanceScreen(Context context, Bundle bundle) {
        openTopUp(context, bundle);
    }

    public static void navigateToBalance(Context context, Bundle bundle) {
        openTopUp(context, bundle);
    }

    /**
     * The quick-check warning (balance below what is due) is explained by the top-up overview.
     * Started for a result, so the caller learns that the user came back from it.
     */
    public static void openWarningDetails(Context context, Bundle bundle) {
        Intent intent = AppbarCommonActivity.createIntentWithArgs(context, TopupOverViewFragment.class.getName(), bundle);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_WARNING_DETAILS);
        } else {
            start(context, intent);
        }
    }

    public static void openRegisterTopUp(Context context) {
        openAppbarScreen(context, BankRegistrationBaseFragment.class.getName(), null);
    }

    /**
     * The bank's registration page at url, watched for its success and failure addresses.
     */
    public static void openBankRegistrationPage(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        openAppbarScreen(context, BankRegistrationWebViewFragment.class.getName(), bundle);
    }

    /**
     * The bank registration error page in the given view mode (1 order error, 2 order in
     * progress, any other value the registration error).
     */
    public static void openScreen(Context context, int viewMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("view_mode_bundle_key", viewMode);
        openAppbarScreen(context, BankRegistrationErrorFragment.class.getName(), bundle);
    }

    public static void openDirectDebit(Context context) {
        openAppbarScreen(context, TopupDirectKomfortFragment.class.getName(), null);
    }

    /**
     * The automatic top-up; the bundle holds "current_soc" and "is_auto_topup_booked".
     */
    public static void openElmeLin(Context context, Bundle bundle) {
        openAppbarScreen(context, TopupAutoKomfortFragment.class.getName(), bundle);
    }

    public static void openPinSettings(Context context) {
        openAppbarScreen(context, KomfortPinManagementFragment.class.getName(), null);
    }

    public static void openPinInfo(Context context) {
        openPinSettings(context);
    }

    /**
     * The balance transfer with the pending transfer requests (may be null).
     */
    public static void openTransfer(Context context, ArrayList<PendingBalanceRequest> requests) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("balance_requests", requests);
        openAppbarScreen(context, BalanceTransferFragment.class.getName(), bundle);
    }

    public static void openOnlineTopUp(Context context, String browserType, int titleResId) {
        openBrowser(context, browserType, context.getString(titleResId), null);
    }

    /**
     * The portal top-up page for the customer's tariff, which also titles the page.
     */
    public static void openPortalTopUp(Context context, String tariffName) {
        openBrowser(context, "portalKomfort", tariffName, tariffName);
    }

    public static void openInfoScreen(Context context, String browserType, int titleResId) {
        openBrowser(context, browserType, context.getString(titleResId), null);
    }

    public static void openRegistrationForm(Context context, String browserType, int titleResId) {
        openInfoScreen(context, browserType, titleResId);
    }

    /**
     * A link page; the url travels under the browser type as its key ("faqURLClick").
     */
    public static void openUrl(Context context, String browserType, int titleResId, String url) {
        openBrowser(context, browserType, context.getString(titleResId), url);
    }

    public static void openFaq(Context context) {
        openAppbarScreen(context, HelpFragment.class.getName(), null);
    }

    /**
     * The help screen lists the hotline, chat and call-back contacts.
     */
    public static void openContactPage(Context context) {
        openFaq(context);
    }

    public static void openAccountSettings(Context context) {
        openAppbarScreen(context, AccountDetailsFragment.class.getName(), null);
    }

    /**
     * The change-data form, filled from the bundle (keys email, "street number", "house number",
     * "postal code", area, countryCode).
     */
    public static void openChangeMyData(Context context, Bundle bundle) {
        openAppbarScreen(context, ChangeMyDataFragment.class.getName(), bundle);
    }

    public static void openChangePassword(Context context) {
        openAppbarScreen(context, ChangeMyPasswordFragment.class.getName(), null);
    }

    public static void openMarketingPermissions(Context context) {
        openAppbarScreen(context, MarketingPermissionsFragment.class.getName(), null);
    }

    public static void openLanguageSettings(Context context) {
        openAppbarScreen(context, ChangeLanguageFragment.class.getName(), null);
    }

    public static void openAnalyticsSettings(Context context) {
        openAppbarScreen(context, AnalyticsDataFragment.class.getName(), null);
    }

    public static void openTermsOfUse(Context context) {
        openAppbarScreen(context, TermsOfUseFragment.class.getName(), null);
    }

    public static void openTermsAndConditions(Context context) {
        openAppbarScreen(context, TermsAndConditionsFragment.class.getName(), null);
    }

    public static void openDataPrivacy(Context context) {
        openAppbarScreen(context, DataPrivacyFragment.class.getName(), null);
    }

    // endregion

    // region Inbox messages (AppbarCommonActivity, message under "belsaZo")

    /**
     * A discount offer (offer type 1) that the user configures.
     */
    public static void openPromotionDetail(Context context, InboxMessage message) {
        openMessage(context, OfferDetailFragment.class.getName(), message);
    }

    /**
     * A promotion to book (offer type 0).
     */
    public static void openPromotionPurchase(Context context, InboxMessage message) {
        openMessage(context, PromotionBookingFragment.class.getName(), message);
    }

    /**
     * A system message with an action (CNVOfferInfo).
     */
    public static void openOfferInfo(Context context, InboxMessage message) {
        openMessage(context, SystemMessageFragment.class.getName(), message);
    }

    /**
     * Balance, fee and data-usage notices get the system message screen with its action, an
     * emergency credit offer (loan amount in its data) the booking screen, any other message the
     * plain detail.
     */
    public static void openMessageDetail(Context context, InboxMessage message) {
        String name;
        switch (message.getMessageName() != null ? message.getMessageName() : "") {
            case "DataUsgNtfctnThrshld1":
            case "DataUsgNtfctnThrshld2":
            case "InsffcntBalance":
            case "RchrgReminder":
            case "ElmeLinMaxAmountReached":
            case "MnthlyRcrngFeeDdctnFailure":
            case "MnthlyRcrngFeeDdctnRemndrLwBlnc":
                name = SystemMessageFragment.class.getName();
                break;
            default:
                name = message.getData() != null && !StringUtils.isEmpty(message.getData().getLoanAmount())
                        ? EmergencyCreditFragment.class.getName() : InboxDetailFragment.class.getName();
                break;
        }
        openMessage(context, name, message);
    }

    /**
     * The discount offer's action: the private-pricing configurator with the message and the
     * loaded offer.
     */
    public static void handleCta(Context context, InboxMessage message, PromotionOfferRequest offer) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("belsaZo", message);
        bundle.putSerializable("offerInfo", offer);
        openAppbarScreen(context, PromotionDiyFragment.class.getName(), bundle);
    }

    // endregion

    // region System screens

    /**
     * The system's app details, where the user grants permissions.
     */
    public static void openAppSettings(Context context) {
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /**
     * Blocks the screen with the message; a retry comes back to the fragment as RESULT_OK on
     * request 200, which reloads it.
     */
    public static void showErrorForFragment(Fragment fragment, String message, boolean retry) {
        fragment.startActivityForResult(BlockingErrorActivity.createIntent(fragment.getActivity(), message, retry),
                REQUEST_BLOCKING_ERROR);
    }

    public static void showErrorForContext(Context context, String message, boolean retry) {
        Intent intent = BlockingErrorActivity.createIntent(context, message, retry);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_BLOCKING_ERROR);
        } else {
            start(context, intent);
        }
    }

    // endregion

    private static Bundle tutorialArgs(boolean userDiy, int userState) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("userDIY", userDiy);
        bundle.putInt("currentUserState", userState);
        return bundle;
    }

    private static void openHomeMenu(Context context, int menuIndex) {
        start(context, new Intent(context, HomeActivity.class)
                .putExtra(EXTRA_MENU_INDEX, menuIndex)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private static void openAppbarScreen(Context context, String fragmentName, Bundle bundle) {
        start(context, AppbarCommonActivity.createIntentWithArgs(context, fragmentName, bundle));
    }

    private static void openMessage(Context context, String fragmentName, InboxMessage message) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("belsaZo", message);
        openAppbarScreen(context, fragmentName, bundle);
    }

    /**
     * InAppBrowserFragment picks its page by type and shows the title; a value, when given,
     * travels under the type as its key.
     */
    private static void openBrowser(Context context, String browserType, String title, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("inAppBrowserArgumentKey", browserType);
        bundle.putString("TitleBrowserArgumentKey", title);
        if (value != null) {
            bundle.putString(browserType, value);
        }
        openAppbarScreen(context, InAppBrowserFragment.class.getName(), bundle);
    }

    /**
     * A context that is no activity (the application) needs a new task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
