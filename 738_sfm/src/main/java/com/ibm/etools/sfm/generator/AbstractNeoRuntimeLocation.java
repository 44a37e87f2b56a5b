/*
 * Default base for INeoRuntimeLocation, with both deploy overloads as no-ops that neither throw
 * nor touch the monitor. A subclass overrides the overload it supports, as the local folder
 * location does for the Hashtable one. The other overload then accepts its input and writes
 * nothing.
 */
package com.ibm.etools.sfm.generator;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractNeoRuntimeLocation implements INeoRuntimeLocation {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeLocation#deploy(org.eclipse.core.runtime.IProgressMonitor, java.util.Hashtable)
     */
    public void deploy(IProgressMonitor monitor, Hashtable membersToBuild) throws InvocationTargetException {
    }

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeLocation#deploy(org.eclipse.core.runtime.IProgressMonitor, com.ibm.etools.sfm.generator.INeoRuntimeGeneratedFiles)
     */
    public void deploy(IProgressMonitor monitor, INeoRuntimeGeneratedFiles filesToBuild) throws InvocationTargetException {
    }

}
