package com.ibm.etools.mft.connector.wsdl.generator;

import com.ibm.etools.mft.connector.db.sqleditor.RdbCodeGenUtil;

/**
 * Constants shared by the service definition (WSDL) generator classes; they take their copyright
 * notice from here.
 */
public interface IServiceDefConstants {
	/** The copyright notice of this bundle. */
	String copyright = RdbCodeGenUtil.copyright;
}
