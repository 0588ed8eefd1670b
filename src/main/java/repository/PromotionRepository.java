package repository;

import com.elretec.Valencia.addons.model.AddonsUpdateRequest;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import java.util.ArrayList;
import java.util.Collections;

import app.offer.OfferParameter;

import loader.BaseLoader;

import loan.LevelItem;
import loan.LoanGradeRequest;
import loan.PromotionOfferRequest;

import rx.Observable;

/**
 * Requests of the inbox offers: the emergency credit, the promotional offer behind a message and
 * its booking. Each is returned unexecuted.
 */
public class PromotionRepository extends BaseLoader {

    public Observable<LoanGradeRequest> createLoanGradeRequest(String loanGrade) {
        return new LoanGradeRequest(loanGrade).fetch();
    }

    /**
     * The offer of a message to configure, with its promotion parameters and level items.
     */
    public Observable<PromotionOfferRequest> createOfferRequest(String offerType, String offerId,
                                                                ArrayList<OfferParameter> promotionParams,
                                                                ArrayList<LevelItem> levelItems) {
        return new PromotionOfferRequest(offerType, offerId, promotionParams, levelItems).fetch();
    }

    /**
     * The offer of a message to book, with its promotion parameters.
     */
    public Observable<PromotionOfferRequest> createPromotionOfferRequest(String offerId,
                                                                         ArrayList<OfferParameter> promotionParams) {
        return new PromotionOfferRequest(null, offerId, promotionParams, null).fetch();
    }

    public Observable<PromotionOfferRequest> fetchPromotions(String offerId, ArrayList<OfferParameter> promotionParams) {
        return createPromotionOfferRequest(offerId, promotionParams);
    }

    /**
     * Books the one offer as an added option.
     */
    public Observable<AddonsUpdateRequest> createBookRequest(BookingRequest bookingRequest) {
        return new AddonsUpdateRequest(Collections.singletonList(bookingRequest), true).send();
    }

    public Observable<AddonsUpdateRequest> bookOffer(BookingRequest bookingRequest) {
        return createBookRequest(bookingRequest);
    }
}
