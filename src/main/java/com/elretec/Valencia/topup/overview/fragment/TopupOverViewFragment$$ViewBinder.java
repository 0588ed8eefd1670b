/*
 * Connects TopupOverViewFragment's seventeen view fields to the views of its layout and wires the
 * six top-up action items to one click handler. bind looks up each id in the given source through
 * the finder, casts the found view to the field's type and stores it on the target. unbind later
 * sets the same seventeen fields back to null. The ids and click wiring mirror the @Bind and
 * @OnClick annotations in the fragment, so adding, removing or retyping a field there needs the
 * matching change here.
 */
package com.elretec.Valencia.topup.overview.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class TopupOverViewFragment$$ViewBinder<T extends TopupOverViewFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * target is final because each anonymous click listener captures it. Every lookup is required:
   * findRequiredView throws an exception naming the description string (for example "field
   * 'rootView'") when the id is absent from source. castView throws likewise when the view is not
   * of the field's type, so a layout missing any of these ids cannot be bound at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_up_layout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.top_up_layout, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.top_up_balance_view, "field 'balanceView'");
    target.balanceView = finder.castView(view, R.id.top_up_balance_view, "field 'balanceView'");
    view = finder.findRequiredView(source, R.id.top_up_main_balance_view, "field 'mainBalanceView'");
    target.mainBalanceView = finder.castView(view, R.id.top_up_main_balance_view, "field 'mainBalanceView'");
    view = finder.findRequiredView(source, R.id.top_up_main_balance_text_tv, "field 'mainBalanceText'");
    target.mainBalanceText = finder.castView(view, R.id.top_up_main_balance_text_tv, "field 'mainBalanceText'");
    view = finder.findRequiredView(source, R.id.top_up_main_balance_value_tv, "field 'mainBalanceValue'");
    target.mainBalanceValue = finder.castView(view, R.id.top_up_main_balance_value_tv, "field 'mainBalanceValue'");
    view = finder.findRequiredView(source, R.id.top_up_bonus_balance_tv, "field 'bonusBalanceText'");
    target.bonusBalanceText = finder.castView(view, R.id.top_up_bonus_balance_tv, "field 'bonusBalanceText'");
    view = finder.findRequiredView(source, R.id.top_up_voucherView, "field 'topUpVoucherCardView'");
    target.topUpVoucherCardView = finder.castView(view, R.id.top_up_voucherView, "field 'topUpVoucherCardView'");
    // The description names both the field and the handler because this view feeds both. The same
    // pattern repeats for the online, transfer, direct, portal and register items below.
    view = finder.findRequiredView(source, R.id.top_up_overview_auto_auflden, "field 'autoKomfort' and method 'handleButtonsClick'");
    target.autoKomfort = finder.castView(view, R.id.top_up_overview_auto_auflden, "field 'autoKomfort'");
    // DebouncingOnClickListener passes a click to doClick only while its shared enabled flag is
    // set, then clears the flag and re-enables it from a posted runnable. A second tap on any
    // debounced view before that runnable runs is dropped. All six items call the same handler,
    // which tells them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_overview_online_auflden, "field 'onlineAlphaCom' and method 'handleButtonsClick'");
    target.onlineAlphaCom = finder.castView(view, R.id.top_up_overview_online_auflden, "field 'onlineAlphaCom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_overview_transfer, "field 'tranfer' and method 'handleButtonsClick'");
    target.tranfer = finder.castView(view, R.id.top_up_overview_transfer, "field 'tranfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_overview_direct_auflden, "field 'directKomfort' and method 'handleButtonsClick'");
    target.directKomfort = finder.castView(view, R.id.top_up_overview_direct_auflden, "field 'directKomfort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_overview_portal_aufladen, "field 'portalKomfort' and method 'handleButtonsClick'");
    target.portalKomfort = finder.castView(view, R.id.top_up_overview_portal_aufladen, "field 'portalKomfort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.top_up_overview_register_auflden, "field 'registerKomfort' and method 'handleButtonsClick'");
    target.registerKomfort = finder.castView(view, R.id.top_up_overview_register_auflden, "field 'registerKomfort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.handleButtonsClick(clickedView);
      }
    });
    // help gets no listener here; its tap handling comes from the clickable span that the
    // fragment's setupFaqLink puts on its text.
    view = finder.findRequiredView(source, R.id.faq_footer_navigate_to_help_tv, "field 'help'");
    target.help = finder.castView(view, R.id.faq_footer_navigate_to_help_tv, "field 'help'");
    view = finder.findRequiredView(source, R.id.top_up_tooltip_txt, "field 'warningText'");
    target.warningText = finder.castView(view, R.id.top_up_tooltip_txt, "field 'warningText'");
    view = finder.findRequiredView(source, R.id.top_up_tooltip_img, "field 'warningIcon'");
    target.warningIcon = finder.castView(view, R.id.top_up_tooltip_img, "field 'warningIcon'");
    // warningView is stored without castView because its field is declared as plain View, so any
    // view type at this id is accepted.
    view = finder.findRequiredView(source, R.id.top_up_tooltip_layout, "field 'warningView'");
    target.warningView = view;
  }

  /**
   * Clears exactly the seventeen fields that bind set. The listeners that bind put on the views
   * are not removed and still reference target.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.balanceView = null;
    target.mainBalanceView = null;
    target.mainBalanceText = null;
    target.mainBalanceValue = null;
    target.bonusBalanceText = null;
    target.topUpVoucherCardView = null;
    target.autoKomfort = null;
    target.onlineAlphaCom = null;
    target.tranfer = null;
    target.directKomfort = null;
    target.portalKomfort = null;
    target.registerKomfort = null;
    target.help = null;
    target.warningText = null;
    target.warningIcon = null;
    target.warningView = null;
  }
}
