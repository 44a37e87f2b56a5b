package com.ibm.etools.webfacing.core;

/** The host, user and (encoded) password of a connection whose library list was read. */
public class ConnectionInfo {

	private String host;

	private String userid;

	private String password;

	public void setHost(String host) {
		this.host = host;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
