/*
 * Edits one attribute of the given tags through a dropdown list part backed by TableTextFlowData.
 * The pair adds nothing beyond choosing these two classes, and the contents are created as soon as
 * it is constructed.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableTextFlowData;

import org.eclipse.swt.widgets.Composite;

public class TableTextFlowPair extends HTMLStylePair {
	public TableTextFlowPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TableTextFlowData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
