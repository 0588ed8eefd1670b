/*
 * Recyclable InputStream wrapper taken from a shared static pool. obtain takes a pooled instance
 * or creates one, then binds it to a stream. Every call delegates to that stream, but read and
 * skip catch IOException, keep it for getException, and return -1 or 0 instead. recycle clears the
 * stream and the stored error and puts the instance back, so the caller must not use it
 * afterwards.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class PooledInputStream extends InputStream {

    /**
     * Shared by all threads; every poll and offer synchronizes on it.
     */
    private static final Queue<PooledInputStream> pool = new java.util.ArrayDeque<>(0);

    private IOException exception;
    private InputStream inputStream;

    PooledInputStream() {
    }

    public static PooledInputStream obtain(InputStream stream) {
        final Queue<PooledInputStream> pool = PooledInputStream.pool;
        PooledInputStream pooledInputStream;
        synchronized (pool) {
            pooledInputStream = pool.poll();
        }

        if (pooledInputStream == null) {
            pooledInputStream = new PooledInputStream();
        }

        pooledInputStream.setStream(stream);
        return pooledInputStream;
    }

    /**
     * Holds the last IOException caught by a read or skip since obtain; callers check it after a
     * -1 or 0 result to tell a failure apart from end of stream.
     */
    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        // Closes only the wrapped stream; it does not return this instance to the pool.
        inputStream.close();
    }

    public void recycle() {
        exception = null;
        inputStream = null;
        final Queue<PooledInputStream> queue = PooledInputStream.pool;
        synchronized (queue) {
            queue.offer(this);
        }
    }

    void setStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public void mark(int readlimit) {
        inputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override
    public int read() {
        int value = -1;

        try {
            value = inputStream.read();
        } catch (IOException e) {
            exception = e;
        }

        return value;
    }

    @Override
    public int read(byte[] buffer) {
        int value = -1;

        try {
            value = inputStream.read(buffer);
        } catch (IOException e) {
            exception = e;
        }

        return value;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        int value = -1;

        try {
            value = inputStream.read(b, off, len);
        } catch (IOException e) {
            exception = e;
        }

        return value;
    }

    @Override
    public synchronized void reset() throws IOException {
        inputStream.reset();
    }

    @Override
    public long skip(long byteCount) {
        long value = 0;

        try {
            value = inputStream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
        }

        return value;
    }
}
