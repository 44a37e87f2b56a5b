/*
 * Builds a number pair for one column: create() pairs a TablePixelData model over the tag names
 * and attrName with an AVNumberSuffixesPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TablePixelData;

import org.eclipse.swt.widgets.Composite;

public class TablePixelPair extends HTMLStylePair {

	public TablePixelPair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		// Called after super(...) returns, so the inherited fields read by create() are already
		// set.
		createContents();
	}

	protected void create() {
		data = new TablePixelData(page, tagNames, attrName);
		part = new AVNumberSuffixesPart(data, parent, title);
	}
}
