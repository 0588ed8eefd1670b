package com.elretec.Valencia.diy.model.dto;

import app.offer.OfferParameter;

import com.elretec.Valencia.core.model.RequestingModel;

import i3.c_2;

import java.util.List;

import ub.d_2;

import api.ApiService;

public class InstanceBookingRequest extends RequestingModel {

    @c_2("offerId")
    private String offerId;
    @c_2("orderNumber")
    private int orderNumber;
    @c_2("offerInstId")
    private String offerInstId;
    @c_2("instParameterValueList")
    private List<OfferParameter> instParameterValueList;
    @c_2("campaignId")
    private String campaignId;
    @c_2("responseId")
    private String responseId;
    @c_2("bookingParams")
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

    /**
     * Wraps bookingParams under "offerInstList" and books all instances in one call.
     */
    public d_2<InstanceBookingRequest> book() {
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

    public static class OfferInstListBody {
        @c_2("offerInstList")
        List<InstanceBookingRequest> offerInstList;

        public OfferInstListBody(List<InstanceBookingRequest> parameters) {
            offerInstList = parameters;
        }
    }
}
