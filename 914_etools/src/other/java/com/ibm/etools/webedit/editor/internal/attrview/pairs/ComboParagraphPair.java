package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ParagraphData;

import org.eclipse.swt.widgets.Composite;

/**
 * Combo paragraph part.
 */
public class ComboParagraphPair extends HTMLStylePair {

	/**
	 * Set before createContents runs, because create reads it when building the paragraph data.
	 */
	private boolean addDefault;

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param parent 
     * @param title 
	 */
	public ComboParagraphPair(AVPage page, String[] tagNames, Composite parent, String title) {
		// Defaults addDefault to false, so no default entry is requested from the paragraph data.
		this(page, tagNames, parent, title, false);
	}

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param parent 
     * @param title 
     * @param addDefault 
	 */
	public ComboParagraphPair(AVPage page, String[] tagNames, Composite parent, String title, boolean addDefault) {
		// No attribute name is given; the paragraph data works from the tag names alone.
		super(page, tagNames, (String)null, parent, title);
		this.addDefault = addDefault;
		// Called only after the fields are assigned, because create depends on addDefault being
		// set.
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new ParagraphData(page, tagNames, addDefault);
		part = new AVDropdownListPart(data, parent, title);
	}
}
