package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMDataType;
import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.sse.model.css.metamodel.CSSMMNode;
import com.ibm.sse.model.css.metamodel.CSSMMProperty;
import com.ibm.sse.model.css.metamodel.CSSMMUnit;
import com.ibm.sse.model.css.metamodel.CSSMetaModel;
import com.ibm.sse.model.css.metamodel.util.CSSMetaModelFinder;
import com.ibm.sse.model.css.metamodel.util.CSSMetaModelUtil;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Checks for valid CSS value for the attribute. Contains methods to check for valid values
 * which may not be caught in the more generic Attribute Value Validator.
 * This has NOTHING to do with element/attribute well-formedness.
 */
public class AttributeValidatorUtil {
	/**
	 * Returns a content model element 
	 * @param doc
	 * @param elementName
	 * @return CMElementDeclaration
	 */
	public static CMElementDeclaration getCMElementDeclaration(Document doc, String elementName) {

		// A null model query, content-model document or element map yields null, so callers treat
		// an unknown document type the same as an undeclared element.
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(doc);
		if (modelQuery == null)
			return null;

		CMDocument cmDoc = modelQuery.getCorrespondingCMDocument(doc);
		if (cmDoc == null)
			return null;

		CMNamedNodeMap elements = cmDoc.getElements();
		if (elements == null)
			return null;

		// The lookup is by the given name as is; null here means the element is not declared.
		CMElementDeclaration element = (CMElementDeclaration) elements.getNamedItem(elementName);
		return element;
	}

	/**
	 * Returns a content models attribute 
	 * @param doc
	 * @param elementName
	 * @param attrName
	 * @return CMAttributeDeclaration
	 */
	public static CMAttributeDeclaration getCMAttributeDeclaration(Document doc, String elementName, String attrName) {
		// Null propagates from every missing level: no model query, no content model, no element,
		// or no attribute map.
		CMElementDeclaration elementProp = getCMElementDeclaration(doc, elementName);
		if (elementProp == null)
			return null;

		CMNamedNodeMap attributes = elementProp.getAttributes();
		if (attributes == null)
			return null;

		CMAttributeDeclaration attr = (CMAttributeDeclaration) attributes.getNamedItem(attrName);
		return attr;
	}

	/**
	 * Returns a CSSMM Property 
	 * @param doc
	 * @param propertyName
	 * @return CSSMMProperty
	 */
	public static CSSMMProperty getCSSMMProperty(Document doc, String propertyName) {
		CSSMMProperty result = null;
		// Only an XMLNode supplies a base location; any other Document passes null to the finder.
		CSSMetaModel cssMetaModel = findMetaModelFor(doc);
		if (cssMetaModel != null) {
			CSSMetaModelUtil cssMetaModelUtil = new CSSMetaModelUtil(cssMetaModel);
			result = cssMetaModelUtil.getProperty(propertyName);

		}
		return result;
	}

	/**
	 * Returns the possible enumerated values for the content model attribute declaration 
	 * for the named element and attribute
	 */
	public static String[] getEnumeratedValues(Document doc, String elementName, String attrName) {
		// Returns null when the attribute or its data type is unknown, which is distinct from an
		// empty enumeration.
		CMAttributeDeclaration attr = getCMAttributeDeclaration(doc, elementName, attrName);
		if (attr == null)
			return null;

		CMDataType cmDataType = attr.getAttrType();
		if (cmDataType == null)
			return null;
		
		return cmDataType.getEnumeratedValues();
	}

	/**
	 * Find the CSS MetaModel to use for validation
	 * @return com.ibm.sse.model.css.metamodel.CSSMetaModel
	 */
	private static CSSMetaModel findMetaModelFor(Node node) {
		String baseLocation = null;
		if (node instanceof XMLNode)
			baseLocation = ((XMLNode) node).getModel().getBaseLocation();

		return findMetaModelFor(baseLocation);
	}

	/**
	 * @param baseLocation java.lang.String
	 * @return
	 */
	private static CSSMetaModel findMetaModelFor(String baseLocation) {
		return CSSMetaModelFinder.getInstance().findMetaModelFor(baseLocation);
	}

	/**
	 * Checks if the element has attribute declared in the document type for the context node.
	 * @param doc The context document - this is used to figure out the document type
	 * @param elementName The name of the element to look for
	 * @param attName The name of the attribute to validate
	 * @return boolean
	 */
	public static boolean isKnownAttribute(Document doc, String elementName, String attName) {
		boolean result = false;
		CMAttributeDeclaration attr = getCMAttributeDeclaration(doc, elementName, attName);
		// False covers both an undeclared attribute and a document with no resolvable content
		// model.
		result = (attr != null);
		return result;
	}

	/**
	 * Checks if this element is declared in the document type for the parent node.
	 * @param doc The context document - this is used to figure out the document type
	 * @param elementName The name of the element to look for
	 * @return boolean
	 */
	public static boolean isKnownElement(Document doc, String elementName) {
		boolean result = false;
		CMElementDeclaration elementDCL = getCMElementDeclaration(doc, elementName);
		result = (elementDCL != null);
		return result;
	}

