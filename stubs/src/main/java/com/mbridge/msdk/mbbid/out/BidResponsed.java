// Stand-in for the Mintegral SDK: a bid, and its win and loss notices, kept in NOTICES in place
// of the SDK's requests.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public final class BidResponsed {
    /**
     * The notices sent, as "win BIDID" or "loss BIDID CODE".
     */
    public static final List<String> NOTICES = Collections.synchronizedList(new ArrayList<>());

    private final String bidId;
    private final String price;
    private final String bidToken;

    BidResponsed(String bidId, String price, String bidToken) {
        this.bidId = bidId;
        this.price = price;
        this.bidToken = bidToken;
    }

    public String getBidId() {
        return bidId;
    }

    public String getPrice() {
        return price;
    }

    public String getBidToken() {
        return bidToken;
    }

    public String getCur() {
        return "USD";
    }

    public void sendWinNotice(Context context) {
        NOTICES.add("win " + bidId);
    }

    public void sendLossNotice(Context context, BidLossCode code) {
        NOTICES.add("loss " + bidId + " " + code);
    }
}
