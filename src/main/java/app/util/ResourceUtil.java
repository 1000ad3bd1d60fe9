package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a bundled text by name: the raw resource of that name, else the asset of that name.
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /** null when neither a raw resource nor an asset has that name. */
    public static String readString(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        try (InputStream in = id != 0 ? context.getResources().openRawResource(id) : context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
