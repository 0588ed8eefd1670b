/*
 * Binds the registration form's seven text fields and its send button from the inflated view onto
 * the fragment, so the fragment's own code must only touch them after bind has run. The send
 * button's click is routed to sendForm through a debouncing listener. The same seven fields are
 * also gathered into mEditTextList, whose order the fragment's loops follow. unbind drops every
 * reference again, so after it runs each of these fields reads as null.
 */
package com.elretec.Valencia.topup.registration.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.vodafone.callyaflex.R;

public class BankRegistrationBaseFragment$$ViewBinder<T extends BankRegistrationBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view has the wrong type; the quoted text only names the field in that error message.
    view = finder.findRequiredView(source, R.id.topup_komfort_register_email_et, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.topup_komfort_register_email_et, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_first_name_et, "field 'mFirstNameEditText'");
    target.mFirstNameEditText = finder.castView(view, R.id.topup_komfort_register_first_name_et, "field 'mFirstNameEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_last_name_et, "field 'mLastNameEditText'");
    target.mLastNameEditText = finder.castView(view, R.id.topup_komfort_register_last_name_et, "field 'mLastNameEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_street_et, "field 'mStreetAddressEditText'");
    target.mStreetAddressEditText = finder.castView(view, R.id.topup_komfort_register_street_et, "field 'mStreetAddressEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_postal_et, "field 'mPostalCodeEditText'");
    target.mPostalCodeEditText = finder.castView(view, R.id.topup_komfort_register_postal_et, "field 'mPostalCodeEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_city_et, "field 'mCityEditText'");
    target.mCityEditText = finder.castView(view, R.id.topup_komfort_register_city_et, "field 'mCityEditText'");
    view = finder.findRequiredView(source, R.id.topup_komfort_register_house_num_et, "field 'mHouseNumberEditText'");
    target.mHouseNumberEditText = finder.castView(view, R.id.topup_komfort_register_house_num_et, "field 'mHouseNumberEditText'");
    // One lookup serves both the mFormSendButton field and the click handler, which is why the
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.topup_komfort_register_btn, "field 'mFormSendButton' and method 'sendForm'");
    target.mFormSendButton = finder.castView(view, R.id.topup_komfort_register_btn, "field 'mFormSendButton'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls sendForm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.sendForm();
      }
    });
    // The list holds the same widget objects as the single fields, in this order: last name, first
    // name, email, street, house number, city, postal code. A watcher added through the list
    // therefore acts on the very fields that sendForm reads.
    target.mEditTextList = ButterKnife.Finder.listOf(
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_last_name_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_first_name_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_email_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_street_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_house_num_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_city_et, "field 'mEditTextList'"),
        finder.<EditText>findRequiredView(source, R.id.topup_komfort_register_postal_et, "field 'mEditTextList'"));
  }

  /**
   * Clearing the fields keeps the fragment from holding views after its view is gone; any later
   * access to these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mEmailEditText = null;
    target.mFirstNameEditText = null;
    target.mLastNameEditText = null;
    target.mStreetAddressEditText = null;
    target.mPostalCodeEditText = null;
    target.mCityEditText = null;
    target.mHouseNumberEditText = null;
    target.mFormSendButton = null;
    target.mEditTextList = null;
  }
}
