/*
 * Binds an inbox message that may carry a promotion offer and loads the offer's details when it
 * has an id. bindMessage repeats the base bind steps but replaces bindAction with its own CTA
 * check. Without an offer id the button is hidden; otherwise it is shown while the request runs
 * and then set up by OfferBookCallback.
 */
package app.inbox;

import java.util.ArrayList;

import app.inbox2.InboxMessage;
import app.inbox2.PromotionOffer;

import app.belsazo.ui.OfferDetailFragment;

import app.offer.OfferParameter;

import loan.LevelItem;

import repository.PromotionRepository;

import util.StringUtils;

public class OfferDetailPresenter
        extends BaseInboxDetailPresenter {

    private final PromotionRepository service = new PromotionRepository();
    /**
     * Built from the offer in bindMessage and passed unchanged to the load request.
     */
    private ArrayList<OfferParameter> offerParams;
    ArrayList<LevelItem> offerList;


    @Override
    public void bindMessage(InboxMessage message) {
        bindSender(message);
        bindBody(message);
        bindSubject(message);
        bindDate(message);
        if (message == null || message.getData() == null || message.getData().getPromotionOffer() == null || StringUtils.isEmpty(message.getData().getPromotionOffer().getOfferId())) {
            getView().hideCtaButton();
        } else {
            getView().showCtaButton();
            PromotionOffer promotionOffer = message.getData().getPromotionOffer();
            offerParams = promotionOffer.createPromotionItems();
            offerList = promotionOffer.createDataItems();
            loadOffers(promotionOffer.getOfferId(), offerParams, offerList);
        }
    }

    /**
     * Requires the view to be an OfferDetailFragment, otherwise the cast throws. This class's
     * bindMessage does not call bindAction.
     */
    @Override
    public void bindAction(InboxMessage message) {
        ((OfferDetailFragment) getView()).showDisabledCta();
    }

    private void loadOffers(String offerId, ArrayList<OfferParameter> offerParams, ArrayList<LevelItem> offerList) {
        getView().showLoading();
        execute(service.createOfferRequest("D", offerId, offerParams, offerList), new OfferBookCallback(this));
    }

    @Override
    public void onPrimaryAction() {

    }

}
