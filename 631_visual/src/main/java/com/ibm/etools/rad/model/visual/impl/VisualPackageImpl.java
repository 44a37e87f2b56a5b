package com.ibm.etools.rad.model.visual.impl;

import com.ibm.etools.rad.model.visual.VisualFactory;
import com.ibm.etools.rad.model.visual.VisualPackage;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.gen.impl.VisualPackageGenImpl;

/**
 * Package data for the Visual package.
 */

public class  VisualPackageImpl extends VisualPackageGenImpl implements VisualPackage, VisualPackageGen {

    /**
     * The copyright statement.
     */
    public static final String copyright = "(c) Copyright Example Vendor 2002.";

    /**
     * Constructs the Visual package.
     */
    public  VisualPackageImpl() {
        // All package setup is done by the generated superclass.
        super();
    }

    /**
     * Constructs the Visual package with the given factory.
     */
    public  VisualPackageImpl(VisualFactory factoryDelegate) {
        // The given factory is passed through as the package's factory delegate.
        super(factoryDelegate); 
    }

}