	/**
	 * Return whether the CSS length per CSS spec
	 * Not exact 'length' value check.
	 */
	public static boolean isValidCSSLength(Document doc, String propertyName, String lengthValue) {
		// Null values and properties without a meta-model entry count as valid, so this check only
		// rejects values it can positively compare.
		if (lengthValue == null) {
			return true; // null get true.
		}

		CSSMMProperty property = getCSSMMProperty(doc, propertyName);
		if (property == null) {
			return true;
		}

		boolean result = false;
		String inValue = PropertyDataUtil.parseIntegerString(lengthValue);
		String suffix = PropertyDataUtil.parseSuffixString(lengthValue);

		Iterator iterator = property.getValues();
		cssmmNodeloop : while (iterator.hasNext()) {
			CSSMMNode cssmmNode = (CSSMMNode) iterator.next();
			String type = cssmmNode.getType();
			// Types are compared by reference, so this relies on getType returning these exact
			// string constants rather than equal copies.
			if (type == "CSSMM.Keyword") {
				// A keyword must match the whole value ignoring case, e.g. "auto" matches a
				// keyword node "AUTO".
				if (StringUtil.compareIgnoreCase(cssmmNode.toString(), lengthValue)) {
					result = true;
					break cssmmNodeloop;
				}
			} else if (type == "CSSMM.Number") {
				// A number node accepts the value only if it has leading digits and its suffix
				// equals one of the node's units, e.g. "12px" passes when "px" is a listed unit.
				if (inValue != null) {
					Iterator decedents = cssmmNode.getDescendants();

					while (decedents.hasNext()) {
						CSSMMUnit unit = (CSSMMUnit) decedents.next();
						String unitValue = unit.toString();
						// A unitless number like "12" has a null suffix and is only accepted if
						// compareIgnoreCase treats a unit string as equal to null.
						if (StringUtil.compareIgnoreCase(unitValue, suffix)) {
							result = true;
							break cssmmNodeloop;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Return whether or not is positive integer
	 */
	public static boolean isValidInteger(String pixelValue) {
		// Delegates to the pixel rule, so a null value is also accepted here.
		return isValidPixels(pixelValue); // pixels is an int - same thing.
	}
	/**
	 * Return whether 'length' value.
	 */
	public static boolean isValidLength(String lengthValue) {
		if (lengthValue == null)
			return true; // null get true.

		// Leading digits are required; "12" and "50%" pass, "12px" and "auto" fail.
		if (PropertyDataUtil.parseIntegerString(lengthValue) != null) {
			String unit = PropertyDataUtil.parseSuffixString(lengthValue);
			if (unit == null || unit.equals("%"))
				return true;
		}
		return false;
	}

	/**
	 * Return whether 'multi-length' value.
	 */
	public static boolean isValidMultiLength(String lengthValue) {
		if (lengthValue == null)
			return true; // null get true.

		if (PropertyDataUtil.parseIntegerString(lengthValue) != null) {
			String unit = PropertyDataUtil.parseSuffixString(lengthValue);
			// Adds the relative "*" suffix to the length rule, so "3*" passes as well as "50%".
			if (unit == null || unit.equals("*") || unit.equals("%"))
				return true;
		}
		return false;
	}

	/**
	 * Return whether 'size' of image.
	 */
	public static boolean isValidPixels(String pixelValue) {
		if (pixelValue == null)
			return true; // null get true.

		if (PropertyDataUtil.parseIntegerString(pixelValue) != null) {
			String unit = PropertyDataUtil.parseSuffixString(pixelValue);
			// Only a bare digit string passes; any suffix, even "px", is rejected.
			if (unit == null)
				return true;
		}
		return false;
	}

	/**
	 * This is a crude method check to see if the value contained in the attribute
	 * is valid according to the DTD. Will return true if the attribute value is
	 * able to be matched to one of the enumerated values. If there are no enumerated
	 * values, or if anything else goes wrong will return true.
	 * @return boolean
	 */

	public static boolean validateAttributeValue(Document doc, String elementName, String attName, String attValue) {
		// Every lookup failure and a non-enumerated type return true; false only results when an
		// enumeration exists and none of its values matches ignoring case.
		if (attValue == null)
			return true; // null get true.

		CMAttributeDeclaration attr = getCMAttributeDeclaration(doc, elementName, attName);
		if (attr == null)
			return true;

		CMDataType cmDataType = attr.getAttrType();
		if (cmDataType == null)
			return true;

		String[] enumValues = cmDataType.getEnumeratedValues();
		if (enumValues == null)
			return true;

		//Compares attValue with known alternatives, ignoring case
		for (int i = 0; i < enumValues.length; i++) {
			String nextValue = enumValues[i];
			if (attValue.equalsIgnoreCase(nextValue))
				return true;
		}

		return false;
	}
}
