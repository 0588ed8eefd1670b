/*
 * Gson request model for booking against existing offer instances. Each entry carries offerId,
 * offerInstId, parameter values and an order number, and the list constructor gathers entries.
 * book() posts the bookingParams list as the offerInstList of an OfferInstListBody through
 * ApiService.bookInstances and unwraps the result via RequestingModel. The instance id can be
 * replaced later through setOfferInstId.
 */
package com.elretec.Valencia.diy.model.dto;

import app.offer.OfferParameter;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;

import api.ApiService;

public class InstanceBookingRequest extends RequestingModel {

    @SerializedName("offerId")
    private String offerId;
    /**
     * Kept as an int, so Gson writes a JSON number; BookingRequest sends the same field as a
     * string.
     */
    @SerializedName("orderNumber")
    private int orderNumber;
    @SerializedName("offerInstId")
    private String offerInstId;
    @SerializedName("instParameterValueList")
    private List<OfferParameter> instParameterValueList;
    @SerializedName("campaignId")
    private String campaignId;
    @SerializedName("responseId")
    private String responseId;
    @SerializedName("bookingParams")
    private List<InstanceBookingRequest> bookingParams;

    public InstanceBookingRequest(String offerId, String offerInstId, List<OfferParameter> parameters, int orderNumber) {
        this.offerId = offerId;
        this.offerInstId = offerInstId;
        this.instParameterValueList = parameters;
        this.orderNumber = orderNumber;
    }

    public InstanceBookingRequest(List<InstanceBookingRequest> bookingParams) {
        this.bookingParams = bookingParams;
    }

    public Observable<InstanceBookingRequest> book() {
        // bookingParams is null unless the list constructor was used.
        return unwrapResponse(createService(ApiService.class).bookInstances(new OfferInstListBody(bookingParams)));
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setOfferInstId(String offerInstId) {
        this.offerInstId = offerInstId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    /**
     * Wrapper whose single field gives the JSON body its offerInstList key.
     */
    public static class OfferInstListBody {
        @SerializedName("offerInstList")
        List<InstanceBookingRequest> offerInstList;

        public OfferInstListBody(List<InstanceBookingRequest> parameters) {
            offerInstList = parameters;
        }
    }
}
