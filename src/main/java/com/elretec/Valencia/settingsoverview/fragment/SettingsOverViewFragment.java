/*
 * Builds the settings overview screen: a column of item rows that each open another settings or
 * legal screen, plus a help footer linking to the FAQ. On each resume it asks the presenter to
 * load settings, retitles every row and sets the host activity's top title. Taps reach
 * handleButtonsClick, which maps the clicked view's id to a NavigationHelper call.
 * showAccountRows, hideAccountRows and showFaqFooter are SettingsOverviewView callbacks. Nothing
 * in this fragment calls them, so they run only when another object invokes them.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elretec.Valencia.home.HomeActivity;
import com.elretec.Valencia.topup.overview.TopUpOverviewItemView;

import de.vodafone.callyaflex.R;

import settings.SettingsOverViewPresenter;
import settings.SettingsOverViewPresenterImpl;

import analytics.Analytics;

import views.SettingsOverviewView;

import util.NavigationHelper;
import util.StringUtils;

import app.base.ui.CommonBaseFragment;

public class SettingsOverViewFragment extends CommonBaseFragment<SettingsOverViewPresenter> implements SettingsOverviewView {
    /**
     * The rows are typed as plain View, but onResume casts each of them to TopUpOverviewItemView.
     * The layout must therefore use that class for all seven rows.
     */
    @Bind(R.id.settings_over_view_marketing_permissions_item)
    View settingsOverViewMarketingPermissionsView;
    @Bind(R.id.settings_over_view_account_item)
    View settingsOverViewAccount;
    @Bind(R.id.settings_over_view_language_item)
    View settingsOverViewLanguage;
    @Bind(R.id.settings_over_view_analytics_item)
    View settingsOverViewAnalytics;
    @Bind(R.id.settings_over_view_terms_of_use_item)
    View settingsOverViewTermsOfUse;
    @Bind(R.id.settings_over_view_terms_of_conditions_item)
    View settingsOverViewTermsOfConditions;
    @Bind(R.id.faq_footer_navigate_to_help_tv)
    TextView settingsFAQ;
    @Bind(R.id.faq_footer_navigate_to_help_title_tv)
    TextView settingsFAQTitle;
    @Bind(R.id.settings_over_view_data_privacy_item)
    View getSettingsDataPrivacy;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_overview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading of settings starts before the titles are set. The titles are rewritten on every
        // resume rather than once, so each return to the screen reads the string resources again.
        // The host is cast to HomeActivity for the top title.
        getPresenter().loadSettings();
        ((TopUpOverviewItemView) settingsOverViewMarketingPermissionsView).setTitle(StringUtils.getString(R.string.settings_marketing_permissions_label));
        ((TopUpOverviewItemView) settingsOverViewAccount).setTitle(StringUtils.getString(R.string.settings_account));
        ((TopUpOverviewItemView) settingsOverViewLanguage).setTitle(StringUtils.getString(R.string.settings_language));
        ((TopUpOverviewItemView) settingsOverViewAnalytics).setTitle(StringUtils.getString(R.string.settings_analytics));
        ((TopUpOverviewItemView) settingsOverViewTermsOfUse).setTitle(StringUtils.getString(R.string.settings_terms_of_use));
        ((TopUpOverviewItemView) settingsOverViewTermsOfConditions).setTitle(StringUtils.getString(R.string.settings_terms_and_conditions));
        ((TopUpOverviewItemView) getSettingsDataPrivacy).setTitle(StringUtils.getString(R.string.settings_data_privacy_label));
        ((HomeActivity) getActivity()).setTopTitle(StringUtils.getString(R.string.settings_title));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A timed analytics event for this screen starts once per view creation, not on each
        // resume.
        Analytics.trackTimedEvent("settings:settingsoverview");
    }

    @Override
    public SettingsOverViewPresenter createPresenter() {
        return new SettingsOverViewPresenterImpl();
    }

    /**
     * Only the marketing-permissions and account items are shown here. hideAccountRows hides the
     * same two items.
     */
    @Override
    public void showAccountRows() {
        settingsOverViewMarketingPermissionsView.setVisibility(View.VISIBLE);
        settingsOverViewAccount.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.settings_over_view_marketing_permissions_item, R.id.settings_over_view_account_item, R.id.settings_over_view_language_item,
            R.id.settings_over_view_analytics_item, R.id.settings_over_view_terms_of_conditions_item, R.id.settings_over_view_terms_of_use_item,
            R.id.settings_over_view_data_privacy_item})
    void handleButtonsClick(View v) {
        // Only the seven row ids have cases, so any other id falls through the switch and does
        // nothing. Each branch hands the host activity to NavigationHelper, which opens the
        // matching screen.
        switch (v.getId()) {
            case R.id.settings_over_view_account_item:
                NavigationHelper.openAccountSettings(getActivity());
                break;
            case R.id.settings_over_view_marketing_permissions_item:
                NavigationHelper.openMarketingPermissions(getActivity());
                break;
            case R.id.settings_over_view_language_item:
                NavigationHelper.openLanguageSettings(getActivity());
                break;
            case R.id.settings_over_view_analytics_item:
                NavigationHelper.openAnalyticsSettings(getActivity());
                break;
            case R.id.settings_over_view_terms_of_use_item:
                NavigationHelper.openTermsOfUse(getActivity());
                break;
            case R.id.settings_over_view_terms_of_conditions_item:
                NavigationHelper.openTermsAndConditions(getActivity());
                break;
            case R.id.settings_over_view_data_privacy_item:
                NavigationHelper.openDataPrivacy(getActivity());
                break;
        }
    }

    @Override
    public void showFaqFooter() {
        settingsFAQTitle.setText(R.string.help_section_title_label);
        // The FAQ label is wrapped in a SpannableString so that its tail can carry bold styling
        // and a click handler.
        SpannableString superSpannableString = new SpannableString(StringUtils.getString(R.string.help_section_faq_label));
        ClickableSpan superClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NavigationHelper.openFaq(getActivity());
            }

            // super.updateDrawState is not called, so the link color a ClickableSpan normally
            // applies is skipped and only the underline is drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);
            }
        };
        // An empty label skips all styling and leaves settingsFAQ without this text and without
        // the movement method.
        if (superSpannableString.length() > 0) {
            // Both spans cover the last four characters. For a 20-character label they run from
            // index 16 up to the end at 20, which makes that tail bold and clickable.
            superSpannableString.setSpan(new StyleSpan(Typeface.BOLD), superSpannableString.length()
                    - 4, superSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            superSpannableString.setSpan(superClickableSpan, superSpannableString.length() - 4, superSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            settingsFAQ.setText(superSpannableString);
            // LinkMovementMethod routes touches on the TextView to the ClickableSpan. Without it
            // the tail would look underlined but would ignore taps.
            settingsFAQ.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void hideAccountRows() {
        // GONE, unlike INVISIBLE, removes the two rows from layout, so the remaining rows close up
        // the space.
        settingsOverViewMarketingPermissionsView.setVisibility(View.GONE);
        settingsOverViewAccount.setVisibility(View.GONE);
    }
}
