/*
 * Edits a style attribute of the given tags through StylePart, backed by a CSStringData model.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.parts.StylePart;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;

import org.eclipse.swt.widgets.Composite;

public class StylePair extends JsfPair {

	/**
	 * Without a title argument, the part gets the localized properties label.
	 */
	public StylePair(AVPage page, String[] tagName, String attrName, Composite parent) {
		data = new CSStringData(page, tagName, attrName);
		part = new StylePart(data, parent, com.ibm.etools.jsf.internal.nls.Messages.StylePart__Props__1);
	}

	/**
	 * Omitting attrName binds the pair to the style attribute.
	 */
	public StylePair(AVPage page, String[] tagName, Composite parent) {
		data = new CSStringData(page, tagName, "style"); //$NON-NLS-1$
		part = new StylePart(data, parent, com.ibm.etools.jsf.internal.nls.Messages.StylePart__Props__1);
	}	
	/**
	 * Same as the constructors above, but with a caller-supplied title instead of the localized
	 * default.
	 */
	public StylePair(AVPage page, String[] tagName, String attrName, Composite parent, String title) {
		data = new CSStringData(page, tagName, attrName);
		part = new StylePart(data, parent, title);
	}
	public StylePair(AVPage page, String[] tagName, Composite parent, String title) {
		data = new CSStringData(page, tagName, "style"); //$NON-NLS-1$
		part = new StylePart(data, parent,  title);
	}

}
