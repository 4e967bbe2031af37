package com.cleversolutions.adapters.mintegral;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mbridge.msdk.mbbid.out.BidResponsed;

/**
 * Holds a bid response (null when the bid failed) and the message for a missing one, so that
 * MintegralBiddingUnit.deliverResult can run later wherever this Runnable is posted; all fields
 * are final and set once.
 */
final class MintegralBidRunnable implements Runnable {

    @NonNull
    final MintegralBiddingUnit owner;

    @Nullable
    final BidResponsed bidResponse;

    @Nullable
    final String message;

    MintegralBidRunnable(@NonNull MintegralBiddingUnit owner,
                         @Nullable BidResponsed bidResponse,
                         @Nullable String message) {
        super();
        this.owner = owner;
        this.bidResponse = bidResponse;
        this.message = message;
    }

    @Override
    public final void run() {
        MintegralBiddingUnit.Companion.deliverResult(this.owner, this.bidResponse,
                this.message);
    }
}
