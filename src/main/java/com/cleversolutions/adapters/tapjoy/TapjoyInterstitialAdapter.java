/*
 * Interstitial agent that drives a single placement object obtained for a zone and turns its
 * callbacks into the agent's load, show, close and failure notifications. The constructor fails if
 * no placement comes back, and otherwise passes this agent to the placement. requestAd and showAd
 * each pass the current activity to ea.a before calling the placement.
 */
package com.cleversolutions.adapters.tapjoy;

import kotlin.jvm.internal.Intrinsics;

import com.cleversolutions.ads.mediation.MediationAgent;
import com.tapjoy.M;
import com.tapjoy.Q;
import com.tapjoy.T;
import com.tapjoy.ea;
import com.tapjoy.f;

public final class TapjoyInterstitialAdapter extends MediationAgent implements T, com.tapjoy.V {
   private Q placement;

   public TapjoyInterstitialAdapter(String zone) {
      super();
      Intrinsics.checkParameterIsNotNull(zone, "zone");

      // Any throwable, including the missing-placement exception, is rethrown unchanged, so no
      // agent exists without a placement.
      try {
         Q found = ea.a(zone, this);
         if(found == null) {
            throw new Exception("Placement not found");
         }

         this.placement = found;
         this.placement.a(this);
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   @Override
   protected void requestAd() {
      ea.a(this.getActivity());
      this.placement.h();
   }

   @Override
   protected void showAd() {
      ea.a(this.getActivity());
      this.placement.i();
   }

   @Override
   public void onContentDismiss(Q placement) {
      this.notifyAdClosed();
   }

   @Override
   public void onContentReady(Q placement) {
      this.notifyAdLoaded();
   }

   @Override
   public void onContentShow(Q placement) {
      this.notifyAdShown();
   }

   @Override
   public void onPurchaseRequest(Q placement, f request, String productId) {
   }

   @Override
   public void onRequestFailure(Q placement, M error) {
      this.onAdFailedToLoad(error == null?"Unknown Error":error.b, -1f);
   }

   /**
    * Only a failed e check is reported here; the loaded notice comes from onContentReady.
    */
   @Override
   public void onRequestSuccess(Q placement) {
      if(!this.placement.e()) {
         this.onAdFailedToLoad("No fill", -1f);
      }

   }

   @Override
   public void onRewardRequest(Q placement, f request, String itemId, int quantity) {
   }

   @Override
   public void onVideoError(Q placement, String message) {
      this.notifyAdFailedToShow(message != null ? message : "Internal");
   }

   @Override
   public boolean isReady() {
      // Ready only when both the base agent and the placement's f check return true.
      return super.isReady() && this.placement.f();
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
