/*
 * Application subclass that initializes the ad mediation SDK with the application context when the
 * process starts.
 */
package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Application;

import com.ads.mediation.AdSdk;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AdSdk.initialize(getApplicationContext());
    }

}
