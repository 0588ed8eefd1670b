/*
 * Adds or modifies booked offers, depending on the isAdd flag fixed at construction. send chooses
 * both the body and the endpoint. When isAdd is true, the list is wrapped as AddOfferRequest and
 * sent to add_optionaloffering. When it is false, the list is wrapped as ModifyOfferRequest and
 * sent to modify_optionalofferinginst. Both results are unwrapped the same way through
 * RequestingModel.
 */
package com.elretec.Valencia.addons.model;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;

public class AddonsUpdateRequest extends RequestingModel {

    /**
     * Not assigned in this class, so any value comes from JSON deserialization.
     */
    @SerializedName("resultCode")
    private String resultCode;
    @SerializedName("bookingOfferList")
    private List<BookingRequest> bookingOfferList;
    @SerializedName("isAdd")
    private boolean isAdd;

    public AddonsUpdateRequest(List<BookingRequest> bookingRequests, boolean isAdd) {
        this.bookingOfferList = bookingRequests;
        this.isAdd = isAdd;
    }

    public Observable<AddonsUpdateRequest> send() {

        Observable<ServerResponseWrapper<AddonsUpdateRequest>> observable;

        // For example, new AddonsUpdateRequest(list, true).send() posts {"offerList": list}, while
        // passing false posts {"offerInstList": list}.
        if (isAdd) {
            final AddOfferRequest addOfferRequest = new AddOfferRequest(bookingOfferList);
            observable = createService(AddonsApi.class)
                .addOffers(addOfferRequest);
        } else {
            final ModifyOfferRequest addOfferRequest = new ModifyOfferRequest(bookingOfferList);
            observable = createService(AddonsApi.class)
                .modifyOffers(addOfferRequest);
        }

        return unwrapResponse(observable);
    }

    public static class ModifyOfferRequest {

        @SerializedName("offerInstList")
        List<BookingRequest> offerInstList;

        public ModifyOfferRequest(List<BookingRequest> offerInstList) {
            this.offerInstList = offerInstList;
        }
    }

    public static class AddOfferRequest {

        /**
         * The add endpoint expects the list under offerList, unlike the modify and remove bodies.
         */
        @SerializedName("offerList")
        List<BookingRequest> offerList;

        public AddOfferRequest(List<BookingRequest> offerList) {
            this.offerList = offerList;
        }
    }
}
