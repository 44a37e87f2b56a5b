/*
 * Holds the jar file names and the adapter connection-property keys used by the PeopleSoft
 * deployment code, alongside the core constants it inherits.
 */
package com.ibm.etools.portlet.eis.peoplesoft.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IEISToolsCoreConstants;

public interface IPSDeployConstants extends IEISToolsCoreConstants {
	public static final String JAR_NAME__MEDIATOR = "wpai.mediators.psft8.jar";
	public static final String JAR_NAME__ADAPTER = "wpai.peoplesoft8.jar";
	
	//ADAPTER CONNNECTION PROPERTIES
	public static final String CONNPROPS__LIBPATH = "jarPath";
	public static final String CONNPROPS__CONNECTIONSTRING = "connectionString";
}
