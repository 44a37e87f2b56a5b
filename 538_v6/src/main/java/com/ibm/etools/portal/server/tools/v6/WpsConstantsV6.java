package com.ibm.etools.portal.server.tools.v6;

import com.ibm.etools.portal.server.tools.common.core.WPSConstants;

/**
 * WP 6.0 Constants
 *
 */
public interface WpsConstantsV6 extends WPSConstants {
	/**
	 * Delegates XML file name
	 */
	public static final String XMLACCESS_DELEGATES_FILENAME = "xmlaccess.xml"; //$NON-NLS-1$

}
