/*
 * Two-way answer type: one method receives the typed result, the other a failure message.
 */
package app.core.sdk.common.data.plugin;

/** Answer of a PluginLoader download, on the main thread. */
public interface LoadCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
