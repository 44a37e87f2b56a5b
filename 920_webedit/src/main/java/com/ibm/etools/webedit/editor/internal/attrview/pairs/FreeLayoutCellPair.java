/*
 * Builds the attribute-view control pair for a free-layout cell. The control is a number field
 * with a suffix label, and it is backed by FreeLayoutCellData, which also receives the item name.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FreeLayoutCellData;

import org.eclipse.swt.widgets.Composite;

public class FreeLayoutCellPair extends HTMLStylePair {
	private String suffixTitle;
	private String itemName;
	
public FreeLayoutCellPair(AVPage page, String tagNames[], String attrName, Composite parent, String title, String suffixTitle, String itemName) {
	super(page, tagNames, attrName, parent, title);
	this.itemName = itemName;
	this.suffixTitle = suffixTitle;
	// The two fields are set before createContents runs, because create() reads itemName and
	// suffixTitle when it builds the data and the part.
	createContents();
}

protected void create() {
	data = new FreeLayoutCellData(page, tagNames, attrName, itemName);
	part = new AVNumberSuffixPart(data, parent, title, suffixTitle);
}

}
