package directdebit;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.k_2;
import tb.o_2;

import ub.d_2;

public interface DirectDebitReloadApi {
	/**
	 * Declares a JSON Content-Type header; the method itself takes no arguments.
	 */
	@k_2("Content-Type: application/json")
	@o_2("directDebitReload.do")
	d_2<ServerResponseWrapper<DirectDebitReloadRequest>> reloadDirectDebit();
}
