/*
 * Edits one attribute of the given tags as a string, shown in a BeanTypePart that can also receive
 * data from another pair.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.BeanTypePart;

import org.eclipse.swt.widgets.Composite;

public class BeanTypePair	extends	HTMLStylePair {
	/**
	 * Extra data forwarded to BeanTypePart; it is null when the five-argument constructor is used.
	 */
	private AVData classData;

	public BeanTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		this(page, tagNames, attrName, parent, title, null);
	}

	public BeanTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVData classData) {
		super(page, tagNames, attrName, parent, title);
		// create() reads classData, so it is assigned after the superclass constructor and before
		// createContents().
		this.classData = classData;
		createContents();
	}

	protected void create()	{
		data = new CSStringData(page,tagNames,attrName);
		part = new BeanTypePart(data,parent,title,classData);
	}
}
