/*
 * Decides whether a placement can play a stored ad right now. It returns false unless the SDK is
 * initialized, the placement is stored with n() true, and a matching advertisement is found. It
 * then checks the sizes, and only after that does it leave the answer to Vungle.canPlayAd.
 */
package com.vungle.warren;

import android.content.Context;
import android.util.Log;

import com.vungle.warren.persistence.Repository;

import java.util.concurrent.Callable;

class CanPlayAdTask implements Callable<Boolean> {
    final Context context;
    final String placementId;
    final String requestData;

    CanPlayAdTask(Context context, String placementId, String requestData) {
        this.context = context;
        this.placementId = placementId;
        this.requestData = requestData;
    }

    @Override // java.util.concurrent.Callable
    public Boolean call() {
        if (!Vungle.isInitialized()) {
            Log.e(Vungle.TAG, "Vungle is not initialized");
            return false;
        }
        Repository repository = ServiceLocator.a(this.context).a(Repository.class);
        t request = new t(this.placementId, s.a(this.requestData));
        com.vungle.warren.model.u placement = repository.a(this.placementId, com.vungle.warren.model.u.class).get();
        if (placement != null && placement.n()) {
            // A placement whose l() holds must come with a non-null request.b(), so a bare
            // placement id is refused here.
            if (placement.l() && request.b() == null) {
                return false;
            }
            // The lookup uses the placement id together with request.b(), which may be null when
            // l() does not hold.
            com.vungle.warren.model.c_2 advertisement = repository.b(this.placementId, request.b()).get();
            if (advertisement == null) {
                return false;
            }
            // the stored size must be the default one or match the ad's configured size
            if (placement.f() != 1 && (AdConfig.AdSize.isDefaultAdSize(placement.b()) || placement.b().equals(advertisement.b().a()))) {
                // This is reached only when f() is not 1, so f() equal to 1 ends in false even
                // with a default size.
                return Vungle.canPlayAd(advertisement);
            }
        }
        // A missing placement, or one whose n() is false, also lands here.
        return false;
    }
}
