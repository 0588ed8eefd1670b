/*
 * Gson request model for booking offers. The single-offer constructors fill offerId, optionally
 * with an instance id, or with parameters and an order number. The list constructor wraps several
 * such requests. book() sends only the bookingParams list, as the offerList of an OfferListBody,
 * through ApiService.bookOffers and unwraps the response via RequestingModel, so it applies to an
 * instance built with the list constructor.
 */
package com.elretec.Valencia.diy.model.dto;

import app.offer.OfferParameter;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import rx.Observable;

import api.ApiService;

public class BookingRequest extends RequestingModel {

  @SerializedName("offerId") private String offerId;
  @SerializedName("orderNumber") private String orderNumber;
  @SerializedName("offerInstId") private String offerInstId;
  @SerializedName("instParameterValueList") private List<OfferParameter> instParameterValueList;
  @SerializedName("campaignId") private String campaignId;
  @SerializedName("responseId") private String responseId;
  /**
   * Holds other BookingRequest entries and is set only by the list constructor.
   */
  @SerializedName("bookingParams") private List<BookingRequest> bookingParams;

  public BookingRequest(String offerId) {
    this.offerId = offerId;
  }

  public BookingRequest(String offerId, String instanceId) {
    this.offerId = offerId;
    this.offerInstId = instanceId;
  }

  public BookingRequest(String offerId, List<OfferParameter> parameters, int orderNumber) {
    this.offerId = offerId;
    this.instParameterValueList = parameters;
    // Stored as text, so 3 is serialized as the JSON string "3".
    this.orderNumber = Integer.toString(orderNumber);
  }

  public BookingRequest(List<BookingRequest> bookingParams) {
    this.bookingParams = bookingParams;
  }

  public Observable<BookingRequest> book() {
    // With any constructor other than the list one, bookingParams is null and the body carries a
    // null list.
    OfferListBody offerListBody = new OfferListBody(bookingParams);
    return unwrapResponse(createService(ApiService.class).bookOffers(offerListBody));
  }

  /**
   * Wrapper whose single field gives the JSON body its offerList key.
   */
  public static class OfferListBody {
    @SerializedName("offerList")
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
