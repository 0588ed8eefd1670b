package wa;

import eb.r_2;

public interface b_2 {
	r_2 a();

	void abort();
}
