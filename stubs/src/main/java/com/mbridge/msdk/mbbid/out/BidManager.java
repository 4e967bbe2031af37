// Stand-in for the Mintegral SDK: its bidder, answering on the main looper from the request alone.
package com.mbridge.msdk.mbbid.out;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public final class BidManager {
    private final CommonBidRequestParams params;
    private BidListennning listener;

    public BidManager(CommonBidRequestParams params) {
        this.params = params;
    }

    public void setBidListener(BidListennning listener) {
        this.listener = listener;
    }

    /**
     * Bids 1.0 above the floor with the token "token_UNIT". An empty or "nofill" placement gets
     * no bid; the placement "noprice" gets a price that is no number, "notoken" no token.
     */
    public void bid() {
        String placement = params.getmPlacementId();
        String unit = params.getmUnitId();
        double floor = params.floorPrice == null ? 0.0 : Double.parseDouble(params.floorPrice);
        // Floor "0.50" gives "1.50" here; the SDK's price comes from an auction.
        String price = placement.equals("noprice") ? "N/A"
                : String.format(Locale.US, "%.2f", floor + 1.0);
        String token = placement.equals("notoken") ? null : "token_" + unit;
        BidListennning listener = this.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placement.isEmpty() || placement.equals("nofill")) listener.onFailed("No fill");
            else listener.onSuccessed(new BidResponsed("bid_" + unit, price, token));
        });
    }
}
