package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * check button part.
 */
public class CheckButtonPair extends HTMLPair{

    /**
     * Constructor.
     * @param page
     * @param tagNames 
     * @param attrName 
     * @param parent 
     * @param title 
     */
    public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
        // Delegates with reversal set to false, so the button state follows the attribute's on/off
        // value directly rather than inverted.
        this(page, tagNames, attrName, parent, title, false);
    }

	/**
	 * Constructor.
	 * @param page
	 * @param tagNames 
	 * @param attrName 
     * @param parent 
	 * @param title 
	 * @param reversal 
	 */
	public CheckButtonPair(AVPage page, String[] tagNames, String attrName,
			Composite parent, String title, boolean reversal) {
		// The data is built before the part because the check button part is constructed around it
		// and reads its value.
		data = new OnOffData(page, tagNames, attrName);	
		// Passing true for reversal flips how the checked state maps to the on/off attribute
		// value.
		part = new AVCheckButtonPart(data, parent, null, title, reversal);
	}

}
