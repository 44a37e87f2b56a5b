package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.DateTimeStringData;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is a DateTimeStringPair
 * </p>
 * 
 */
public class DateTimeStringPair extends HTMLStylePair {

	/**
	 * Chooses the format kind handed to the data: true gives 2, false gives 1.
	 */
	private boolean time;

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public DateTimeStringPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
	    // Defaults time to false, so the field is formatted as a date without time.
	    this(page, tagNames, attrName, parent, title, false);
	}

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param time 
	 */
	public DateTimeStringPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean time) {
		// The superclass constructor does not build contents, so fields set afterwards are still
		// visible to create.
		super(page, tagNames, attrName, parent, title);
		this.time = time;
		// Must run after time is assigned, since create reads it to choose the format kind.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
	    // Format kind: 2 with time, 1 date only.
		data = new DateTimeStringData(page, tagNames, attrName, time ? 2 : 1);
		part = new AVStringPart(data, parent, title);
	}
}
