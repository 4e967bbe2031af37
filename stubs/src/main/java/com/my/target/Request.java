// Stand-in for the myTarget SDK: a request to its ad server, by slot id or bid id. The stand-in
// makes no network traffic: the ad server is in memory. It answers with the response served for
// the id, else, for a positive slot id or a bid id, with an HTML banner of the requested format,
// else with no banner ("{}").
package com.my.target;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Request {
    private static final Map<String, String> served = new ConcurrentHashMap<>();
    private final String id;
    private Map<String, String> params = Collections.emptyMap();

    private Request(String id) {
        this.id = id;
    }

    public static Request create(String id) {
        return new Request(id);
    }

    /**
     * The ad server answers the id with this response from now on.
     */
    public static void serve(String id, String response) {
        served.put(id, response);
    }

    /**
     * The params of the last perform.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public String perform(Map<String, String> params) {
        this.params = params;
        String response = served.get(id);
        if (response != null) return response;
        boolean known;
        try {
            known = Integer.parseInt(id) > 0;
        } catch (NumberFormatException e) {
            known = !id.isEmpty();
        }
        if (!known) return "{}";
        return "{\"" + params.get("format") + "\":{\"banners\":[{\"type\":\"html\",\"source\":"
                + "\"<html><body>ad " + id + "</body></html>\"}]}}";
    }

    public interface RequestListener {
        void onError(Request request, String message);
    }
}
