/*
 * Builds an image-file pair for one column: create() pairs a TableStringData model over the tag
 * names and attrName with an ImageFilePart titled by the inherited title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.ImageFilePart;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableStringData;

import org.eclipse.swt.widgets.Composite;

public class TableImageFilePair extends HTMLStylePair {

	public TableImageFilePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		// A plain string model; choosing the file is left to ImageFilePart, which gets this data.
		data = new TableStringData(page, tagNames, attrName);
		part = new ImageFilePart(data, parent, title);
	}
}
