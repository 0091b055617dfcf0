/*
 * Runs one GET request through HttpFetcher on an AsyncTask worker thread and reports the response
 * text to a RequestCallback on the main thread, where onPostExecute runs.
 */
package com.dorrivan.sdk.domain;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

class AsyncRequestHelper {

    static void requestAsync(String url, final RequestCallback callback) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected String doInBackground(String... strings) {
                return HttpFetcher.fetch(strings[0]);
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A JSON body with status 1 passes its info string to onSuccess; any other or
                    // missing status, such as the 404 or 0 that HttpFetcher writes on error, calls
                    // onFailed with null.
                    int status = jsonObject.optInt("status");
                    if (status == 1) {
                        String info = jsonObject.optString("info", "");
                        callback.onSuccess(info);
                    } else {
                        callback.onFailed(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not JSON, such as a plain page, counts as success and is
                    // passed on unchanged.
                    callback.onSuccess(result);
                }
            }
        }.execute(url);
    }
}
