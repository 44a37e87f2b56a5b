/*
 * Supplies an empty error map, so getErrorMessage never matches a code and falls back to joining
 * the response's messages.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import java.util.HashMap;
import java.util.Map;

public class XMLAccessErrorMessageFactoryDefault extends XMLAccessErrorMessageFactory {

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessErrorMessageFactory#createErrorMap()
	 */
	protected Map createErrorMap() {
		Map map = new HashMap();
		return map;
	}

}
