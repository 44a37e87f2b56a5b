package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.BeanTypePart;

import org.eclipse.swt.widgets.Composite;

public class BeanTypePair extends HTMLStylePair {
	private AVData classData;

	/**
	 * constractor BeanTypePair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public BeanTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Passes null for classData, so the type part gets no linked class data.
		this(page, tagNames, attrName, parent, title, null);
	}

	/**
	 * constractor BeanTypePair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 * @param classData
	 */
	public BeanTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, AVData classData) {
		super(page, tagNames, attrName, parent, title);
		// classData must be assigned before createContents(), because create() hands it to
		// BeanTypePart. Assigning it afterwards would pass null.
		this.classData = classData;
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new CSStringData(page, tagNames, attrName);
		part = new BeanTypePart(data, parent, title, classData);
	}
}
