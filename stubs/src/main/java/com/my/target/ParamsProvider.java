// Stand-in for the myTarget SDK: builds the params of an ad request.
package com.my.target;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ParamsProvider {

    /**
     * Seconds the request may take.
     */
    public abstract int getTimeout(AdConfig adConfig, Context context);

    public abstract Map<String, String> build(AdConfig adConfig, Context context);

    /**
     * The format, slot and banners count, then the excluded params.
     */
    public abstract static class BaseParamsProvider extends ParamsProvider {

        @Override
        public Map<String, String> build(AdConfig adConfig, Context context) {
            Map<String, String> params = new LinkedHashMap<>();
            params.put("format", adConfig.getFormat());
            params.put("slot", String.valueOf(adConfig.getSlotId()));
            params.put("count", String.valueOf(adConfig.getBannersCount()));
            params.putAll(buildExcludedParams(adConfig, context));
            return params;
        }

        protected Map<String, String> buildExcludedParams(AdConfig adConfig, Context context) {
            return new HashMap<>();
        }
    }
}
