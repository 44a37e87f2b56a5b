package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Attr;

public class AttachmentUtility {

	public final static String copyright = "Licensed Material - Property of Example Corporation (C) Copyright Example Corporation 2005, 2015 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corporation."; //$NON-NLS-1$

	public static String separator_type_coma = ","; //$NON-NLS-1$

	public static String separator_type_blank = " "; //$NON-NLS-1$

	/**
	 * Returns the expectedContentTypes attribute in the xmlmime namespace from the DOM element
	 * behind a WSDL part or an XSD element declaration, or null for any other object or when no
	 * DOM element is attached.
	 */
	public static Attr getAttachmentContentTypeAttribute(EObject object) {
		if(object instanceof Part){
			Part localPart = (Part)object;
			if(localPart != null && localPart.getElement() != null)
				return localPart.getElement().getAttributeNodeNS(BinaryConstant.xmlmime_NS,BinaryConstant.xmlmime_Local_Name);
			return null;
		}
		if(object instanceof XSDElementDeclaration){
			XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration)object;
			if(xsdElementDeclaration != null && xsdElementDeclaration.getElement() != null)
				return xsdElementDeclaration.getElement().getAttributeNodeNS(BinaryConstant.xmlmime_NS,BinaryConstant.xmlmime_Local_Name);
		}
		return null; 
	}

	/**
	 * Get the String lists in content.
	 * 
	 * @param context the text to split
	 * @param separator the separator between the items
	 * @return the trimmed items
	 */
	public static List<String> deserialize(String context, String separator) {
		// A null context throws here, before the later null check is reached.
		String localContext = context.trim();
		// Only a trailing comma is stripped, whatever separator is passed, so "a,b," gives [a, b].
		if (localContext.endsWith(",")) //$NON-NLS-1$
			localContext = localContext.substring(0, localContext.length() - 1);
		List<String> returnList = new ArrayList<String>();
		if (localContext != null && !localContext.equals("")) { //$NON-NLS-1$
			int separatorIndex = localContext.indexOf(separator);
			while (separatorIndex != -1) {
				// A separator at index 0 yields no item, so empty entries between doubled
				// separators are dropped, for example ",,a" gives [a].
				if (separatorIndex != 0)
					returnList.add(localContext.substring(0, separatorIndex)
							.trim());
				// Skips one character past the match, so only single-character separators split
				// cleanly.
				localContext = localContext.substring(separatorIndex + 1);

				separatorIndex = localContext.indexOf(separator);
			}

			// add the last substring.
			if (separatorIndex == -1) {
				// The final piece is always added, even when it trims to an empty string, as in
				// "a, " with a blank separator.
				returnList.add(localContext.trim());
			}
		}
		// Empty or blank input gives an empty list, never null.
		return returnList;
	}

	/**
	 * Get string from list items.
	 * @param itemList the items to join
	 * @param separator the separator placed between the items
	 * @return the joined string, or an empty string for no items
	 */
	public static String serialize(List<String> itemList, String separator) {
		StringBuffer returnString = new StringBuffer();
		if (itemList == null || itemList.size() == 0)
			return "";
		for (int i = 0; i < itemList.size(); i++) {
			returnString.append((String) itemList.get(i));
			if (i != itemList.size() - 1)
				returnString.append(separator);
		}

		return returnString.toString();
	}
}
