/*
 * Request model that passes a single loanGrade parameter to RequestingModel and fetches through
 * OfferApi.bookEmergencyCredit, unwrapping the server wrapper into a LoanGradeRequest.
 */
package loan;

import com.elretec.Valencia.core.model.RequestingModel;

import java.util.HashMap;
import java.util.Map;

public class LoanGradeRequest extends RequestingModel {

    public LoanGradeRequest(String loanGrade) {
        super(buildParams(loanGrade));
    }

    /**
     * The key is stored even when loanGrade is null, since HashMap allows null values.
     */
    private static Map<String, String> buildParams(String loanGrade){

        Map<String, String> params = new HashMap<>();
        params.put("loanGrade", loanGrade);
        return params;
    }

    public rx.Observable<LoanGradeRequest> fetch() {
        return unwrapResponse(createService(OfferApi.class).bookEmergencyCredit());
    }
}
