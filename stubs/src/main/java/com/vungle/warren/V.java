// Stand-in for the Vungle SDK's load listener (obfuscated name V).
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface V {
    void onAdLoad(String placement);

    void onError(String placement, a_2 error);
}
