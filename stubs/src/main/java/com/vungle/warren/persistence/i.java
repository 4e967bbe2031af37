// Stand-in for the Vungle SDK's preferences (obfuscated name i), kept in the app's
// SharedPreferences "com.vungle.sdk".
package com.vungle.warren.persistence;

import android.content.Context;
import android.content.SharedPreferences;

public class i {
    private final SharedPreferences.Editor editor;

    public i(Context context) {
        editor = context.getSharedPreferences("com.vungle.sdk", Context.MODE_PRIVATE).edit();
    }

    public i b(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    /**
     * Writes the values set.
     */
    public void a() {
        editor.apply();
    }
}
