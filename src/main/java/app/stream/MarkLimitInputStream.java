/*
 * Caps reads after mark so that no more than readlimit bytes pass before reset. markLimit counts
 * the bytes left: clampToLimit shrinks each request to it or returns -1 once it reaches 0, and
 * consume subtracts what was actually read or skipped. reset lifts the cap.
 */
package app.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkLimitInputStream extends FilterInputStream {

    // Integer.MIN_VALUE means no mark limit is active
    private int markLimit;

    public MarkLimitInputStream(InputStream inputStream) {
        super(inputStream);
        markLimit = Integer.MIN_VALUE;
    }

    /**
     * Example: after mark(5), a 10-byte request becomes 5; after those 5 bytes, markLimit is 0 and
     * every read or skip returns -1 until reset.
     */
    private long clampToLimit(long value) {
        if (markLimit == 0) {
            return -1;
        } else if (markLimit != Integer.MIN_VALUE && value > markLimit) {
            value = markLimit;
        }

        return value;
    }

    private void consume(long consumed) {
        // A -1 result at end of stream leaves the count unchanged.
        if (markLimit != Integer.MIN_VALUE && consumed != -1) {
            markLimit -= consumed;
        }
    }

    @Override
    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        this.markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }

        int res = super.read();
        consume(1);
        return res;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int max = (int) clampToLimit(byteCount);
        if (max == -1) {
            return -1;
        }

        int res = super.read(buffer, byteOffset, max);
        consume(res);
        return res;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        // Returns -1 rather than 0 when the mark limit is used up.
        if (byteCount == -1) {
            return -1;
        }

        long res = super.skip(byteCount);
        consume(res);
        return res;
    }
}
