/*
 * Runs a screen for sending balance transfers or answering pending balance requests. A presenter
 * drives it through the InboxListView callbacks, and the fragment passes user choices back through
 * getPresenter(). The recipient comes either from a typed or picked phone number or from one row
 * of a pending-request list that can be swiped away; selecting a row clears the typed text, and
 * typing text drops the row selection. selectedRequest, selectedNumber and the adapter's
 * selectedPosition are shared by every callback, and isInputValid reads them to decide whether the
 * send button is enabled.
 */
package com.elretec.Valencia.topup.transfer.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import amount.AmountOption;

import app.base.ui.CommonBaseFragment;
import app.inbox.list.InboxListView;
import app.widget.rx.TextViewTextChanges;

import balance.BalanceOption;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydero.fontain.views.FontButton;
import com.cydero.fontain.views.FontEditText;
import com.cydero.fontain.views.FontTextView;
import com.elretec.Valencia.core.custom.ValenciaDialog;
import com.elretec.Valencia.core.view.AppbarCommonActivity;

import de.vodafone.callyaflex.R;

import rx.functions.Action1;

import java.util.ArrayList;

import model.subscriber.PendingBalanceRequest;

import session.Session;

import topup.TransferPresenter;
import topup.TransferPresenterImpl;

import utils.ContactsHelper;
import util.DialogHelper;
import util.StringUtils;
import utils.ViewUtils;

public class BalanceTransferFragment extends CommonBaseFragment<TransferPresenter> implements InboxListView {

    @Bind(R.id.balance_transfer_requests_recycler)
    RecyclerView recyclerView;

    @Bind(R.id.balance_options_group)
    ValenciaRadioGroup balanceOptionsGroup;

    @Bind(R.id.balance_amount_group)
    ValenciaRadioGroup balanceAmountGroup;

    @Bind(R.id.top_up_balance_requests_title)
    FontTextView requestsTitleText;

    @Bind(R.id.top_up_balance_amount_title)
    FontTextView amountTitleText;

    @Bind(R.id.top_up_balance_contact_et)
    FontEditText contactsEditView;

    @Bind(R.id.top_up_balance_contacts_view)
    RelativeLayout contactsView;

    @Bind(R.id.top_up_balance_error_text)
    FontTextView balanceErrorText;

    @Bind(R.id.top_up_balance_send_request)
    FontButton sendRequestBtn;

    @Bind(R.id.top_up_contacts_imv)
    ImageView getContactButton;

    /**
     * Number tied to the chosen amount option, looked up in the session's balance options; it is
     * sent to submitTransfer as a separate argument from the recipient and is emptied by
     * hideProgress.
     */
    private String selectedNumber;
    /**
     * Pending request picked in the list; when it is non-null, onclick sends its number instead of
     * the typed text.
     */
    private PendingBalanceRequest selectedRequest;
    /**
     * Null until showItems or addItems creates it; showToast and the swipe callback call it
     * without a null check, so they rely on one of those having run first.
     */
    private RequestsAdapter requestsAdapter;

    @Override
    public ArrayList<PendingBalanceRequest> getItems() {
        // Returns the list stored under "balance_requests" in the fragment arguments, or null when
        // the fragment has no arguments; the unchecked cast assumes that an ArrayList of
        // PendingBalanceRequest was stored there.
        return getArguments()!=null?(ArrayList<PendingBalanceRequest>)getArguments().getSerializable("balance_requests"):null;
    }

    /**
     * Puts the screen into sending mode with no pending requests: it hides the list, the contact
     * entry and the error text, relabels the title and button for sending, and fades in the amount
     * choices.
     */
    @Override
    public void showEmptyState() {

        clearRequestSelection(false);

        contactsView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        requestsTitleText.setVisibility(View.GONE);
        balanceErrorText.setVisibility(View.GONE);

        // The title is set while it is still hidden, so the text is already right when
        // showRequestsList or the amount listener fades it in.
        requestsTitleText.setText(getString(R.string.topup_transfer_send_requests_list_title));
        sendRequestBtn.setText(getString(R.string.topup_transfer_send_button));

        sendRequestBtn.setVisibility(View.VISIBLE);
        ViewUtils.fadeIn(amountTitleText, null);
        ViewUtils.fadeIn(balanceAmountGroup, null);
    }

    /**
     * Rebuilds the list setup on every call: a new layout manager, a new animator, a new swipe
     * helper and a new adapter with its selection listener.
     */
    @Override
    public void showItems(ArrayList<PendingBalanceRequest> items) {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);

        setupSwipeActions();

        requestsAdapter = new RequestsAdapter(items);

