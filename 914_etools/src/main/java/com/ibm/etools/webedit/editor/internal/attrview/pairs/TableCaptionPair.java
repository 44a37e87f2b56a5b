/*
 * Builds a dropdown-list pair for one column: create() pairs a TableCaptionData model over the tag
 * names and attrName with an AVDropdownListPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableCaptionData;

import org.eclipse.swt.widgets.Composite;

public class TableCaptionPair extends HTMLStylePair {

	public TableCaptionPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		// Called after super(...) returns, so the inherited fields read by create() are already
		// set.
		createContents();
	}

	protected void create() {
		data = new TableCaptionData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
