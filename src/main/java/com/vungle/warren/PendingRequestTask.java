/*
 * Runs a pending request when it comes due. It is skipped if it has left the manager's d.
 * Otherwise it is merged into the request held in b under the same key, or into an entry queued in
 * e. It is then dispatched at once when k is zero or less, or queued when k is positive.
 */
package com.vungle.warren;

class PendingRequestTask implements Runnable {
    final r manager;
    final r.c_2 request;

    PendingRequestTask(r adManager, r.c_2 pendingRequest) {
        this.manager = adManager;
        this.request = pendingRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A request already removed from d is dropped without any work.
        if (!this.manager.d.contains(this.request)) {
            return;
        }
        r.c_2 pendingRequest = this.request;
        r.c_2 existingRequest = this.manager.b.get(pendingRequest.a);
        if (existingRequest != null) {
            // k is saved before the merge; dispatch happens only if the merge lowered it, e.g.
            // from 3 to 1.
            int priority = existingRequest.k;
            existingRequest.a(pendingRequest);
            if (existingRequest.k < priority) {
                r.access$6600(this.manager, existingRequest);
            }
        } else {
            aa.a_2 entry = this.manager.e.a(pendingRequest.a);
            if (entry != null) {
                // merge into the queued request and continue with it
                entry.c.a(pendingRequest);
                pendingRequest = entry.c;
            }
            if (pendingRequest.k <= 0) {
                r.access$5200(this.manager, pendingRequest);
            } else {
                // Reusing the found entry keeps the queue from holding two entries for one key.
                aa.a_2 requestEntry = entry == null ? new aa.a_2(pendingRequest) : entry;
                this.manager.e.a(requestEntry);
                r.access$5400(this.manager, null);
            }
        }
        // Removes this task's request, also when it was merged into the queued one.
        this.manager.d.remove(this.request);
    }
}
