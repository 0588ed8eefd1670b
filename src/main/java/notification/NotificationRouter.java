/*
 * Maps inbox messages to screens and to numeric codes. routeNotification opens a screen chosen
 * from the message name and its promotion offer, while resolveMessageType and classifyOffer turn a
 * message name or the offer state fields into small integer codes. All methods are static and
 * share no state.
 */
package notification;

import android.content.Context;
import android.os.Bundle;

import app.inbox2.InboxMessage;
import util.NavigationHelper;
import util.StringUtils;

public class NotificationRouter {

	public static void routeNotification(Context context, InboxMessage inboxMessage) {

		if (inboxMessage == null) {return;}
		// A message with a null name opens no screen at all.
		if (inboxMessage.getMessageName() != null) {

			// Name matching here is case-insensitive. A promotion message with a non-empty offer
			// id opens the detail screen for type 1 and the purchase screen for type 0; any other
			// type, or a missing id, falls through to the generic message detail.
			if(inboxMessage.getMessageName().equalsIgnoreCase("PromotionMessage")){

				if(inboxMessage.getData() != null && inboxMessage.getData().getPromotionOffer() != null && !StringUtils.isEmpty(inboxMessage.getData().getPromotionOffer().getOfferId())){

					if(inboxMessage.getData().getPromotionOffer().getOfferType() == 1){
						NavigationHelper.openPromotionDetail(context, inboxMessage);
						return;
					}
					else if(inboxMessage.getData().getPromotionOffer().getOfferType() == 0){
						NavigationHelper.openPromotionPurchase(context, inboxMessage);
						return;
					}
				}

        } else if (inboxMessage.getMessageName().equalsIgnoreCase("CNVOfferInfo")) {
            NavigationHelper.openOfferInfo(context, inboxMessage);
            return;

        }
        NavigationHelper.openMessageDetail(context, inboxMessage);
      }
      }

    private static int resolveOfferStatus(Context context, InboxMessage inboxMessage,
                                          Bundle extras) {

        // offer instance state "4" takes precedence over the free unit type
        if ((extras.getString("OfferInstState") != null) &&
          (extras.getString("OfferInstState").equalsIgnoreCase("4"))) {
            return 7;

        } else if ((extras.getString("FreeUnitTypeCode") != null) &&
          (extras.getString("FreeUnitTypeCode").equalsIgnoreCase("C_Data_National"))) {
            return 0;
        } else {
            return 2;
        }
    }

    public static int resolveMessageType(String msgName, Context context, Bundle extras,
                                          InboxMessage inboxMessage) {
        // msgName must be non-null, because switching on a null String throws
        // NullPointerException; matching here is case-sensitive. Both threshold names defer to the
        // offer state in extras, so for example OfferInstState "4" yields 7.
        switch (msgName) {
            case "DataUsgNtfctnThrshld1":
                return resolveOfferStatus(context, inboxMessage, extras);
            case "DataUsgNtfctnThrshld2":
                return resolveOfferStatus(context, inboxMessage, extras);
            case "MnthlyRcrngFeeDdctnFailure":
            case "InsffcntBalance":
            case "ElmeLinMaxAmountReached":
            case "RchrgReminder":
            case "MnthlyRcrngFeeDdctnRemndrLwBlnc":
                return 7;
            default:
                return 2;
        }

    }

    public static int classifyOffer(final InboxMessage inboxMessage) {

        // inboxMessage must be non-null. The offer state is checked before the free unit type, so
        // state "4" together with "C_Data_National" yields 2; missing data yields 1, the same as
        // state "9".
        if ((inboxMessage.getData() != null) && (inboxMessage.getData().getOfferInstState()
          != null) && (inboxMessage.getData().getOfferInstState().equalsIgnoreCase("9"))) {
            return 1;
        } else if ((inboxMessage.getData() != null) && (inboxMessage.getData().getOfferInstState()
          != null) && (inboxMessage.getData().getOfferInstState().equalsIgnoreCase("4"))) {
            return 2;
        } else if ((inboxMessage.getData() != null) && (inboxMessage.getData().getFreeUnitTypeCode()
          != null) && (inboxMessage.getData().getFreeUnitTypeCode().equalsIgnoreCase("C_Data_National"))) {
            return 0;
        } else {
            return 1;
        }
    }
}
