package com.ibm.etools.msg.coremodel.utilities.exceptions;

import java.util.List;

/**
 * This exception will be thrown when one or more xsd constructs is used that is not supported.
 * 
 */
public class UnsupportedXSDFeatureException extends MSGModelCoreException {
    public final static String copyright =
            "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

    private List fUnsupportedFeatures;

    /**
     * The constructor.
     * 
     * @param unsupportedFeatures A list of one or more objects representing, which features are unsupported.
     */
    public UnsupportedXSDFeatureException(List unsupportedFeatures) {
        // Passes an empty message; the details live only in the feature list, which the
        // constructor stores without a copy.
        super(""); //$NON-NLS-1$
        this.fUnsupportedFeatures = unsupportedFeatures;
    }

    /**
     * Gets the unsupported features.
     * @return a list of features unsupported by this product.
     */
    public List getUnsupportedFeatures() {
        return this.fUnsupportedFeatures;
    }
}
