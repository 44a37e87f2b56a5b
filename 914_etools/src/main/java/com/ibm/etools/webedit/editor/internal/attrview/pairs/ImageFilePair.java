package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

/**
 * Image file part.
 */
public class ImageFilePair extends com.ibm.etools.webedit.editor.attrview.pairs.ImageFilePair{

	/**
	 * Constructor.
	 * @param page 
	 * @param tagNames 
	 * @param attrName 
	 * @param parent 
	 * @param title 
	 */
	public ImageFilePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
	    // Passes every argument to the parent unchanged; this class adds no behaviour.
	    super(page, tagNames, attrName, parent, title);
	}
}
