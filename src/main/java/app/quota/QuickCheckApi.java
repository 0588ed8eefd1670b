package app.quota;

import com.elretec.Valencia.core.model.ServerResponseWrapper;

import tb.f_2;
import tb.k_2;

import ub.d_2;

/**
 * Quick check request. It takes no parameters and sends a form-urlencoded content type.
 */
public interface QuickCheckApi {
    @f_2 ("ucmproxy/v1/quick_check.do")
    @k_2 ("Content-Type: application/x-www-form-urlencoded")
    d_2<ServerResponseWrapper<QuotaResponse>> fetchQuickCheck ();
}
