// Stand-in for the Vungle SDK's play listener (obfuscated name ba).
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface ba {
    void creativeId(String creativeId);

    void onAdStart(String placement);

    void onAdViewed(String placement);

    void onAdClick(String placement);

    void onAdRewarded(String placement);

    void onAdLeftApplication(String placement);

    void onAdEnd(String placement, boolean completed, boolean clicked);

    void onAdEnd(String placement);

    void onError(String placement, a_2 error);
}
