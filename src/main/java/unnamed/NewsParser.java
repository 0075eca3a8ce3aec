package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a news item from the news server's JSON, as served and as cached. An item without a group id is an error.
 */
public final class NewsParser {

    private NewsParser() {
    }

    public static NewsItem parseNews(JSONObject json) throws JSONException {
        List<DislikeInfo> reasons = new ArrayList<>();
        JSONArray words = json.optJSONArray("filter_words");
        for (int i = 0; words != null && i < words.length(); i++) {
            JSONObject word = words.getJSONObject(i);
            reasons.add(new DislikeInfo(word.optString("id"), word.optString("name")));
        }
        return new NewsItem(json.getLong("group_id"), json.optString("item_id"), json.optString("title"),
                json.optString("source"), json.optLong("publish_time"), json.optBoolean("is_ad"), reasons);
    }
}
