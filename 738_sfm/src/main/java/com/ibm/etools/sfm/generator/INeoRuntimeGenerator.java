package com.ibm.etools.sfm.generator;

import java.util.List;

/**
 * Contract: call generate before getDetails or getGeneratedFiles. The provider's wizard sets the
 * target directory first.
 */
public interface INeoRuntimeGenerator {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /** 
     * Generates code. Call {@link #getDetails()} to get
     * generation details and status after generation is completed.
     * @return true if generated successfully, false otherwise.
     */
     public boolean generate();

    /**
     * Returns details messages from running the generator.  The generator
     * must have already generated code to return details.
     * @return  List of details objects.  
     */
     public List getDetails();
     
    /**
     * Returns generation information.
     * 
     * @return  The generated files.  
     */
     public INeoRuntimeGeneratedFiles getGeneratedFiles();


    /**
     * Sets the target directory in the project.
     * 
     * @param targetDirectoryName  target directory Top container the generator should build the generated
     * files under, relative to the project handle of the project associated with this
     *  
     */
     void setTargetDirectory(String targetDirectoryName);
}
