/*
 * Binds one attribute of the given tags to AnchorListData and shows it through an AnchorListPart
 * created with its flag set to true.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AnchorListData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.AnchorListPart;

import org.eclipse.swt.widgets.Composite;

public class AnchorListPair extends HTMLStylePair {
	public AnchorListPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		// Created before the part because AnchorListPart is built around this data.
		data = new AnchorListData(page, tagNames, attrName);
		part = new AnchorListPart(data, parent, title, true);
	}

}
