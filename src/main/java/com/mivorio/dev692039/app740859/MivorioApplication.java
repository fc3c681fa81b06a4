/*
 * Starts the Flurry session with the app's key and an AnalyticsListener, and keeps the created
 * Application in a static field. getInstance returns null until onCreate has run.
 */
package com.mivorio.dev692039.app740859;

import android.app.Application;

import com.flurry.android.FlurryAgent;

/**
 * The app's Application: reachable through getInstance(), and starts the analytics session.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        new FlurryAgent.Builder()
                .withListener(new AnalyticsListener())
                .build(this, getString(R.string.flurry_api_key));
    }
}
