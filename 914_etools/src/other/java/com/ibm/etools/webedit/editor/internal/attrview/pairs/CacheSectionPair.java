/*
 * Attribute pair that edits one attribute of the given tags by choosing from a dropdown list whose
 * entries come from CacheSectionData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.CacheSectionData;

import org.eclipse.swt.widgets.Composite;

public class CacheSectionPair extends HTMLStylePair {
	/**
	 * constructor CacheSectionPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public CacheSectionPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		// Follows super, because create reads the stored page, tags, attribute name, parent and
		// title.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CacheSectionData(page, tagNames, attrName);
		// The dropdown gets the pair's title and a true flag passed through as given.
		part = new AVDropdownListPart(data, parent, title, true);
	}
}
