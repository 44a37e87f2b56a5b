/*
 * Returns content type IDs for JSP, JSP fragment, HTML and XML. The JSP IDs come from a JavaEE
 * constants factory and the others come from WST constants. isJspContentType checks, ignoring
 * case, whether an ID is either of the two JSP IDs.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.JavaEEConstantsFactory;

import org.eclipse.wst.html.core.internal.provisional.contenttype.ContentTypeIdForHTML;
import org.eclipse.wst.xml.core.internal.provisional.contenttype.ContentTypeIdForXML;

/**
 * Utility class to handle the various content types.
 */
public class ContentTypeUtil {

	static JavaEEConstantsFactory javaEEConstantsFactory = new JavaEEConstantsFactory();
	/**
	 * Built once at class initialization from the factory, so later calls reuse these two IDs.
	 */
	private static String Content_Type_Ids_For_JSPs[] = { javaEEConstantsFactory.ContentTypeID_JSP(), javaEEConstantsFactory.ContentTypeID_JSPFRAGMENT() };

	public static String getContentTypeIdForJSP() {
		return javaEEConstantsFactory.ContentTypeID_JSP();
	}
	
	public static String getContentTypeIdForJspFragment() {
		return javaEEConstantsFactory.ContentTypeID_JSPFRAGMENT();
	}
	
	public static String getContentTypeIdForHTML() {
		return ContentTypeIdForHTML.ContentTypeID_HTML;
	}
	
	public static String getContentTypeIdForXML() {
		return ContentTypeIdForXML.ContentTypeID_XML;
	}
	
	/**
	 * A null argument returns false; otherwise the ID matches if it equals either JSP ID, ignoring
	 * case.
	 */
	public static boolean isJspContentType(String checkMe) {
		if (checkMe != null) {
			String[] allJspContentTypes = getAllContentTypeIdsForJSPs();
			if (allJspContentTypes != null) {
				for (int i = 0; i < allJspContentTypes.length; i++) {
					if (checkMe.equalsIgnoreCase(allJspContentTypes[i])) {
						return true;
					}
				}
			}
		}
 		return false;	
	}
	
	private static String[] getAllContentTypeIdsForJSPs() {
		return Content_Type_Ids_For_JSPs;
	}

}
