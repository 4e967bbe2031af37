// Stand-in for the Vungle SDK's service locator: one repository, loader and preferences per app
// context.
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.persistence.Repository;
import com.vungle.warren.persistence.i;

public class ServiceLocator {
    private static ServiceLocator instance;
    private final Context context;
    private Repository repository;
    private r loader;
    private i preferences;

    private ServiceLocator(Context context) {
        this.context = context;
    }

    /**
     * The locator of the app context: a new one when the app context changes.
     */
    public static synchronized ServiceLocator a(Context context) {
        Context app = context == null ? null : context.getApplicationContext();
        if (instance == null || (app != null && instance.context != app)) instance = new ServiceLocator(app);
        return instance;
    }

    /**
     * The service of the class: Repository, r (the loader) or i (the preferences).
     */
    public synchronized <T> T a(Class<T> type) {
        if (repository == null) repository = new Repository();
        if (type == r.class && loader == null) loader = new r(repository);
        if (type == i.class && preferences == null) preferences = new i(context);
        return type.cast(type == Repository.class ? repository : type == r.class ? loader : preferences);
    }
}
