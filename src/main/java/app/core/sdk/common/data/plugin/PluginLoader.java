/*
 * Fetches a url over HTTP into a file under the app's files folder. init must be called before
 * download, because the worker thread reads the stored Context. setCallback may be called at any
 * time, since the callback field is read only when the result is delivered. Each download starts
 * its own thread, which streams the response to disk through save. That thread then posts to the
 * main looper either a success with the file's absolute path or a failure with the exception
 * message.
 */
package app.core.sdk.common.data.plugin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file (a link caught in the float menu's web page) into the app's files dir on a
 * background thread. The callback hears onSuccess(LoadResult) or onFailure(message) on the main
 * thread.
 */
public class PluginLoader {
    /**
     * Must be set by init before download runs, since the worker thread uses it to find the files
     * folder.
     */
    private Context context;
    private LoadCallback<LoadResult> callback;
    /**
     * Bound to the main looper, so both callback methods run on the main thread whichever thread
     * did the download.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void init(Context context) {
        this.context = context;
    }

    public void setCallback(LoadCallback<LoadResult> callback) {
        this.callback = callback;
    }

    /** The file is named after the url (URLUtil.guessFileName) and overwrites one of that name. */
    public void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The name depends only on the url, so two urls that guess the same name write the
                // same file, and the later one replaces the earlier.
                final File file = new File(context.getFilesDir(), URLUtil.guessFileName(url, null, null));
                try {
                    save(url, file);
                } catch (IOException e) {
                    // Example: a 404 answer raises "HTTP 404" in save, and the callback receives
                    // "下载失败: HTTP 404".
                    final String message = "下载失败: " + e.getMessage();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Read on the main thread at delivery time, so a callback set or
                            // replaced after the download started is the one that hears the
                            // result.
                            if (callback != null) {
                                callback.onFailure(message);
                            }
                        }
                    });
                    // Without this return, the success post below would also run after a failure.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(new LoadResult(url, file.getAbsolutePath()));
                        }
                    }
                });
            }
        }).start();
    }

    private static void save(String url, File file) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200, even another 2xx, is treated as a failure, and the file
            // is not opened.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            // The file is opened only after a 200 answer, so a bad status leaves an existing file
            // of that name untouched. An error while copying leaves the bytes already written and
            // reports failure.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } finally {
            // Runs on success and failure alike, releasing the connection.
            conn.disconnect();
        }
    }
}
