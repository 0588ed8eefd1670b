/*
 * Declares six methods over OkHttp Request, Response and CacheStrategy types, one returning a b_2
 * for a Response.
 */
package wa;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.cache.CacheStrategy;

public interface d_2 {
	void a(final Response first, final Response second);

	void b();

	void c(final Request key);

	void d(final CacheStrategy item);

	b_2 e(final Response value);

	Response f(final Request key);
}
