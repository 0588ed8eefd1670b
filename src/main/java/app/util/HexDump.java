/*
 * Formats bytes as hex-dump text, 16 per line, each line prefixed by its position relative to
 * offset.
 */
package app.util;

public final class HexDump {

    public static String hexDump(byte[] bytes, int offset, int length, boolean upperCase) {
        // Returns null for a null or empty array and for a length that is non-positive or longer
        // than the array.
        if (bytes == null || bytes.length == 0 || length <= 0 || length > bytes.length) {
            return null;
        }

        // 16 bytes per line: offset prefix, 3 characters per byte, " -" separator and '\n'
        StringBuilder buffer = new StringBuilder(((length + 16 - 1) / 16) * 57);

        int remaining = length;
        int lineIndex = 0;
        int lineOffset = 0;

        while (remaining > 0) {

            if (lineOffset == 0) {
                // Four hex digits suffice when length is below 65536, and larger dumps use eight;
                // for example, the second line starts 0010: or 00000010:.
                String hex = (length < 0x10000) ? "%04X:" : "%08X:";
                buffer.append(String.format(hex, lineIndex));
            } else if (lineOffset == 8) {
                buffer.append(" -");
            }

            buffer.append(String.format(upperCase ? " %02X" : " %02x", bytes[offset + lineIndex] & 0xFF));

            --remaining;

            if (++lineOffset == 16 || remaining == 0) {
                buffer.append('\n');
                lineOffset = 0;
            }

            ++lineIndex;
        }

        return buffer.toString();
    }

}
