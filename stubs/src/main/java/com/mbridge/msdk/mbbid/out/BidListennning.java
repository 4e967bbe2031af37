// Stand-in for the Mintegral SDK: the answer to a bid request.
package com.mbridge.msdk.mbbid.out;

public interface BidListennning {
    void onFailed(String error);

    void onSuccessed(BidResponsed response);
}
