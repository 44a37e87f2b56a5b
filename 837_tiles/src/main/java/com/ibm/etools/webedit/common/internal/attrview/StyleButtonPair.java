package com.ibm.etools.webedit.common.internal.attrview;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

/**
 * The style button beside a field: a button on the tags' style attribute whose menu (from the
 * provider) offers the style rules and properties related to the field.
 */
public class StyleButtonPair extends HTMLPair {
	public StyleButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, StyleMenuProvider provider, Control styleLabel, Control styleControl) {
		data = new StringData(page, tagNames, attrName);
		part = new StyleButtonPart(data, parent, provider, styleLabel, styleControl);
	}
}
