/*
 * Turns the DIY booking screen into a promotion flow driven by an inbox message's promotion offer
 * and a PromotionOfferRequest. The constructor copies the campaign and response ids onto the
 * request, loadDiyData swaps the repository for a DiyCombinationLoader built from that request,
 * and the pricing overrides read the promotion data instead of the slider charges. Because
 * isPromotion returns true, the parent's start text and tracking category change too.
 */
package app.presenter2;

import android.app.Dialog;

import com.elretec.Valencia.core.custom.ValenciaDialog;

import de.vodafone.callyaflex.R;

import app.diy.DiyCombinationLoader;
import app.inbox2.InboxMessage;
import app.offer.Offer;
import loan.PromotionOfferRequest;
import util.StringUtils;

public class PromotionDiyController extends DiyBookingController {

    private final InboxMessage subscription;
    private final PromotionOfferRequest pricingModel;

    public PromotionDiyController(InboxMessage subscription, PromotionOfferRequest promOffer) {
        super();
        this.subscription = subscription;
        this.pricingModel = promOffer;
        //@formatter:off
        if (subscription != null && subscription.getData() != null
                && subscription.getData().getPromotionOffer() != null
                && subscription.getData().getPromotionOffer().getCampaignId() != null
                && subscription.getData().getPromotionOffer().getResponseId() != null) {
            // Ids are copied only when the whole chain down to both ids is non-null; otherwise the
            // request keeps its own values.
            pricingModel.setCampaignId(subscription.getData().getPromotionOffer().getCampaignId());
            pricingModel.setResponseId(subscription.getData().getPromotionOffer().getResponseId());
        }
        //@formatter:on

    }

    /**
     * Any exception, such as a null link in the chain, yields 0. Example: a promotion discount of
     * 250 gives 25, leaving 75; a fee of 7.5 then gives an original price of 7.5 * 100 / 75 =
     * 10.0, and the discounted price is the fee itself.
     */
    @Override
    protected double getPrice(boolean isDiscountedPrice) {
        try {
            double discount = subscription.getData().getPromotionOffer().getPromotionDiscount() / 10d;
            discount = 100 - discount;
            double amount = pricingModel.getFee().getValue();
            double originalPrice = amount * 100 / discount;
            return isDiscountedPrice ? amount : originalPrice;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Ignores the slider indexes and returns the offer's discount amount, or 0 on any exception.
     */
    @Override
    protected double getCombinationFee(int primaryIndex, int secondaryIndex) {
        try {
            return subscription.getData().getPromotionOffer().getDiscountAmount().getValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Depends only on the request fee being non-zero, not on the slider positions.
     */
    @Override
    protected boolean hasDiscount(int primaryIndex, int secondaryIndex) {
        return pricingModel.getFee().getValue() != 0;
    }

    @Override
    protected boolean isPromotion() {
        return true;
    }

    /**
     * The repository is replaced on every load, before the parent's load reads it.
     */
    @Override
    protected void loadDiyData() {
        getView().setChartVisible(true);
        repository = new DiyCombinationLoader(pricingModel);
        super.loadDiyData();
    }

    /**
     * The message arguments are data level, unit level, price, duration and start text, an order
     * unlike the parent's message. No init callback is passed, so no terms overlay opens, and the
     * positive text is not bold.
     */
    @Override
    protected void showConfirmationDialog() {
        final double price = getPrice(true);
        showDialog(StringUtils.getString(R.string.diy_private_pricing_confirmation_popup_title),
                StringUtils.formatString(
                        R.string.diy_private_pricing_users_confirmation_popup_message,
                        getDataLevel(), getUnitLevel(), Offer.formatPrice(price),
                        getDurationText(), getStartingFromText()), -1,
                StringUtils.getString(R.string.first_time_diy_configuration_confirmation_popup_enough_balance_submit),
                new ValenciaDialog.ButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        onConfirmBooking();
                    }
                },
                null, null,
                StringUtils.getString(R.string.first_time_diy_configuration_confirmation_popup_enough_balance_cancel),
                null,
                false,
                null
        );

    }

}
