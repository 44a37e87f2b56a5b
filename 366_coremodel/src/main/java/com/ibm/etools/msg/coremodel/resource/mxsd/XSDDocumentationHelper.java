package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDSchema;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper class for reading and writing the documentation held in XSD annotations.
 * 
 *  
 */
public class XSDDocumentationHelper extends XSDAnnotationBaseHelper {


	public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDDocumentationHelper.class, "WBIMessageModel");

	/**
	 * Constructor for XSDDocumentationHelper.
	 * 
	 * @param xsdSchema
	 */
	public XSDDocumentationHelper(XSDSchema xsdSchema) {
		super(xsdSchema);

		tc.entry("XSDDocumentationHelper", new Object[] { xsdSchema }); //$NON-NLS-1$

		tc.exit("XSDDocumentationHelper"); //$NON-NLS-1$

	}

	/**
	 * Set doc.
	 * 
	 * @param component
	 * @param doc
	 */
	public void setDocumentation(XSDConcreteComponent component, String doc) {
		tc.entry("setDocumentation", new Object[] {}); //$NON-NLS-1$
		// Passing true makes an annotation first, so the private setter always has one to write
		// to.
		setDocumentation(getAnnotation(component, true), doc);
		tc.exit("setDocumentation"); //$NON-NLS-1$
	}

	/**
	 * Get doc.
	 * 
	 * @param component
	 */
	public String getDocumentation(XSDConcreteComponent component) {
		tc.entry("getDocumentation", new Object[] {}); //$NON-NLS-1$
		// Passing false means a component without an annotation reads as an empty string, never
		// null.
		String retval = getDocumentation(getAnnotation(component, false));
		tc.exit("getDocumentation", retval); //$NON-NLS-1$
		return retval;
	}

	/**
	 * Get doc.
	 * 
	 * @param annotation
	 */
	private String getDocumentation(XSDAnnotation annotation) {
		tc.entry("getDocumentation", new Object[] {}); //$NON-NLS-1$
		String retval = "";

		if (annotation == null) {

			tc.exit("getDocumentation", retval); //$NON-NLS-1$
			return retval;
		}

		EList userInfoList = null;
		Element documentationElement = null;

		String oldCodeDocumentation = "";

		// First look for the doc text stored under the WMQI_DOCUMENTATION source
		userInfoList = annotation.getUserInformation("WMQI_DOCUMENTATION"); //$NON-NLS-1$

		// Text under the WMQI_DOCUMENTATION source takes precedence; any user information entry is
		// used only when none exists.
		if (!userInfoList.isEmpty()) {

			documentationElement = (Element) userInfoList.get(0);

			if (documentationElement.getFirstChild() != null) {

				oldCodeDocumentation = documentationElement.getFirstChild().getNodeValue();
			}
		} else {

			// Otherwise fall back to the first user information entry
			userInfoList = annotation.getUserInformation();

			if (!userInfoList.isEmpty()) {

				documentationElement = (Element) userInfoList.get(0);

				if (documentationElement.getFirstChild() != null) {

					oldCodeDocumentation = documentationElement.getFirstChild().getNodeValue();
				}
			}

		}

		// A first child may have a null node value, for example when it is an element and not
		// text, so it is turned into an empty string before decoding.
		if (oldCodeDocumentation == null) {

			oldCodeDocumentation = "";
		}
		retval = getDecodedDocumentationString(oldCodeDocumentation);

		tc.exit("getDocumentation", retval); //$NON-NLS-1$

		return retval;

	}

	/**
	 * Set doc.
	 * 
	 * @param annotation
	 * @param doc
	 */
	private void setDocumentation(XSDAnnotation annotation, String doc) {
		tc.entry("setDocumentation", new Object[] {}); //$NON-NLS-1$
		String encodedDoc = getEncodeDocumentationString(doc);

		Element documentationElement = null;

		XSDSchema xsd = annotation.getSchema();
		EList userInfoList = null;

		userInfoList = annotation.getUserInformation("WMQI_DOCUMENTATION"); //$NON-NLS-1$

		if (userInfoList.isEmpty()) {

			documentationElement = annotation.createUserInformation("WMQI_DOCUMENTATION"); //$NON-NLS-1$

			annotation.getElement().appendChild(documentationElement);
			// The new element is also put into the general user information list, so the fallback
			// read path sees it too.
			annotation.getUserInformation().add(documentationElement);

		} else if (!userInfoList.isEmpty()) {

			documentationElement = (Element) userInfoList.get(0);

		}

		// Replaces only the first child's value; documentation is kept as a single text node.
		if (documentationElement.getFirstChild() == null)
			documentationElement.appendChild(fXSDSchema.getDocument().createTextNode(encodedDoc));
		else
			documentationElement.getFirstChild().setNodeValue(encodedDoc);
		tc.exit("setDocumentation"); //$NON-NLS-1$

	}

	private String getEncodeDocumentationString(String doc) {

		tc.entry("getEncodeDocumentationString", new Object[] {}); //$NON-NLS-1$
		// Each whitespace character becomes a backslash escape, for example "a b\n" becomes
		// "a\sb\n" written with a literal backslash, so the text survives whitespace handling.
		String retval = replaceString(doc, "\n", "\\n");
		retval = replaceString(retval, "\t", "\\t");
		retval = replaceString(retval, "\f", "\\f");
		retval = replaceString(retval, "\r", "\\r");
		retval = replaceString(retval, " ", "\\s");

		tc.exit("getEncodeDocumentationString", retval); //$NON-NLS-1$

		return retval;
	}

	private String getDecodedDocumentationString(String doc) {
		tc.entry("getDecodedDocumentationString", new Object[] {}); //$NON-NLS-1$

		// Backslashes themselves are not escaped, so user text that already has a literal "\s" or
		// "\n" decodes into a space or a newline; encode and decode do not round-trip for such
		// text.
		String retval = replaceString(doc, "\\n", "\n");
		retval = replaceString(retval, "\\t", "\t");
		retval = replaceString(retval, "\\f", "\f");
		retval = replaceString(retval, "\\r", "\r");
		retval = replaceString(retval, "\\s", " ");

		tc.exit("getDecodedDocumentationString", retval); //$NON-NLS-1$

		return retval;
	}

	//
	// findStr - substring to be found
	// replaceStr - string to replace the substring.
	// Note - the replaceStr can be an empty string.
	protected String replaceString(String input, String findStr, String replaceStr) {

		tc.entry("replaceString", new Object[] {}); //$NON-NLS-1$

		String retval = input;
		String realString = input;
		try {
			int findLen = findStr.length();
			int replaceLen = replaceStr.length();
			int found = input.indexOf(findStr);
			// Each pass rescans from the start of the updated string, so a replacement that
			// contains findStr never ends; the escapes used here do not contain their own search
			// text.
			while (found >= 0) {
				StringBuffer tempInput = new StringBuffer();
				int bufferLen = found + replaceLen;
				// append the beginning string.
				tempInput.append(input.substring(0, found));
				// then append the replaced str
				tempInput.append(replaceStr);
				// finally the remaining chunk - note the found is at the starting position.
				tempInput.append(input.substring(found + findLen));
				input = tempInput.toString();
				found = input.indexOf(findStr);
			}
			retval = input;

		} catch (Exception e) {
			// Any failure, such as a null input or argument, is logged and the input is returned
			// unchanged.
			tc.info("replaceString", new Object[] { e }); //$NON-NLS-1$
			// Assume nothing has changed.
			retval = realString;
		}

		tc.exit("replaceString", retval); //$NON-NLS-1$
		return retval;
	}

}
