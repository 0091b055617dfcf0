/*
 * Fetches bitmaps over HTTP with two worker threads and keeps them in a process-wide LRU cache
 * keyed by url. A caller uses the returned bitmap directly when load gives one; otherwise it waits
 * for ImageCallback. The callback receives the same ImageView and url back, so it can check
 * whether the view still wants that image. A failed download or undecodable data is logged or
 * dropped, and the callback never fires.
 */
package base.common.core.util.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sdk.core.common.util.Logger;

/**
 * Loads images by url into a memory cache shared by all loaders. load() answers a cached bitmap at
 * once; otherwise it returns null, fetches the image on a background thread and hands it to the
 * callback on the main thread.
 */
public class ImageLoader {

    public interface ImageCallback {
        void onLoaded(Bitmap bitmap, ImageView imageView, String url);
    }

    private static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount();
                }
            };
    /**
     * Static, so all loaders share it: at most two downloads run at a time, and further requests
     * wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Bound to the main looper so that onLoaded runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    /**
     * The cached bitmap, or null while it loads. The callback is called only when the image was
     * fetched and decoded; an empty url loads nothing.
     */
    public Bitmap load(final String url, final ImageView imageView, final ImageCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        // In-flight urls are not tracked, so loading one url twice before it is cached fetches it
        // twice; the later bitmap replaces the earlier one in the cache.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap == null) {
                    return;
                }
                // Cached on the worker thread before the callback is posted, so a load() made
                // after this point returns the bitmap at once.
                cache.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback must be non-null whenever the image is not cached yet; this is
                        // its only call.
                        callback.onLoaded(bitmap, imageView, url);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            // For 4xx and 5xx answers getInputStream throws, which lands in the catch below.
            // decodeStream returns null for data that is not an image.
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Logger.warn("image load failed: " + url + " " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
