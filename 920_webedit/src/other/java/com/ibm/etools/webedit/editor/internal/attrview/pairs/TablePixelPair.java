/*
 * Edits one attribute of the given tags through an AVNumberSuffixesPart backed by TablePixelData.
 * The pair adds nothing beyond choosing these two classes and building them in its constructor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TablePixelData;

import org.eclipse.swt.widgets.Composite;

public class TablePixelPair extends HTMLStylePair {
	public TablePixelPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TablePixelData(page, tagNames, attrName);
		part = new AVNumberSuffixesPart(data, parent, title);
	}
}
