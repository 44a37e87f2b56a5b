package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSSelectionData;
import com.ibm.etools.portal.internal.themeskin.attrview.parts.WPSSelectionPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair implementation for selection.
 *
 */
public class WPSSelectionPair extends WPSPair {

    /**
     * Create a new <code>WPSSelectionPair</code>.
     * @param aModel AVModel instance
     * @param anElement HTML element
     * @param anAttributeName name of the attribute
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSSelectionPair(AVPage aModel, String[] anElement, String anAttributeName, Composite aParent, String aLabel) {
        super();
        // The data is built before the part because the part is constructed around it and reads
        // from it.
        data = new WPSSelectionData(aModel, anElement, anAttributeName);
        // Uses a custom browse part whose button opens a page dialog and writes the chosen page
        // name or ID into the text.
        part = new WPSSelectionPart(data, aParent, aLabel);
    }
}
