/*
 * On a successful response (d() true), sets "reported" to true in the preferences store and calls
 * a() on it. Failures leave the flag unset.
 */
package com.vungle.warren;

import android.util.Log;

class ReportedStateCallback implements com.vungle.warren.network.c_2<b.c.d.z> {
    final Vungle vungle;
    final com.vungle.warren.persistence.i prefs;

    ReportedStateCallback(Vungle vungle, com.vungle.warren.persistence.i preferencesStore) {
        this.vungle = vungle;
        this.prefs = preferencesStore;
    }

    @Override // com.vungle.warren.network.c_2
    public void a(com.vungle.warren.network.b_2<b.c.d.z> apiCall, com.vungle.warren.network.g<b.c.d.z> apiResponse) {
        if (apiResponse.d()) {
            this.prefs.b("reported", true);
            this.prefs.a();
            Log.d(Vungle.TAG, "Saving reported state to shared preferences");
        }
    }

    /**
     * Failures are ignored, and nothing is retried here.
     */
    @Override // com.vungle.warren.network.c_2
    public void a(com.vungle.warren.network.b_2<b.c.d.z> apiCall, Throwable th) {
    }
}
