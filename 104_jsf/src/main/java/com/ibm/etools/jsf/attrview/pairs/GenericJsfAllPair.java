/*
 * Pairs a generic all-attributes table data object, created with a null second argument, with its
 * tree editor part.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.GenericJsfAllTableAttributesData;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.attrview.parts.GenericJsfAllTableTreeEditorPart;

import org.eclipse.swt.widgets.Composite;

public class GenericJsfAllPair extends JsfAllPair {
	
	/**
	 * The page must be a JsfAllPage, or the cast throws ClassCastException.
	 */
	public GenericJsfAllPair(AVPage page, Composite parent) {
		data = new GenericJsfAllTableAttributesData(page, null);
		part = new GenericJsfAllTableTreeEditorPart((JsfAllPage)page, data, parent);
	}
}
