package com.vungle.warren;

import com.vungle.warren.persistence.Repository;

class AdSizeCallback implements Repository.a_2<com.vungle.warren.model.u> {
    final AdConfig.AdSize adSize;
    final r manager;

    AdSizeCallback(r adManager, AdConfig.AdSize adSize) {
        this.manager = adManager;
        this.adSize = adSize;
    }

    @Override // com.vungle.warren.persistence.Repository.a_2
    public void a(com.vungle.warren.model.u placement) {
        // Only updates a placement whose l() holds, whose f() is 1 and whose stored size
        // differs, so saving again with the same size is skipped.
        if (placement != null && placement.l() && placement.f() == 1 && placement.b() != this.adSize) {
            placement.a(this.adSize);
            this.manager.g.a(placement, null, false);
        }
    }
}
