/*
 * Immutable order passed to pay. payMoney is in fen, e.g. 600 is 6 yuan, and callPayNotify sends
 * it as the string "600".
 */
package com.oblelio.fusionsdk.entity;

/**
 * 融合订单信息，金额单位为分
 */
public class FsOrderInfo {
	private final String fsBillNo;
	private final String goodsName;
	private final long payMoney;

	public FsOrderInfo(String fsBillNo, String goodsName, long payMoney) {
		this.fsBillNo = fsBillNo;
		this.goodsName = goodsName;
		this.payMoney = payMoney;
	}

	public String getFsBillNo() {
		return fsBillNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public long getPayMoneyLong() {
		return payMoney;
	}
}
