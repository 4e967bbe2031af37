/*
 * Full-screen agent for one placement and markup that calls the static ad API directly. requestAd
 * reports loaded at once when canPlayAd already returns true; otherwise it starts loadAd and waits
 * for onAdLoad. showAd plays with a config that carries the mute setting. Each callback checks the
 * placement id first, so events for other placements are ignored, and isReady asks canPlayAd again
 * on every call.
 */
package com.cleversolutions.adapters.vungle;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.vungle.warren.ba;
import com.vungle.warren.error.a_2;

public final class VungleInterstitialAdapter extends MediationAgent implements com.vungle.warren.V, ba {
   private final String adMarkup;
   private final String placementId;

   public VungleInterstitialAdapter(String placement, String adMarkup) {
      super();
      Intrinsics.checkParameterIsNotNull(placement, "placement");
      this.placementId = placement;
      this.adMarkup = adMarkup;
   }

   @Override
   protected void requestAd() {
      if(Vungle.canPlayAd(this.placementId, this.adMarkup)) {
         this.notifyAdLoaded();
      } else {
         Vungle.loadAd(this.placementId, this.adMarkup, new AdConfig(), this);
      }

   }

   @Override
   protected void showAd() {
      // A fresh config is built for each show, so the current mute setting from getSettings is
      // passed to its a method.
      AdConfig config = new AdConfig();
      config.a(this.getSettings().isMuted());
      Vungle.playAd(this.placementId, this.adMarkup, config, this);
   }

   @Override
   public void creativeId(String creativeId) {
   }

   @Override
   public void onAdClick(String placement) {
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdClicked();
      }

   }

   @Override
   public void onAdEnd(String placement) {
      // Only the one-argument onAdEnd closes the ad; the three-argument form does nothing.
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdClosed();
      }

   }

   @Override
   public void onAdEnd(String placement, boolean completed, boolean clicked) {
   }

   @Override
   public void onAdLeftApplication(String placement) {
   }

   @Override
   public void onAdLoad(String placement) {
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdLoaded();
      }

   }

   @Override
   public void onAdRewarded(String placement) {
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdRewarded();
      }

   }

   @Override
   public void onAdStart(String placement) {
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdShown();
      }

   }

   @Override
   public void onAdViewed(String placement) {
   }

   @Override
   public void onError(String placement, a_2 error) {
      // Errors for other placements are ignored, and a null error fails the load with a generic
      // message.
      if(Intrinsics.areEqual(placement, this.placementId)) {
         if(error == null) {
            this.onAdFailedToLoad("Unknown error", -1f);
            return;
         }

         String message;
         // Code 8 is reported as an error rather than a load failure, and code 13 fails with a 500
         // value instead of the default backoff.
         switch(error.a()) {
         case 1:
            message = "No Fill";
            break;
         case 8:
            message = error.getLocalizedMessage();
            Intrinsics.checkNotNull(message);
            this.notifyAdFailedToShow(message);
            return;
         case 13:
            this.onAdFailedToLoad("Placement not found", 500.0F);
            return;
         default:
            message = error.getLocalizedMessage();
         }

         // Code 1 and any code not listed fail the load with -1. Unlisted codes use the error's
         // localized message.
         this.onAdFailedToLoad(message, -1f);
      }

   }

   @Override
   public boolean isReady() {
      // canPlayAd is asked again here, so an ad that can no longer play reports not ready even
      // after a load.
      return super.isReady() && Vungle.canPlayAd(this.placementId, this.adMarkup);
   }
}
