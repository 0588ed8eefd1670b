/*
 * Declares the change-data presenter's two operations: checking an email and submitting an address
 * form.
 */
package app.settings;

import app.address.AddressForm;
import presenter.BasePresenter;
import app.listener.ChangeDataView;

public abstract class ChangeDataPresenter extends BasePresenter<ChangeDataView> {

    // Abstract methods
    public abstract boolean isValidEmail(String email);

    public abstract void changeData(AddressForm addressForm);


}
