/*
 * Carries one InMobi load outcome onto a worker thread. With bid info, it sets the ad source from
 * the info's JSON, defaulting to "InMobi", passes the bid to notifyBid and reports the bid ready.
 * Without bid info, it reports the status text as an error.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.bidding.BidDetails;

import org.json.JSONObject;

final class BidResultTask implements Runnable {

    final InMobiBidding bidding;
    final com.inmobi.ads.a_2 bidInfo;
    final com.inmobi.ads.c_2 status;

    BidResultTask(InMobiBidding bidding, com.inmobi.ads.a_2 bidInfo, com.inmobi.ads.c_2 status) {
        this.bidding = bidding;
        this.bidInfo = bidInfo;
        this.status = status;
    }

    @Override
    public final void run() {
        if (bidInfo != null) {
            JSONObject jsonBid = bidInfo.b();
            bidding.setAdSource(jsonBid.optString("adSourceName", "InMobi"));
            // The source and bid are set before onBidReady so that call sees them.
            this.bidding.notifyBid(new BidDetails(bidInfo.a()));
            InMobiBidding.reportBidReady(this.bidding);
            return;
        }
        InMobiBidding.reportError(bidding, status.a());
    }
}
