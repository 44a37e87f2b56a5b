/*
 * Shows a check box whose state is written as an attribute string in one of several return styles,
 * and reads its state back either from the data component or straight from the element's
 * attribute. The constructor hands reversal and the return style to the inherited part and keeps
 * its own copy of the style for getValue. update takes the selection from boolean data, while
 * updateData reads the live DOM attribute, where any value other than "false" checks the box.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.parts;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Component to pick button 
 */
 
public class CheckButtonPart extends AVCheckButtonPart {
    
    public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

    private boolean reversal;
    private boolean defaultSelection;
    private int retStyle;
	/**
	 * Return style in which a checked box gives null and an unchecked box gives "false".
	 */
	public static final int STR_FALSE_ONLY = 5;
	
    /**
     * CheckButtonPart constructor.
     *
     *
     * @param data  com.ibm.etools.attrview.sdk.AVData
     * @param parent org.eclipse.swt.widgets.Composite
     */
    public CheckButtonPart(AVData data, Composite parent, String title, String caption, boolean reversal, boolean defaultSelection, int retStyle) {
        super(data, parent, title, caption, reversal, retStyle);
        this.reversal = reversal;
        this.retStyle = retStyle;
        setDefaultSelection(defaultSelection);
    }
    
    /**
     * Maps the check state to a string by return style: 1 gives "none" or null, 2 gives "true" or
     * null, 3 gives "true" or "false", 4 gives "1" or "0", 5 gives null or "false", and any other
     * style gives "" or null, with the checked result listed first.
     */
    public String getValue() {
    	if (retStyle == 1) {
    		return getBoolean() ? "none" : null; //$NON-NLS-1$
    	} else if (retStyle == 3) {
    		return getBoolean() ? "true" : "false"; //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (retStyle == 4) {
    		return getBoolean() ? "1" : "0"; //$NON-NLS-1$ //$NON-NLS-2$
    	} else if (retStyle == 2) {
    		return getBoolean() ? "true" : null; //$NON-NLS-1$
    	} else if (retStyle == STR_FALSE_ONLY) {
    		return getBoolean() ? null : "false"; //$NON-NLS-1$
    	}
    	return getBoolean() ? "" : null; //$NON-NLS-1$
    }
    
    protected void update() {
        AVData data = getDataComponent();
        // Only specified data sets the box; data that is not an AVBooleanComponent leaves it
        // unchecked, and the ambiguous state is carried over so mixed selections can show as such.
        if (data != null && data.isValueSpecified()) {
            boolean selection = false;
            if (data instanceof AVBooleanComponent) {
                selection = ((AVBooleanComponent) data).getBoolean();
            }
            button.setSelection(selection);
            setAmbiguous(data.isAmbiguous());
        }
        else {
            reset();
        }
    }

    public void updateData() {
    	AVData data = (AVData)getDataComponent();
    	// Assumes the data belongs to an IWCLPage, is an AttributeData and that the page node is
    	// an Element; the casts fail otherwise.
    	Node node = ((IWCLPage)data.getPage()).getNode();
    	String attrName = ((AttributeData)data).getAttributeName();
    	Attr attr = ((Element)node).getAttributeNode(attrName);
    	if (attr != null) {
    		String isEnabled = attr.getValue();
        	// The check is case-sensitive, so "False" or "" still checks the box; only the exact
        	// text "false" clears it.
        	if (isEnabled.equals("false")) { //$NON-NLS-1$
        		button.setSelection(false);
        	} else {
        		button.setSelection(true);
        	}
    	}
    	else {
    		// With no such attribute on the element, the box goes back to its reset state.
    		reset();
    	}
    }

}
