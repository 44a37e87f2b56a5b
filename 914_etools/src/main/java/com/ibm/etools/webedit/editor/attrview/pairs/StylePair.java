/*
 * Binds the attribute of the listed tags to a StylePart editor backed by StyleData; the
 * constructor calls createContents() once super has set the inherited fields.
 */
package com.ibm.etools.webedit.editor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StyleData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.StylePart;

import org.eclipse.swt.widgets.Composite;

public class StylePair extends HTMLStylePair {
	public StylePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new StyleData(page, tagNames, attrName);
		part = new StylePart(data, parent, title);
	}
}
