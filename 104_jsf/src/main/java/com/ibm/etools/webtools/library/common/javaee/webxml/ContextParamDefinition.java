package com.ibm.etools.webtools.library.common.javaee.webxml;

/**
 * A web.xml context parameter to define: name, value and description (may be null).
 * (Written for the build: in no part.)
 */
public class ContextParamDefinition {
	private final String name;
	private final String value;
	private final String description;

	public ContextParamDefinition(String name, String value, String description) {
		this.name = name;
		this.value = value;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
