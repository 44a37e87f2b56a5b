package com.ibm.etools.websphere.tools.util;

/**
 * A resource property of a data source as the configuration editor's dialog edits it: name, type,
 * value and description (written for this build: the server tools' own copy is in no part).
 */
public class ResourcePropertyInfo {
	private String name;
	private String type;
	private String value;
	private String description;

	public ResourcePropertyInfo() {
		this("", "", "", "");
	}

	public ResourcePropertyInfo(String name, String type, String value, String description) {
		this.name = name;
		this.type = type;
		this.value = value;
		this.description = description;
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
}
