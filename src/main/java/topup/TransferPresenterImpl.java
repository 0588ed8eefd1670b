/*
 * Drives the top-up transfer screen. onShow takes the recipient list from the view, drops entries
 * without a national number, and fills in contact names if READ_CONTACTS is granted. It then shows
 * amount options built from the session's balance options, shows the two transfer types, and
 * switches to send mode. submitTransfer routes by transferType to a send or a request through
 * TransferRepository. Each network call shows loading and hands its result to a callback class in
 * this package; those callbacks edit the package-visible recipients list and reuse ErrorHandler
 * and the dialog helpers here. A successful send's dialog reloads balances through fetchOverview.
 */
package topup;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import java.util.ArrayList;

import analytics.Analytics;
import app.response.ApiException;
import balance2.BalanceManager;
import balance.BalanceOption;
import model.subscriber.PendingBalanceRequest;
import repository.TransferRepository;
import session.Session;
import amount.AmountOption;
import utils.ContactsHelper;
import util.DialogHelper;
import util.NavigationHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class TransferPresenterImpl extends TransferPresenter {

    /**
     * Source of every network call here; each result goes to execute together with a callback from
     * this package.
     */
    private final TransferRepository repository = new TransferRepository();

    /**
     * Package-visible so the callbacks can edit it. It holds whatever list getItems returned, with
     * no copy made here, and stays null until onShow finds items.
     */
    ArrayList<PendingBalanceRequest> recipients;

    /**
     * transferType is 0 until onShow sets the preselected send type (1); submitTransfer does
     * nothing for other values than 1 and 2. A selectedIndex of -1 marks no amount selected.
     */
    private int transferType, selectedIndex = -1;

    private ArrayList<AmountOption> buildAmountOptions() {
        ArrayList<AmountOption> amountOptions = new ArrayList<>();

        // Requires Session.create to have run with data holding balance options; before that
        // getInstance returns null.
        ArrayList<BalanceOption> balanceOptions = Session.getInstance().getData().getBalanceOptions();

        for (int i = 0; i < balanceOptions.size(); i++) {
            AmountOption amountOption = new AmountOption();
            // Option ids must be numeric strings, or parseInt throws NumberFormatException;
            // selectAmount matches its argument against the same parsed id.
            amountOption.setId(Integer.parseInt(balanceOptions.get(i).getId()));
            amountOption.setLabel(balanceOptions.get(i).getDescription());
            amountOption.setTextStyle(R.style.ValenciaRadioGreenBottomText);
            amountOption.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.balanceTranferTextColor));
            amountOptions.add(amountOption);
        }

        return amountOptions;
    }

    private ArrayList<AmountOption> buildTransferTypes() {
        ArrayList<AmountOption> transferTypes = new ArrayList<>();

        // The send type (id 1) starts selected and carries the recipient count; onShow assigns and
        // prunes recipients before calling this builder, so the count is already pruned.
        AmountOption transferType = new AmountOption();
        transferType.setId(1);
        transferType.setIcon(R.drawable.top_up_balance_send);
        transferType.setTitle(StringUtils.getString(R.string.topup_transfer_send));
        transferType.setTextStyle(R.style.ValenciaRadioGreenBottomText);
        transferType.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.balanceTranferTextColor));
        transferType.setSelected(true);
        transferType.setCount(getRecipientCount());
        transferTypes.add(transferType);

        AmountOption requestType = new AmountOption();
        // Ids 1 and 2 are the values setTransferType and submitTransfer branch on.
        requestType.setId(2);
        requestType.setIcon(R.drawable.top_up_balance_transfer);
        requestType.setTitle(StringUtils.getString(R.string.topup_transfer_request));
        requestType.setTextStyle(R.style.ValenciaRadioGreenBottomText);
        requestType.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.balanceTranferTextColor));
        transferTypes.add(requestType);

        return transferTypes;
    }

    private void fillContactNames() {

        // Returns early without READ_CONTACTS permission, because the contact lookup needs it;
        // nothing is retried here.
        if (recipients == null || androidx.core.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        for (PendingBalanceRequest recipient : recipients) {

            // Entries without a national number are skipped; on the onShow path
            // removeInvalidRecipients has already dropped them.
            if (recipient.getMsisdn() == null || StringUtils.isEmpty(recipient.getMsisdn().getNationalNumber())) {
                continue;
            }

            // Overwrites any existing request owner name with the lookup result.
            recipient.setRequestOwnerName(ContactsHelper.getContactName(getContext(), recipient.getMsisdn().getNationalNumber()));
        }
    }

    private void requestTransfer(String amount) {

        // The amount string is not checked here; it goes to the repository as given.
        getView().showLoading();

        Analytics.trackEvent("transfer:request:start");

        execute(repository.requestTransfer(amount), new TransferRequestCallback(this));
    }

    private void sendTopUp(String amount, String number, final PendingBalanceRequest request, final String mpin) {

        Analytics.trackEvent("topup:transfers:send:start");

        getView().showLoading();

        // A missing pending request is sent as an empty request id, while SendTransferCallback
        // keeps the null request so it skips the list updates.
        execute(repository.sendTopUp(amount, number, request != null ? request.getRequestId() : "", mpin), new SendTransferCallback(this, request));
    }

    private void removeInvalidRecipients() {

        ArrayList<PendingBalanceRequest> requests = recipients;

        // Walks from the end so that removing an entry does not shift the ones still to check;
        // requests is the same list as recipients, so it is edited in place.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getMsisdn() == null || StringUtils.isEmpty(requests.get(i).getMsisdn().getNationalNumber())) {
                requests.remove(requests.get(i));
            }
        }

    }

    @Override
    public void selectAmount(int selectedIndex) {

        // -1 means no amount: the view is cleared and no balance check runs.
        this.selectedIndex = selectedIndex;

        if (selectedIndex == -1) {
            getView().clearItems();
            return;
        }
        // Fetch all available top-up amounts from SessionData
        ArrayList<BalanceOption> balanceOptions = Session.getInstance().getData().getBalanceOptions();
        String selectedAmount = "";

        // The loop does not stop at a match, so if several options share an id the last one wins;
        // with no match selectedAmount stays empty and the parse below throws
        // NumberFormatException.
        for (int i = 0; i < balanceOptions.size(); i++) {
            if (selectedIndex == Integer.parseInt(balanceOptions.get(i).getId())) {
                selectedAmount = balanceOptions.get(i).getDescription();
            }
        }

        // Parse the numeric amount from the selected option's description
        double amount = Double.parseDouble(selectedAmount.split(" ")[0].replace(",", "."));

        // The view is cleared only when nothing is pending and the total balance covers the
        // amount, e.g. a total of 10.0 against 5.5; any pending item, or a smaller total, leads to
        // showProgress.
        if (!BalanceManager.getInstance().hasPendingItem() && BalanceManager.getInstance().getTotalBalance() >= amount) {
            getView().clearItems();
        } else {
            getView().showProgress();
        }
    }

    @Override
    public void removeRecipient(PendingBalanceRequest request) {

        // request must be non-null; its id goes to the repository, and the callback removes the
        // same object on success.
        getView().showLoading();

        execute(repository.removeRecipient(request.getRequestId()), new RemoveRecipientCallback(this, request));
    }

    @Override
    public int getRecipientCount() {
        // Zero before onShow, or when the view had no items.
        return recipients != null ? recipients.size() : 0;
    }

    @Override
    public int getTransferType() {
        return transferType;
    }

    @Override
    public void setTransferType(int type) {
        // Any value is stored, but only 1 and 2 update the view.
        this.transferType = type;

        if (type == 1) {
            getView().showEmptyState();
        } else if (type == 2) {
            getView().hideLoading();
        }
    }

    @Override
    public void requestContactsPermission(final Runnable postcall) {
        // postcall runs only if the permission ends up granted.
        checkContactsPermission(postcall, true);
    }

    @Override
    public void onShow() {
        // The base onShow runs first, before any view updates here.
        super.onShow();

        Analytics.trackTimedEvent("topup:transfersoverview");

        // Assigns and tests in one step: a null list leaves recipients null and skips pruning and
        // name lookup.
        if ((recipients = getView().getItems()) != null) {
            removeInvalidRecipients();

            fillContactNames();
        }

        getView().showChildItems(buildAmountOptions());
        getView().showUpdatedItems(buildTransferTypes());
        // the send type is built preselected, so the screen starts in send mode
        setTransferType(1);

        if (recipients != null) {
            // The view gets a copy; the callbacks edit recipients and refresh the view themselves.
            getView().showItems(new ArrayList<>(recipients));
        }
    }

    @Override
    public void submitTransfer(String amount, String number, PendingBalanceRequest request, String mpin) {
        // Reads the mode last set by setTransferType; number, request and mpin are used only for a
        // send, and a request uses only the amount.
        if (transferType == 1) {
            sendTopUp(amount, number, request, mpin);
        } else if (transferType == 2) {
            requestTransfer(amount);
        }
    }

    public void checkContactsPermission(final Runnable postcall, boolean requestPermission) {

        // Returns at once while Dexter already has a permission request running, so this postcall
        // is dropped rather than queued.
        if (com.karumi.dexter.Dexter.isRequestOngoing()) {
            return;
        }

        com.karumi.dexter.Dexter.checkPermission(new com.karumi.dexter.listener.single.PermissionListener() {
            @Override
            public void onPermissionRationaleShouldBeShown(com.karumi.dexter.listener.PermissionRequest permissionRequest, com.karumi.dexter.PermissionToken token) {
                // Lets the request go on without showing a rationale of its own.
                token.continuePermissionRequest();
            }

            @Override
            public void onPermissionDenied(com.karumi.dexter.listener.PermissionDeniedResponse deniedResponse) {
                // Only permanent denials are handled; an ordinary denial does nothing.
                if (deniedResponse.isPermanentlyDenied()) {
                    // The never_show_contacts_permission flag makes this two-step: the first
                    // permanent denial only sets it, and later ones show the dialog that can open
                    // the app settings. A grant resets it to false.
                    if (PreferenceHelper.getBoolean("never_show_contacts_permission")) {
                        DialogHelper.createPermissionDialog(getContext(),
                                null,
                                StringUtils.getString(R.string.topup_transfer_dialog_permission_denied),
                                0,
                                StringUtils.getString(R.string.top_up_transfer_permission_denied_dialog_go_to_settings),
                                new ValenciaDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(Dialog dialog) {
                                        NavigationHelper.openAppSettings(getContext());
                                    }
                                },
                                StringUtils.getString(R.string.top_up_transfer_permission_denied_dialog_dismiss),
                                new ValenciaDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(Dialog dialog) {

                                    }
                                },
                                null).show();
                    } else {
                        PreferenceHelper.putBoolean("never_show_contacts_permission", true);
                    }
                }
            }

            @Override
            public void onPermissionGranted(com.karumi.dexter.listener.PermissionGrantedResponse grantedResponse) {
                PreferenceHelper.putBoolean("never_show_contacts_permission", false);

                // postcall must be non-null; it runs only after a grant.
                postcall.run();
            }
        }, Manifest.permission.READ_CONTACTS);
    }

    public void showSuccessDialog(String message, final Runnable reload) {
        // Used by the send and request callbacks; the button runs reload when one is given, which
        // after a send refetches balances.
        DialogHelper.createResultDialog(getContext(),
                null,
                message,
                R.drawable.success,
                StringUtils.getString(R.string.topup_transfer_success_dialog_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        if (reload != null) {
                            reload.run();
                        }
                    }
                }).show();
    }

    /**
     * Error result that the request callbacks return, FetchBalanceCallback for every error and the
     * others only where isCyccResponse is true; as an inner class it can call this presenter's
     * hideLoading and showErrorDialog.
     */
    public class ErrorHandler implements ErrorResult {

        @Override
        public void handleError(ApiException error) {

            // Loading is hidden before the dialog opens.
            hideLoading();

            // An empty server message falls back to the general unknown-error text.
            if (StringUtils.isEmpty(error.getResultMessage())) {
                showErrorDialog(StringUtils.getString(R.string.general_error_unknown));
            } else {
                showErrorDialog(error.getResultMessage());
            }
        }
    }

    public void showErrorDialog(String message) {
        DialogHelper.createResultDialog(getContext(),
                null,
                message,
                R.drawable.error,
                StringUtils.getString(R.string.topup_transfer_error_dialog_button),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Unlike the success dialog's button, this one dismisses the dialog
                        // itself.
                        dialog.dismiss();
                    }
                }).show();
    }

    public void fetchOverview() {
        // Shows loading; FetchBalanceCallback then restores the content view and updates
        // BalanceManager. ReloadRunnable reaches this after a successful send.
        getView().showLoading();

        execute(repository.fetchBalance(), new FetchBalanceCallback(this));
    }

}
