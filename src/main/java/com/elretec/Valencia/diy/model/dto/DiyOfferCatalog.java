package com.elretec.Valencia.diy.model.dto;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.Session;

import rx.Observable;

import api.ApiService;

/**
 * Catalog of offers and DIY items fetched through ApiService.fetchCatalog, with the offerType
 * parameter passed to RequestingModel. getVisibleOffers drops each offer whose code matches,
 * ignoring case, any tag in the current Session data. findOffer searches only those visible
 * offers. Both lists start empty, and getOffers substitutes an empty list when offerList is null.
 */
public class DiyOfferCatalog extends RequestingModel {

    @SerializedName("offerList")
    private List<Offer> offerList = new ArrayList<>();
    @SerializedName("diyItemList") private List<DiyItem> diyItemList = new ArrayList<>();

    public DiyOfferCatalog() {
    }

    public DiyOfferCatalog(String offerType) {
        super(createOfferTypeParams(offerType));
    }

    private static Map<String, String> createOfferTypeParams(String type) {
         Map<String, String> params = new HashMap<>(1);
         params.put("offerType", type);
         return params;
    }

    public Offer findOffer(String offerType) {
        // Returns the first visible offer whose own type is "R" and that has the given refill
        // type, or null when none matches.
        for(Offer offer : getVisibleOffers()) {
            if(offer.getOfferType().equals("R") && offer.hasRefillOfferType(offerType))
                return offer;
        }

        return null;
    }


    public Observable<DiyOfferCatalog> fetch() {
        return unwrapResponse(createService(ApiService.class).fetchCatalog() );
    }

    public List<DiyItem> getDiyItems() {
        return diyItemList;
    }

    public List<Offer> getVisibleOffers() {
        List<Offer> visibleOffers = new ArrayList<>(getOffers());
        ArrayList<Offer> offers = new ArrayList<>();
        // Offers are hidden only when Session data exists and has a non-empty tag list; otherwise
        // the full list comes back.
        if( Session.getInstance().getData() != null && Session.getInstance().getData().getTags() != null &&
                Session.getInstance().getData().getTags().size() > 0) {
            ArrayList<String> tags =  Session.getInstance().getData().getTags();
            for(Offer i : getOffers()) {
                // An offer matching several tags is added once per tag. removeAll removes every
                // equal element, so the duplicates change nothing.
                for(String j: tags) {
                    if(j.equalsIgnoreCase(i.getOfferCode())) {
                        offers.add(i);
                    }
                }
            }
        }
        if(visibleOffers != null && visibleOffers.size() > 0) {
            // visibleOffers is a copy of offerList, so the tagged offers are removed from the copy
            // only and the catalog's own list is left intact.
            visibleOffers.removeAll(offers);
        }
        return visibleOffers;
    }

    /**
     * The fallback list is new on each call and is not stored back into offerList.
     */
    public List<Offer> getOffers(){return offerList == null ? new ArrayList<Offer>() : offerList;}
}
