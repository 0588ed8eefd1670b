/*
 * On each resume, decides which screen comes next. A logged-out user for whom registration is
 * required and who has no contact methods goes straight to manual authentication; everyone else
 * opens onboarding with the "radio" method. onDestroy releases the subscription field.
 */
package app.presenter;

import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import app.auth.service.AuthService;
import app.helper.AccountState;
import app.util.SessionUtils;
import util.DialogHelper;
import app.presenter.base.RetryCounter;
import app.settings.contact.ContactMethods;

import de.vodafone.callyaflex.R;

import java.util.Set;

import rx.Subscription;

public class ProceedPresenter extends ProceedPresenterBase {

    private final AuthService api = new AuthService();

    private final RetryCounter retryCounter = new RetryCounter();

    private Subscription subscription;

    private String selectedMethod;

    @Override
    public void onResume() {
        proceedToNext();
    }

    private void proceedToNext() {
        // Read before refresh, so the decision uses the set as it stood before refreshing; a null
        // set counts as empty.
        final Set<String> available = ContactMethods.getAvailableMethods();
        ContactMethods.refresh();

        if (!SessionUtils.isLoggedIn() && AccountState.isRegistrationRequired() && (available == null || available.size() <= 0)) {
            handleResult(false, null);
            return;
        }

        selectedMethod = "radio";
        getView().openOnboarding(selectedMethod);
    }

    private void handleResult(boolean alert, String result) {
        if (alert) {
            // With alert true, the dialog shows result as its message and its button continues to
            // manual authentication, so both branches reach the same screen.
            DialogHelper.buildDialog(getContext(), null, result, R.drawable.error, "OK", new ValenciaDialog.ButtonCallback() {
                @Override
                public void onClick(Dialog dialog) {
                    getView().openManualAuthentication();
                }
            }, false).show();
        } else {
            getView().openManualAuthentication();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelSubscription();
    }

    private void cancelSubscription() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
