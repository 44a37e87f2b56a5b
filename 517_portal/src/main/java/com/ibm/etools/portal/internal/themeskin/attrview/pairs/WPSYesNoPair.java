package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSYesNoData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair implementation for yes/no values.
 * 
 * 
 */
public class WPSYesNoPair extends WPSPair {

    /**
     * Constructor.
     * 
     * @param aModel
     *            AVModel instance
     * @param anElement
     *            element
     * @param anAttributeName
     *            attribute name
     * @param aParent
     *            parent widget
     * @param aLabel
     *            text of the label
     */
    public WPSYesNoPair(AVPage aModel, String[] anElement,
            String anAttributeName, final Composite aParent, String aLabel) {
        super();

        // The yes/no data provides the choices the combo shows, so it is built first.
        data = new WPSYesNoData(aModel, anElement, anAttributeName);
        // An editable combo accepts typed text as well as the listed yes/no values.
        part = new AVEditableComboPart(data, aParent, aLabel);
    }
}
