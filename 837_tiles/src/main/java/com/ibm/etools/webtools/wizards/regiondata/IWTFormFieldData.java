package com.ibm.etools.webtools.wizards.regiondata;

/**
 * A field of a web region's form: a page field the generated form shows with an input type.
 */
public interface IWTFormFieldData extends IWTFieldData {

	/** The field's id (its name in the region data). */
	String getId();

	/** The input type (text, password, checkbox, ...) the form shows the field with. */
	String getInputType();

	/** Sets the input type the form shows the field with. */
	void setInputType(String inputType);
}
