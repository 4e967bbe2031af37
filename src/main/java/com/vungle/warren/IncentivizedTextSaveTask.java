/*
 * Saves the texts a publisher sets for incentivized ads: title, body, continue, close and user ID.
 * They go into the cookie "incentivizedTextSetByPub", and a stored cookie is reused when one
 * exists. Nothing happens if the SDK is not initialized. A failed save is logged and not rethrown.
 */
package com.vungle.warren;

import android.text.TextUtils;
import android.util.Log;

import com.vungle.warren.model.Cookie;
import com.vungle.warren.persistence.Repository;

class IncentivizedTextSaveTask implements Runnable {
    final String body;
    final String closeText;
    final String continueText;
    final ServiceLocator locator;
    final String title;
    final String userId;

    IncentivizedTextSaveTask(ServiceLocator serviceLocator, String title, String body, String continueText, String closeText, String userId) {
        this.locator = serviceLocator;
        this.title = title;
        this.body = body;
        this.continueText = continueText;
        this.closeText = closeText;
        this.userId = userId;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!Vungle.isInitialized()) {
            Log.e(Vungle.TAG, "Vungle is not initialized");
            return;
        }
        Repository repository = this.locator.a(Repository.class);
        Cookie cookie = repository.a("incentivizedTextSetByPub", Cookie.class).get();
        if (cookie == null) {
            // A new cookie gets the same id, so the save below creates the record.
            cookie = new Cookie("incentivizedTextSetByPub");
        }
        String userIdText = "";
        // TextUtils.isEmpty treats null and "" alike, so a null value never reaches the cookie.
        String titleText = TextUtils.isEmpty(this.title) ? "" : this.title;
        String bodyText = TextUtils.isEmpty(this.body) ? "" : this.body;
        String continueValue = TextUtils.isEmpty(this.continueText) ? "" : this.continueText;
        String closeValue = TextUtils.isEmpty(this.closeText) ? "" : this.closeText;
        if (!TextUtils.isEmpty(this.userId)) {
            userIdText = this.userId;
        }
        // All five keys are written every time, so earlier values are overwritten. For example, a
        // call with only a title clears a body saved before.
        cookie.a("title", titleText);
        cookie.a("body", bodyText);
        cookie.a("continue", continueValue);
        cookie.a("close", closeValue);
        cookie.a("userID", userIdText);
        try {
            repository.b(cookie);
        } catch (com.vungle.warren.persistence.f.a_2 e) {
            Log.e(Vungle.TAG, "Cannot save incentivized cookie", e);
        }
    }
}
