/* Stand-in for the Wandoujia SDK: the signed-in player. */
package com.wandoujia.sdk.plugin.paydef;

public class User {
	private final Long uid;
	private final String nick;
	private final String token;

	public User(Long uid, String nick, String token) {
		this.uid = uid;
		this.nick = nick;
		this.token = token;
	}

	public Long getUid() {
		return uid;
	}

	public String getNick() {
		return nick;
	}

	public String getToken() {
		return token;
	}
}
