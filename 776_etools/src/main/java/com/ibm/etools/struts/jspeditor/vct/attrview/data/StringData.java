package com.ibm.etools.struts.jspeditor.vct.attrview.data;

/** A free text attribute. */
public class StringData extends AttributeData {

	public StringData(String attributeName) {
		super(attributeName);
	}
}
