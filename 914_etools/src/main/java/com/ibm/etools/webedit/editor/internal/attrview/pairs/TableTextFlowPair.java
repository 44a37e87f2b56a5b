/*
 * Builds a dropdown-list pair for one column: create() pairs a TableTextFlowData model over the
 * tag names and attrName with an AVDropdownListPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableTextFlowData;

import org.eclipse.swt.widgets.Composite;

public class TableTextFlowPair extends HTMLStylePair {

	public TableTextFlowPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		// Called after super(...) returns, so the inherited page, tagNames, attrName, parent and
		// title that create() reads are already set.
		createContents();
	}

	protected void create() {
		data = new TableTextFlowData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
