/*
 * Gives INeoRuntimeGenerator implementers defaults: generate reports failure, getDetails returns a
 * fresh empty list and getGeneratedFiles returns null. setTargetDirectory has no default, so each
 * concrete subclass has to provide it.
 */
package com.ibm.etools.sfm.generator;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractNeoRuntimeGenerator implements INeoRuntimeGenerator {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGenerator#generate()
     */
    public boolean generate() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGenerator#getDetails()
     */
    public List getDetails() {
        // A new list on each call, so a caller may add to it without affecting later calls.
        return new ArrayList();
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGenerator#getGeneratedFiles()
     */
    public INeoRuntimeGeneratedFiles getGeneratedFiles() {
        return null;
    }

}
