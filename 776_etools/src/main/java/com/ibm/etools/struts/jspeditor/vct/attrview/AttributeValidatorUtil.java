/*
 * Answers questions about a document's tags and values from two sources: the XML content model
 * reached through ModelQuery, and the CSS meta model found from the node's base location. Element
 * and attribute lookups chain into the enumeration checks, and the length checks split a value
 * into an integer part and a suffix through PropertyDataUtil. The validators are lenient: a null
 * value or any missing model piece counts as valid.
 */
package com.ibm.etools.struts.jspeditor.vct.attrview;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.editor.internal.proppage.PropertyDataUtil;

import java.util.Iterator;

import org.eclipse.wst.css.core.internal.metamodel.CSSMMNode;
import org.eclipse.wst.css.core.internal.metamodel.CSSMMProperty;
import org.eclipse.wst.css.core.internal.metamodel.CSSMMUnit;
import org.eclipse.wst.css.core.internal.metamodel.CSSMetaModel;
import org.eclipse.wst.css.core.internal.metamodel.util.CSSMetaModelFinder;
import org.eclipse.wst.css.core.internal.metamodel.util.CSSMetaModelUtil;
import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Helpers for looking up and validating attribute values against the
 * content model and the CSS meta model of a document.
 */
public class AttributeValidatorUtil {
	
	/**
	 * Only an IDOMNode carries a model; any other node, including a plain Document, is looked up
	 * with a null base location.
	 */
	private static CSSMetaModel findMetaModelFor(Node node) {
		String baseLocation = null;
		if (node instanceof IDOMNode) {
			IDOMModel idomModel = ((IDOMNode)node).getModel();
			baseLocation = idomModel.getBaseLocation();
		}
		return findMetaModelFor(baseLocation);
	}
	
	private static CSSMetaModel findMetaModelFor(String baseLocation) {
		CSSMetaModelFinder finder = CSSMetaModelFinder.getInstance();
		return finder.findMetaModelFor(baseLocation);
	}
	
	/**
	 * Returns null when the element is unknown or declares no attribute map.
	 */
	public static CMAttributeDeclaration getCMAttributeDeclaration(Document document, String tagName, String attrName) {
		CMElementDeclaration edecl = getCMElementDeclaration(document, tagName);
		if (edecl == null)
			return null;
		
		CMNamedNodeMap amap = edecl.getAttributes();
		if (amap == null)
			return null;

		return (CMAttributeDeclaration)amap.getNamedItem(attrName);
	}
	
	/**
	 * Each link, from model query to CM document to element map, may be absent, and any gap yields
	 * null instead of a lookup on it.
	 */
	public static CMElementDeclaration getCMElementDeclaration(Document document, String tagName) {
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if (modelQuery == null)
			return null;
		
		CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(document);
		if (cmdoc == null)
			return null;
		
		CMNamedNodeMap map = cmdoc.getElements();
		if (map == null)
			return null;
		
		return (CMElementDeclaration)map.getNamedItem(tagName);
	}
	
	public static CSSMMProperty getCSSMMProperty(Document document, String property) {
		CSSMetaModel metaModel = findMetaModelFor(document);
		if (metaModel != null)
			return new CSSMetaModelUtil(metaModel).getProperty(property);
		return null;
	}
	
	public static String[] getEnumeratedValues(Document document, String tagName, String attrName) {
		CMAttributeDeclaration adecl = getCMAttributeDeclaration(document, tagName, attrName);
		if (adecl == null)
			return null;
		
		CMDataType atype = adecl.getAttrType();
		if (atype == null)
			return null;
		
		return atype.getEnumeratedValues();
	}
	
	/**
	 * This is an existence check only: true means the content model declares the attribute on that
	 * element.
	 */
	public static boolean isKnownAttribute(Document document, String tagName, String attrName) {
		if (getCMAttributeDeclaration(document, tagName, attrName) != null)
			return true;
		else
			return false;
	}
	
	public static boolean isKnownElement(Document document, String tagName) {
		if (getCMElementDeclaration(document, tagName) != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Accepts when no property is known for name. Otherwise it returns true on the first keyword
	 * equal to the whole value ignoring case, or on a number node whose unit descendants include
	 * the parsed suffix ignoring case.
	 */
	public static boolean isValidCSSLength(Document document, String name, String value) {
		if (value == null)
			return true;
		
		CSSMMProperty prop = getCSSMMProperty(document, name);
		if (prop == null)
			return true;
		
		// Both parts are computed once before the loop, since every number entry compares against
		// the same suffix.
		String integer = PropertyDataUtil.parseIntegerString(value);
		String suffix = PropertyDataUtil.parseSuffixString(value);
		
		for (Iterator i = prop.getValues(); i.hasNext(); ) {
			CSSMMNode val = (CSSMMNode)i.next();
			String valueType = val.getType();
			if (valueType == "CSSMM.Keyword") {
				if (StringUtil.compareIgnoreCase(val.toString(), value))
					return true;
			} else if (valueType == "CSSMM.Number") {
				// A value with no integer part cannot satisfy a numeric entry, so only keywords
				// can still match it.
				if (integer == null)
					continue;
				for (Iterator j = val.getDescendants(); j.hasNext(); ) {
					CSSMMUnit unit = (CSSMMUnit)j.next();
					if (StringUtil.compareIgnoreCase(unit.toString(), suffix))
						return true;
				}
			}
		}
		// Also reached when the property lists no values at all.
		return false;
	}
	
	/**
	 * Uses the same rule as pixels: an integer part with no suffix.
	 */
	public static boolean isValidInteger(String value) {
		return isValidPixels(value);
	}
	
	/**
	 * Accepts an integer part with no suffix or with the percent suffix; anything lacking an
	 * integer part fails.
	 */
	public static boolean isValidLength(String value) {
		if (value == null)
			return true;
		
		String integer = PropertyDataUtil.parseIntegerString(value);
		if (integer != null) {
			String suffix = PropertyDataUtil.parseSuffixString(value);
			if (suffix == null || suffix.equals(Attributes.PERCENT))
				return true;
		}
		return false;
	}
	
	/**
	 * Works like isValidLength, but the Attributes.ASTERISK suffix also passes.
	 */
	public static boolean isValidMultiLength(String value) {
		if (value == null)
			return true;
		
		String integer = PropertyDataUtil.parseIntegerString(value);
		if (integer != null) {
			String suffix = PropertyDataUtil.parseSuffixString(value);
			if (suffix == null || suffix.equals(Attributes.ASTERISK) || suffix.equals(Attributes.PERCENT))
				return true;
		}
		return false;
	}
	
	public static boolean isValidPixels(String value) {
		if (value == null)
			return true;
		
		String integer = PropertyDataUtil.parseIntegerString(value);
		if (integer != null) {
			String suffix = PropertyDataUtil.parseSuffixString(value);
			if (suffix == null)
				return true;
		}
		return false;
	}
	
	/**
	 * Fails only when the attribute declares enumerated values and none equals value ignoring
	 * case; unknown tags, unknown attributes and non-enumerated types all pass.
	 */
	public static boolean validateAttributeValue(Document document, String tagName, String attrName, String value) {
		if (value == null)
			return true;
		
		CMAttributeDeclaration adecl = getCMAttributeDeclaration(document, tagName, attrName);
		if (adecl == null)
			return true;
		
		CMDataType atype = adecl.getAttrType();
		if (atype == null)
			return true;
		
		String[] values = atype.getEnumeratedValues();
		if (values == null)
			return true;
		
		for (int i = 0; i < values.length; i++) {
			if (value.equalsIgnoreCase(values[i]))
				return true;
		}
		return false;
	}
}
