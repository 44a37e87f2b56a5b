/*
 * Extends the shared portal server constants with one more file-name constant.
 */
package com.ibm.etools.portal.server.tools.v61;

import com.ibm.etools.portal.server.tools.common.core.WPSConstants;

public interface WpsConstantsV61 extends WPSConstants {
	
	/**
	 * A bare file name with no directory part.
	 */
	public static final String XMLACCESS_DELEGATES_FILENAME = "xmlaccess.xml"; //$NON-NLS-1$
}
