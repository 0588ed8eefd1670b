/*
 * Turns a fully qualified fragment class name into a new fragment instance, so callers can name a
 * screen by a string and get it with optional arguments attached. create compares the name with
 * each listed class's getName() in one if-else chain. On the first match it builds a fresh
 * instance with the no-argument constructor and then sets the given bundle as its arguments. A
 * name that matches no branch throws IllegalArgumentException, so every screen reachable this way
 * needs its own branch and import here.
 */
package app.base.ui;

import android.os.Bundle;

import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordErrorFragment;
import com.elretec.Valencia.GDBR_onboarding.fragment.LoginWithoutPasswordFragment;
import com.elretec.Valencia.GDBR_onboarding.fragment.WelcomeFragment;
import com.elretec.Valencia.accountdetails.fragment.AccountDetailsFragment;
import com.elretec.Valencia.addons.fragment.AddonsOverviewFragment;
import com.elretec.Valencia.analyticsdata.fragment.AnalyticsDataFragment;
import com.elretec.Valencia.applanguage.fragment.ChangeLanguageFragment;
import com.elretec.Valencia.auth.fragment.AuthenticationFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationRequestTokenFragment;
import com.elretec.Valencia.auth.fragment.ManualAuthenticationValidateTokenFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserConversionFragment;
import com.elretec.Valencia.callyauser.fragment.CallYaUserFragment;
import com.elretec.Valencia.changemydata.fragment.ChangeMyDataFragment;
import com.elretec.Valencia.changemypassword.fragment.ChangeMyPasswordFragment;
import com.elretec.Valencia.diy.fragment.DiyFirstTimeFragment;
import com.elretec.Valencia.faq.fragment.HelpFragment;
import com.elretec.Valencia.inappbrowser.fragment.InAppBrowserFragment;
import com.elretec.Valencia.inbox.belsazo.ui.InboxDetailFragment;
import com.elretec.Valencia.inbox.overview.ui.InboxOverviewFragment;
import com.elretec.Valencia.marketingpermissions.fragment.MarketingPermissionsFragment;
import com.elretec.Valencia.onboarding.fragment.LegalTextFragment;
import com.elretec.Valencia.onboarding.fragment.OnboardingFragment;
import com.elretec.Valencia.onboarding.fragment.WrongValenciaSimFragment;
import com.elretec.Valencia.quickcheck.fragment.QuickCheckFragment;
import com.elretec.Valencia.settingsoverview.fragment.DataPrivacyFragment;
import com.elretec.Valencia.settingsoverview.fragment.SettingsOverViewFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsAndConditionsFragment;
import com.elretec.Valencia.settingsoverview.fragment.TermsOfUseFragment;
import com.elretec.Valencia.splash.SplashFragment;
import com.elretec.Valencia.topup.autokomfort.fragment.TopupAutoKomfortFragment;
import com.elretec.Valencia.topup.directkomfort.fragment.TopupDirectKomfortFragment;
import com.elretec.Valencia.topup.overview.fragment.TopupOverViewFragment;
import com.elretec.Valencia.topup.pin.KomfortPinManagementFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationBaseFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationErrorFragment;
import com.elretec.Valencia.topup.registration.fragment.BankRegistrationWebViewFragment;
import com.elretec.Valencia.topup.transfer.ui.BalanceTransferFragment;
import com.elretec.Valencia.tutorial.fragment.TutorialFragment;
import com.elretec.Valencia.unregistered_valencia_sim.fragment.RegisteredValenciaSimFragment;
import com.elretec.Valencia.unregistered_valencia_sim.fragment.UnRegisteredValenciaSimFragment;

import app.belsazo.ui.OfferDetailFragment;
import app.belsazo.ui.EmergencyCreditFragment;
import app.belsazo.ui.PromotionBookingFragment;
import app.belsazo.ui.SystemMessageFragment;

import meltalor.PromotionDiyFragment;

import screens.ScreenFragment;

/**
 * Holds no state; every call to create returns a new fragment, so two calls with the same name
 * give two separate instances.
 */
public class FragmentFactory {


