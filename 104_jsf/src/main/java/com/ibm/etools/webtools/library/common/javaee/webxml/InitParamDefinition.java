package com.ibm.etools.webtools.library.common.javaee.webxml;

/**
 * An init parameter of a filter to define in web.xml. (Written for the build: in no part.)
 */
public class InitParamDefinition {
	private String name;
	private String value;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
