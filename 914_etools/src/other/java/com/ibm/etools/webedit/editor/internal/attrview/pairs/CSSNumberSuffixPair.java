/*
 * Attribute pair that edits a numeric value with a suffix label. cssName goes to CSSNumberData,
 * and suffixTitle goes to CSSNumberPart alongside the usual title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CSSNumberData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.CSSNumberPart;

import org.eclipse.swt.widgets.Composite;

public class CSSNumberSuffixPair extends HTMLStylePair {

	/**
	 * Passed only to CSSNumberPart.
	 */
	private String suffixTitle;
	/**
	 * Passed only to CSSNumberData.
	 */
	private String cssName;
	/**
	 * constractor for CSSNumberSuffixPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 * @param suffixTitle
	 * @param cssName
	 */
	public CSSNumberSuffixPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String suffixTitle, String cssName) {
		super(page, tagNames, attrName, parent, title);
		this.suffixTitle = suffixTitle;
		this.cssName = cssName;
		// Both extra fields are set before this call because create reads them; reversing the
		// order would build the data and part with null values.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CSSNumberData(page, tagNames, attrName, cssName);
		part = new CSSNumberPart(data, parent, title, suffixTitle);
	}
}
