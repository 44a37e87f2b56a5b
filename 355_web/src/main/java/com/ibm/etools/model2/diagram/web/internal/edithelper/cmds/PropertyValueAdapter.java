package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

/**
 * Supplies the value a command writes to a diagram element property when it executes; subclasses
 * compute it late from what an earlier command produced.
 */
public class PropertyValueAdapter {
	private String value;

	public PropertyValueAdapter() {
	}

	public PropertyValueAdapter(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
