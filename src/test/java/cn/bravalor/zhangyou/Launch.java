/*
 * Runs the activity once under the SIM operator from -Dsim, then pays each id from -Dpay. It
 * prints and clears the recorded calls after each step, so each printed line shows only that
 * step's calls; it asserts nothing.
 */
package cn.bravalor.zhangyou;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: does the phone's and the C++ game's part and prints every native call the game side received.
 * mvn -q test -Dtest=Launch -Dsim=46000 -Dpay=3,4
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        String sim = System.getProperty("sim", "");
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimOperator(sim);

        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The 500 ms idle runs looper tasks due by then. The real 2.5 s sleep gives other threads
        // time, and idle() then runs what they posted.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        print("start");

        for (String pay : System.getProperty("pay", "").split(",")) {
            // An empty -Dpay splits into one empty entry, which is skipped; a non-numeric entry
            // makes parseInt throw.
            if (pay.trim().isEmpty()) {
                continue;
            }
            AppActivity.interactionWithAndroid(Integer.parseInt(pay.trim()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            print("pay " + pay.trim());
        }
    }

    private static void print(String step) {
        System.out.println(step + ": " + String.join(", ", ShadowAppActivity.calls));
        ShadowAppActivity.calls.clear();
    }
}