        recyclerView.setAdapter(requestsAdapter);
        // The typed text is cleared before the request is stored. The text watcher therefore sees
        // empty text and does not clear the new selection, because it only clears on non-empty
        // text.
        requestsAdapter.setOnRequestSelectListener(new RequestSelectListener() {
            @Override
            public void onRequestSelected(View v, PendingBalanceRequest request) {
                if(request!=null){
                    contactsEditView.setText("");
                    selectedRequest = request;
                }

                // The button state is checked again even for a null request, so a tap always
                // refreshes it.
                setSendEnabled(isInputValid());

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The bound views must already be filled when super.onCreateView returns, because
        // contactsEditView is subscribed to right after; the host activity must also be an
        // AppbarCommonActivity for the title cast that follows.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ((AppbarCommonActivity)getActivity()).showTitleWithBackButton(getString(R.string.topup_overview_transfer));

        // Typing any non-blank text drops a selected request, so the typed number becomes the
        // recipient. Text made only of spaces does not drop it, because the text is trimmed first.
        TextViewTextChanges.textChanges(contactsEditView).subscribe(new Action1<CharSequence>() {
            @Override
            public void call(CharSequence charSequence) {

                if(!charSequence.toString().trim().isEmpty() && selectedRequest!=null) {
                    requestsAdapter.clearSelection();
                    selectedRequest = null;
                }

                setSendEnabled(isInputValid());

            }
        });

        return view;
    }

    /**
     * On the first call this creates the adapter without a selection listener or swipe helper.
     * Later calls swap in the new list and leave selectedPosition unchanged.
     */
    @Override
    public void addItems(ArrayList<PendingBalanceRequest> items) {

        if(requestsAdapter==null){
            requestsAdapter = new RequestsAdapter(items);
            recyclerView.setAdapter(requestsAdapter);
        }else requestsAdapter.setRequests(items);

    }

    /**
     * Fills the amount radio group. Each check change drops any selected request, tells the
     * presenter the chosen index, looks up selectedNumber for it, and then shows either the
     * pending-request list or the contact entry. The handler runs the same way whether the option
     * became checked or unchecked.
     */
    @Override
    public void showChildItems(final ArrayList<AmountOption> amountOptions) {

        balanceAmountGroup.setModels(amountOptions);

        balanceAmountGroup.setOnViewCheckChangeListener(new ValenciaRadioGroup.ViewCheckChangeListener() {
            @Override
            public void onViewChecked(int index, boolean isChecked) {

                clearRequestSelection(false);

                getPresenter().selectAmount(index);

                selectedNumber = findNumberForOption(amountOptions, index);

                // When there are recipients, showRequestsList fades in the list and then
                // contactsView; when there are none, the title and contactsView are faded in
                // directly through hideContacts.
                if(getPresenter().getRecipientCount()>0){
                    showRequestsList();
                }else {
                    if(!requestsTitleText.isShown())ViewUtils.fadeIn(requestsTitleText, null);
                    hideContacts();
                }

            }
        });

    }

    /**
     * A recipient must exist, either as typed text or as a selected request. For transfer type 1,
     * selectedNumber must also be set. For example, typed text with type 1 and no selectedNumber
     * gives false, while the same text with any other type gives true.
     */
    private boolean isInputValid() {

        if (StringUtils.isEmpty(contactsEditView.getText().toString()) && selectedRequest==null) {
            return false;
        }else if(getPresenter().getTransferType() == 1){
            return !StringUtils.isEmpty(selectedNumber);
        } else {
            return true;
        }
    }


    /**
     * Finds the option whose id equals index and returns the balance option at the same list
     * position. The two lists must therefore share one order, and balanceOptions must be at least
     * as long as amountOptions. For example, ids 3, 5, 7 with index 5 return
     * balanceOptions.get(1); when no id matches, it returns "".
     */
    private String findNumberForOption(ArrayList<AmountOption> amountOptions, int index){

        ArrayList<BalanceOption> balanceOptions = Session.getInstance().getData().getBalanceOptions();

        for(int i=0;i<amountOptions.size();i++){
            if(amountOptions.get(i).getId()==index){
                return balanceOptions.get(i).getNumber();
            }
        }

        return "";
    }

    /**
     * Drops the selected request and the adapter's highlight. The typed text is cleared only when
     * the caller asks for it and the contact entry is actually on screen.
     */
    private void clearRequestSelection(boolean clearPhoneField){
        selectedRequest = null;
        if(contactsView.isShown() && clearPhoneField)contactsEditView.setText("");
        if(requestsAdapter!=null)requestsAdapter.clearSelection();
    }

    private void setSendEnabled(boolean enabled) {
        sendRequestBtn.setEnabled(enabled);
        // Half opacity greys out the button while it is disabled.
        sendRequestBtn.setAlpha(enabled?1.0f:0.5f);
    }

    /**
     * Called by RequestsAdapter when a row is tapped; showItems registers the fragment's handler.
     */
    public interface RequestSelectListener {

        void onRequestSelected(View v, PendingBalanceRequest request);

    }

    /**
     * Lists the pending requests and tracks at most one selected row by position, where -1 means
     * none; only the row at selectedPosition shows the check image.
     */
    public class RequestsAdapter extends RecyclerView.Adapter<RequestsViewHolder> {

        private ArrayList<PendingBalanceRequest> requests;
        private int selectedPosition = -1;
        /**
         * Copied to each row's enabled state on bind. A disabled row keeps its click listener but
         * does not react to taps.
         */
        private boolean itemsEnabled = true;
        private RequestSelectListener listener;

        public RequestsAdapter(ArrayList<PendingBalanceRequest> requests) {
            this.requests = requests;

        }

        /**
         * notifyDataSetChanged rebinds every visible row so that the new flag reaches each
         * itemView; enableItems works the same way.
         */
        public void disableItems() {
            itemsEnabled = false;
            notifyDataSetChanged();
        }

        public void enableItems(){
            itemsEnabled = true;
            notifyDataSetChanged();
        }

        public PendingBalanceRequest getRequest(int position) {
            return requests.get(position);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public RequestsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_request_list_item, parent, false);

            return new RequestsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RequestsViewHolder holder, final int position) {

            // The request is read at the holder's current adapter position, while the click
            // listener below captures the position argument; the full refresh after each change
            // rebinds both.
            final PendingBalanceRequest request = requests.get(holder.getAdapterPosition());

            // A named request shows the name with the national number underneath, and an unnamed
            // one shows only the number. Visibility is set in both branches because holders are
            // reused for other rows.
            if(!StringUtils.isEmpty(request.getRequestOwnerName())) {
                holder.primaryTextView.setText(request.getRequestOwnerName());
                holder.secondaryTextView.setText(request.getMsisdn().getNationalNumber());
                holder.secondaryTextView.setVisibility(View.VISIBLE);
            }else{
                holder.primaryTextView.setText(request.getMsisdn().getNationalNumber());
                holder.secondaryTextView.setVisibility(View.GONE);
            }

            if(selectedPosition==holder.getAdapterPosition()){
                holder.selectImageView.setVisibility(View.VISIBLE);
            }else{
                holder.selectImageView.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The old and the new row are both refreshed so that the check image moves.
                    // Tapping the row that is already selected keeps it selected and notifies the
                    // listener again.
                    notifyItemChanged(selectedPosition);
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);

                    // selectedPosition was just set to the bound position, which is at least 0, so
                    // the listener receives the tapped request.
                    if(listener!=null)listener.onRequestSelected(v, selectedPosition>=0? requests.get(position):null);

                }
            });

