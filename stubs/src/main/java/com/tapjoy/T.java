// Stand-in for the Tapjoy SDK's placement listener (obfuscated name T).
package com.tapjoy;

public interface T {
    void onRequestSuccess(Q placement);

    void onRequestFailure(Q placement, M error);

    void onContentReady(Q placement);

    void onContentShow(Q placement);

    void onContentDismiss(Q placement);

    void onPurchaseRequest(Q placement, f request, String productId);

    void onRewardRequest(Q placement, f request, String itemId, int quantity);
}
