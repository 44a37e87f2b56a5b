/*
 * Binds a TableStringData for one attribute of the given tags to an ImageFilePart, so a string
 * value is edited through that part. The constructor creates the contents right away, and the pair
 * adds nothing else.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.attrview.parts.ImageFilePart;
import com.ibm.etools.webedit.editor.internal.attrview.data.TableStringData;

import org.eclipse.swt.widgets.Composite;

public class TableImageFilePair extends HTMLStylePair {
	public TableImageFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TableStringData(page, tagNames, attrName);
		part = new ImageFilePart(data, parent, title);
	}
}
