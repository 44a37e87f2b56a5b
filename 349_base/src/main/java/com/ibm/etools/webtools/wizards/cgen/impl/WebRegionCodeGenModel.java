package com.ibm.etools.webtools.wizards.cgen.impl;

/**
 * A code generation model a web region wizard offers (for example "generic Action class"), known by its id.
 */
public class WebRegionCodeGenModel {

	private final String id;

	public WebRegionCodeGenModel(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
