package com.ibm.etools.wdt.server.core.security;

/**
 * A group of the server's basic registry; its children are its member users.
 */
public class WDTGroup extends SecurityElement implements IRoleMember {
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
