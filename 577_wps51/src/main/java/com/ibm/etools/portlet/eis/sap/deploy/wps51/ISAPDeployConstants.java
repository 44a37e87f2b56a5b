/*
 * Key names for SAP connection properties, used as map keys when building JCA connection
 * properties; also inherits the core EIS tool constants.
 */
package com.ibm.etools.portlet.eis.sap.deploy.wps51;

import com.ibm.etools.portlet.eis.core.IEISToolsCoreConstants;

public interface ISAPDeployConstants extends IEISToolsCoreConstants {

	public static final String CONNPROPS__LANGUAGE = "language";
	public static final String CONNPROPS__HOSTNAME = "hostName";
	public static final String CONNPROPS__CLIENTNUMBER = "clientNumber";
	public static final String CONNPROPS__SYSTEMNUMBER = "systemNumber";
	

}
