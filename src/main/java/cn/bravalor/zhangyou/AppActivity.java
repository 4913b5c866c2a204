/*
 * Hosts the Cocos2d-x game on Android and acts as the bridge between native game code, the
 * device's telephony data and the payment SDK singleton. onCreate stores the activity in a static
 * field that every static helper except getProvidersType dereferences, and it initialises
 * SDKManager, so those helpers only work after the activity has been created. Purchase requests
 * are posted to the main thread before they reach the SDK. SDK results come back through
 * SDKCallback into orderSuccessInGLThread and orderFaildInGLThread, which hop onto the GL thread
 * before calling the native result methods.
 */
package cn.bravalor.zhangyou;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.alsatra.sdk.SDKManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared; calling any static helper before that throws a
     * NullPointerException, which some helpers swallow and others do not.
     */
    private static AppActivity mInstance;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread the
     * caller is on.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private enum PricingPoint {
        PricingPoint_FirstResurgence,
        PricingPoint_OriginalResurgence,
        PricingPoint_VIP,
        PricingPoint_Life00,
        PricingPoint_Gold80000,
        PricingPoint_Diamond100,
        PricingPoint_Diamond400,
        PricingPoint_Diamond1000,
        PricingPoint_OneKeyMax,
        PricingPoint_ChaoZhi,
        PricingPoint_ShenMi,
        PricingPoint_JueSe,
        PricingPoint_DaBen,
        PricingPoint_LanTu,
        PricingPoint_HongMao,

    }
    public static final int TYPE_NONE			= 0;
    public static final int TYPE_CM				= 1;
    public static final int TYPE_CU				= 2;
    public static final int TYPE_CT             = 3;

    /**
     * load JNI methods.
     */
    static {
        System.loadLibrary("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Cocos2d-x base must finish its setup before the SDK is initialised against this
        // activity.
        super.onCreate(savedInstanceState);
        mInstance = this;

        SDKManager.getInstance().init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy, so the native side is notified while the process is still
        // alive but the activity is already torn down.
        recordSystemTime();
        SDKManager.getInstance().onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        // The SDK is paused before the base activity pauses, which mirrors onResume, where the
        // base resumes first.
        SDKManager.getInstance().onPause();
        super.onPause();
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        final Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public static void getAppVersion() {
        try {
            String pName = mInstance.getPackageName();
            int versionCode = mInstance
                    .getPackageManager()
                    .getPackageInfo(pName, 0)
                    .versionCode;
            String version = String.valueOf(versionCode);
        }
        catch (Throwable e){}
    }

    public static void getChannelID() {
        String key = "channelId";
        try {
            PackageManager packageManager = mInstance.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(
                    mInstance.getPackageName(), PackageManager.GET_META_DATA);
            long msg = appInfo.metaData.getInt(key);
            // Masking treats the signed int as unsigned; for example, a stored value of -1 becomes
            // 4294967295.
            long channelId = msg & 0xffffffffL;
            String channelIDString = String.valueOf(channelId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static String getNetworkOperator() {
        String operator = "";
        try {
            TelephonyManager tm = (TelephonyManager) mInstance.getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm.getNetworkOperator();
        } catch (Exception e) {
        }
        // Collapses both a failed lookup and a null result into an empty string, so callers can
        // call startsWith without a null check.
        return operator == null ? "" : operator;
    }
    /**
     * Derives a digit-only string from the device ID by replacing every non-digit with '0'; for
     * example, "35ab12" becomes "350012", and an empty or missing ID gives "".
     */
    public static String randomImsi() {
        String ret = "";
        try {
            String imei = getPhoneIMEI();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < imei.length(); i++) {
                char cr = imei.charAt(i);
                if (!Character.isDigit(cr)) {
                    sb.append("0");
                } else {
                    sb.append(cr);
                }
            }
            ret = sb.toString();
        } catch (Exception e) {
            return "";
        }
        return ret;
    }
    /**
     * Returns the real subscriber ID when it starts with "460". Otherwise it builds a 15-character
     * value from the network operator code, or "46000" if that also lacks the prefix, followed by
     * the digit-only device ID, padded and then truncated. Example: "46000" plus "350012" is 11
     * characters, padding with fifteen zeros gives 26, and truncation gives "460003500120000".
     */
    public static String getPhoneIMSI() {
        String imsi = "";
        try {
            TelephonyManager tm =(TelephonyManager) mInstance.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
        }
        try {
            if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
                imsi = getNetworkOperator();
                if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
                    imsi = "46000";
                }
                imsi += randomImsi();
                // Padding always reaches at least 15 characters, so the truncation below makes the
                // length exactly 15.
                if (imsi.length() < 15) {
                    imsi += "000000000000000";
                }
                if (imsi.length() > 15) {
                    imsi = imsi.substring(0, 15);
                }
            }

        } catch (Exception e) {
            // Any failure while building the value yields an empty string rather than a partial
            // one.
            imsi = "";
        }

        return (imsi == null ? "" : imsi);
    }
    public static String getPhoneIMEI() {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) mInstance.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        } catch (Exception e) {

        }
        return imei == null ? "" : imei;
    }
    /**
     * Maps the SIM operator code to one of the TYPE_ constants, returning TYPE_NONE for an empty
     * or unlisted code. A non-numeric code makes parseInt throw, and nothing here catches it.
     */
    public static int getProvidersType(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        String operator = telManager.getSimOperator();

        int result = TYPE_NONE;

        if (!TextUtils.isEmpty(operator)) {
            int plmn = Integer.parseInt(operator);
            switch (plmn) {
                case 46000://中国移动
                case 46002:
                case 46004:
                case 46007:
                    result = TYPE_CM;
                    break;

                case 46001://联通
                case 46006:
                case 46009:
                case 46020:
                    result = TYPE_CU;
                    break;

                case 46003://电信
                case 46005:
                case 46011:
                case 46099:
                    // Falls through into default, which only breaks, so result stays TYPE_CT.
                    result = TYPE_CT;

                default:
                    break;
            }
        }

        return result;
    }

    /**
     * The pricing point is passed to the SDK as its decimal string; for example, 3 becomes "3".
     */
    public static void interactionWithAndroid(final int _pricingPoint) {
        mHandler.post(new Runnable() {
            public void run() {
                Log.d("pay", "pay start payid=" + _pricingPoint);
                SDKManager.getInstance().pay(String.valueOf(_pricingPoint));
            }
        });
    }
    /**
     * Native callbacks must run on the GL thread, so SDK success events are re-posted there
     * instead of being called on the SDK's thread.
     */
    public static void orderSuccessInGLThread() {
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                interactionSuccess();
            }
        });
    }

    /**
     * Used for both failed and cancelled orders, so the native side receives a single failure
     * signal for both.
     */
    public static void orderFaildInGLThread() {
        mInstance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                interactionFaild();
            }
        });
    }

    public static void showExitFunction() {
        SDKManager.getInstance().exit();
    }

    public static void showMoreGameUrl() {
    }

    public static native void interactionSuccess();

    public static native void interactionFaild();

    public static native void exitApplication();

    public static native void recordSystemTime();

    public static native void setInterfaceEnableA(boolean bIsActive);

    public static native void setInterfaceEnableB(boolean bIsActive);

    public static native void setInterfaceEnableC(boolean bIsActive);

    public static native void setInterfaceEnableD(boolean bIsActive);

    public static native void setInterfaceEnableE(boolean bIsActive);

    public static native void setBigButtonEnable(boolean bIsActive);

    public static native void setGiftButtonStyle(int nStyle);
    public static native void setTriffStyle(int type);
    public static native void setMinTariff(int mType);
    public static native void setSDKExitWindowEnable(boolean value);
}
