/*
 * Relative library path and jar names used to build JWL classpath entries.
 */
package com.ibm.etools.jsf.extended.wizard;

public interface IWAS61Constants
{
    public static final String JSF_OPTIONAL_LIB_PATH = "optionalLibraries/IBM/JWL/2.0"; //$NON-NLS-1$
    public static final String JSF_IBM_JAR = "jsf-ibm.jar"; //$NON-NLS-1$
    public static final String JSF_ODC_JAR = "odc-jsf.jar"; //$NON-NLS-1$
}
