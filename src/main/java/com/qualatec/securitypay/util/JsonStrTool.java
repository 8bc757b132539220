/*
 * Flattens the top level of one JSON object into a map from each key to optString's text for its
 * value.
 */
package com.qualatec.securitypay.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JsonStrTool {

	/**
	 * JSON 对象转为字符串 Map
	 */
	public static HashMap<String, String> toMap(String json) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (JSONException e) {
			// Only the JSONObject constructor can throw here, so malformed input is printed and an
			// empty map is returned.
			e.printStackTrace();
		}
		return map;
	}
}
