package com.ibm.etools.wdt.server.core.security;

/**
 * A user of the server's basic registry (a user element of the server configuration), with the
 * password it signs in with.
 */
public class WDTUser extends SecurityElement implements IRoleMember {
	private String name;
	private String password;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String toString() {
		return name;
	}
}
