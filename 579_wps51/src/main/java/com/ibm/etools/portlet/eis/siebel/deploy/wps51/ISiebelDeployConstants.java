/*
 * Constants for Siebel deployment: the adapter and mediator jar file names, plus the keys under
 * which SiebelConnectionInterpreter stores connection properties in its map.
 */
package com.ibm.etools.portlet.eis.siebel.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IEISToolsCoreConstants;

public interface ISiebelDeployConstants extends IEISToolsCoreConstants {

	public static final String JAR_NAME__MEDIATOR = "wpai.mediators.siebel.jar";
	public static final String JAR_NAME__ADAPTER = "wpai.siebel.jar";

	public static final String CONNPROPS__LANGUAGE = "language";
	public static final String CONNPROPS__LIBPATH = "jarPath";
	public static final String CONNPROPS__CONNECTSTRING = "connectString";
}
