/*
 * Performs a plain GET and returns either the body text or a JSON object describing the failure,
 * which AsyncRequestHelper then interprets.
 */
package com.dorrivan.sdk.domain;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

class HttpFetcher {

    public static String fetch(String url) {
        HttpURLConnection connection = null;
        int status = 0;
        String msg = "";
        try {
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            // Connect and read are each limited to 10 seconds; a timeout lands in the catch block.
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(connection.getInputStream());
                try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in))) {
                    StringBuffer buffer = new StringBuffer();
                    String line = "";
                    // readLine drops line endings, so each line gets a newline back, including the
                    // last line.
                    while ((line = bufferedReader.readLine()) != null) {
                        buffer.append(line);
                        buffer.append("\n");
                    }
                    // The finally block still disconnects after this return.
                    return buffer.toString();
                }
            }
            // the status code is only reported when the body was not read
            status = responseCode;
            msg = connection.getResponseMessage();
        } catch (Exception e) {
            e.printStackTrace();
            // After an exception status stays 0, so the result reads like
            // {"status":0,"info":<message>}.
            msg = e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // For a 404, for example, this yields status 404 with the server's reason phrase as info.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("info", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
