/*
 * Abstract set of hooks the SDK calls to steer the game; this base has no fields, so subclasses
 * hold all state. Three concrete helpers fan a grouped call out to single hooks in a fixed order:
 * setKong goes to the four control hooks, setdrop goes to the exit, free and pop-now drop hooks,
 * and setOtherKong parses each string to an int before calling the three monthly-drop hooks.
 */
package com.norlevik.callback;

/**
 * SDK回调基类，由游戏实现
 */
public abstract class KindnessCallbackBase {
	public abstract void setVersionInfo(int version);

	public abstract void setHappiness(int operator, int type, int state);

	public abstract void setComplaintInfo(String s, String s1, String s2);

	public abstract void closeSound();

	public abstract void openSound();

	public abstract void showTip(int type);

	public abstract void showHDTip(int type);

	public abstract void controlComplaint(int type);

	public abstract void controlClose(int type);

	public abstract void controlScreen(int type);

	public abstract void controlBuy(int type);

	public abstract void setDropGiftA(int type);

	public abstract void setDropGiftB(int type);

	public abstract void setDropGiftC(int type);

	public abstract void setDropGiftD(int type);

	public abstract void setDropGiftE(int type);

	public abstract void setDropGiftExit(int type);

	public abstract void setDropGiftFree(int type);

	public abstract void setDropGiftPopNow(int type);

	public abstract void setDropMobileMonthly(int type);

	public abstract void setDropTelecomMonthly(int type);

	public abstract void setDropUnicomMonthly(int type);

	public abstract void showFinger(int type);

	public abstract void initFinish();

	public abstract void exitGame();

	public abstract void showActivity();

	public abstract void hideActivity();

	public abstract void orderSuccess();

	public abstract void orderFail();

	public abstract void orderCancel();

	/**
	 * 设置孔的状态
	 */
	public void setKong(int complaint, int close, int screen, int buy) {
		controlComplaint(complaint);
		controlClose(close);
		controlScreen(screen);
		controlBuy(buy);
	}

	/**
	 * 自动掉落界面
	 */
	public void setdrop(int exit, int free, int popNow) {
		setDropGiftExit(exit);
		setDropGiftFree(free);
		setDropGiftPopNow(popNow);
	}

	/**
	 * 移动、联通、电信包的开关(kz.txt)，未配置时为0
	 */
	public void setOtherKong(String mobile, String unicom, String telecom) {
		setDropMobileMonthly(toInt(mobile));
		setDropUnicomMonthly(toInt(unicom));
		setDropTelecomMonthly(toInt(telecom));
	}

	private static int toInt(String value) {
		// Null or empty gives 0; any other text goes to Integer.parseInt, so text with spaces or
		// letters throws NumberFormatException.
		return (value == null || value.isEmpty()) ? 0 : Integer.parseInt(value);
	}
}
