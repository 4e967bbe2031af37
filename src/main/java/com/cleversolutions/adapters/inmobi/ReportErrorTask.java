/*
 * Reports a Throwable as a bid error on the owner of the given BidStartRunnable, using its
 * toString text as the message.
 */
package com.cleversolutions.adapters.inmobi;

final class ReportErrorTask implements Runnable {

    final BidStartRunnable owner;
    final Throwable error;

    ReportErrorTask(BidStartRunnable owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public final void run() {
        InMobiBidding.reportError(this.owner.owner, this.error.toString());
    }
}
