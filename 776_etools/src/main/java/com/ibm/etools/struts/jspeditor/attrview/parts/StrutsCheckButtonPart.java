/*
 * A check button part that passes each constructor's arguments unchanged to AVCheckButtonPart. It
 * redeclares setBoolean as a public method that only calls the superclass version.
 */
package com.ibm.etools.struts.jspeditor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;

import org.eclipse.swt.widgets.Composite;

/**
 * Check button part. 
 * 
 */
public class StrutsCheckButtonPart extends AVCheckButtonPart {
	
	public StrutsCheckButtonPart(AVData data, Composite parent, String title, String attributeName) {
		super(data, parent, title, attributeName);
	}
	
	public StrutsCheckButtonPart(AVData data, Composite parent, String title, String attributeName, boolean isValueRetrieval) {
		super(data, parent, title, attributeName, isValueRetrieval);
	}
	
	public StrutsCheckButtonPart(AVData data, Composite parent, String title, String attributeName, boolean isValueRetrieval, int retStyle) {
		super(data, parent, title, attributeName, isValueRetrieval, retStyle);
	}
	
	/**
	 * Adds no behaviour and exists only to give callers this public entry point.
	 */
	public void setBoolean(boolean bool) {
		super.setBoolean(bool);
	}

}
