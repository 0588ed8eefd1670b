package api;

import com.elretec.Valencia.core.model.ServerResponseWrapper;
import com.elretec.Valencia.diy.model.dto.BookingRequest;
import com.elretec.Valencia.diy.model.dto.CombinationRequest;
import com.elretec.Valencia.diy.model.dto.DiyOfferCatalog;
import com.elretec.Valencia.diy.model.dto.InstanceBookingRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Offer catalog, DIY combinations and bookings. New offers are booked as an offerList, changes of
 * booked instances are sent as an offerInstList.
 */
public interface ApiService {

    @POST("ucmproxy/v1/add_optionaloffering.do")
    Observable<ServerResponseWrapper<BookingRequest>> bookOffers(@Body BookingRequest.OfferListBody body);

    @POST("ucmproxy/v1/modify_optionalofferinginst.do")
    Observable<ServerResponseWrapper<InstanceBookingRequest>> bookInstances(@Body InstanceBookingRequest.OfferInstListBody body);

    /**
     * The prices of the level combinations of one DIY offer (parameter offerId).
     */
    @GET("ucmproxy/v1/querydiycombinations.do")
    Observable<ServerResponseWrapper<CombinationRequest>> fetchCombinations();

    /**
     * The offers that can be booked (parameter offerType: only that type) and the DIY levels.
     */
    @GET("ucmproxy/v1/queryoffercatalog.do")
    Observable<ServerResponseWrapper<DiyOfferCatalog>> fetchCatalog();
}
