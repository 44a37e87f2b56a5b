/*
 * Builds an attribute-view pair for the given tag names: a check button backed by
 * FreeLayoutSpacerData, labelled with the title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FreeLayoutSpacerData;

import org.eclipse.swt.widgets.Composite;

public class FreeLayoutSpacerPair extends HTMLStylePair {
	
public FreeLayoutSpacerPair(AVPage page, String tagNames[], Composite parent, String title) {
	// No attribute name is passed up to the superclass. create() later hands attrName to
	// FreeLayoutSpacerData unchanged.
	super(page, tagNames, null, parent, title);
	createContents();
}

protected void create() {
	data = new FreeLayoutSpacerData(page, tagNames, attrName); 
	part = new AVCheckButtonPart(data, parent, null, title);
}

}