    /**
     * Matching is exact string equality with Class.getName(), so the name must be fully qualified:
     * SplashFragment's simple name, or the name of a subclass of a listed fragment, reaches the
     * else branch and throws. Each check calls equals on the constant, so a null classname raises
     * no NullPointerException in the chain; it falls through and throws IllegalArgumentException
     * with the message null is not a valid fragment name!.
     */
    public static androidx.fragment.app.Fragment create(String classname,Bundle bundle) {
        // Declared without a value; every branch either assigns it or throws, which lets the
        // compiler accept its use after the chain.
        androidx.fragment.app.Fragment baseFragment;

        // Fully qualified names are unique per class, so at most one branch can match. The order
        // of branches never changes the result, only how many comparisons run: this name needs
        // one, DataPrivacyFragment at the end needs 46, and an unknown name runs all 46 before
        // throwing.
        if (AuthenticationFragment.class.getName().equals(classname)) {
            baseFragment = new AuthenticationFragment();
        } else if (ManualAuthenticationRequestTokenFragment.class.getName().equals(classname)) {
            baseFragment = new ManualAuthenticationRequestTokenFragment();
        } else if (SplashFragment.class.getName().equals(classname)) {
            baseFragment = new SplashFragment();
        } else if (ManualAuthenticationValidateTokenFragment.class.getName().equals(classname)) {
            baseFragment = new ManualAuthenticationValidateTokenFragment();
        } else if (TutorialFragment.class.getName().equals(classname)) {
            baseFragment = new TutorialFragment();
        } else if (UnRegisteredValenciaSimFragment.class.getName().equals(classname)) {
            baseFragment = new UnRegisteredValenciaSimFragment();
        } else if (InAppBrowserFragment.class.getName().equals(classname)) {
            baseFragment = new InAppBrowserFragment();
        } else if (RegisteredValenciaSimFragment.class.getName().equals(classname)) {
            baseFragment = new RegisteredValenciaSimFragment();
        } else if (QuickCheckFragment.class.getName().equals(classname)) {
                baseFragment = new QuickCheckFragment();
        } else if (DiyFirstTimeFragment.class.getName().equals(classname)) {
                baseFragment = new DiyFirstTimeFragment();
        } else if (CallYaUserFragment.class.getName().equals(classname)) {
                baseFragment = new CallYaUserFragment();
        } else if (CallYaUserConversionFragment.class.getName().equals(classname)) {
                baseFragment = new CallYaUserConversionFragment();
        } else if (OnboardingFragment.class.getName().equals(classname)) {
                baseFragment = new OnboardingFragment();
        }  else if (TopupDirectKomfortFragment.class.getName().equals(classname)) {
            baseFragment = new TopupDirectKomfortFragment();
        } else if (BalanceTransferFragment.class.getName().equals(classname)) {
            baseFragment = new BalanceTransferFragment();
        } else if (KomfortPinManagementFragment.class.getName().equals(classname)) {
            baseFragment = new KomfortPinManagementFragment();
        } else if (BankRegistrationBaseFragment.class.getName().equals(classname)) {
            baseFragment = new BankRegistrationBaseFragment();
        } else if (BankRegistrationErrorFragment.class.getName().equals(classname)) {
            baseFragment = new BankRegistrationErrorFragment();
        } else if (BankRegistrationWebViewFragment.class.getName().equals(classname)) {
            baseFragment = new BankRegistrationWebViewFragment();
        } else if (TopupOverViewFragment.class.getName().equals(classname)) {
            baseFragment = new TopupOverViewFragment();
        } else if (TermsOfUseFragment.class.getName().equals(classname)) {
            baseFragment = new TermsOfUseFragment();
        } else if (TermsAndConditionsFragment.class.getName().equals(classname)) {
            baseFragment = new TermsAndConditionsFragment();
        } else if (ChangeLanguageFragment.class.getName().equals(classname)) {
                baseFragment = new ChangeLanguageFragment();
        } else if (TopupAutoKomfortFragment.class.getName().equals(classname)) {
            baseFragment = new TopupAutoKomfortFragment();
        } else if (MarketingPermissionsFragment.class.getName().equals(classname)) {
            baseFragment = new MarketingPermissionsFragment();
        } else if (AccountDetailsFragment.class.getName().equals(classname)) {
            baseFragment = new AccountDetailsFragment();
        } else if (ChangeMyDataFragment.class.getName().equals(classname)) {
            baseFragment = new ChangeMyDataFragment();
        } else if (ChangeMyPasswordFragment.class.getName().equals(classname)) {
            baseFragment = new ChangeMyPasswordFragment();
        } else if (HelpFragment.class.getName().equals(classname)) {
            baseFragment = new HelpFragment();
        } else if (AnalyticsDataFragment.class.getName().equals(classname)) {
            baseFragment = new AnalyticsDataFragment();
        } else if (WrongValenciaSimFragment.class.getName().equals(classname)) {
            baseFragment = new WrongValenciaSimFragment();
        } else if (AddonsOverviewFragment.class.getName().equals(classname)) {
            baseFragment = new AddonsOverviewFragment();
        } else if (InboxDetailFragment.class.getName().equals(classname)) {
            baseFragment = new InboxDetailFragment();
        } else if (PromotionBookingFragment.class.getName().equals(classname)) {
            baseFragment = new PromotionBookingFragment();
        } else if (OfferDetailFragment.class.getName().equals(classname)) {
            baseFragment = new OfferDetailFragment();
        } else if (PromotionDiyFragment.class.getName().equals(classname)) {
            baseFragment = new PromotionDiyFragment();
        } else if (EmergencyCreditFragment.class.getName().equals(classname)) {
            baseFragment = new EmergencyCreditFragment();
        } else if (SystemMessageFragment.class.getName().equals(classname)) {
            baseFragment = new SystemMessageFragment();
        } else if (InboxOverviewFragment.class.getName().equals(classname)) {
            baseFragment = new InboxOverviewFragment();
        } else if (ScreenFragment.class.getName().equals(classname)) {
            baseFragment = new ScreenFragment();
        } else if (LegalTextFragment.class.getName().equals(classname)) {
            baseFragment = new LegalTextFragment();
        } else if (SettingsOverViewFragment.class.getName().equals(classname)) {
            baseFragment = new SettingsOverViewFragment();
        } else if (WelcomeFragment.class.getName().equals(classname)) {
            baseFragment = new WelcomeFragment();
        } else if (LoginWithoutPasswordErrorFragment.class.getName().equals(classname)) {
            baseFragment = new LoginWithoutPasswordErrorFragment();
        } else if (LoginWithoutPasswordFragment.class.getName().equals(classname)) {
            baseFragment = new LoginWithoutPasswordFragment();
        } else if (DataPrivacyFragment.class.getName().equals(classname)) {
            baseFragment = new DataPrivacyFragment();
        } else {
            // For a classname of x.Y the message reads x.Y is not a valid fragment name!
            throw new IllegalArgumentException(classname + " is not a valid fragment name!");
        }

        // With a null bundle the fragment is returned without calling setArguments, so it carries no
        // arguments from this method.
        if(bundle!=null){
            // Set while the fragment is still new and unattached, so the arguments are in place
            // before any transaction adds it.
            baseFragment.setArguments(bundle);
        }
        // Never null here: reaching this line means one branch assigned a new instance.
        return baseFragment;
    }
}
