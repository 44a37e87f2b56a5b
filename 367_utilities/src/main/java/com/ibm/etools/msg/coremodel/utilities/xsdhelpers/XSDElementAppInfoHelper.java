/*
 * Reads and writes occurrence counts in the appinfo of XSD element declarations. It delegates to
 * base-class overloads using the fixed names "WMQI_APPINFO_LOGICAL" and "elemAppInfo". The setter
 * creates the appinfo before writing minOccurs and maxOccurs onto it, and the getters parse those
 * attributes back, defaulting to 1.
 */
package com.ibm.etools.msg.coremodel.utilities.xsdhelpers;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;

/**
 * Helper functions that handle the setting and getting of AppInfo off of XSD 
 * element declarations specifically.  These utilities would not work for other
 * types of XSD constructs.
 */
 
public class XSDElementAppInfoHelper extends XSDElementAppInfoBaseHelper {
	public static final String copyright="Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 (c)Copyright Example Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Ltd.";

	public XSDElementAppInfoHelper(XSDSchema xsdSchema) {
		super(xsdSchema);
	}
	
	/**
	 * Passes only the "elemAppInfo" name, without the source name that the public overloads add.
	 */
	private Element genAppInfoForElement(XSDElementDeclaration elem) {
		return genAppInfoForElement(elem, "elemAppInfo");
	}
	
	public Element getAppInfoForElement(XSDElementDeclaration elem) {
		return getAppInfoForElement(elem, "WMQI_APPINFO_LOGICAL", "elemAppInfo");
	}
	
	public Element getOrCreateAppInfoForElement(XSDElementDeclaration elem) {
		return getOrCreateAppInfoForElement(elem, "WMQI_APPINFO_LOGICAL", "elemAppInfo");
	}
	
	public void setAppInfoForElement(XSDElementDeclaration elem) {
		setAppInfoForElement(elem, "WMQI_APPINFO_LOGICAL", "elemAppInfo");
	}
	

	/**
	 * Sets the appinfo before writing both counts as decimal strings, so 5 is written as "5"; a
	 * null argument throws NullPointerException at toString.
	 */
	public void setAppInfoForElement(XSDElementDeclaration elem, Integer maxOccurs1, Integer minOccurs1) {
		setAppInfoForElement(elem);
		setAttributeOnAppInfo(elem, "maxOccurs", maxOccurs1.toString());
		setAttributeOnAppInfo(elem, "minOccurs", minOccurs1.toString());
	}

	/**
	 * Returns 1 unless appinfo exists and its minOccurs parses as an int; for example, "0" gives 0
	 * and a missing value gives 1.
	 */
	public int getMinOccurs(XSDElementDeclaration elem) {
		Element elemAppInfo = getAppInfoForElement(elem);
		if (elemAppInfo != null) {
			String minOccurs1 = elemAppInfo.getAttribute("minOccurs");
			if (isValidInteger(minOccurs1)) {
				 return new Integer(minOccurs1).intValue() ;
			}			
		}
		return 1;
	}

	/**
	 * Uses the same fallback as getMinOccurs: "3" gives 3, but "unbounded" fails isValidInteger
	 * and gives 1.
	 */
	public int getMaxOccurs(XSDElementDeclaration elem) {
		Element elemAppInfo = getAppInfoForElement(elem);
		if (elemAppInfo != null) {
			String maxOccurs1 = elemAppInfo.getAttribute("maxOccurs");
			if (isValidInteger(maxOccurs1)) {
				 return new Integer(maxOccurs1).intValue() ;
			}			
		}
		return 1;
	}
	
	/**
	 * True for anything Integer.valueOf accepts, such as "-2"; out-of-range values like
	 * "3000000000" give false.
	 */
	public boolean isValidInteger(String intStr) {
		try {
			Integer.valueOf(intStr).intValue();
			return true;
		} catch (NumberFormatException e) {
			return false;
		} 
	}
}
