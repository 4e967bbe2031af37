/*
 * Clears the manager's f, then passes every entry from e.b() to access$5900 with the value 25.
 */
package com.vungle.warren;

class RequestFlushTask implements Runnable {
    final r manager;

    RequestFlushTask(r manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.manager.f = null;
        for (aa.a_2 requestEntry : this.manager.e.b()) {
            r.access$5900(this.manager, requestEntry.c, 25);
        }
    }
}
