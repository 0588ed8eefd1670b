/*
 * Loads a bundled asset file fully into memory and decodes it as UTF-8 text.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads files bundled in the app's assets.
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /**
     * The whole asset as UTF-8 text.
     */
    public static String readAsset(Context context, String fileName) throws IOException {
        // The asset stream is closed even when reading throws, and the IOException then reaches
        // the caller.
        try (InputStream input = context.getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            // Decoding only after all chunks are joined keeps multi-byte characters that are split
            // across 4096-byte reads intact.
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
