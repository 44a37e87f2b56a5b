/*
 * Stand-in for the maker's early server tooling (com.ibm.wtp.server.java.core, the forerunner of Web Tools' server tools), which no registry serves: a Java system property of a server launch.
 */
package com.ibm.wtp.server.java.core;

public class SystemProperty {

	private String name;
	private String value;

	public SystemProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
