/*
 * Attribute pair that keeps a string attribute in CSStringData and edits it through a
 * BeanPropertyPart. HTMLStylePair stores the constructor arguments, and createContents then builds
 * the data and its part.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.BeanPropertyPart;

import org.eclipse.swt.widgets.Composite;

public class BeanPropertyPair extends HTMLStylePair {

	/**
	 * constractor BeanPropertyPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public BeanPropertyPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		// Runs after super because create reads the stored page, tags, attribute name, parent and
		// title.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new BeanPropertyPart(data, parent, title);
	}
}
