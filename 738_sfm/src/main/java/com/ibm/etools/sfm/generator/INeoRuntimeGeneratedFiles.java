/*
 * Contract for a set of generated files passed from a generator's getGeneratedFiles to a deploy
 * call, held in a raw Hashtable whose key and value types the interface leaves open.
 */
package com.ibm.etools.sfm.generator;

import java.util.Hashtable;

public interface INeoRuntimeGeneratedFiles {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    public void initializeFileContainers();
    
    public Hashtable getSourceFiles();
    public void setSourceFiles(Hashtable newSourceFiles);
}
