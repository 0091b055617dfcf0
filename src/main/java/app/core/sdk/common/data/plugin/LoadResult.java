/*
 * Immutable pair that PluginLoader builds after a successful download; getFilePath gives the
 * absolute path of the saved file.
 */
package app.core.sdk.common.data.plugin;

/** A finished download: the url it came from and the file it was saved to. */
public class LoadResult {
    private final String url;
    private final String filePath;

    public LoadResult(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
