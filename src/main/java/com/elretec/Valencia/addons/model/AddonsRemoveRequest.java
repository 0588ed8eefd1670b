package com.elretec.Valencia.addons.model;

import com.elretec.Valencia.core.model.RequestingModel;
import com.elretec.Valencia.core.model.ServerResponseWrapper;
import com.elretec.Valencia.diy.model.dto.BookingRequest;

import i3.c_2;

import java.util.List;

import ub.d_2;

/**
 * Removes booked offer instances, with the list sent under offerInstList.
 */
public class AddonsRemoveRequest extends RequestingModel {

    @c_2("bookingOfferList")
    List<BookingRequest> bookingOfferList;

    public AddonsRemoveRequest(List<BookingRequest> bookingRequests) {
        this.bookingOfferList = bookingRequests;
    }

    /**
     * One call per send(). The list is not checked here, so an empty or null list goes out as it
     * is.
     */
    public d_2<AddonsRemoveRequest> send() {

        final RemoveOfferRequest removeOfferRequest = new RemoveOfferRequest(bookingOfferList);
        d_2<ServerResponseWrapper<AddonsRemoveRequest>> observable = createService(AddonsApi.class)
            .removeOffers(removeOfferRequest);
        return unwrapResponse(observable);
    }

    public static class RemoveOfferRequest {

        @c_2("offerInstList")
        List<BookingRequest> offerInstList;

        public RemoveOfferRequest(List<BookingRequest> offerInstList) {
            this.offerInstList = offerInstList;
        }
    }
}
