/*
 * Converts a map of string pairs into JSON object text, returning "" for a null or empty map; key
 * order follows the HashMap's iteration order.
 */
package app.device.info;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * 将Map集合转换成JSON串
     */
    public static String mapToJson(HashMap<String, String> map) {
        if (map == null || map.isEmpty()) {
            return "";
        }
        Iterator it = map.keySet().iterator();
        JSONObject jsonObject = new JSONObject();
        while (it.hasNext()) {
            String key = (String) it.next();
            String value = map.get(key);
            try {
                // With org.json, putting a null value removes the key, so entries with null values
                // are left out of the output.
                jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject.toString();
    }

}
