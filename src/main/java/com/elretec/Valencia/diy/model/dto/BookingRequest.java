package com.elretec.Valencia.diy.model.dto;

import app.offer.OfferParameter;

import com.elretec.Valencia.core.model.RequestingModel;

import i3.c_2;

import java.util.List;

import ub.d_2;

import api.ApiService;

public class BookingRequest extends RequestingModel {

  @c_2("offerId") private String offerId;
  @c_2("orderNumber") private String orderNumber;
  @c_2("offerInstId") private String offerInstId;
  @c_2("instParameterValueList") private List<OfferParameter> instParameterValueList;
  @c_2("campaignId") private String campaignId;
  @c_2("responseId") private String responseId;
  /**
   * Filled only by the list constructor. book() sends this list, not the fields of this instance.
   */
  @c_2("bookingParams") private List<BookingRequest> bookingParams;

  public BookingRequest(String offerId) {
    this.offerId = offerId;
  }

  public BookingRequest(String offerId, String instanceId) {
    this.offerId = offerId;
    this.offerInstId = instanceId;
  }

  /**
   * orderNumber is stored as text, e.g. 3 becomes "3".
   */
  public BookingRequest(String offerId, List<OfferParameter> parameters, int orderNumber) {
    this.offerId = offerId;
    this.instParameterValueList = parameters;
    this.orderNumber = Integer.toString(orderNumber);
  }

  public BookingRequest(List<BookingRequest> bookingParams) {
    this.bookingParams = bookingParams;
  }

  /**
   * Wraps bookingParams under "offerList" and books them all in one call.
   */
  public d_2<BookingRequest> book() {
    OfferListBody offerListBody = new OfferListBody(bookingParams);
    return unwrapResponse(createService(ApiService.class).bookOffers(offerListBody));
  }

  public static class OfferListBody {
    @c_2("offerList")
    List<BookingRequest> offerList;

    public OfferListBody(List<BookingRequest> parameters) {
      offerList = parameters;
    }
  }

  public void setCampaignId(String campaignId) {
    this.campaignId = campaignId;
  }

  public void setResponseId(String responseId) {
    this.responseId = responseId;
  }
}
