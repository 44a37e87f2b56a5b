/*
 * Fixes the advisory location for element declarations: each public method passes the source
 * WMQI_APPINFO_ADVISORY and the tag elemAppInfo to the generic methods of
 * XSDElementAppInfoBaseHelper. getAppInfoForElement supplies the lookup that the inherited
 * attribute get, set and remove methods act on.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

/**
 * Helper methods to get and set advisory appinfo on XSD Element Declarations
 */
public class XSDElementAdvisoryAppInfoHelper extends XSDElementAppInfoBaseHelper {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public XSDElementAdvisoryAppInfoHelper(XSDSchema aXSDSchema) {
		super(aXSDSchema);
	}

	private Element genAppInfoForElement(XSDElementDeclaration xsdElement) {
		return genAppInfoForElement(xsdElement, "elemAppInfo");
	}

	public Element getAppInfoForElement(XSDElementDeclaration xsdElement) {
		return getAppInfoForElement(xsdElement, "WMQI_APPINFO_ADVISORY", "elemAppInfo");
	}

	/**
	 * @param xsdElement
	 */
	public void setAdvisoryAppInfoForElement(XSDElementDeclaration xsdElement) {
		// Replaces an existing elemAppInfo under the advisory appinfo with a new empty one,
		// discarding its attributes.
		setAppInfoForElement(xsdElement, "WMQI_APPINFO_ADVISORY", "elemAppInfo");

	}

	/**
	 * @param xsdElement
	 * @return
	 */
	public Element getOrCreateAdvisoryAppInfoForElement(XSDElementDeclaration xsdElement) {
		return getOrCreateAppInfoForElement(xsdElement, "WMQI_APPINFO_ADVISORY", "elemAppInfo");
	}
}
