package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.CSStringData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.parts.PushButtonPart;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is button to invoke DateTime selector.
 * </p>
 * 
 */
public class DateTimeButtonPair extends HTMLStylePair {

	/**
	 * Held until create runs, so it must be assigned before createContents is called.
	 */
	private String caption;

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param caption 
	 */
	public DateTimeButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, String caption) {
		// The superclass constructor does not build the contents; createContents is called
		// explicitly below.
		super(page, tagNames, attrName, parent, title);
		this.caption = caption;
		// Must follow the caption assignment, otherwise create would hand a null caption to the
		// button part.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
	    // Use CSStringData to get proper attribute value from CSS style sheet as default.
		data = new CSStringData(page, tagNames, attrName);
		// The caption is the button's label and title is the pair's label.
		part = new PushButtonPart(data, parent, title, caption, true);
	}
}
