package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSStopLevelData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair for Stop Level pairs.
 * 
 * 
 */
public class WPSStopLevelPair extends WPSPair {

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
    public WPSStopLevelPair(AVPage aModel, String[] anElement,
            String anAttributeName, Composite aParent, String aLabel) {
        super();

        // The data must exist before the part, since the part constructor takes it.
        data = new WPSStopLevelData(aModel, anElement, anAttributeName);
        // Same layout as the start level pair: level data edited through a numeric part.
        part = new AVNumberPart(data, aParent, aLabel);
    }

}
