/*
 * Stand-in for the news server. GET /news/feed?category=&after=&count= gives up to count items of the category
 * ("__all__": every category) that come after the item with group id after (0: from the top), with the dislike
 * reasons; POST /news/dislike (group_id) remembers a dislike, and a disliked item is no longer served.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NewsHandler implements HttpHandler {
    private final Set<Long> disliked = ConcurrentHashMap.newKeySet();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = StubServer.params(exchange);
        JsonObject news = JsonParser.parseString(StubServer.data("news.json")).getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.equals("/news/feed")) {
                StubServer.json(exchange, 200, feed(news, params).toString());
            } else if (path.equals("/news/dislike")) {
                long groupId = Long.parseLong(params.getOrDefault("group_id", ""));
                if (find(news, groupId) == null) {
                    StubServer.json(exchange, 404, "{\"code\":404,\"message\":\"no such item\"}");
                    return;
                }
                disliked.add(groupId);
                StubServer.json(exchange, 200, "{\"code\":0,\"message\":\"ok\"}");
            } else {
                StubServer.json(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            }
        } catch (NumberFormatException e) {
            StubServer.json(exchange, 400, "{\"code\":400,\"message\":\"bad number\"}");
        }
    }

    private JsonObject feed(JsonObject news, Map<String, String> params) {
        String category = params.getOrDefault("category", "__all__");
        long after = Long.parseLong(params.getOrDefault("after", "0"));
        int count = Integer.parseInt(params.getOrDefault("count", "10"));
        JsonArray page = new JsonArray();
        boolean started = after == 0;
        boolean more = false;
        for (JsonElement element : news.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            long groupId = item.get("group_id").getAsLong();
            if (!started) {
                started = groupId == after;
                continue;
            }
            if (disliked.contains(groupId)
                    || !(category.equals("__all__") || category.equals(item.get("category").getAsString()))) {
                continue;
            }
            if (page.size() == count) {
                more = true;
                break;
            }
            JsonObject served = item.deepCopy();
            served.add("filter_words", news.get("filter_words"));
            page.add(served);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.add("data", page);
        answer.addProperty("has_more", more);
        return answer;
    }

    private static JsonObject find(JsonObject news, long groupId) {
        for (JsonElement element : news.getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("group_id").getAsLong() == groupId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
