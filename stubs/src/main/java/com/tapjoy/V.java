// Stand-in for the Tapjoy SDK's placement video listener (obfuscated name V).
package com.tapjoy;

public interface V {
    void onVideoError(Q placement, String message);
}
