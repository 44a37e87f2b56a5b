/*
 * URL property editor whose setCurrentValue simply defers to URLPropertyEditor.
 */
package com.ibm.etools.mft.ibmnodes.editors;

public class SOAPURLPropertyEditor extends URLPropertyEditor {
	
	public void setCurrentValue(Object value) {
		super.setCurrentValue(value);
	}
}
