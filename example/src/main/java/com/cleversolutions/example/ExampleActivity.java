package com.cleversolutions.example;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.cleversolutions.ads.MediationManager;
import com.cleversolutions.ads.android.AdsRuntime;
import com.cleversolutions.ads.mediation.ContextProvider;

/**
 * An app's part: starts the library in test ad mode, prints each result, and finishes.
 */
public class ExampleActivity extends Activity implements ContextProvider {
    private MediationManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = AdsRuntime.createBuilder()
                .setCustomParameter("testAdMode", "1")
                .setInitializationListener((success, error) -> {
                    print("Initialized: " + success + (error == null ? "" : " " + error));
                    finish();
                })
                .build(this);
        print("Library " + AdsRuntime.getVersion() + " started with manager " + manager.getManagerId());
    }

    static void print(String line) {
        System.out.println("[example] " + line);
    }

    @Override
    public Context getContextOrNull() {
        return this;
    }

    @Override
    public Activity getActivityOrNull() {
        return this;
    }
}
