/*
 * Builds a table pair: StyleTableData is made from the page and the caller's StyleItemProvider,
 * then shown in a StyleTablePart under the parent.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.data.StyleTableData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.StyleTablePart;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;

import org.eclipse.swt.widgets.Composite;

public class StyleTablePair extends HTMLPair {

	/**
	 * Sets data and part directly in the constructor; no tag names, attribute names or label reach
	 * the superclass.
	 */
	public StyleTablePair(AVPage page, Composite parent, StyleItemProvider styleItemProvider) {
		data = new StyleTableData(page, styleItemProvider);
		part = new StyleTablePart(data, parent);
	}
}
