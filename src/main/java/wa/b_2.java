/*
 * Declares a Sink-returning method and an abort method for implementers to provide.
 */
package wa;

import okio.Sink;

public interface b_2 {
	Sink a();

	void abort();
}
