/*
 * Gson-mapped balance reply holding a list of BalanceEntry items; fetch builds the BalanceApi
 * service, calls its GET and passes the wrapped reply through the inherited unwrapResponse.
 */
package balance;

import com.elretec.Valencia.core.model.RequestingModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import rx.Observable;

public class BalanceInfoResponse extends RequestingModel {
	@SerializedName("balanceInfoList")
	private ArrayList<BalanceEntry> balanceInfoList;

	public Observable<BalanceInfoResponse> fetch() {
		return unwrapResponse(createService(BalanceApi.class).getBalanceInfo());
	}

	public ArrayList<BalanceEntry> getBalanceInfoList() {
		return balanceInfoList;
	}
}
