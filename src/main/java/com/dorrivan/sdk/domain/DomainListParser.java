/*
 * Turns a JSON text into a DomainOptBean by reading one named array of objects with host and
 * weight fields.
 */
package com.dorrivan.sdk.domain;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DomainListParser {

    private String jsonText;

    DomainListParser(String jsonText) {
        this.jsonText = jsonText;
    }

    /**
     * Always returns a bean with a non-null list; if the text is not JSON or lacks the array, the
     * entries read before the error are kept, possibly none.
     */
    DomainOptBean parseHosts(String type) {
        DomainOptBean hostOptBean = new DomainOptBean();
        List<DomainEntry> hosts = new ArrayList<>();
        hostOptBean.setList(hosts);
        try {
            JSONObject jsonObject = new JSONObject(jsonText);
            JSONArray jsonArray = jsonObject.getJSONArray(type);
            for (int i = 0; i < jsonArray.length(); i++) {
                DomainEntry h = new DomainEntry();
                JSONObject hostJson = jsonArray.optJSONObject(i);
                h.setHost(hostJson.optString("host"));
                // Missing fields fall back to the opt defaults, so an entry without a weight gets
                // 0 and sorts after every positive weight.
                h.setWeight(hostJson.optInt("weight"));
                hosts.add(h);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hostOptBean;
    }
}
