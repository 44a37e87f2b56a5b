/*
 * Specializes the NOHX select behavior page for selectOneRadio, using the unprefixed tag name and
 * the "_nohx" help id.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

public class SelectOneRadioBehaviorPage_NOHX extends SelectBehaviorPage_NOHX {

	public SelectOneRadioBehaviorPage_NOHX() {
		super();
	}

	public String getHelpId() {
		return "selectOneRadio_nohx";
	}
	
	protected String getTagName() {
		return "selectOneRadio";
	}
}
