/*
 * Builds an OpenRTB-shaped JSON bid request for one AdColony zone, posts it to the AdColony
 * bidding endpoint, and turns the reply into a mediation agent. The constructor fixes the zone,
 * the adapter, the optional banner size and the secure flag. requestBid assembles the body by hand
 * in a StringBuilder, reading device data from the inherited deviceInfo and signals and ids from
 * the adapter. onResponse parses the reply and reports a no-bid error when no bid details result.
 * createAgent maps the ad type to a banner or full-screen agent that receives the zone and the ad
 * markup.
 */
package com.cleversolutions.adapters.adcolony;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.adcolony.sdk.AdColony;
import com.cleversolutions.adapters.AdColonyAdapter;
import com.cleversolutions.ads.AdSettings;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidError;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.Locale;
import java.util.UUID;

import kotlin.NotImplementedError;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdColonyBidRequest extends BidUnit {

    private final String zoneId;
    /**
     * Null for video requests; when set, its height picks the banner size that is sent in the
     * request.
     */
    private final BannerSizeProvider adSize;
    private final int secure;
    private final AdColonyAdapter adapter;

    public AdColonyBidRequest(int type, @NotNull AdRequestData data, @NotNull String zoneId, @NotNull AdColonyAdapter adapter, BannerSizeProvider adSize) {
        super(type, data, true);
        this.zoneId = zoneId;
        this.adapter = adapter;
        this.adSize = adSize;

        // secure stays 0 below API 23 or when the policy lookup throws; otherwise it is 1 only
        // when cleartext traffic is blocked, so the creatives must use HTTPS.
        int secure = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkSecurityPolicy config = NetworkSecurityPolicy.getInstance();
                secure = config.isCleartextTrafficPermitted() ? 0 : 1;
            }
        } catch (Throwable ignored) {
        }
        this.secure = secure;
    }

    @Override
    public void requestBid(@NotNull Context context, int test, @NotNull AdSettings adSettings, @NotNull String floor) throws JSONException {
        // An empty device IP rejects the bid before any body is built, so no request is sent and
        // the error goes through notifyError.
        if (deviceInfo.getIp().length() == 0) {
            notifyError(new BidError(0, "Ip Address can not be null -- GDPR Consent opt-out may cause this", null));
            return;
        }

        // A fresh UUID on each call serves as both the request id and the single impression id.
        setRequestId(UUID.randomUUID().toString());
        String bundleId = context.getPackageName();
        // Only a COPPA status of exactly 1 maps to 1; any other value is sent as 0.
        int coppa = adSettings.getCoppaStatus() == 1 ? 1 : 0;
        int connectionType = deviceInfo.getConnectionType(context);
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        Point display = deviceInfo.getScreenSize(context);
        JSONObject userInfo = deviceInfo.createUserJson();
        String sdkVersion = AdColony.getSDKVersion();

        StringBuilder postData = new StringBuilder(2048);
        // The body is written by hand, so each appended fragment must carry its own commas and
        // braces; floor is inserted unquoted as a JSON number.
        postData.append("{").append("\"id\":\"").append(getRequestId()).append("\",").append("\"imp\":[{")
                .append("\"id\":\"").append(getRequestId()).append("\",")
                .append("\"bidfloor\":").append(floor).append(",")
                .append("\"bidfloorcur\":\"USD\",");

        // A missing size or a null height selects a video impression; otherwise the height picks
        // one fixed banner size.
        Integer value = adSize != null ? adSize.getHeight() : null;
        if (value == null) {
            // Video uses the full screen dimensions and mp4 only, at 5 to 60 seconds, and closes
            // its own object.
            postData.append("\"video\": {")
                    .append("\"w\":").append(display.x).append(",")
                    .append("\"h\":").append(display.y).append(",")
                    .append("\"battr\":[],")
                    .append("\"mimes\":[\"video/mp4\"],")
                    .append("\"minduration\":5,")
                    .append("\"maxduration\":60,")
                    .append("\"linearity\":1},");
        } else {
            String format;
            int height = value.intValue();
            // Heights map down to the largest fitting size: 300 gives 300x250, 100 gives 728x90,
            // 60 gives 320x50, and 40 reaches the error branch.
            if (height > 249) {
                format = "\"banner\": {\"h\":250,\"w\":300,";
            } else if (height > 89) {
                format = "\"banner\": {\"h\":90,\"w\":728,";
            } else if (height > 49) {
                format = "\"banner\": {\"h\":50,\"w\":320,";
            } else {
                // Below 50 no banner size fits, so the bid fails and nothing is sent.
                notifyError(new BidError(0, "NOT SUPPORTED AD FORMAT", null));
                return;
            }
            // The banner object is left open here and is closed by the block below.
            postData.append(format);
        }
        // Closes the banner object opened above with the accepted creative types; the video branch
        // has already closed its own object.
        if (value != null) {
            postData.append("\"battr\":[]," +
                    "\"mimes\":[\"text/html\",\"text/javascript\",\"image/gif\",\"image/png\",\"image/jpeg\"]},");
        }

        // Carries the AdColony signals, the zone and the app id in ext, then closes the impression
        // object and the imp array.
        postData.append("\"secure\":").append(secure).append(",")
                .append("\"ext\":{")
                .append("\"adc_data\":\"").append(adapter.getCollectedSignals()).append("\",")
                .append("\"adc_zone_id\":\"").append(zoneId).append("\",")
                .append("\"adc_app_id\":\"").append(adapter.getAppID()).append("\"")
                .append("}}],");

        // getAppFields is appended raw between fields, so for valid JSON it must be empty or end
        // with a comma; the store URL is derived from the package name.
        postData.append("\"app\":{")
                .append("\"id\":\"").append(adapter.getAppID()).append("\",")
                .append("\"name\":\"").append(deviceInfo.getAppName()).append("\",")
                .append(deviceInfo.getAppFields())
                .append("\"bundle\":\"").append(bundleId).append("\",")
                .append("\"storeurl\":\"https://play.google.com/store/apps/details?id=").append(bundleId).append("\",")
                .append("\"publisher\":{")
                .append("\"id\":\"").append(adapter.getAppPublisherId()).append("\"")
                .append("}},");

        // The screen size repeats the display values used for video, and dnt is always sent as 0.
        postData.append("\"device\":{")
                .append("\"ua\":\"").append(deviceInfo.getUserAgent()).append("\",")
                .append("\"geo\":").append(deviceInfo.getGeo()).append(",")
                .append("\"dnt\":0,")
                .append("\"ip\":\"").append(deviceInfo.getIp()).append("\",")
                .append("\"ifa\":\"").append(deviceInfo.getAdvertisingId()).append("\",")
                .append("\"carrier\":\"").append(deviceInfo.getCarrier()).append("\",")
                .append("\"make\":\"").append(deviceInfo.getManufacturer()).append("\",")
                .append("\"model\":\"").append(deviceInfo.getModel()).append("\",")
                .append("\"os\":\"android\",")
                .append("\"osv\":\"").append(deviceInfo.getOsVersion()).append("\",")
                .append("\"w\":").append(display.x).append(",")
                .append("\"h\":").append(display.y).append(",")
                .append("\"language\":\"").append(lang).append("\",")
                .append("\"devicetype\":").append(deviceInfo.getDeviceType()).append(",")
                .append("\"connectiontype\":").append(connectionType)
                .append("},");

        postData.append("\"regs\":{")
                .append("\"coppa\":").append(coppa)
                .append("},");

        postData.append("\"user\":").append(userInfo).append(",");

        // at 2 is the OpenRTB second-price auction type; getRequestFields is appended raw and
        // follows the same comma rule as getAppFields.
        postData.append("\"at\":2,")
                .append("\"cur\":[\"USD\"],")
                .append(deviceInfo.getRequestFields())
                .append("\"displaymanagerver\":\"").append(sdkVersion).append("\",");

        // tmax gives the bidder 2000 ms, test passes the caller's flag straight through, and the
        // final brace closes the root object.
        postData.append("\"tmax\":").append(2000).append(",")
                .append("\"test\":").append(test)
                .append("}");

        // The SSP id travels as a query parameter, and the finished body goes to sendRequest
        // together with this URL.
        String url = "https://rtb.adcolony.com/bid_request?ssp_id=" + adapter.getSspId();
        sendRequest(url, postData.toString());
    }

    @Override
    public void onResponse(@NotNull JSONObject response) {
        // parseResponse runs first so that getBidDetails reflects this reply; with no bid the
        // error carries code 204 and a reason looked up from nbr, which optInt reads as 0 when it
        // is absent, and super is skipped.
        parseResponse(response);
        if (getBidDetails() == null) {
            notifyError(new BidError(204, Companion.getNoBidReason(response.optInt("nbr")), response));
            return;
        }
        super.onResponse(response);
    }

    @Override
    public MediationAgent createAgent() {
        // Types 1, 2 and 4 map to a banner agent, a non-rewarded full-screen agent and a rewarded
        // full-screen agent; any other type throws NotImplementedError.
        switch (getAdType()) {
            case 1:
                return new BannerAgent(zoneId, getAdMarkup());
            case 2:
                return new FullScreenAgent(zoneId, false, getAdMarkup());
            case 4:
                return new FullScreenAgent(zoneId, true, getAdMarkup());
            default:
                throw new NotImplementedError();
        }
    }
}
