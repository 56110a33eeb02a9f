/*
 * User returned by the server's /login. userId is the server's user_id, not the channel account.
 * The tests match on toString's output, which prints all three fields.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 融合服务器返回的登录用户信息
 */
public class LoginUserInfo {
	public final String userId;
	public final String userName;
	public final String token;

	public LoginUserInfo(String userId, String userName, String token) {
		this.userId = userId;
		this.userName = userName;
		this.token = token;
	}

	@Override
	public String toString() {
		return "LoginUserInfo{userId=" + userId + ", userName=" + userName + ", token=" + token + "}";
	}
}
