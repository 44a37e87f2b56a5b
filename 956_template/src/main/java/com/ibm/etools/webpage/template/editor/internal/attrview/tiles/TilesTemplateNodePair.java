/*
 * Attribute pair for the Tiles definition. create pairs TilesTemplateNodeData with an anonymous
 * AVStringPart, and the constructor then calls createContents.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TilesTemplateNodePair extends HTMLStylePair {
	public TilesTemplateNodePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TilesTemplateNodeData(page, tagNames, attrName);
		// The anonymous subclass adds no members; the boolean is passed on as given.
		part = new AVStringPart(data, parent, title, true) {};
	}

}
