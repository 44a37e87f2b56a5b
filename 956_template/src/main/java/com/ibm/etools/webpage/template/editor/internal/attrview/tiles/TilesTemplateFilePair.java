/*
 * Attribute pair for the Tiles template file. create builds TilesTemplateFileData as the data and
 * TilesTemplateFilePart as the part, and both constructors end with createContents.
 */
package com.ibm.etools.webpage.template.editor.internal.attrview.tiles;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TilesTemplateFilePair extends HTMLStylePair {
	public TilesTemplateFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	public TilesTemplateFilePair(AVPage page, String[] tagNames, String[] attrNames, Composite parent, String title) {
		super(page, tagNames, attrNames, parent, title);
		createContents();
	}

	protected void create() {
		// Relies on the fields set by the superclass constructor: page, tag names, attribute name,
		// parent and title.
		data = new TilesTemplateFileData(page, tagNames, attrName);
		part = new TilesTemplateFilePart(data, parent, title);
	}

}
