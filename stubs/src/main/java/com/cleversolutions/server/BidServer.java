// Stand-in for an OpenRTB bidder (the networks' bid endpoints): an HTTP server on 127.0.0.1.
// A POST to any path is an OpenRTB bid request: it is answered with a bid on its first imp at the
// price this bidder sets, with the request's id and an ad markup "adm-" + imp id, or with no bid
// when the price is unset or under the imp's bidfloor: 204, or a 200 answer with the no-bid reason
// "nbr" when one is set. The bid's win and loss notice URLs come back to this server, which
// keeps each notice it gets. The metadata key "bidHost" = url() points the SDK's bid requests here.
package com.cleversolutions.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BidServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> notices = Collections.synchronizedList(new ArrayList<>());
    private volatile double price;
    private volatile boolean bidIds = true;
    private volatile int noBidReason;

    public BidServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * The price this bidder bids; 0 bids nothing.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Whether the bids carry an id.
     */
    public void setBidIds(boolean bidIds) {
        this.bidIds = bidIds;
    }

    /**
     * The OpenRTB no-bid reason code a no bid answers with; 0 answers 204.
     */
    public void setNoBidReason(int noBidReason) {
        this.noBidReason = noBidReason;
    }

    /**
     * The notices received: "/win?..." or "/loss?..." with the macros the SDK filled in.
     */
    public List<String> notices() {
        synchronized (notices) {
            return new ArrayList<>(notices);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            notices.add(exchange.getRequestURI().toString());
            send(exchange, 200, "{}");
            return;
        }
        try {
            JSONObject request = new JSONObject(body);
            JSONObject bid = answer(request);
            if (bid != null) send(exchange, 200, bid.toString());
            else if (noBidReason == 0) send(exchange, 204, null);
            else send(exchange, 200, new JSONObject().put("id", request.getString("id")).put("nbr", noBidReason).toString());
        } catch (JSONException e) {
            send(exchange, 400, "{\"error\":\"" + e.getMessage().replace('"', '\'') + "\"}");
        }
    }

    /**
     * The OpenRTB response to a request, or null for no bid.
     */
    private JSONObject answer(JSONObject request) throws JSONException {
        // Only the first imp gets a bid here; an OpenRTB bidder may bid on each imp of a request.
        JSONObject imp = request.getJSONArray("imp").getJSONObject(0);
        double floor = imp.optDouble("bidfloor", 0.0);
        if (price <= 0.0 || price < floor) return null;
        String impId = imp.getString("id");
        // With bid ids off, the bid's id is empty here; OpenRTB requires every bid to carry one.
        JSONObject bid = new JSONObject()
                .put("id", bidIds ? "bid-" + impId : "")
                .put("impid", impId)
                .put("price", price)
                .put("adm", "adm-" + impId)
                .put("nurl", url() + "/win?id=${AUCTION_ID}&price=${AUCTION_PRICE}")
                .put("lurl", url() + "/loss?id=${AUCTION_ID}&price=${AUCTION_PRICE}&reason=${AUCTION_LOSS}");
        return new JSONObject()
                .put("id", request.getString("id"))
                .put("cur", "USD")
                .put("seatbid", new JSONArray().put(new JSONObject().put("bid", new JSONArray().put(bid))));
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
