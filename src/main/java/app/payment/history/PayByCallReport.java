/*
 * Gson wrapper for the list of per-type pay-by-call summaries; the list is null when its key is
 * absent.
 */
package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayByCallReport extends BaseModel
{
    @SerializedName("paybyCalldayaggrt")
    private ArrayList<PayByCallSummary> summaries;

    public ArrayList<PayByCallSummary> getSummaries() {
        return this.summaries;
    }
}
