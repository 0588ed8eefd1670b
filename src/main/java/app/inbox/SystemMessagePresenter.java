/*
 * Shows a system inbox message whose CTA label, visibility and tap all depend on the message name.
 * bindMessage stores the message before running the base bind steps, then sets the CTA label. The
 * primary action hands the name and message to PushNavigator for routing.
 */
package app.inbox;

import app.inbox2.InboxMessage;

import app.base.ui.BaseActivity;

import navigation.PushNavigator;

import notification.NotificationRouter;

public class SystemMessagePresenter
        extends BaseInboxDetailPresenter {

    InboxMessage message;

    @Override
    public void bindMessage(InboxMessage message) {
        // Must come before super.bindMessage, which calls bindAction, and bindAction reads this
        // field rather than its parameter.
        this.message = message;
        super.bindMessage(message);
        applyStatusText();
    }

    private void applyStatusText() {
        String statusButtonNameText;
        if (message != null && message.getMessageName() != null) {
            String messageName = message.getMessageName();
            switch (messageName) {
                case "ElmeLinMaxAmountReached":
                case "InsffcntBalance":
                case "RchrgReminder":
                case "MnthlyRcrngFeeDdctnFailure":
                case "MnthlyRcrngFeeDdctnRemndrLwBlnc":
                    // The context cast requires a BaseActivity; the number only chooses which push
                    // button text is used.
                    statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(7);
                    break;
                case "DataUsgNtfctnThrshld2":
                case "DataUsgNtfctnThrshld1":
                    // Data usage messages depend on classifyOffer: 0 picks text 0, 2 picks text 7,
                    // anything else text 2; classifyOffer runs again for the second comparison.
                    if (NotificationRouter.classifyOffer(message) == 0) {
                        statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(0);
                    } else if (NotificationRouter.classifyOffer(message) == 2) {
                        statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(7);
                    } else
                        statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(2);
                    break;
                default:
                    statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(2);
                    break;
            }

        } else {
            // A null message or name gets the same text as the default case.
            statusButtonNameText = ((BaseActivity) getContext()).getPushButtonText(2);
        }
        getView().setCtaText(statusButtonNameText);
    }

    @Override
    public void bindAction(InboxMessage message) {
        // data usage messages not classified as 1 fall through to the shared branch
        switch (this.message.getMessageName() == null ? "" : this.message.getMessageName()) {
            case "DataUsgNtfctnThrshld1":
                if (NotificationRouter.classifyOffer(this.message) == 1) {
                    getView().hideCtaButton();
                    break;
                }
            case "DataUsgNtfctnThrshld2":
                // Reached directly for threshold 2, or by fall-through from threshold 1 when its
                // class is not 1; the repeated check then fails too and falls into the show
                // branch.
                if (NotificationRouter.classifyOffer(this.message) == 1) {
                    getView().hideCtaButton();
                    break;
                }
            case "InsffcntBalance":
            case "RchrgReminder":
            case "ElmeLinMaxAmountReached":
            case "MnthlyRcrngFeeDdctnRemndrLwBlnc":
            case "CNVOfferInfo":
            case "MnthlyRcrngFeeDdctnFailure":
                getView().showCtaButton();
                break;
            default:
                getView().hideCtaButton();
                break;
        }
    }


    @Override
    public void onPrimaryAction() {
        String messageName = message.getMessageName();
        if (messageName != null && !messageName.equalsIgnoreCase("")) {
            // Static flag set just before navigating; a null or empty name skips both. Requires
            // bindMessage to have set the message.
            PushNavigator.forceNavigate = true;
            PushNavigator.navigate(messageName, getContext(), null, message, false);
        }
    }


}
