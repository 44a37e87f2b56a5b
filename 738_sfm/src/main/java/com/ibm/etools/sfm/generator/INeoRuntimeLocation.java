package com.ibm.etools.sfm.generator;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deploy target for generated output. Members are given as a name-to-content table or as a
 * generated-files object.
 */
public interface INeoRuntimeLocation {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";


    /**
     * Deploys members of the table to the target location.
     * 
     * @param membersToBuild  A Hashtable of remote member names (String) keys and content (String) values.
     * 
     * @throws InvocationTargetException If the build fails for any reason.
     */
    void deploy(IProgressMonitor monitor, Hashtable membersToBuild) throws InvocationTargetException;

    /**
     * Deploys generation information via this location.
     * 
     * @param filesToBuild The generated files to deploy.
     * 
     * @throws InvocationTargetException If the deployment fails for any reason.
     */
    void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles filesToBuild) throws InvocationTargetException;

}
