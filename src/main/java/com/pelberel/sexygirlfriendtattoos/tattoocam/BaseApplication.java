package com.pelberel.sexygirlfriendtattoos.tattoocam;

import android.app.Application;

import com.ads.mediation.j;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per process, before any activity is created.
        j.a(getApplicationContext());
    }

}
