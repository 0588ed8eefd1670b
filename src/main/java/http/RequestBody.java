package http;

import java.util.Objects;

import javax.annotation.Nullable;

import io.buffer.Buffer;
import io.buffer.BufferSink;
import okhttp3.internal.Util;

public abstract class RequestBody {
  /**
   * Returns the Content-Type header for this body.
   */
  @Nullable
  public abstract MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo},
   * or -1 if that count is unknown.
   */
  public long contentLength() {
    return -1;
  }

  /**
   * Writes the content of this request to {@code sink}.
   */
  public abstract void writeTo(BufferSink sink);

  /**
   * The length is read from the buffer each time it is asked for, not fixed when the body is
   * created.
   */
  public static RequestBody fromSource(@Nullable final MediaType contentType,
                                       final Buffer content) {
    return new RequestBody() {
      @Override public @Nullable
      MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return content.size();
      }

      @Override public void writeTo(BufferSink sink) {
        sink.writeAll(content);
      }
    };
  }

  /**
   * Sends the whole array, from offset 0 for its full length.
   */
  public static RequestBody fromBytes(@Nullable final MediaType contentType, final byte[] content) {
    return fromBytesRange(contentType, content, 0, content.length);
  }

  public static RequestBody fromBytesRange(@Nullable final MediaType contentType,
                                           final byte[] content,
                                           final int offset,
                                           final int byteCount) {
    Objects.requireNonNull(content, "content == null");
    // The array and range are checked when the body is created, so a bad offset or count fails
    // here rather than while writing.
    Util.checkOffsetAndCount(content.length, offset, byteCount);
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        // Reports the slice length, not the array length. For example, a 10-byte array with offset
        // 2 and count 5 gives length 5 and writes bytes 2 through 6.
        return byteCount;
      }

      @Override public void writeTo(BufferSink sink) {
        sink.write(content, offset, byteCount);
      }
    };
  }
}
