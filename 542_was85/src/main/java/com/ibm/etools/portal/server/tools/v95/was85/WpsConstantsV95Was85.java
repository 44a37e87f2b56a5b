package com.ibm.etools.portal.server.tools.v95.was85;

import com.ibm.etools.portal.server.tools.common.core.WPSConstants;

/**
 * WPS Constants for WAS 8.5
 *
 */
public interface WpsConstantsV95Was85 extends WPSConstants {

	// Delegate Files
	public String XMLACCESS_DELEGATES_FILENAME = "xmlaccess.xml";

}
