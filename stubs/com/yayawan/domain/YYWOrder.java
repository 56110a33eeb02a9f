/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.domain;

public class YYWOrder {
	public final String id;
	public final String goods;
	public final Long money;
	public final String ext;

	public YYWOrder(String id, String goods, Long money, String ext) {
		this.id = id;
		this.goods = goods;
		this.money = money;
		this.ext = ext;
	}
}
