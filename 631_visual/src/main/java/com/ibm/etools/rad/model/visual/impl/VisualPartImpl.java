package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.rad.model.visual.VisualPart;
import com.ibm.etools.rad.model.visual.gen.VisualPartGen;
import com.ibm.etools.rad.model.visual.gen.impl.VisualPartGenImpl;

/**
 * Implementation of the VisualPart model class.
 */
public class  VisualPartImpl extends VisualPartGenImpl implements VisualPart,  VisualPartGen {

    /**
     * Constructs a VisualPart; instances are normally created through the package's instantiators.
     */
    protected  VisualPartImpl() {
        // The protected constructor leaves creation to the instantiator, which loads this class by
        // name.
        super();
    }
    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
