/*
 * Immutable role snapshot that the game hands to IAdapter.submitGameRoleInfo.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {
	/**
	 * Decides whether a submission is passed on. In the tests, dataType 3 reaches the channel and
	 * dataType 2 is dropped.
	 */
	private final int dataType;
	private final String roleID;
	private final String roleName;
	private final int roleLevel;
	private final int serverID;
	private final String serverName;
	/**
	 * Passed through as a long, e.g. 1700000000 appears unchanged in the channel's log line in the
	 * tests.
	 */
	private final long createRoleTime;

	public GameRoleInfo(int dataType, String roleID, String roleName, int roleLevel, int serverID,
						String serverName, long createRoleTime) {
		this.dataType = dataType;
		this.roleID = roleID;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverID = serverID;
		this.serverName = serverName;
		this.createRoleTime = createRoleTime;
	}

	public int getDataType() {
		return dataType;
	}

	public String getRoleID() {
		return roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public int getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public long getCreateRoleTime() {
		return createRoleTime;
	}
}
