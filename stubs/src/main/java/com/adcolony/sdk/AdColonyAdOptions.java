// Stand-in for the AdColony SDK: the options of an ad request (such as the bid's "adm").
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

public final class AdColonyAdOptions {
    private final Map<String, String> options = new HashMap<>();

    public AdColonyAdOptions setOption(String key, String value) {
        options.put(key, value);
        return this;
    }

    String getOption(String key) {
        return options.get(key);
    }
}
