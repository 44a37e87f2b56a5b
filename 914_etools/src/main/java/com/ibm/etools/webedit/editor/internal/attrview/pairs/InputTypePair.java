package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.InputTextTypePair;

import org.eclipse.swt.widgets.Composite;

/**
 * Input type part.
 */
public class InputTypePair extends InputTextTypePair {

	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
	 */
	public InputTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
	    // Passes every argument to the input text type pair unchanged.
	    super(page, tagNames, attrName, parent, title);
	}
}
