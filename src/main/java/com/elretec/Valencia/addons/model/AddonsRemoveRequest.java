/*
 * Removes booked offers. The constructor stores the booking list, and send wraps it in a
 * RemoveOfferRequest body, posts it through the AddonsApi service and unwraps the response wrapper
 * into an Observable of this type. With Retrofit's Rx adapter the request goes out when the
 * Observable is subscribed.
 */
package com.elretec.Valencia.addons.model;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;

public class AddonsRemoveRequest extends RequestingModel {

    /**
     * Named bookingOfferList when this object itself is serialized; the body actually sent carries
     * the list under offerInstList.
     */
    @SerializedName("bookingOfferList")
    List<BookingRequest> bookingOfferList;

    public AddonsRemoveRequest(List<BookingRequest> bookingRequests) {
        this.bookingOfferList = bookingRequests;
    }

    public Observable<AddonsRemoveRequest> send() {

        final RemoveOfferRequest removeOfferRequest = new RemoveOfferRequest(bookingOfferList);
        Observable<ServerResponseWrapper<AddonsRemoveRequest>> observable = createService(AddonsApi.class)
            .removeOffers(removeOfferRequest);
        return unwrapResponse(observable);
    }

    public static class RemoveOfferRequest {

        /**
         * The remove endpoint expects the list under offerInstList.
         */
        @SerializedName("offerInstList")
        List<BookingRequest> offerInstList;

        public RemoveOfferRequest(List<BookingRequest> offerInstList) {
            this.offerInstList = offerInstList;
        }
    }
}
