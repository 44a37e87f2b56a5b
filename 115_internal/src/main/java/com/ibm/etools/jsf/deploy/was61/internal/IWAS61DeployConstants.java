/*
 * Holds the install path and file names of the optional JSF jars.
 */
package com.ibm.etools.jsf.deploy.was61.internal;

public interface IWAS61DeployConstants {
	String JSF_OPTIONAL_LIB_PATH = "${WAS_INSTALL_ROOT}/optionalLibraries/IBM/JWL/2.0"; //$NON-NLS-1$
	String JSF_IBM_JAR = "jsf-ibm.jar";
	String JSF_ODC_JAR = "odc-jsf.jar";
}
