/*
 * Keeps the running Application object in a static field, set in onCreate, plus a static slot for
 * the current Activity.
 */
package com.app.authentictor.application;

import android.app.Activity;
import android.app.Application;

public class AuthApplication extends Application {

    public static Activity currentActivity;
    public static AuthApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
