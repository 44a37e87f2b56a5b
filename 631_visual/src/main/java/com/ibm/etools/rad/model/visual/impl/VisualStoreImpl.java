package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rad.model.visual.gen.VisualStoreGen;
import com.ibm.etools.rad.model.visual.gen.impl.VisualStoreGenImpl;

/**
 * Implementation of the VisualStore model class.
 */

public class  VisualStoreImpl extends VisualStoreGenImpl implements VisualStore, VisualStoreGen {

    /**
     * Constructs a VisualStore; instances are normally created through the package's instantiators.
     */
    protected  VisualStoreImpl() {
        // The protected constructor leaves creation to the instantiator, which loads this class by
        // name.
        super();
    }
    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

}
