/*
 * Request model for a direct debit reload. The constructors build a parameter map for ParamsModel,
 * and send issues the POST through DirectDebitReloadApi. The reply is typed as this class, so
 * statusMessage is filled by Gson from the server reply.
 */
package directdebit;

import android.text.TextUtils;

import com.elretec.Valencia.core.model.ParamsModel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DirectDebitReloadRequest extends ParamsModel {
	@SerializedName("statusMessage")
	private String statusMessage;

	/**
	 * Always sends amount and confirmed "true". The pin is added only when TextUtils.isEmpty is
	 * false, so a null or "" pin leaves the key out entirely.
	 */
	private static Map<String, String> buildParams(final String amount, final String pin) {
		final Map<String, String> params = new HashMap<>();
		params.put("amount", amount);
		params.put("confirmed", "true");
		if(!TextUtils.isEmpty(pin)) {
			params.put("pin", pin);
		}
		return params;
	}

	public DirectDebitReloadRequest(final String amount) {
		super(buildParams(amount, null));
	}

	public DirectDebitReloadRequest(final String amount, final String pin) {
		super(buildParams(amount, pin));
	}

	public Observable<DirectDebitReloadRequest> send() {
		return unwrapResponse(createService(DirectDebitReloadApi.class).reloadDirectDebit());
	}

	public String getStatusMessage() {
		return statusMessage;
	}
}
