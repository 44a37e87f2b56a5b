/*
 * Builds the attribute-view pair for a free-layout table. The control is a number field with a
 * suffix label, backed by FreeLayoutTableData for the given attribute.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FreeLayoutTableData;

import org.eclipse.swt.widgets.Composite;

public class FreeLayoutTablePair extends HTMLStylePair {
	private String suffixTitle;
	
public FreeLayoutTablePair(AVPage page, String tagNames[], String attrName, Composite parent, String title, String suffixTitle) {
	super(page, tagNames, attrName, parent, title);
	this.suffixTitle = suffixTitle;
	// suffixTitle must be assigned before createContents, since create() passes it to the
	// AVNumberSuffixPart it builds.
	createContents();
}

protected void create() {
	data = new FreeLayoutTableData(page, tagNames, attrName);
	part = new AVNumberSuffixPart(data, parent, title, suffixTitle);
}

}
