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
    public void a(com.vungle.warren.model.u advertisement) {
        // Only updates an advertisement whose l() holds, whose f() is 1 and whose stored size
        // differs, so saving again with the same size is skipped.
        if (advertisement != null && advertisement.l() && advertisement.f() == 1 && advertisement.b() != this.adSize) {
            advertisement.a(this.adSize);
            this.manager.g.a(advertisement, null, false);
        }
    }
}
