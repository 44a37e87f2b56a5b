/*
 * Builds a dropdown-list pair for one column: create() pairs an SSIDateAndTimeTypeData model over
 * the tag names and attrName with an AVDropdownListPart titled by the inherited title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIDateAndTimeTypeData;

import org.eclipse.swt.widgets.Composite;

public class SSIDateAndTimeTypePair extends HTMLStylePair {

	public SSIDateAndTimeTypePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		// Called last, after super(...) has taken every argument, so whatever the superclass sets
		// is in place before contents are built.
		createContents();
	}

	protected void create() {
		data = new SSIDateAndTimeTypeData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
