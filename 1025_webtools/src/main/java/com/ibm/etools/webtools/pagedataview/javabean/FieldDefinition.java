package com.ibm.etools.webtools.pagedataview.javabean;

/**
 * One field (bean property) found when a Java bean page data node introspects its class: the
 * property name and its type name. Field filters read and pick these.
 */
public class FieldDefinition {
	public String name;
	public String type;

	public FieldDefinition(String name, String type) {
		this.name = name;
		this.type = type;
	}
}
