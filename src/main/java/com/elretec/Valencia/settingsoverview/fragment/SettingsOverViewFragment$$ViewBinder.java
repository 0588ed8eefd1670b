/*
 * Wires SettingsOverViewFragment to its layout. bind finds each required view by id, stores it in
 * the matching field, and for each of the seven settings rows attaches a click listener. That
 * listener forwards the clicked view to handleButtonsClick, which tells the rows apart by view id.
 * The two FAQ footer TextViews are cast and stored but get no listener here. unbind nulls all nine
 * fields.
 */
package com.elretec.Valencia.settingsoverview.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class SettingsOverViewFragment$$ViewBinder<T extends SettingsOverViewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field description, if an id is absent from the source. So
   * every id listed here must exist in the bound layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_over_view_marketing_permissions_item, "field 'settingsOverViewMarketingPermissionsView' and method 'handleButtonsClick'");
    target.settingsOverViewMarketingPermissionsView = view;
    // The debouncing listener drops clicks that arrive before it re-enables after the previous
    // one, so a quick double tap opens its screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_over_view_account_item, "field 'settingsOverViewAccount' and method 'handleButtonsClick'");
    target.settingsOverViewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_over_view_language_item, "field 'settingsOverViewLanguage' and method 'handleButtonsClick'");
    target.settingsOverViewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_over_view_analytics_item, "field 'settingsOverViewAnalytics' and method 'handleButtonsClick'");
    target.settingsOverViewAnalytics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_over_view_terms_of_use_item, "field 'settingsOverViewTermsOfUse' and method 'handleButtonsClick'");
    target.settingsOverViewTermsOfUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.settings_over_view_terms_of_conditions_item, "field 'settingsOverViewTermsOfConditions' and method 'handleButtonsClick'");
    target.settingsOverViewTermsOfConditions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.faq_footer_navigate_to_help_tv, "field 'settingsFAQ'");
    // castView checks that the found view is a TextView. The FAQ footer views are only stored
    // here; their text and link behavior are set later by showFaqFooter.
    target.settingsFAQ = finder.<TextView>castView(view, R.id.faq_footer_navigate_to_help_tv, "field 'settingsFAQ'");
    view = finder.findRequiredView(source, R.id.faq_footer_navigate_to_help_title_tv, "field 'settingsFAQTitle'");
    target.settingsFAQTitle = finder.<TextView>castView(view, R.id.faq_footer_navigate_to_help_title_tv, "field 'settingsFAQTitle'");
    view = finder.findRequiredView(source, R.id.settings_over_view_data_privacy_item, "field 'getSettingsDataPrivacy' and method 'handleButtonsClick'");
    target.getSettingsDataPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
  }

  /**
   * Clears each field set in bind, one for one. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.settingsOverViewMarketingPermissionsView = null;
    target.settingsOverViewAccount = null;
    target.settingsOverViewLanguage = null;
    target.settingsOverViewAnalytics = null;
    target.settingsOverViewTermsOfUse = null;
    target.settingsOverViewTermsOfConditions = null;
    target.settingsFAQ = null;
    target.settingsFAQTitle = null;
    target.getSettingsDataPrivacy = null;
  }
}
