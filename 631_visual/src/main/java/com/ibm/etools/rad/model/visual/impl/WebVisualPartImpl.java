package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.rad.model.visual.WebVisualPart;
import com.ibm.etools.rad.model.visual.gen.WebVisualPartGen;
import com.ibm.etools.rad.model.visual.gen.impl.WebVisualPartGenImpl;

/**
 * Implementation of the WebVisualPart model class.
 */

public class  WebVisualPartImpl extends WebVisualPartGenImpl implements WebVisualPart,  WebVisualPartGen {

    /**
     * Constructs a WebVisualPart.
     */
    protected  WebVisualPartImpl() {
        // Instances are created by the instantiator, which loads this class by name.
        super();
    }
    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
