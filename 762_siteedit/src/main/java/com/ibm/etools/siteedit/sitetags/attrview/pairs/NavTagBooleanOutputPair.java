/*
 * Pair that edits a single attribute through one check button, with data built from the tag names
 * and attribute name.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagBooleanOutputAVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * GUI for "Show" option
 */
public class NavTagBooleanOutputPair extends HTMLPair {

	public NavTagBooleanOutputPair(AVPage page, String[] tagNames, String attrName, Composite parent, String name) {
		data = new NavTagBooleanOutputAVData(page,tagNames,attrName);
		// The given name becomes the check button's text; the trailing false is passed straight to
		// the part.
		part = new AVCheckButtonPart(data, parent, null, name, false);
	}
}
