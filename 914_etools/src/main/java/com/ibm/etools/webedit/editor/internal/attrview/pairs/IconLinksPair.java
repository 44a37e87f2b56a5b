/*
 * Combines IconLinksData, which covers several attribute names of the given tags, with an
 * IconLinksPart titled by the caller.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.IconLinksData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.IconLinksPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Icon links part
 */

public class IconLinksPair extends HTMLStylePair {

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrNames 
     * @param parent 
     * @param title 
	 */
	public IconLinksPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent, String title) {
		super(page, tagNames, attrNames, parent, title);
		// Must follow super(...), whose stored page, tag names, attribute names, parent and title
		// are read by create().
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new IconLinksData(page, tagNames, attrNames);
		// The part is built on the data created just before it, so the order of these two
		// assignments matters.
		part = new IconLinksPart(data, parent, title, true, true, true);
	}
}
