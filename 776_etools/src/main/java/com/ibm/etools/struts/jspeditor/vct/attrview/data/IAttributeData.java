package com.ibm.etools.struts.jspeditor.vct.attrview.data;

/** The value of one tag attribute as the attribute view shows it in a property part. */
public interface IAttributeData {

	String getValue();

	/** True when the selected tags disagree on the value. */
	boolean isAmbiguous();

	boolean isEnabled();

	/** True when the attribute is present on the tag. */
	boolean isSpecified();
}
