package com.cleversolutions.adapters.mintegral;

import androidx.annotation.NonNull;

import com.mbridge.msdk.mbbid.out.BidResponsed;

/**
 * Holds a bid response and its token so that MintegralBiddingUnit.deliverResult can run later
 * wherever this Runnable is posted; all fields are final and set once.
 */
final class MintegralBidRunnable implements Runnable {

    @NonNull
    final MintegralBiddingUnit owner;

    @NonNull
    final BidResponsed bidResponse;

    @NonNull
    final String bidToken;

    MintegralBidRunnable(@NonNull MintegralBiddingUnit owner,
                         @NonNull BidResponsed bidResponse,
                         @NonNull String bidToken) {
        super();
        this.owner = owner;
        this.bidResponse = bidResponse;
        this.bidToken = bidToken;
    }

    @Override
    public final void run() {
        MintegralBiddingUnit.deliverResult(this.owner, this.bidResponse,
                this.bidToken);
    }
}
