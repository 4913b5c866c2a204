/*
 * Robolectric tests launch AppActivity under a chosen SIM operator and check the results through
 * ShadowAppActivity.calls, the ordered record of native calls, as well as toasts, started intents
 * and window flags. Work posted to the main looper runs only when a test idles it. Several
 * failures appear only after 500 ms of looper time, so those tests idle in two steps. Static
 * switches on AlsaTra and PhoneUtils set what billing and the event screen answer.
 */
package cn.bravalor.zhangyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alsatra.gusdk.AlsaTra;
import com.alsatra.gusdk.PhoneUtils;
import com.alsatra.sdk.SDKCallback;
import com.alsatra.sdk.SDKManager;
import com.norlevik.activity.WebActivityBase;
import com.norlevik.callback.KindnessCallbackBase;
import com.norlevik.kindness.KindnessSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * This is the shadow's own static list, so clearing it here clears the record.
     */
    private static final List<String> calls = ShadowAppActivity.calls;
    private TelephonyManager tm;

    @Before
    public void setUp() {
        // These statics carry over between tests, so each test starts with billing answering
        // failure and the other switches at their defaults.
        AlsaTra.setPaid(false);
        AlsaTra.c1 = 0;
        PhoneUtils.sHuoDong = "0";
        tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private ActivityController<AppActivity> start(String sim) {
        shadowOf(tm).setSimOperator(sim);
        // The operator is set before building so the launch sees it. The 500 ms idle runs delayed
        // launch work, and the clear leaves only the calls from later steps.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle(Duration.ofMillis(500));
        calls.clear();
        return controller;
    }

    private static void idle(Duration duration) {
        // Runs every task due within the given duration; Duration.ZERO runs only tasks that are
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> pay(int pricingPoint) {
        calls.clear();
        AppActivity.interactionWithAndroid(pricingPoint);
        idle(Duration.ZERO);
        // Returns the shared list, not a copy.
        return calls;
    }

    @Test
    public void startTellsTheGameSideTheSdkStates() {
        shadowOf(tm).setSimOperator("46000");
        Robolectric.buildActivity(AppActivity.class).setup();
        // containsAll tolerates other calls and any order. These calls arrive during setup without
        // idling.
        assertTrue(calls.containsAll(Arrays.asList("setSDKExitWindowEnable(true)", "setMinTariff(2)",
                "setBigButtonEnable(true)", "setGiftButtonStyle(1)")));

        calls.clear();
        shadowOf(tm).setSimOperator("");
        Robolectric.buildActivity(AppActivity.class).setup();
        // An empty operator gives tariff 10 instead of 2.
        assertTrue(calls.contains("setMinTariff(10)"));
    }

    @Test
    public void startHandsTheCustomerServiceInfoToTheCallback() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "qq\nphone\ntime\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppActivity activity = start("46000").get();
            LinkedBlockingQueue<String> info = new LinkedBlockingQueue<>();
            // Set before init, which the test expects to fetch from this URL.
            SDKManager.getInstance().setBack_url("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            SDKManager.getInstance().init(activity, new SDKCallback() {
                @Override
                public void setComplaintInfo(String s, String s1, String s2) {
                    info.add(s + "," + s1 + "," + s2);
                }
            });
            // Waits up to 10 seconds, since the answer may come on another thread; a timeout gives
            // null and fails the assertion.
            assertEquals("qq,phone,time", info.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void payFailsWhereTheCarrierIsNotOpenAndAnswersWhatBillingSays() {
        start("");
        // With no carrier, nothing is called at once. The toast says payment failed because the
        // carrier is not enabled, and interactionFaild follows 500 ms later.
        assertEquals(Arrays.asList(), pay(3));
        assertEquals("支付失败，当前运营商未开通！", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(500));
        assertEquals(Arrays.asList("interactionFaild()"), calls);

        start("46000");
        // On 46000, billing's answer decides at once: unpaid fails and paid succeeds.
        assertEquals(Arrays.asList("interactionFaild()"), pay(3));
        AlsaTra.setPaid(true);
        assertEquals(Arrays.asList("interactionSuccess()"), pay(3));
    }

    @Test
    public void monthlyIdsPayOnlyOnTheirCarrier() {
        start("46000");
        AlsaTra.setPaid(true);
        // Id 99 fails on 46000 even with billing paid, in the same delayed way but with a plain
        // failure toast, while 199 succeeds.
        assertEquals(Arrays.asList(), pay(99));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMillis(500));
        assertEquals(Arrays.asList("interactionFaild()"), calls);

        assertEquals(Arrays.asList("interactionSuccess()"), pay(199));
    }

    @Test
    public void payCancelRetriesOnlyWhenBillingAsks() {
        start("46000");
        AlsaTra.setPaid(true);
        // With billing paid, the test expects c1 at 1 to end in interactionSuccess at once. With
        // c1 at 0 it expects nothing at once and interactionFaild after 500 ms.
        AlsaTra.c1 = 1;
        SDKManager.getInstance().payCancel("3");
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("interactionSuccess()"), calls);

        calls.clear();
        AlsaTra.c1 = 0;
        SDKManager.getInstance().payCancel("3");
        idle(Duration.ZERO);
        assertEquals(Arrays.asList(), calls);
        idle(Duration.ofMillis(500));
        assertEquals(Arrays.asList("interactionFaild()"), calls);
    }

    @Test
    public void orderSuccessHandsThePayIdToTheGame() {
        start("46000");
        // An array is used because the lambda can only capture effectively final locals.
        String[] got = new String[1];
        SDKManager.getInstance().setPayId("5");
        SDKManager.getInstance().orderSuccess(payId -> got[0] = payId);
        idle(Duration.ZERO);
        assertEquals("5", got[0]);
    }

    @Test
    public void exitEndsInTheGamesExit() {
        start("46000");
        AppActivity.showExitFunction();
        // Exit reaches exitApplication without any idling.
        assertEquals(Arrays.asList("exitApplication()"), calls);
    }

    @Test
    public void resumeHidesTheNavigationBarAgain() {
        ActivityController<AppActivity> controller = start("46000");
        View decor = controller.get().getWindow().getDecorView();
        controller.pause();
        // Clearing the flags while paused shows that resume sets them again.
        decor.setSystemUiVisibility(0);
        controller.resume();
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                decor.getSystemUiVisibility());
    }

    @Test
    public void phoneFactsForTheGame() {
        start("46000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(tm).setSubscriberId("460011234567890");
        assertEquals("460011234567890", AppActivity.getPhoneIMSI());

        shadowOf(tm).setSubscriberId("310260000000000");
        shadowOf(tm).setNetworkOperator("46001");
        shadowOf(tm).setDeviceId("35-2099-0012");
        // A subscriber id of 310260000000000 is not returned; the expected value starts with
        // network operator 46001.
        assertEquals("460013502099000", AppActivity.getPhoneIMSI());

        shadowOf(tm).setSimOperator("46001");
        assertEquals(AppActivity.TYPE_CU, AppActivity.getProvidersType(RuntimeEnvironment.getApplication()));
        shadowOf(tm).setSimOperator("46011");
        assertEquals(AppActivity.TYPE_CT, AppActivity.getProvidersType(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void sdkCallbacksSteerTheGameUi() {
        start("46000");
        KindnessCallbackBase callback = SDKManager.getInstance().getSDKCallback();
        // Each call records at once. CU gives tariff 10, and CM gives 2 until the SIM is absent,
        // then 10. HD tips 1 and 2 give styles 2 and 1, and controlBuy 1 and 0 give gift styles 0
        // and 1.
        callback.setHappiness(AppActivity.TYPE_CU, 1, 0);
        callback.setHappiness(AppActivity.TYPE_CM, 1, 0);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        callback.setHappiness(AppActivity.TYPE_CM, 1, 0);
        callback.showHDTip(1);
        callback.showHDTip(2);
        callback.controlBuy(1);
        callback.controlBuy(0);
        callback.setDropGiftA(1);
        callback.setDropGiftA(0);
        assertEquals(Arrays.asList("setMinTariff(10)", "setMinTariff(2)", "setMinTariff(10)",
                "setTriffStyle(2)", "setTriffStyle(1)", "setGiftButtonStyle(0)", "setGiftButtonStyle(1)",
                "setInterfaceEnableA(true)", "setInterfaceEnableA(false)"), calls);
    }

    public static class EventScreen extends WebActivityBase {
        /**
         * Static so the test can await it; the first init call releases it.
         */
        static final CountDownLatch inited = new CountDownLatch(1);

        @Override
        public void init(Context context) {
            inited.countDown();
        }
    }

    @Test
    public void eventScreenIsShownWhenTheSdkSaysSoAndOpens() throws Exception {
        AppActivity activity = start("46000").get();
        PhoneUtils.sHuoDong = "1";
        CountDownLatch shown = new CountDownLatch(1);
        SDKManager.getInstance().init(activity, new SDKCallback() {
            @Override
            public void showActivity() {
                shown.countDown();
            }
        }, new EventScreen());
        // Both latches wait up to 10 seconds in case the calls come on another thread.
        assertTrue(shown.await(10, TimeUnit.SECONDS));
        assertTrue(EventScreen.inited.await(10, TimeUnit.SECONDS));

        SDKManager.getInstance().startActivity();
        // Only the class of the started Intent is compared.
        assertEquals(EventScreen.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handlerOrderPays() {
        start("46000");
        AlsaTra.setPaid(true);
        // KindnessHandler passes HANDLER_ORDER with "3" to pay on the main looper, so the idle is
        // needed before the success shows.
        SDKManager.getInstance().getKindnessHandler().obtainMessage(KindnessSDK.HANDLER_ORDER, "3").sendToTarget();
        idle(Duration.ZERO);
        assertEquals(Arrays.asList("interactionSuccess()"), calls);
    }
}
