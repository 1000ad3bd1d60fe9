/*
 * A Glide RequestListener for a file download. When Glide hands over its cached file, the listener
 * copies it byte for byte to targetPath, creating the parent directory first. Failures are written
 * to LogBuffer under the given name and do not stop the request. Both callbacks return false, so
 * Glide's normal handling continues.
 */
package app.image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.log.LogBuffer;

/** Copies a downloaded image from Glide's disk cache to the cache file at targetPath. */
public final class FlagDownloadListener implements RequestListener<File> {

    public final String targetPath;
    public final String name;

    public FlagDownloadListener(String targetPath, String name) {
        this.targetPath = targetPath;
        this.name = name;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
        LogBuffer.appendLine("image cache " + name + " failed: " + (e == null ? null : e.getMessage()));
        // Returning false lets Glide pass the failure on to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
        File out = new File(targetPath);
        File dir = out.getParentFile();
        // The result of mkdirs is not checked. If the directory cannot be made, the output stream
        // fails below and that failure is logged.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Try-with-resources closes both streams on success and on error. FileOutputStream
        // overwrites any earlier file at this path.
        try (InputStream in = new FileInputStream(resource); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            // Only n bytes are written each time, so a partial final read adds no stale bytes. A
            // 10000-byte file, for example, copies as 8192 then 1808.
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            LogBuffer.appendLine("image cache " + name + " copy failed: " + e.getMessage());
        }
        // Returns false even after a failed copy, so the target still receives the resource and a
        // partial file may remain.
        return false;
    }
}
