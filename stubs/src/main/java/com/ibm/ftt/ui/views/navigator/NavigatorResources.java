/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.ui.views.navigator;

public class NavigatorResources
{
    /** The COBOL environment variables a local build sets itself (a user's values for them are not used). */
    public static String PBResourceNavigator_COBOLReservedEnvironmentVariables = "SYSLIB,SYSIN,SYSPRINT,SYSADATA,SYSXMLSD,SYSDEBUG"; //$NON-NLS-1$
}
