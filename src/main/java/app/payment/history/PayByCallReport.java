package app.payment.history;

import com.elretec.Valencia.core.model.BaseModel;
import i3.c_2;

import java.util.ArrayList;

/**
 * Holds the summaries list. getSummaries returns null until it is set.
 */
public class PayByCallReport extends BaseModel
{
    @c_2("paybyCalldayaggrt")
    private ArrayList<PayByCallSummary> summaries;

    public ArrayList<PayByCallSummary> getSummaries() {
        return this.summaries;
    }
}
