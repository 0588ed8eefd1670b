package com.elretec.Valencia.addons.model;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.a_2;
import tb.o_2;

import ub.d_2;

/**
 * Endpoints to add, modify and remove optional offerings. Each takes the matching nested request
 * class as its argument.
 */
public interface AddonsApi {

    @o_2("ucmproxy/v1/add_optionaloffering.do")
    d_2<ServerResponseWrapper<AddonsUpdateRequest>> addOffers(@a_2 AddonsUpdateRequest.AddOfferRequest request);

    @o_2("ucmproxy/v1/modify_optionalofferinginst.do")
    d_2<ServerResponseWrapper<AddonsUpdateRequest>> modifyOffers(@a_2 AddonsUpdateRequest.ModifyOfferRequest request);

    @o_2("ucmproxy/v1/remove_optionalofferinginst.do")
    d_2<ServerResponseWrapper<AddonsRemoveRequest>> removeOffers(@a_2 AddonsRemoveRequest.RemoveOfferRequest request);
}
