package com.vungle.warren;

import java.util.List;

/**
 * Runnable that hands every placement in the list to the ad manager, passing each one's own
 * size and a zero delay.
 */
class AdPlayLoader implements Runnable {
    final Vungle vungle;
    final List<com.vungle.warren.model.u> entries;
    final r adManager;

    AdPlayLoader(Vungle vungle, List<com.vungle.warren.model.u> list, r adManager) {
        this.vungle = vungle;
        this.entries = list;
        this.adManager = adManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        for (com.vungle.warren.model.u placement : this.entries) {
            this.adManager.a(placement, placement.b(), 0L);
        }
    }
}
