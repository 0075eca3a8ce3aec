/*
 * Stand-in for the content SDK's JSON helpers.
 */
package com.bytedance.sdk.dp.utils;

import org.json.JSONArray;
import org.json.JSONException;

public final class JSON {

    private JSON() {
    }

    /** The array that the text holds, or null for no text or text that is not a JSON array. */
    public static JSONArray buildArr(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
