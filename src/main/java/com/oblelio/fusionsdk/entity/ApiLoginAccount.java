/*
 * Channel login result: the account name and the token map that JyApiManager.callLoginAccount
 * sends as form fields.
 */
package com.oblelio.fusionsdk.entity;

import java.util.Map;

/**
 * 渠道登录结果
 */
public class ApiLoginAccount {
	public String accountName;
	public Map<String, String> tokens;

	public ApiLoginAccount(String accountName, Map<String, String> tokens) {
		this.accountName = accountName;
		this.tokens = tokens;
	}
}
