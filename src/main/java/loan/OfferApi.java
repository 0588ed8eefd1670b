package loan;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;
import tb.k_2;

/**
 * Neither call takes arguments. Each reply is wrapped and typed as the request class that issues
 * it.
 */
public interface OfferApi {

    @f_2("ucmproxy/v1/querypromotionaloffer.do")
    @k_2("Content-Type: application/json")
    ub.d_2<ServerResponseWrapper<PromotionOfferRequest>> queryPromotionalOffer();

    @f_2("bookEmergencyCredit.do")
    @k_2("Content-Type: application/json")
    ub.d_2<ServerResponseWrapper<LoanGradeRequest>> bookEmergencyCredit();
}
