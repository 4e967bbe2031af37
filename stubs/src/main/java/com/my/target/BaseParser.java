// Stand-in for the myTarget SDK: the base of its response parsers.
package com.my.target;

import android.content.Context;

import com.my.target.Request.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseParser<T extends AdSectionBase> {

    /**
     * The response as JSON, or null after telling the listener it is not JSON.
     */
    public static JSONObject parseJson(String response, RequestListener requestListener, Request request) {
        try {
            return new JSONObject(response);
        } catch (JSONException e) {
            requestListener.onError(request, "Invalid JSON: " + e.getMessage());
            return null;
        }
    }

    /**
     * Whether the response is a VAST (XML) document.
     */
    protected boolean isVast(String response) {
        return response.trim().startsWith("<");
    }

    public abstract T parse(String response, SectionItem sectionItem, T adResult, AdConfig adConfig,
                            RequestListener requestListener, Request request, Context context);
}
