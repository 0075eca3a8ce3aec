/*
 * Part of the stand-in server (see StubServer): the ad service's draw-feed ad. GET /ad/draw gives the plain ad of
 * data/ads.json (title, description, button text, video duration in ms) with its icon and video served here at
 * /media/{id}.png and /media/{id}.mp4.
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

final class AdApi implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/ad/draw")) {
            StubServer.json(exchange, 404, "{\"code\":404,\"message\":\"not found\"}");
            return;
        }
        String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        JsonObject ad = JsonParser.parseString(StubServer.data("ads.json")).getAsJsonObject().getAsJsonObject("draw");
        ad.addProperty("icon", media + ad.get("id").getAsString() + ".png");
        ad.addProperty("video", media + ad.get("id").getAsString() + ".mp4");
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", "ok");
        answer.add("data", ad);
        StubServer.json(exchange, 200, answer.toString());
    }
}
