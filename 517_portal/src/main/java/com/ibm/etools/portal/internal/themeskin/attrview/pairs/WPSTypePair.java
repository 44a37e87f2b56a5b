package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSTypeData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair implementation for Type.
 *
 */
public class WPSTypePair extends WPSPair {

    /**
     * Constructor.
     * @param aModel AVModel instance
     * @param anElement element
     * @param anAttributeName attribute name
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSTypePair(AVPage aModel, String[] anElement, String anAttributeName, final Composite aParent, String aLabel) {
        super();

        // The type data supplies the combo choices, so the data must be set before the part.
        data = new WPSTypeData(aModel, anElement, anAttributeName);
        // An editable combo lets the user pick a listed type or type another one.
        part = new AVEditableComboPart(data, aParent, aLabel);
    }
}
