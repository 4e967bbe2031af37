/*
 * Builds a hand-written JSON bid request in OpenRTB field layout for one ad placement, posts it to
 * a fixed bid endpoint and turns the reply into bid details. requestBid assembles and posts the
 * body. onResponse parses the reply and rejects it when no bid id came back, and getBidId exposes
 * that id. loadBid stores a notice URL built for the given price, and sendPendingBid sends it
 * later, at most once. createAgent then hands the tag id and this bid to the agent class that
 * matches the ad type.
 */
package com.cleversolutions.adapters.mytarget;

import android.content.Context;
import android.graphics.Point;

import com.cleversolutions.adapters.MyTargetAdapter;
import com.cleversolutions.ads.AdSettings;
import com.cleversolutions.ads.BannerSizeProvider;
import com.cleversolutions.ads.bidding.BidCallback;
import com.cleversolutions.ads.bidding.BidDetails;
import com.cleversolutions.ads.bidding.BidError;
import com.cleversolutions.ads.bidding.BidUnit;
import com.cleversolutions.ads.mediation.AdRequestData;
import com.cleversolutions.ads.mediation.MediationAgent;

import java.util.Locale;
import java.util.UUID;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MyTargetBid extends BidUnit {
   /**
    * Notice URL waiting to be sent. loadBid sets it, and requestBid and sendPendingBid clear it,
    * so each stored URL is sent at most once.
    */
   private String pendingBid;
   private final MyTargetAdapter adapter;
   /**
    * May be null. A null provider or a null height makes a type 1 request fail with an error
    * instead of being sent.
    */
   private final BannerSizeProvider bannerSize;
   /**
    * Sent as the impression tagid and passed to each agent that createAgent builds.
    */
   private final int tagId;

   public MyTargetBid(int adType, AdRequestData data, int tagId, BannerSizeProvider bannerSize, MyTargetAdapter adapter) {
      super(adType, data, true);
      Intrinsics.checkParameterIsNotNull(data, "data");
      Intrinsics.checkParameterIsNotNull(adapter, "adapter");
      this.tagId = tagId;
      this.bannerSize = bannerSize;
      this.adapter = adapter;
   }

   /**
    * Clears the stored URL before sending, so a second call sends nothing until loadBid stores
    * a new one.
    */
   public final void sendPendingBid() {
      String url = this.pendingBid;
      if(url != null) {
         this.pendingBid = null;
         this.sendRequest(url, (BidCallback)null);
      }

   }

   @Override
   public void loadBid(double price, BidCallback listener) {
      Intrinsics.checkParameterIsNotNull(listener, "listener");
      // Bid details are filled by parseResponse in onResponse. With none, a later sendPendingBid
      // call finds nothing to send.
      BidDetails details = this.getBidDetails();
      String noticeUrl;
      if(details != null) {
         noticeUrl = details.createNoticeUrl(price);
      } else {
         noticeUrl = null;
      }

      // Overwrites any earlier notice URL; it is null when no bid details were parsed. The notice
      // waits for sendPendingBid, so the win is answered at once.
      this.pendingBid = noticeUrl;
      listener.onSuccess(new JSONObject());
   }

   @Override
   public void requestBid(Context context, int test, AdSettings adSettings, String floor) throws JSONException {
      Intrinsics.checkParameterIsNotNull(context, "context");
      Intrinsics.checkParameterIsNotNull(adSettings, "adSettings");
      Intrinsics.checkParameterIsNotNull(floor, "floor");
      // An empty IP stops the request before anything is built or sent, and any earlier pending
      // notice is left as it was.
      if(BidUnit.deviceInfo.getIp().length() == 0) {
         this.notifyError(new BidError(0, "Ip Address can not be null -- GDPR Consent opt-out may cause this", null));
      } else {
         Integer bannerHeight;
         // Drops a notice URL left from an earlier auction so it can't be sent for this one.
         this.pendingBid = null;
         // One fresh random UUID serves as the request id, the impression id and, for video, the
         // companion ad id.
         String requestId = UUID.randomUUID().toString();
         this.setRequestId(requestId);
         String packageName = context.getPackageName();
         Intrinsics.checkExpressionValueIsNotNull(packageName, "context.packageName");
         int connectionType = BidUnit.deviceInfo.getConnectionType(context);
         // Screen size is read before the switch because both the video impression and the device
         // object use it.
         Point screenSize = BidUnit.deviceInfo.getScreenSize(context);
         // User object from the shared device info, with the advertising id as id and the
         // adapter's bid token as ext.buyeruid.
         JSONObject user = BidUnit.deviceInfo.createUserJson().put("id", BidUnit.deviceInfo.getAdvertisingId()).put("ext", (new JSONObject()).put("buyeruid", this.adapter.getBidToken()));
         // Default locale string, for example en_US.
         String language = Locale.getDefault().toString();
         StringBuilder postBody = new StringBuilder(2048);
         postBody.append("{\"id\":\"").append(this.getRequestId()).append("\",");
         postBody.append("\"imp\":[{");
         postBody.append("\"id\":\"").append(this.getRequestId()).append("\",");
         // floor is appended as is, so it must already be a valid JSON number such as 0.25.
         postBody.append("\"bidfloor\":").append(floor).append(",");
         postBody.append("\"bidfloorcur\":\"USD\",");
         postBody.append("\"tagid\":\"").append(this.tagId).append("\",");
         int adType = this.getAdType();
         // Each branch that continues ends its impression fields with a comma, because secure is
         // appended next and closes the impression object.
         switch(adType) {
         case 1:
            BannerSizeProvider size = this.bannerSize;
            if(size != null) {
               bannerHeight = size.getHeight();
            } else {
               bannerHeight = null;
            }

            if(bannerHeight == null) {
               this.notifyError(new BidError(0, "Not supported ad format", null));
               return;
            }

            // Largest supported banner that fits the requested height
            String banner;
            // A height of 100 fails the first test and passes the second, giving 728x90. Heights
            // of 250 or more give 300x250, 50 to 89 give 320x50, and 49 or less is rejected.
            if(bannerHeight.intValue() > 249) {
               banner = "\"banner\": {\"h\":250,\"w\":300},";
            } else if(bannerHeight.intValue() > 89) {
               banner = "\"banner\": {\"h\":90,\"w\":728},";
            } else {
               if(bannerHeight.intValue() <= 49) {
                  this.notifyError(new BidError(0, "Not supported ad format", null));
                  return;
               }

               banner = "\"banner\": {\"h\":50,\"w\":320},";
            }

            postBody.append(banner);
            break;
         case 2:
            // In OpenRTB terms instl 1 marks the impression as interstitial; createAgent pairs
            // type 2 with MyTargetInterstitialAdapter.
            postBody.append("\"banner\": {\"pos\":7}, \"instl\":1,");
            break;
         case 3:
         default:
            // Type 3 and any unknown type fail here without sending, the same types for which
            // createAgent throws.
            this.notifyError(new BidError(0, "Not supported ad format", null));
            return;
         case 4:
            // Video impression sized to the full screen, with a fixed 240x400 companion that
            // reuses the request id.
            postBody.append("\"video\":{");
            postBody.append("\"mimes\":[\"video/mp4\"],");
            postBody.append("\"minduration\":0,");
            postBody.append("\"maxduration\":60,");
            postBody.append("\"protocols\":[3,4],");
            postBody.append("\"w\":").append(screenSize.x).append(",");
            postBody.append("\"h\":").append(screenSize.y).append(",");
            postBody.append("\"skip\":0,");
            postBody.append("\"pos\":7,");
            postBody.append("\"companionad\":[{");
            postBody.append("\"id\":\"").append(this.getRequestId()).append("\",");
            postBody.append("\"w\":240,");
            postBody.append("\"h\":400,");
            postBody.append("\"btype\":[4],");
            postBody.append("\"pos\":4");
            postBody.append("}]},");
         }

         postBody.append("\"secure\":0").append("}],");
         postBody.append("\"app\":{");
         postBody.append("\"id\":\"").append(this.adapter.getAppID()).append("\",");
         postBody.append("\"name\":\"").append(BidUnit.deviceInfo.getAppName()).append("\",");
         postBody.append("\"bundle\":\"").append(packageName).append("\",");
         // Appended raw between two fields, so getAppFields must return an empty string or a
         // fragment that ends with a comma.
         postBody.append(BidUnit.deviceInfo.getAppFields());
         postBody.append("\"storeurl\":\"https://play.google.com/store/apps/details?id=");
         postBody.append(packageName).append("\",");
         postBody.append("\"ver\":\"").append(BidUnit.deviceInfo.getAppVersion()).append("\"");
         postBody.append("},");
         postBody.append("\"device\":{");
         postBody.append("\"ua\":\"").append(BidUnit.deviceInfo.getUserAgent()).append("\",");
         postBody.append("\"geo\":").append(BidUnit.deviceInfo.getGeo()).append(",");
         postBody.append("\"lmt\":").append(0).append(",");
         postBody.append("\"ip\":\"").append(BidUnit.deviceInfo.getIp()).append("\",");
         postBody.append("\"ifa\":\"").append(BidUnit.deviceInfo.getAdvertisingId()).append("\",");
         postBody.append("\"carrier\":\"").append(BidUnit.deviceInfo.getCarrier()).append("\",");
         postBody.append("\"make\":\"").append(BidUnit.deviceInfo.getManufacturer()).append("\",");
         postBody.append("\"model\":\"").append(BidUnit.deviceInfo.getModel()).append("\",");
         postBody.append("\"os\":\"Android\",");
         postBody.append("\"osv\":\"").append(BidUnit.deviceInfo.getOsVersion()).append("\",");
         postBody.append("\"w\":").append(screenSize.x).append(",");
         postBody.append("\"h\":").append(screenSize.y).append(",");
         postBody.append("\"language\":\"").append(language).append("\",");
         postBody.append("\"devicetype\":").append(BidUnit.deviceInfo.getDeviceType()).append(",");
         postBody.append("\"connectiontype\":").append(connectionType).append("},");
         postBody.append("\"user\":").append(user).append(",");
         // In OpenRTB terms, at 2 asks for a second-price auction and tmax sets a 2000 ms limit.
         postBody.append("\"at\":").append(2).append(",");
         // Appended raw like getAppFields, so it must be empty or end with a comma before ext.
         postBody.append(BidUnit.deviceInfo.getRequestFields());
         postBody.append("\"ext\":{\"pid\": ").append(this.adapter.getSspId()).append("},");
         postBody.append("\"cur\":[\"USD\"],");
         postBody.append("\"tmax\":").append(2000).append(",");
         postBody.append("\"test\":").append(test).append("}");
         String body = postBody.toString();
         this.sendRequest("https://ad.mail.ru/api/bid", body);
      }

   }

   @Override
   public void onResponse(JSONObject response) {
      Intrinsics.checkParameterIsNotNull(response, "response");
      // parseResponse must run first, since the bid id check reads the details it fills.
      this.parseResponse(response);
      CharSequence bidId = null;
      BidDetails details = this.getBidDetails();
      if(details != null) {
         bidId = details.getId();
      }

      // A missing or empty id is reported as error 204 together with the raw response, and the
      // base handling is skipped.
      if(bidId == null || bidId.length() == 0) {
         this.notifyError(new BidError(204, "Bid ID is empty", response));
      } else {
         super.onResponse(response);
      }

   }

   @Override
   public String getBidId() {
      // Returns null when no bid details are present.
      BidDetails details = this.getBidDetails();
      String bidId;
      if(details != null) {
         bidId = details.getId();
      } else {
         bidId = null;
      }

      return bidId;
   }

   @Override
   public MediationAgent createAgent() {
      int adType = this.getAdType();
      MediationAgent agent;
      // Each agent gets the tag id and this bid. Type 3 and any other value throw
      // NotImplementedError, the same types that requestBid refuses.
      switch(adType) {
      case 1:
         agent = new MyTargetBannerAdapter(this.tagId, this);
         break;
      case 2:
         agent = new MyTargetInterstitialAdapter(this.tagId, this);
         break;
      case 3:
      default:
         throw new NotImplementedError();
      case 4:
         agent = new MyTargetVideoAdapter(this.tagId, this);
      }

      return agent;
   }
}
