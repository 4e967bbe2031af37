/*
 * Banner agent that loads an ad for one placement and markup, then shows it inside a
 * RelativeLayout container it creates. requestAd passes this agent to z.a as the load listener.
 * onAdLoad runs handleLoad, which calls z.a again with this agent cast to ba and keeps the
 * returned banner. The banner view is added to the container in onShowPrepare once per load, and
 * onDispose hands it to destroyMainThread before clearing both references. Clicks and errors for
 * other placement ids are ignored, and a load for another id only produces a warning.
 */
package com.cleversolutions.adapters.vungle;

import android.widget.RelativeLayout;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.BannerAdapter;
import com.vungle.warren.AdConfig;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.ba;
import com.vungle.warren.error.a_2;
import com.vungle.warren.w;
import com.vungle.warren.z;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class VungleBannerAdapter extends BannerAdapter implements com.vungle.warren.V, ba {
   /**
    * Set by each successful load and cleared once the view is attached, so onShowPrepare adds the
    * banner only once per load.
    */
   private boolean attachPending;
   private RelativeLayout bannerContainer;
   private VungleBanner banner;
   private final String adMarkup;
   private final String placementId;

   public VungleBannerAdapter(String placement, String adMarkup) {
      super();
      Intrinsics.checkParameterIsNotNull(placement, "placement");
      this.placementId = placement;
      this.adMarkup = adMarkup;
   }

   /**
    * Size index 0 maps to BANNER and 1 to BANNER_LEADERBOARD; any other value, such as 2 or -1,
    * maps to BANNER_SHORT.
    */
   private final w createAdConfig() {
      AdConfig.AdSize size;
      switch(this.getSizeIndex()) {
      case 0:
         size = AdConfig.AdSize.BANNER;
         break;
      case 1:
         size = AdConfig.AdSize.BANNER_LEADERBOARD;
         break;
      default:
         size = AdConfig.AdSize.BANNER_SHORT;
      }

      return new w(size);
   }

   private final void handleLoad(String placement) {
      // A load for another placement is not reported as a failure.
      if(!Intrinsics.areEqual(placement, this.placementId)) {
         this.warning("Loaded wrong Ad format placement: " + placement);
      } else {
         // A null banner can't be shown, so the load fails.
         this.banner = z.a(this.placementId, this.adMarkup, this.createAdConfig(), (ba)this);
         VungleBanner view = this.banner;
         if(view == null) {
            this.onAdFailedToLoad("No Fill", -1f);
            return;
         }

         view.a(true);
         // A new container is made on each load and replaces any earlier one through setContainer.
         RelativeLayout container = new RelativeLayout(this.getContext());
         container.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
         this.setContainer(container);
         // The banner view is added to the container on the next attach
         this.attachPending = true;
         this.notifyAdLoaded();
      }

   }

   @Override
   protected void requestAd() {
      z.a(this.placementId, this.adMarkup, this.createAdConfig(), (com.vungle.warren.V)this);
      super.requestAd();
   }

   @Override
   public void onShowPrepare() {
      super.onShowPrepare();
      VungleBanner view = this.banner;
      // Skipped when no banner is held or the banner is already attached. Adding the same view
      // again would fail because it already has a parent.
      if(view != null && this.attachPending) {
         RelativeLayout container = this.getView();
         // handleLoad sets the container along with the banner, so it is expected here;
         // checkNotNull throws if it is missing.
         Intrinsics.checkNotNull(container);
         view.setAdVisibility(true);
         view.setLayoutParams(new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
         container.addView(view);
         view.d();
         this.attachPending = false;
      }

   }

   public void setContainer(RelativeLayout container) {
      this.bannerContainer = container;
   }

   @Override
   public RelativeLayout getView() {
      return this.bannerContainer;
   }

   @Override
   protected void onDestroyMainThread(Object target) {
      Intrinsics.checkParameterIsNotNull(target, "target");
      super.onDestroyMainThread(target);
      // Only VungleBanner targets get the extra b call; other targets get only the base handling.
      if(target instanceof VungleBanner) {
         ((VungleBanner)target).b();
      }

   }

   @Override
   public void creativeId(String creativeId) {
   }

   @Override
   public void onDispose() {
      super.onDispose();
      // The banner is disposed before the reference is cleared, so its release runs through
      // onDestroyMainThread.
      this.destroyMainThread(this.banner);
      // With the container cleared, getView returns null until the next load.
      this.setContainer(null);
      this.banner = null;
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
      try {
         // Any exception from handleLoad becomes a load failure that carries the exception's
         // toString text, a class name followed by its message.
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
      // Errors for other placements are dropped, and a null error counts as an unknown load
      // failure.
      if(Intrinsics.areEqual(placement, this.placementId)) {
         if(error == null) {
            this.onAdFailedToLoad("Unknown error", -1f);
            return;
         }

         String message;
         // Code 8 is reported through notifyAdFailedToShow, which fails the load of a banner, and code
         // 13 fails with a 500 value in place of the default backoff.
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

         // Code 1 and any code not listed fail the load with -1. For unlisted codes the message is
         // the error's localized text.
         this.onAdFailedToLoad(message, -1f);
      }

   }
}
