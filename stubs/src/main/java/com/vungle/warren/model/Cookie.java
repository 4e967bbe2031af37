// Stand-in for the Vungle SDK's cookie: named string values kept in the repository.
package com.vungle.warren.model;

import java.util.HashMap;
import java.util.Map;

public class Cookie {
    public final String id;
    private final Map<String, String> values = new HashMap<>();

    public Cookie(String id) {
        this.id = id;
    }

    public void a(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
