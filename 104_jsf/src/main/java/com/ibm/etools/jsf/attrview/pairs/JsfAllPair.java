/*
 * Base pair for the all-attributes table. The no-argument constructor leaves data and part unset
 * so that subclasses can assign their own.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.data.JsfAllTableAttributesData;
import com.ibm.etools.jsf.attrview.pages.JsfAllPage;
import com.ibm.etools.jsf.attrview.parts.JsfAllTableTreeEditorPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class JsfAllPair extends HTMLPair {
	public JsfAllPair() {
		super();
	}

	public JsfAllPair(AVPage page, Composite parent) {
		data = new JsfAllTableAttributesData(page, null);
		// Throws ClassCastException unless page is a JsfAllPage.
		part = new JsfAllTableTreeEditorPart((JsfAllPage)page, data, parent);
	}
	
}
