package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSTrueFalseData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair implementation for true/false values.
 *
 */
public class WPSTrueFalsePair extends WPSPair {

    /**
     * Constructor.
     * @param aModel AVModel instance
     * @param anElement element
     * @param anAttributeName attribute name
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSTrueFalsePair(AVPage aModel, String[] anElement, String anAttributeName, final Composite aParent, String aLabel) {
        super();

        // The true/false data supplies the combo items; the part itself lists no values.
        data = new WPSTrueFalseData(aModel, anElement, anAttributeName);
        // An editable combo lets the user pick a listed value or type another one.
        part = new AVEditableComboPart(data, aParent, aLabel);
    }
}
