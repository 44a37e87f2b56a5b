package com.ibm.etools.mft.model;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Utilities used with Flow modeling
 */
public class EFlowModelUtils {

	public static final String copyright = "Licensed Material - Property of ExampleCo" //$NON-NLS-1$
			+ " " //$NON-NLS-1$
			+ " 5724-I66 (" //$NON-NLS-1$
			+ "C)" + " " + "Copyright ExampleCo 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo.".intern(); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Splits on every occurrence and always adds the trailing piece, so "a^^b" gives ["a", "",
	 * "b"] and "" gives [""]. The index only steps one character past each match, so delimiter
	 * should be a single character; a null argument throws.
	 */
	public static List convertDelimitedStringToList(String stringToConvert, String delimiter) {
		ArrayList tempList = new ArrayList();

		int pos = stringToConvert.indexOf(delimiter);
		int prevpos = 0;

		while (pos >= 0) {
			tempList.add(stringToConvert.substring(prevpos, pos));
			prevpos = pos + 1;
			pos = stringToConvert.indexOf(delimiter, prevpos);
		}
		// length() is never negative, so this test always passes and the last segment is always
		// added, even when empty.
		if ((stringToConvert.substring(prevpos).length()) >= 0) {
			tempList.add(stringToConvert.substring(prevpos));
		}
		return tempList;
	}

	/**
	 * Reverses encodeModelString. A malformed "%" escape makes URLDecoder throw
	 * IllegalArgumentException, which is not caught here.
	 */
	public static String decodeModelString(String stringToEncode) {
		try {
			return URLDecoder.decode(stringToEncode, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Null gives "" instead of throwing. URL encoding turns spaces into "+" and the separator "^"
	 * into "%5E", keeping values free of the delimiter.
	 */
	public static String encodeModelString(String stringToEncode) {

		if (stringToEncode == null) {
			return ""; //$NON-NLS-1$
		}

		try {
			return URLEncoder.encode(stringToEncode, "UTF-8");//$NON-NLS-1$
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Values joined by PROPERTY_VALUE_SEPARATOR with no separator before the first; an empty
	 * iterator gives "". A null element throws on toString().
	 */
	public static String getDelimitedString(Iterator iter) {
		StringBuffer result = new StringBuffer();
		boolean isFirst = true;
		while (iter.hasNext()) {
			if (isFirst)
				isFirst = false;
			else
				result.append(EFlowConstants.PROPERTY_VALUE_SEPARATOR);
			Object next = iter.next();
			String temp = EFlowModelUtils.encodeModelString(next.toString());
			result.append(temp);
		}
		return result.toString();
	}

	/**
	 * Get the flowType. Return null if not set
	 */
	public static String getFlowType(FCMBlock fcmBlock) {
		// Any failure, including a null block or a non-String value, is swallowed and reported as
		// null.
		try {
			// look up flowType structural feature of Fcm Block
			EStructuralFeature flowTypeFeature = fcmBlock.eClass().getEStructuralFeature(EFlowConstants.PROPERTY_FLOW_TYPE);
			if (flowTypeFeature != null) {
				return (String) fcmBlock.eGet(flowTypeFeature);
			}
		} catch (Exception e) {
			// do nothing
		}
		return null;
	}

	/**
	 * Convert a namespace string to a qualified name string.
	 */

	public static String getQNameStringFromEPackageNSURI(String namespaceUri) {

		String result = "{}"; // an empty qualified name

		int spot = namespaceUri.lastIndexOf('/');
		if (spot > 0) {
			result = new StringBuffer().append("{").append(namespaceUri.substring(0, spot)).append("}").append(namespaceUri.substring(spot + 1)).toString();
		}

		return result;
	}

	/**
	 * Is the URL a Logical Path Name
	 */
	public static boolean isLogicalPath(String path) {
		return (path != null && path.startsWith(EFlowConstants.LOGICAL_PATH_PROTOCOL));
	}

	/**
	 * Is this an inner flow
	 */
	public static boolean isMediationInnerFlow(FCMBlock fcmBlock) {
		// Compared on the constant so a null flowType gives false instead of throwing.
		return EFlowConstants.MEDIATION_PRIMITIVE_INNER_FLOW.equals(getFlowType(fcmBlock));
	}

	/**
	 * Deduce the root FCM Composites from an arbitrary list of objects
	 */
	public static List locateRootComposites(List candidates) {
		// A composite is root when no node in any candidate has an EClass name equal to its name.
		// Order of the result follows the Hashtable, not the input; composites with equal names
		// keep only the last one.
		List result = new ArrayList();

		// work with a Hashtable of FCMComposite's.
		// filter out composites which are referenced within other composites
		Hashtable composites = new Hashtable();
		Set referencedNames = new HashSet();

		for (int i = 0; i < candidates.size(); i++) {
			Object next = candidates.get(i);
			if (next instanceof FCMComposite) {

				// add the fcmcomposite to hashtable, using its type name
				FCMComposite fcmComposite = ((FCMComposite) next);
				String nextName = fcmComposite.getName();
				// Hashtable rejects null keys, so a composite with no name throws here.
				composites.put(nextName, fcmComposite);

				// Collect any composites referenced by this one.
				List nodesList = fcmComposite.getComposition().getNodes();
				Iterator i1 = nodesList.iterator();
				while (i1.hasNext()) {
					EObject eObject = (EObject) i1.next();
					if (eObject instanceof FCMBlock) {
						FCMBlock fcmBlock = (FCMBlock) eObject;
						String typeName = fcmBlock.eClass().getName();
						// a composite used within another composite is not root
						referencedNames.add(typeName);
					}
				}

			}
		}
		// Removal waits until every candidate has been scanned, since a reference may appear in a
		// composite listed after the one it names.
		composites.keySet().removeAll(referencedNames);

		// The object of hashtable should be the root ones
		// convert the hashtable into a list of FCMComposite
		Enumeration enu = composites.elements();
		while (enu.hasMoreElements()) {
			result.add((FCMComposite) enu.nextElement());
		}
		return result;
	}

}
