/*
 * Stand-in for the content SDK's key-value store: the SDK's own SharedPreferences.
 */
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SpUtils {
    private static final SpUtils INSTANCE = new SpUtils();

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    /** The stored text, or null. */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        return InnerManager.getContext().getSharedPreferences("ttdp_sp", Context.MODE_PRIVATE);
    }
}
