package com.xiaomi.gamecenter.sdk;

import java.util.List;

/** Stand-in for the Xiaomi game-center SDK: hears the end of MiCommplatform.Init. */
public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginTypes, int loginType);

    void onMiSplashEnd();
}
