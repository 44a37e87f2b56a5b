package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair implementation for string.
 * 
 *
 */
public class WPSStringPair extends WPSPair {

    /**
     * Create a new <code>WPSStringPair</code>.
     * @param aModel AVModel instance
     * @param anElement HTML element
     * @param anAttributeName name of the attribute
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSStringPair(AVPage aModel, String[] anElement, String anAttributeName, Composite aParent, String aLabel) {
        super();

        // Plain string data with a text part; no data subclass is needed for free text.
        data = new StringData(aModel, anElement, anAttributeName);
        // The part is created last because it binds to the data assigned above.
        part = new AVStringPart(data, aParent, aLabel);
    }

}
