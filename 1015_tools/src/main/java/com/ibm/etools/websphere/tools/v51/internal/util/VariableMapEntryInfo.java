package com.ibm.etools.websphere.tools.v51.internal.util;

/**
 * A variable map entry of the v5.1 server configuration as the editor's dialog edits it: name, value and
 * description (written for this build: the v5.1 server tools' own copy is in no part).
 */
public class VariableMapEntryInfo {
	private final String name;
	private final String value;
	private final String description;

	public VariableMapEntryInfo(String name, String value, String description) {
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
