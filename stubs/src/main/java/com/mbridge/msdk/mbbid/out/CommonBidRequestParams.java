// Stand-in for the Mintegral SDK: the ids and floor of a bid request.
package com.mbridge.msdk.mbbid.out;

public class CommonBidRequestParams {
    private final String placementId;
    private final String unitId;
    String floorPrice;

    public CommonBidRequestParams(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getmPlacementId() {
        return placementId;
    }

    public String getmUnitId() {
        return unitId;
    }

    public void setmFloorPrice(String floorPrice) {
        this.floorPrice = floorPrice;
    }
}
