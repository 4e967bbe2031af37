// Stand-in for the AppLovin MAX loaded ad (com.applovin.mediation.MaxAd). Its network and revenue
// come from the ad unit id: "name/network/revenue" fills from that network at that revenue per
// impression; any other id fills from AppLovin with no known revenue (0).
package com.applovin.mediation;

public final class MaxAd {
    private final String networkName;
    private final double revenue;

    public MaxAd(String adUnitId) {
        String[] parts = adUnitId.split("/");
        networkName = parts.length > 1 ? parts[1] : "AppLovin";
        revenue = parts.length > 2 ? Double.parseDouble(parts[2]) : 0.0;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }
}
