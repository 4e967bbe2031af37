// Stand-in for the Vungle SDK's listener of the init result.
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface InitCallback {
    void onSuccess();

    void onError(a_2 error);
}
