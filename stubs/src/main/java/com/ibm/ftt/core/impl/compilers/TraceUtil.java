/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.core.impl.compilers;

public class TraceUtil
{
    public static final int DEBUG = 3;

    public static void log(String message, int level)
    {
        org.eclipse.core.runtime.Platform.getLog(TraceUtil.class).log(
                new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.INFO, "com.ibm.ftt.core", message)); //$NON-NLS-1$
    }
}
