/*
 * Runnable that starts the given intent from the given context when it runs. This lets an activity
 * launch be posted to a handler or delayed by whatever runs it.
 */
package com.mivorio.dev692039.app740859;

import android.content.Context;
import android.content.Intent;

/**
 * Runnable that starts an activity
 */
public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        context.startActivity(this.intent);
    }
}
