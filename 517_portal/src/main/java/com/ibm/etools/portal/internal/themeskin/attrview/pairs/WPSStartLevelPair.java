package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSStartLevelData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair for Start Level pairs.
 * 
 *
 */
public class WPSStartLevelPair extends WPSPair {
    /**
     * Create a new <code>WpsStartLevelPair</code>.
     * @param aModel AVModel instance
     * @param anElement element
     * @param anAttributeName attribute name
     * @param aParent parent widget
     * @param aLabel text of the label
     */
    public WPSStartLevelPair(AVPage aModel, String[] anElement, String anAttributeName, Composite aParent, String aLabel) {
        super();
        // Level data is paired with a numeric part, so the field shows and edits a number.
        data = new WPSStartLevelData(aModel, anElement, anAttributeName);
        part = new AVNumberPart(data, aParent, aLabel);
    }

}
