/*
 * Receives events from the payment SDK and turns them into calls on AppActivity's native setters,
 * mostly translating the SDK's integer codes into the game's UI flags and styles. Order results
 * are routed through AppActivity's GL-thread helpers. Overrides with empty bodies ignore their
 * events. The operator reported in setHappiness is also stored on the SDKManager singleton.
 */
package com.alsatra.sdk;

import cn.bravalor.zhangyou.AppActivity;

import com.alsatra.gusdk.PhoneUtils;
import com.norlevik.callback.KindnessCallbackBase;

public class SDKCallback extends KindnessCallbackBase {

    @Override
    public void setVersionInfo(int version) {

    }

    @Override
    public void setHappiness(int operator, int type, int state) {
        // Stored before any early return, so the manager always records the latest operator.
        SDKManager.getInstance().setCurrentOperator(operator);

        // Chooses the minimum tariff: 10 when the SIM is unusable, when type is 2, or when the
        // operator is TYPE_CU or TYPE_CT; otherwise 2 only for TYPE_CM and 10 for anything else.
        // For example, operator 1 with type 0 and a usable SIM gives 2.
        if (PhoneUtils.getSimUsable(SDKManager.getInstance().getContext()) == false
                || type == 2
                || operator == AppActivity.TYPE_CU
                || operator == AppActivity.TYPE_CT)
        {
            AppActivity.setMinTariff(10);
            return;
        }

        if (operator == AppActivity.TYPE_CM) {
            AppActivity.setMinTariff(2);
        }
        else {
            AppActivity.setMinTariff(10);
        }
    }

    @Override
    public void setComplaintInfo(String s, String s1, String s2) {

    }

    @Override
    public void closeSound() {

    }

    @Override
    public void openSound() {

    }

    @Override
    public void showTip(int type) {
        // Only type 0 changes the style, and it sets 3; every other type leaves the current style
        // unchanged.
        if (type == 0) {
            AppActivity.setTriffStyle(3);
        }
    }

    @Override
    public void showHDTip(int type) {
        // Swaps codes 1 and 2 and passes any other value through unchanged; for example, 1 gives
        // 2, 2 gives 1 and 3 gives 3.
        if (type == 1) {
            AppActivity.setTriffStyle(2);
            return;
        }
        else if (type == 2) {
            AppActivity.setTriffStyle(1);
            return;
        }

        AppActivity.setTriffStyle(type);
    }

    @Override
    public void controlComplaint(int type) {

    }

    @Override
    public void controlClose(int type) {

    }

    @Override
    public void controlScreen(int type) {
        // Only the exact value 1 enables the big button; every other value, including 2, disables
        // it.
        if (type == 1)
            AppActivity.setBigButtonEnable(true);
        else
            AppActivity.setBigButtonEnable(false);
    }

    @Override
    public void controlBuy(int type) {
        // Swaps codes 0 and 1 and passes any other value through unchanged.
        if (type == 1) {
            AppActivity.setGiftButtonStyle(0);
            return;
        }
        else if (type == 0) {
            AppActivity.setGiftButtonStyle(1);
            return;
        }
        AppActivity.setGiftButtonStyle(type);
    }

    @Override
    public void setDropGiftA(int type) {
        // For this and the four methods below, only the value 1 enables the matching interface,
        // and any other value disables it.
        if (type == 1) {
            AppActivity.setInterfaceEnableA(true);
        }
        else {
            AppActivity.setInterfaceEnableA(false);
        }
    }

    @Override
    public void setDropGiftB(int type) {
        if (type == 1) {
            AppActivity.setInterfaceEnableB(true);
        }
        else {
            AppActivity.setInterfaceEnableB(false);
        }
    }

    @Override
    public void setDropGiftC(int type) {
        if (type == 1) {
            AppActivity.setInterfaceEnableC(true);
        }
        else {
            AppActivity.setInterfaceEnableC(false);
        }
    }

    @Override
    public void setDropGiftD(int type) {
        if (type == 1) {
            AppActivity.setInterfaceEnableD(true);
        }
        else {
            AppActivity.setInterfaceEnableD(false);
        }
    }

    @Override
    public void setDropGiftE(int type) {
        if (type == 1) {
            AppActivity.setInterfaceEnableE(true);
        }
        else {
            AppActivity.setInterfaceEnableE(false);
        }
    }

    @Override
    public void setDropGiftExit(int type) {

    }

    @Override
    public void setDropGiftFree(int type) {

    }

    @Override
    public void setDropGiftPopNow(int type) {

    }

    @Override
    public void setDropMobileMonthly(int type) {

    }

    @Override
    public void setDropTelecomMonthly(int type) {

    }

    @Override
    public void setDropUnicomMonthly(int type) {

    }

    @Override
    public void showFinger(int type) {

    }

    @Override
    public void initFinish() {

    }

    @Override
    public void exitGame() {
        AppActivity.exitApplication();
    }

    @Override
    public void showActivity() {

    }

    @Override
    public void hideActivity() {

    }

    @Override
    public void orderSuccess() {
        AppActivity.orderSuccessInGLThread();
    }

    @Override
    public void orderFail() {
        AppActivity.orderFaildInGLThread();
    }

    @Override
    public void orderCancel() {
        // A cancelled order is reported to the game exactly like a failed one.
        AppActivity.orderFaildInGLThread();
    }
}
