/*
 * Reads the same element-to-property relations as its parent, from attr_and_property_ex.xml
 * instead.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

public class AttrPropertyExReader extends AttrPropertyReader {

	public AttrPropertyExReader() {
		super();
	}

	protected String getFileName() {
		return "attr_and_property_ex.xml";
	}

}
