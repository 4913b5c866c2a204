/*
 * Makes the payment SDK a lazily created, process-wide singleton and wires it to SDKCallback
 * during initialisation.
 */
package com.alsatra.sdk;

import android.app.Activity;

import cn.bravalor.zhangyou.AppActivity;

import com.norlevik.kindness.KindnessSDK;

public class SDKManager extends KindnessSDK {
    private static SDKManager sInstance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized SDKManager getInstance() {
        if (sInstance == null) {
            sInstance = new SDKManager();
        }
        return sInstance;
    }

    public void init(Activity activity) {
        // Each init call registers a new callback, so events from the SDK flow back through
        // SDKCallback.
        super.init(activity, new SDKCallback());

        // Called after super.init, so the native side enables the exit window only once the SDK is
        // initialised.
        AppActivity.setSDKExitWindowEnable(true);
    }
}
