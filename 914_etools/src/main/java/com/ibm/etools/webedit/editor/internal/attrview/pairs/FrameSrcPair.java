package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FrameSrcPart;

import org.eclipse.swt.widgets.Composite;

/**
 *  This class is a FrameSrcPair.
 */

public class FrameSrcPair extends HTMLStylePair {

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public FrameSrcPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Contents are built only after the superclass has stored all constructor arguments.
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		// CSStringData supplies the src value, with a style sheet value as the default.
		data = new CSStringData(page, tagNames, attrName);
		part = new FrameSrcPart(data, parent, title);
	}
}
