/*
 * Attribute pair that keeps a string attribute in CSStringData and edits it with an
 * AppletBrowsePart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.AppletBrowsePart;

import org.eclipse.swt.widgets.Composite;

public class AppletBrowsePair extends HTMLStylePair {
	public AppletBrowsePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Runs after super has stored the fields that create reads.
		createContents();
	}
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new AppletBrowsePart(data, parent, title);
	}
}
