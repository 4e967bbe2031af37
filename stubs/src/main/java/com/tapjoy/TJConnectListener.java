// Stand-in for the Tapjoy SDK's listener of the connect result.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
