package com.ibm.etools.websphere.tools.v51.internal.util;

/**
 * A resource (J2EE resource property) of the v5.1 server configuration as the editor's dialog edits it: name, type,
 * value, description and whether it is required (written for this build: the v5.1 server tools' own copy is in no part).
 */
public class ResourcePropertyInfo {
	private String name;
	private String type;
	private String value;
	private String description;
	private boolean required;

	public ResourcePropertyInfo() {
		this("", "", "", "", false);
	}

	public ResourcePropertyInfo(String name, String type, String value, String description, boolean required) {
		this.name = name;
		this.type = type;
		this.value = value;
		this.description = description;
		this.required = required;
	}

	/** The settings of a resource property of the configuration model. */
	public ResourcePropertyInfo(com.ibm.ejs.models.base.resources.J2EEResourceProperty p) {
		this(p.getName(), p.getType(), p.getValue(), p.getDescription(), p.isRequired());
	}

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public boolean isRequired() { return required; }
	public void setRequired(boolean required) { this.required = required; }
}
