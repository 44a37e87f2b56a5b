/*
 * Binds JSPUseBeanJSPTagsData for the matched tags to a JSPUseBeanJSPTagsPart, without any
 * attribute name or title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanJSPTagsData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.JSPUseBeanJSPTagsPart;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanJSPTagsPair extends HTMLStylePair {

	public JSPUseBeanJSPTagsPair(AVPage page, String[] tagNames, Composite parent) {
		// The (String) cast on null picks the single-attribute super constructor, since a bare
		// null would also match the String[] overload.
		super(page, tagNames, (String)null, parent, null);
		createContents();
	}

	protected void create() {
		this.data = new JSPUseBeanJSPTagsData(page, tagNames);
		this.part = new JSPUseBeanJSPTagsPart(data, parent);
	}

}
