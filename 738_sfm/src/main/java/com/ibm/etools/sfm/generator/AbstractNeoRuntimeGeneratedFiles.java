/*
 * Base for generated-file containers whose three INeoRuntimeGeneratedFiles methods are empty
 * defaults: initializing does nothing, the setter discards its table and the getter returns null.
 * A subclass that holds files has to override both getSourceFiles and setSourceFiles, because this
 * class keeps no shared field between them.
 */
package com.ibm.etools.sfm.generator;

import java.util.Hashtable;

public abstract class AbstractNeoRuntimeGeneratedFiles implements INeoRuntimeGeneratedFiles {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles#initializeFileContainers()
     */
    public void initializeFileContainers() {
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles#getSourceFiles()
     */
    public Hashtable getSourceFiles() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles#setSourceFiles(java.util.Hashtable)
     */
    public void setSourceFiles(Hashtable newSourceFiles) {
    }

}
