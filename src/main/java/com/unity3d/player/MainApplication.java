/*
 * Runs MiGame.init with the application instance when the application is created.
 */
package com.unity3d.player;

import android.app.Application;

import com.mi.MiGame;

public class MainApplication extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        MiGame.init(this);
    }
}
