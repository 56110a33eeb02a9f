/* Stand-in for the YaYaWan channel SDK. */
package com.yayawan.domain;

public class YYWUser {
	public String uid;
	public String userName;
}
