package com.ibm.etools.portlet.eis.codebehind.model;

/**
 * Value object for the EIS access "model"
 */
public class Field {
	/**
	 * All members are public, filled in by the access model and read by the generator.
	 */
	public String visibility;
	public String type;
	public String classname;
	public String name;
	public String initialValue;
	public String initializer;
}
