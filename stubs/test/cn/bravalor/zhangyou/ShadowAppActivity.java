// Stand-in for the game's native library: the C++ side of AppActivity's native methods, as a Robolectric
// shadow. Each call the game side receives is recorded in order, with its value, as "name(value)".
package cn.bravalor.zhangyou;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    @Resetter
    public static void reset() {
        calls.clear();
    }

    private static void record(String name, Object value) {
        calls.add(name + "(" + (value == null ? "" : value) + ")");
    }

    @Implementation
    protected static void interactionSuccess() { record("interactionSuccess", null); }

    @Implementation
    protected static void interactionFaild() { record("interactionFaild", null); }

    @Implementation
    protected static void exitApplication() { record("exitApplication", null); }

    @Implementation
    protected static void recordSystemTime() { record("recordSystemTime", null); }

    @Implementation
    protected static void setInterfaceEnableA(boolean bIsActive) { record("setInterfaceEnableA", bIsActive); }

    @Implementation
    protected static void setInterfaceEnableB(boolean bIsActive) { record("setInterfaceEnableB", bIsActive); }

    @Implementation
    protected static void setInterfaceEnableC(boolean bIsActive) { record("setInterfaceEnableC", bIsActive); }

    @Implementation
    protected static void setInterfaceEnableD(boolean bIsActive) { record("setInterfaceEnableD", bIsActive); }

    @Implementation
    protected static void setInterfaceEnableE(boolean bIsActive) { record("setInterfaceEnableE", bIsActive); }

    @Implementation
    protected static void setBigButtonEnable(boolean bIsActive) { record("setBigButtonEnable", bIsActive); }

    @Implementation
    protected static void setGiftButtonStyle(int nStyle) { record("setGiftButtonStyle", nStyle); }

    @Implementation
    protected static void setTriffStyle(int type) { record("setTriffStyle", type); }

    @Implementation
    protected static void setMinTariff(int mType) { record("setMinTariff", mType); }

    @Implementation
    protected static void setSDKExitWindowEnable(boolean value) { record("setSDKExitWindowEnable", value); }
}
