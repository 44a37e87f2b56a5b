package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * class part.
 */
public class ClassPair extends com.ibm.etools.webedit.editor.attrview.pairs.ClassPair {
	/**
	 * Constructor
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public ClassPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		// Only narrows visibility into this package; every behaviour is the parent class's.
		super(page, tagNames, attrName, parent, title);
	}

}
