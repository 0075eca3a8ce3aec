package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.garrilix.common.network.ApiConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's news API on the news server (ApiConfig.baseUrl): pages of a category's feed, and dislikes. Requests run on
 * ThreadPool; the callback runs on the main thread, onSuccess for code 0 and onError otherwise.
 */
public final class NewsApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NewsApi() {
    }

    /** Up to count items of the category that come after the item with group id after (0: from the top). */
    public static void feed(String category, long after, int count, ResultCallback<ApiResponse<JSONArray>> callback) {
        String query = "category=" + Uri.encode(category) + "&after=" + after + "&count=" + count;
        call("/news/feed?" + query, null, json -> json.optJSONArray("data"), callback);
    }

    public static void dislike(String category, String groupId, String itemId, DislikeInfo info,
                               ResultCallback<ApiResponse<Object>> callback) {
        String form = "category=" + Uri.encode(category) + "&group_id=" + Uri.encode(groupId)
                + "&item_id=" + Uri.encode(itemId) + "&reason=" + Uri.encode(info == null ? "" : info.getId());
        call("/news/dislike", form, json -> null, callback);
    }

    /** Reads an answer's data; a missing field throws, and the request then ends in onError. */
    interface Reader<T> {
        T read(JSONObject json) throws JSONException;
    }

    /** Also the ad service stand-in's request (AdManager.loadDraw), on the same server. */
    static <T> void call(String path, String form, Reader<T> reader, ResultCallback<ApiResponse<T>> callback) {
        ThreadPool.getInstance().execute(new ThreadTask() {
            @Override
            public void run() {
                ApiResponse<T> response;
                try {
                    JSONObject json = new JSONObject(request(path, form));
                    response = new ApiResponse<>(json.optInt("code", -1), json.optString("message"), reader.read(json));
                } catch (Exception e) {
                    response = new ApiResponse<>(-1, String.valueOf(e), null);
                }
                ApiResponse<T> result = response;
                MAIN.post(() -> {
                    if (result.code == 0) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result.code, result.message, result);
                    }
                });
            }
        });
    }

    private static String request(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiConfig.getBaseUrl() + path).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            boolean ok = connection.getResponseCode() < 400;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
