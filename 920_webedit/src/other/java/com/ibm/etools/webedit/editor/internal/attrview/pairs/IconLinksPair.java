/*
 * Builds a titled editor over several attributes of the given tags, pairing IconLinksData with
 * IconLinksPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.IconLinksData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.IconLinksPart;

import org.eclipse.swt.widgets.Composite;

public class IconLinksPair extends HTMLStylePair {
	public IconLinksPair(AVPage page, String[] tags, String[] names, Composite parent, String title) {
		// Unlike the other array-based pairs here, this one passes a real title to the superclass.
		super(page, tags, names, parent, title);
		createContents();
	}

	protected void create() {
		data = new IconLinksData(page, tagNames, attrNames);
		// All three boolean flags are fixed to true, and no constructor argument can change them.
		part = new IconLinksPart(data, parent, title, true, true, true);
	}

}
