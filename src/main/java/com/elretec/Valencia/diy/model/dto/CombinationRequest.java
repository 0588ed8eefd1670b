/*
 * Fetches DIY combinations. The constructor hands an offerId parameter map to RequestingModel.
 * fetch() calls ApiService.fetchCombinations and unwraps the response. getItemList exposes the
 * deserialized itemList, which is null when absent.
 */
package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import api.ApiService;

public class CombinationRequest extends RequestingModel {

  @SerializedName("itemList") private List<DiyCombination> itemList;

  public CombinationRequest(String offerId) {
    super(createOfferParams(offerId));
  }

  private static Map<String, String> createOfferParams(String id) {
    // Capacity 1 because the map holds only the offerId entry.
    Map<String, String> params = new HashMap<>(1);
    params.put("offerId", id);
    return params;
  }

  public Observable<CombinationRequest> fetch() {
    return unwrapResponse(createService(ApiService.class).fetchCombinations());
  }

  public List<DiyCombination> getItemList() {
    return itemList;
  }
}
