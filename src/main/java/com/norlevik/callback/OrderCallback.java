/*
 * One-method interface taking a pay id, so a lambda can implement it.
 */
package com.norlevik.callback;

/**
 * 支付结果后的操作
 */
public interface OrderCallback {
	void execute(String payId);
}
