package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.LeftRightPair;

import org.eclipse.swt.widgets.Composite;

/**
 * control button group part.
 */
public class CheckButtonsPair extends LeftRightPair {
	/**
	 * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     * @param removeAttrOnOff 
	 */
	public CheckButtonsPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean removeAttrOnOff) {
		// All layout and data handling comes from the parent; removeAttrOnOff is handed through
		// unchanged.
		super(page, tagNames, attrName, parent, title, removeAttrOnOff);
	}
}
