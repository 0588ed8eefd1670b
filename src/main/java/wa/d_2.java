package wa;

import http.b0_2;
import http.z_2;

public interface d_2 {
	void a(final b0_2 first, final b0_2 second);

	void b();

	void c(final z_2 key);

	void d(final c_2 item);

	b_2 e(final b0_2 value);

	b0_2 f(final z_2 key);
}
