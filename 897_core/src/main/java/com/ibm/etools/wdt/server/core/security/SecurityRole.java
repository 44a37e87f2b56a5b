package com.ibm.etools.wdt.server.core.security;

/**
 * A security role of the role mapping; its children are the users and groups mapped to it.
 */
public class SecurityRole extends SecurityElement {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