            holder.itemView.setEnabled(itemsEnabled);
        }

        @Override
        public int getItemCount() {
            return requests.size();
        }

        public void removeAt(int position) {
            // Removing the selected row clears the selection; removing a row above it shifts the
            // selection up by one.
            if(selectedPosition==position)selectedPosition = -1;
            else if(selectedPosition>position)selectedPosition--;
            // By this point selectedPosition already uses indexes after the removal: with row 3
            // selected, removing row 1 moves it to 2, which is still the same request.
            requests.remove(position);
            // A full refresh rebinds every row, so each click listener captures its shifted
            // position.
            notifyDataSetChanged();
        }

        /**
         * A full refresh hides the check image on whichever row showed it.
         */
        public void clearSelection(){
            selectedPosition = -1;
            notifyDataSetChanged();
        }

        /**
         * The list is replaced as a reference, and the current selection index is kept.
         */
        public void setRequests(ArrayList<PendingBalanceRequest> requests) {
            this.requests = requests;
            notifyDataSetChanged();
        }

        public void setOnRequestSelectListener(RequestSelectListener listener){
            this.listener = listener;
        }
    }

    /**
     * Holds the views of one row; binding in the constructor fills the fields once per holder.
     */
    public class RequestsViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.balance_request_primary_txt)
        public TextView primaryTextView;

        @Bind(R.id.balance_request_secondary_txt)
        public TextView secondaryTextView;

        @Bind(R.id.balance_request_select_img)
        ImageView selectImageView;

        /**
         * The swipe callbacks translate and draw only this layout, not the whole item view.
         */
        @Bind(R.id.balance_request_layout)
        public View balanceRequestItemLayout;

        public RequestsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows a dialog with no title and one button; the button clears the typed text and then
     * closes the dialog.
     */
    private void showErrorDialog(String message) {
        DialogHelper.createDialog(getActivity(), null, message, getString(R.string.topup_transfer_error_dialog_button), new ValenciaDialog.ButtonCallback() {
            @Override
            public void onClick(Dialog dialog) {

                contactsEditView.setText("");

                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Lets rows be swiped left to remove a pending request, with no dragging. Every drawing and
     * selection hook passes only balanceRequestItemLayout to the default UI util, so that layout
     * is the only part that slides.
     */
    private void setupSwipeActions() {

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // ItemTouchHelper passes a null holder when the swipe goes idle, so only a real
                // selection is forwarded.
                if (viewHolder != null) {
                    final View foregroundView = ((RequestsViewHolder) viewHolder).balanceRequestItemLayout;

                    getDefaultUIUtil().onSelected(foregroundView);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder,
                                  RecyclerView.ViewHolder target) {
                // Rows cannot be reordered; the callback was built with 0 drag directions.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

                // A selected row is deselected first, together with the typed text. The request is
                // then read for the presenter before removeAt deletes it from the list.
                int position = viewHolder.getAdapterPosition();

                if(requestsAdapter.getSelectedPosition()==position)clearRequestSelection(true);

                getPresenter().removeRecipient(requestsAdapter.getRequest(position));

                requestsAdapter.removeAt(position);

            }

            @Override
            public void clearView(RecyclerView recyclerView,
                                  RecyclerView.ViewHolder viewHolder) {
                final View foregroundView = ((RequestsViewHolder) viewHolder).balanceRequestItemLayout;
                getDefaultUIUtil().clearView(foregroundView);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Defers to SimpleCallback, which returns the directions given to its constructor:
                // no drag and swipe left.
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public void onChildDraw(Canvas c,
                                    RecyclerView recyclerView,
                                    RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive) {

                final View foregroundView = ((RequestsViewHolder) viewHolder).balanceRequestItemLayout;

                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY,
                        actionState, isCurrentlyActive);

            }

            @Override
            public void onChildDrawOver(Canvas c,
                                        RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                        float dX, float dY, int actionState, boolean isCurrentlyActive) {
                final View foregroundView = ((RequestsViewHolder) viewHolder).balanceRequestItemLayout;
                getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY,
                        actionState, isCurrentlyActive);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Fades contactsView in only when it is not already showing, so repeated calls do not restart
     * the animation.
     */
    private void hideContacts() {
        if(!contactsView.isShown()){
            ViewUtils.fadeIn(contactsView, null);
        }

    }

    /**
     * Handles both bound clicks and tells them apart by view id. The contacts icon asks the
     * presenter for permission and passes a Runnable that opens the system contact picker with
     * request code 837. The send button submits the selected request's national number if there is
     * one, else the typed text, together with selectedNumber and the request itself.
     */
    @OnClick({R.id.top_up_contacts_imv, R.id.top_up_balance_send_request})
    public void onclick(View view) {

        if (view.getId() == R.id.top_up_contacts_imv) {
            getPresenter().requestContactsPermission(new Runnable() {
                @Override
                public void run() {
                    Intent pickContact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(pickContact, 837);
                }
            });
        } else if (view.getId() == R.id.top_up_balance_send_request) {
            getPresenter().submitTransfer(selectedRequest!=null?selectedRequest.getMsisdn().getNationalNumber():contactsEditView.getText().toString(), selectedNumber, selectedRequest, "true");
        }
    }

    @Override
    public void retry() {
        // Only clears the typed text, and the null check guards against an unbound field.
        if(contactsEditView!=null)contactsEditView.setText("");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfers;
    }

    @Override
    public TransferPresenter createPresenter() {
        return new TransferPresenterImpl();
    }

    /**
     * Fills the transfer-type radio group. Only a check, not an uncheck, changes the presenter's
     * transfer type, which isInputValid reads.
     */
    @Override
    public void showUpdatedItems(ArrayList<AmountOption> items) {

        balanceOptionsGroup.setModels(items);

        balanceOptionsGroup.setOnViewCheckChangeListener(new ValenciaRadioGroup.ViewCheckChangeListener() {
            @Override
            public void onViewChecked(int index, boolean isChecked) {

                if (isChecked) {
                    getPresenter().setTransferType(index);
                }
            }
        });
    }

    /**
     * Forwards type to the transfer-type group as the option whose badge is updated, with a count
     * of 1.
     */
    @Override
    public void showMessage(int type) {
        balanceOptionsGroup.updateBadgeCount(type, 1);
    }

    /**
     * Drops the selected request and checks the button again, then removes the row at position if
     * the list has any rows; a position outside the list makes ArrayList.remove throw.
     */
    @Override
    public void showToast(int position) {

        selectedRequest = null;
        setSendEnabled(isInputValid());

        if(requestsAdapter.getItemCount()>0)requestsAdapter.removeAt(position);

    }

    /**
     * Undoes the locking done by showProgress for the list rows and the contact input, and hides
     * the error text; the send button is left as it is.
     */
    @Override
    public void clearItems() {
        balanceErrorText.setVisibility(View.GONE);

        if(requestsAdapter!=null)requestsAdapter.enableItems();
        contactsEditView.setEnabled(true);
        getContactButton.setEnabled(true);


    }

    /**
     * One number fills the field directly, several open a chooser whose tapped entry fills the
     * field, and none opens the error dialog. Filling the field triggers the text watcher, which
     * drops any selected request.
     */
    public void handleContactPicked(String contactId) {

        final ArrayList<String> numbers = ContactsHelper.getContactNumbers(getContext(), contactId);

        if (numbers.size() == 1) {
            contactsEditView.setText(numbers.get(0));
        } else if (numbers.size() > 1) {

            final String[] items = new String[numbers.size()];
            numbers.toArray(items);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.topup_transfer_dialog_title_pick_number).setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int msisdn) {
                    // The second argument is the index of the tapped entry, so it picks from the
                    // same array that the chooser shows.
                    contactsEditView.setText(items[msisdn]);
                }
            });
            builder.create();
            builder.show();

        } else {
            showErrorDialog(getString(R.string.topup_transfer_dialog_no_number));
        }
    }

    /**
     * Switches the screen to request mode: it clears and hides the amount choices and the list,
     * relabels the title and button for requesting, enables the contact input again, and fades in
     * the title and contact entry.
     */
    @Override
    public void hideLoading() {

        clearRequestSelection(false);
        showDetails();

        balanceAmountGroup.resetAll();
        amountTitleText.setVisibility(View.GONE);
        balanceAmountGroup.setVisibility(View.GONE);
        balanceErrorText.setVisibility(View.GONE);

        requestsTitleText.setText(getString(R.string.topup_transfer_request_msisdn_title));
        sendRequestBtn.setText(getString(R.string.topup_transfer_request_button));

        sendRequestBtn.setVisibility(View.VISIBLE);

        contactsEditView.setEnabled(true);
        getContactButton.setEnabled(true);

        ViewUtils.fadeIn(requestsTitleText, null);
        ViewUtils.fadeIn(contactsView, null);
    }

    /**
     * Fades in the title and the list when they are hidden. contactsView follows only after the
     * list animation ends; when the list is already shown, contactsView is left as it is.
     */
    public void showRequestsList() {
        if(!requestsTitleText.isShown())ViewUtils.fadeIn(requestsTitleText, null);
        if (!recyclerView.isShown()) {
            ViewUtils.fadeIn(recyclerView, new ViewUtils.AnimationEndListener(recyclerView) {
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The finished animation is removed from the list before the contact entry is
                    // faded in.
                    recyclerView.clearAnimation();
                    hideContacts();
                }
            });
        }
    }

    @Override
    public void showDetails() {
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows the error text and clears the selection and typed text. It then locks the contact
     * input, the list rows and the send button; clearItems undoes the locking of the input and the
     * rows.
     */
    @Override
    public void showProgress() {

        balanceErrorText.setVisibility(View.VISIBLE);

        clearRequestSelection(true);

        contactsEditView.setEnabled(false);
        getContactButton.setEnabled(false);

        if(requestsAdapter!=null)requestsAdapter.disableItems();

        sendRequestBtn.setEnabled(false);
        sendRequestBtn.setAlpha(0.5f);
    }

    /**
     * Empties selectedNumber, passes -1 to selectAmount and unchecks every amount option, so a new
     * amount must be picked.
     */
    @Override
    public void hideProgress() {
        selectedNumber = "";
        getPresenter().selectAmount(-1);
        balanceAmountGroup.resetAll();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 837 is the request code of the contact picker started in onclick
        if (resultCode == Activity.RESULT_OK && requestCode == 837 && data != null) {
            // The last path segment of the returned contact URI is passed on as the contact id
            // that ContactsHelper looks up.
            handleContactPicked(data.getData().getLastPathSegment());
        }
    }
}
