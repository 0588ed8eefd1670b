package balance;

import com.elretec.Valencia.core.model.RequestingModel;

import i3.c_2;

import java.util.ArrayList;

import ub.d_2;

public class BalanceInfoResponse extends RequestingModel {
	@c_2("balanceInfoList")
	private ArrayList<BalanceEntry> balanceInfoList;

	/**
	 * Calls the balance endpoint and unwraps the server wrapper into this model type.
	 */
	public d_2<BalanceInfoResponse> fetch() {
		return unwrapResponse(createService(BalanceApi.class).getBalanceInfo());
	}

	public ArrayList<BalanceEntry> getBalanceInfoList() {
		return balanceInfoList;
	}
}
