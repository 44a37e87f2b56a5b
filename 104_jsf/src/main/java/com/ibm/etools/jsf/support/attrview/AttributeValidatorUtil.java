/*
 * Static helpers that find declarations in the content model that a document's ModelQuery reports,
 * and check attribute text against those declarations, the CSS metamodel, or number-and-suffix
 * rules. Each lookup steps from the ModelQuery to the CMDocument, then to the element and the
 * attribute, and returns null as soon as a step yields nothing. The validators treat a null value,
 * and several kinds of missing information, as valid, so they reject only what the available data
 * rules out. Number and suffix parsing is delegated to PropertyDataUtil.
 */
package com.ibm.etools.jsf.support.attrview;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import com.ibm.etools.jsf.support.StringUtil;
import org.eclipse.wst.css.core.internal.metamodel.CSSMMNode;
import org.eclipse.wst.css.core.internal.metamodel.CSSMMProperty;
import org.eclipse.wst.css.core.internal.metamodel.CSSMMUnit;
import org.eclipse.wst.css.core.internal.metamodel.CSSMetaModel;
import org.eclipse.wst.css.core.internal.metamodel.util.CSSMetaModelFinder;
import org.eclipse.wst.css.core.internal.metamodel.util.CSSMetaModelUtil;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class AttributeValidatorUtil {

	/**
	 * Looks the tag up by name in the element map of the document's CMDocument; the result is null
	 * when any step yields nothing.
	 */
	public static CMElementDeclaration getCMElementDeclaration(Document doc, String tagName) {
		ModelQuery mq = ModelQueryUtil.getModelQuery(doc);
		if(mq == null)
			return null;
		CMDocument cmdoc = mq.getCorrespondingCMDocument(doc);
		if(cmdoc == null)
			return null;
		CMNamedNodeMap enodes = cmdoc.getElements();
		if(enodes == null)
			return null;
		return (CMElementDeclaration) enodes.getNamedItem(tagName);
	}

	/**
	 * Follows the same chain as getCMElementDeclaration, then looks up the attribute by name among
	 * that element's attributes.
	 */
	public static CMAttributeDeclaration getCMAttributeDeclaration(Document doc, String tagName, String attrName) {
		CMElementDeclaration edec = getCMElementDeclaration(doc, tagName);
		if(edec == null)
			return null;
		CMNamedNodeMap anodes = edec.getAttributes();
		if(anodes == null)
			return null;
		return (CMAttributeDeclaration) anodes.getNamedItem(attrName);
	}

	/**
	 * Finds the CSS metamodel from the document's base location and asks it for the named
	 * property; the result is null when no metamodel is found.
	 */
	public static CSSMMProperty getCSSMMProperty(Document doc, String propertyName) {
		CSSMetaModel css = findMetaModelFor(doc);
		if(css != null) {
			return new CSSMetaModelUtil(css).getProperty(propertyName);
		}
		return null;
	}

	/**
	 * Returns null when the attribute or its data type is unknown; otherwise it returns the type's
	 * enumerated values.
	 */
	public static String[] getEnumeratedValues(Document doc, String tagName, String attrName) {
		CMAttributeDeclaration adec = getCMAttributeDeclaration(doc, tagName, attrName);
		if(adec == null)
			return null;
		CMDataType type = adec.getAttrType();
		if(type == null)
			return null;
		return type.getEnumeratedValues();
	}

	/**
	 * Uses the structured model's base location only for IDOMNode nodes; any other node passes a
	 * null uri to the finder.
	 */
	private static CSSMetaModel findMetaModelFor(Node node) {
		String uri = null;
		if(node instanceof IDOMNode) {
			uri = ((IStructuredModel) ((IDOMNode) node).getModel()).getBaseLocation();
		}
		return findMetaModelFor(uri);
	}

	private static CSSMetaModel findMetaModelFor(String uri) {
		CSSMetaModelFinder finder = CSSMetaModelFinder.getInstance();
		return finder.findMetaModelFor(uri);
	}


	public static boolean isKnownAttribute(Document doc, String tagName, String attrName) {
		return (getCMAttributeDeclaration(doc, tagName, attrName) != null);
	}

	public static boolean isKnownElement(Document doc, String tagName) {
		return (getCMElementDeclaration(doc, tagName) != null);
	}

	/**
	 * A null value, or a property the metamodel does not know, counts as valid. Keyword entries
	 * match the whole value ignoring case; number entries match when the value has an integer part
	 * and its suffix equals one of the entry's unit descendants, ignoring case.
	 */
	public static boolean isValidCSSLength(Document doc, String propertyName, String value) {
		if(value == null) return true;
		
		CSSMMProperty prop = getCSSMMProperty(doc, propertyName);
		if(prop == null)
			return true; // not enough information to determine validity
		
		String integer = PropertyDataUtil.parseIntegerString(value);
		String unit = PropertyDataUtil.parseSuffixString(value);		
		
		Iterator it = prop.getValues();
		while(it.hasNext()) {
			CSSMMNode n = (CSSMMNode) it.next();
			String type = n.getType();
			
			String tmp = "CSSMM.Keyword";
			if(type == tmp) {
				String val = n.toString();
				if(StringUtil.compareIgnoreCase(val, value)) {
					return true;
				}
			} else {
				tmp = "CSSMM.Number";
				if(type == tmp && integer != null) {				
					Iterator nodes = n.getDescendants();
					while(nodes.hasNext()) {
						CSSMMUnit mmunit = (CSSMMUnit) nodes.next();
						boolean suffixMatch = StringUtil.compareIgnoreCase(mmunit.toString(), unit);
						if(suffixMatch) {
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
	
	//
	// Character data sub-validators...
	//

	public static boolean isValidInteger(String value) {
		if(value == null)
			return true;
		// The second argument lets a sign through; the value passes only with an integer part and
		// no suffix.
		String testIntegerString = PropertyDataUtil.parseIntegerString(value, true);
		String testSuffixString = PropertyDataUtil.parseSuffixString(value);
		if (testIntegerString != null && testSuffixString == null)
			return true;
		else
			return false;
	}

	public static boolean isValidDecimal(String value) {
		if(value == null)
			return true;
		// The parsed decimal must equal the whole value, so any trailing text rejects it.
		String testDecimalString = PropertyDataUtil.parseDecimalString(value, true);
		if (testDecimalString != null && value.equals(testDecimalString))
			return true;
		else
			return false;
	}

	public static boolean isValidLength(String value) {
		if (value == null)
			return true;
		// An integer part with no suffix or a "%" suffix passes; a "%" suffix is accepted, while
		// "px" is rejected.
		String testIntegerString = PropertyDataUtil.parseIntegerString(value);
		if (testIntegerString != null) {
			String testSuffixString = PropertyDataUtil.parseSuffixString(value);
			if (testSuffixString == null || testSuffixString.equals("%") ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same rule as isValidLength(String), with allowSign passed on to the integer parser.
	 */
	public static boolean isValidLength(String value, boolean allowSign) {
		if (value == null)
			return true;
		String testIntegerString = PropertyDataUtil.parseIntegerString(value, allowSign);
		if (testIntegerString != null) {
			String testSuffixString = PropertyDataUtil.parseSuffixString(value);
			if (testSuffixString == null || testSuffixString.equals("%") ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like isValidLength, but a "*" suffix is accepted as well as "%" or none.
	 */
	public static boolean isValidMultiLength(String value) {
		if (value == null)
			return true;
		String testIntegerString = PropertyDataUtil.parseIntegerString(value);
		if (testIntegerString != null) {
			String testSuffixString = PropertyDataUtil.parseSuffixString(value);
			if (
					testSuffixString == null ||
					testSuffixString.equals("*")  ||
					testSuffixString.equals("%")
			)
				return true;
			else
				return false;
		}
		else
			return false;
	}

	/**
	 * Requires an integer part and no suffix, parsed without the sign flag that isValidInteger
	 * passes.
	 */
	public static boolean isValidPixels(String value) {
		if(value == null)
			return true;
		String testIntegerString = PropertyDataUtil.parseIntegerString(value);
		String testSuffixString = PropertyDataUtil.parseSuffixString(value);
		if (testIntegerString != null && testSuffixString == null)
			return true;
		else
			return false;
	}

	/**
	 * An unknown attribute, a missing type or no enumerated list all count as valid; otherwise the
	 * value must equal one listed value, ignoring case.
	 */
	public static boolean validateAttributeValue(Document document, String tagName, String attrName, String attrValue) {
		if (attrValue == null)
			return true;
		CMAttributeDeclaration adec = getCMAttributeDeclaration(document, tagName, attrName);
		if (adec == null)
			return true;
		CMDataType dtype = adec.getAttrType();
		if (dtype == null)
			return true;
		String[] values = dtype.getEnumeratedValues();
		if (values == null)
			return true;
		for (int i = 0; i < values.length; i++) {
			if (attrValue.equalsIgnoreCase(values[i])) {
				return true;
			}
		}
		return false;
	}
}
