package balance;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;

import ub.d_2;

public interface BalanceApi {
	/**
	 * Takes no parameters; BalanceInfoResponse.fetch unwraps the result.
	 */
	@f_2("ucmproxy/v1/balanceinfo_by_sub.do")
	d_2<ServerResponseWrapper<BalanceInfoResponse>> getBalanceInfo();
}
