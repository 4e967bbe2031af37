/*
 * Native agent that loads an MREC-sized ad for one placement and markup and shows its view
 * centered in a RelativeLayout container. requestAd starts loadAd, and onAdLoad runs handleLoad.
 * handleLoad fetches the ad with getNativeAd, keeps it only when it yields a view, and creates the
 * container. onShowPrepare adds the ad view to the container each time it runs. onDispose hands
 * the ad to destroyMainThread and then clears it.
 */
package com.cleversolutions.adapters.vungle;

import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.BannerAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;
import com.vungle.warren.ba;
import com.vungle.warren.error.a_2;
import com.vungle.warren.ub;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class VungleNativeAdapter extends BannerAdapter implements com.vungle.warren.V, ba {
   private RelativeLayout container;
   /**
    * Non-null only after a load that produced a view, until onDispose clears it.
    */
   private ub nativeAd;
   private final String adMarkup;
   private final String placementId;

   public VungleNativeAdapter(String placement, String adMarkup) {
      super();
      Intrinsics.checkParameterIsNotNull(placement, "placement");
      this.placementId = placement;
      this.adMarkup = adMarkup;
   }

   /**
    * A new config is built for both the loadAd call and the getNativeAd call, so both use the same
    * settings: the MREC size and a(true).
    */
   private final AdConfig createAdConfig() {
      AdConfig config = new AdConfig();
      config.a(true);
      config.a(AdConfig.AdSize.VUNGLE_MREC);
      return config;
   }

   private final void handleLoad(String placement) {
      if(!Intrinsics.areEqual(placement, this.placementId)) {
         // A load for another placement only produces a warning and leaves any earlier ad in
         // place.
         this.warning("Loaded wrong Ad format placement: " + placement);
      } else {
         ub loaded = Vungle.getNativeAd(this.placementId, this.adMarkup, this.createAdConfig(), this);
         View view = null;
         if(loaded != null) {
            view = loaded.i();
         }

         // No view means the ad can't be shown, so the load fails.
         if(view == null) {
            this.onAdFailedToLoad("No Fill", -1f);
            return;
         }

         // The ad is kept only once it has a view, so onShowPrepare can rely on it.
         this.nativeAd = loaded;
         loaded.setAdVisibility(true);
         // Center the ad view inside the container
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
         params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
         params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
         view.setLayoutParams(params);
         // The container takes the base createLayoutParams, while the ad view inside it wraps its
         // content and stays centered.
         RelativeLayout layout = new RelativeLayout(this.getContext());
         layout.setLayoutParams(this.createLayoutParams());
         this.setContainer(layout);
         this.notifyAdLoaded();
      }

   }

   @Override
   protected void requestAd() {
      super.requestAd();
      Vungle.loadAd(this.placementId, this.adMarkup, this.createAdConfig(), this);
   }

   @Override
   public void hideAd() {
      // Removing the views lets onShowPrepare add the ad view again without it already having a
      // parent.
      super.hideAd();
      RelativeLayout layout = this.getView();
      if(layout != null) {
         layout.removeAllViews();
      }

   }

   @Override
   public void onShowPrepare() {
      super.onShowPrepare();
      RelativeLayout layout = this.getView();
      // Both checks throw when no ad has loaded yet, so this must follow a successful handleLoad.
      Intrinsics.checkNotNull(layout);
      ub ad = this.nativeAd;
      Intrinsics.checkNotNull(ad);
      layout.addView(ad.i());
   }

   public void setContainer(RelativeLayout container) {
      this.container = container;
   }

   @Override
   public RelativeLayout getView() {
      return this.container;
   }

   @Override
   protected void onDestroyMainThread(Object target) {
      Intrinsics.checkParameterIsNotNull(target, "target");
      super.onDestroyMainThread(target);
      // Only native ad targets get the extra j call; other targets get only the base handling.
      if(target instanceof ub) {
         ((ub)target).j();
      }

   }

   @Override
   public void creativeId(String creativeId) {
   }

   @Override
   public void onDispose() {
      super.onDispose();
      // Disposed through onDestroyMainThread before the reference is cleared; the container is kept.
      this.destroyMainThread(this.nativeAd);
      this.nativeAd = null;
   }

   @Override
   public void onAdClick(String placement) {
      if(Intrinsics.areEqual(placement, this.placementId)) {
         this.notifyAdClicked();
      }

   }

   @Override
   public void onAdEnd(String placement) {
   }

   @Override
   public void onAdEnd(String placement, boolean completed, boolean clicked) {
   }

   @Override
   public void onAdLeftApplication(String placement) {
   }

   @Override
   public void onAdLoad(String placement) {
      // Any exception from handleLoad fails the load with the exception's toString text.
      try {
         this.handleLoad(placement);
      } catch (Throwable e) {
         this.onAdFailedToLoad(e.toString(), -1f);
      }

   }

   @Override
   public void onAdRewarded(String placement) {
   }

   @Override
   public void onAdStart(String placement) {
   }

   @Override
   public void onAdViewed(String placement) {
   }

   @Override
   public void onError(String placement, a_2 error) {
      // Errors for other placements are ignored, and a null error is a generic load failure.
      if(Intrinsics.areEqual(placement, this.placementId)) {
         if(error == null) {
            this.onAdFailedToLoad("Unknown error", -1f);
            return;
         }

         String message;
         // Code 8 is reported through notifyAdFailedToShow, which fails the load of a banner, and code
         // 13 fails with a 500 value instead of the default backoff.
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

         // Code 1 uses No Fill and unlisted codes use the localized message; both fail the load
         // with -1.
         this.onAdFailedToLoad(message, -1f);
      }

   }
}
