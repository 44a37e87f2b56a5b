/*
 * Attribute pair that edits one attribute of the given tags through a BeanClassPart backed by
 * BeanClassData. HTMLStylePair stores the constructor arguments first, and then createContents
 * builds both.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.BeanClassData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.BeanClassPart;

import org.eclipse.swt.widgets.Composite;

public class BeanClassPair extends HTMLStylePair {

	/**
	 * constractor for BeanClassPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public BeanClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Placed after super so that create finds page, tags, attribute name, parent and title
		// already stored.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new BeanClassData(page, tagNames, attrName);
		part = new BeanClassPart(data, parent, title);
	}
}
