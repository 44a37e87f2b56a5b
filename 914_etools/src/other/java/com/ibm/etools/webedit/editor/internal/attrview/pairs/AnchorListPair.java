/*
 * Attribute pair that shows AnchorListData in an AnchorListPart for one attribute of the given
 * tags. Order matters in the constructor: super stores the arguments, then createContents runs,
 * and create reads those stored fields to build the data and its part.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AnchorListData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.AnchorListPart;

import org.eclipse.swt.widgets.Composite;

public class AnchorListPair extends HTMLStylePair {

	/**
	 * constructor AnchorListPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public AnchorListPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}
	protected void create() {
		data = new AnchorListData(page, tagNames, attrName);
		// The part gets the pair's title together with a true flag passed through as given.
		part = new AnchorListPart(data, parent, title, true);
	}
}
