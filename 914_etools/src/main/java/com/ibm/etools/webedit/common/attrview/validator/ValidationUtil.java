/*
 * Answers questions about a document's content model, found through the WST ModelQuery for that
 * document: whether a tag or attribute is declared, and whether a value fits an attribute's
 * enumeration. It also tests non-negative integers and recognises JSP markup or EL expressions in
 * values. Attribute lookups build on the element lookup, which needs a node to pick the matching
 * CMDocument. The fixed severity getters all return 3.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.utils.ModelTypeUtil;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.document.SourceValidator;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ValidationUtil {

	///////////
	// these are used in static CMDocument (for new node with some tag) judgement
	private static CMElementDeclaration getCMElementDeclaration(Document document, String elementName) {
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(document);
		if(modelQuery == null) return null;
		
		Node node = null;
		// An existing element of that name is used first; otherwise a detached element is created
		// just to ask which CMDocument applies, and it is not added to the document here.
		NodeList list = document.getElementsByTagName(elementName);
		if (list != null && 0 < list.getLength() ) {
			node = list.item(0);
		}
		if (node == null) {
			try {
				node = document.createElement(elementName);
			}
			catch (DOMException e) {
				// createElement throws for a name that is not a legal element name; the lookup
				// then goes on from the document node.
				node = document; // fake
			}
		}
		CMDocument cmdoc = modelQuery.getCorrespondingCMDocument(node);
		// When the node yields no CMDocument, the document's own one is tried.
		if(cmdoc == null) cmdoc = modelQuery.getCorrespondingCMDocument(document);
		if(cmdoc == null) return null;
		CMNamedNodeMap map = cmdoc.getElements();
		if(map == null)	return null;
		// Returns null when the name has no declaration in the element map.
		return (CMElementDeclaration) map.getNamedItem(elementName);
	}
	private static CMAttributeDeclaration getCMAttributeDeclaration(Document document,String elementName, String attrName) {
		CMElementDeclaration edecl = getCMElementDeclaration(document, elementName);
		if (edecl == null)
			return null;
		CMNamedNodeMap amap = edecl.getAttributes();
		if (amap == null)
			return null;
		return (CMAttributeDeclaration) amap.getNamedItem(attrName);
	}

	public static int getUnknownAttributeSetting() {
		return 3;
	}

	public static int getUnknownAttributeValueSetting() {
		return 3;
	}

	public static int getUnknownTagSetting() {
		return 3;
	}

	// judgement interface
	public static boolean isKnownAttribute(Document document, String tagName, String attrName) {
		return getCMAttributeDeclaration(document, tagName, attrName) != null;
	}

	// judgement interface
	public static boolean isKnownAttributeValue(Document document, String tagName, String attrName, String attrValue) {
		// The check is lenient. An empty value, an undeclared attribute, a missing type or an
		// empty enumeration all count as known. Only a value outside a non-empty enumeration
		// fails, compared ignoring case, e.g. "LEFT" matches "left".
		if (attrValue == null || attrValue.length() == 0)
			return true;
		CMAttributeDeclaration adecl = getCMAttributeDeclaration(document, tagName, attrName);
		if (adecl == null)
			return true;
		CMDataType atype = adecl.getAttrType();
		if (atype == null)
			return true;
		String[] values = atype.getEnumeratedValues();
		if (values == null || values.length < 1)
			return true;
		for (int i = 0; i < values.length; i++) {
			if (attrValue.equalsIgnoreCase(values[i]))
				return true;
		}
		return false;
	}

	public static boolean isKnownTag(Document document, String tagName) {
		return getCMElementDeclaration(document, tagName) != null;
	}

	public static boolean isNumber(String s) {
		// Null counts as a valid number.
		if (s == null)
			return true;
		try {
			// "12px" fails here by exception, and "2147483648" fails by int overflow; "-3" parses
			// but fails the sign check below.
			int val = Integer.parseInt(s);
			if (val < 0) {
				return false;
			}
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/*
	 * For JSP values containing tags or EL expressions
	 */
	public static boolean validateJSPValue(Document document, String value) {
		// Only IDOMDocuments can pass; any other Document, or a null one, gives false.
		if (document instanceof IDOMDocument) {
			IDOMModel model = ((IDOMDocument) document).getModel();
			if (model == null) {
				return false;
			}
			// For a JSP model with '<' in the value, the result rests only on whether
			// SourceValidator accepts it, and the EL test below is skipped.
			if (ModelTypeUtil.isJsp(model) && value != null && value.indexOf('<') != -1) {
				SourceValidator validator = new SourceValidator(document);
				try {
					validator.validateSource(value);
				}
				catch (InvalidCharacterException e) {
					return false;
				}
				return true;
			}
			if (value != null) {
				// Any "${" with a later '}' counts, in non-JSP models too, e.g. "a${x}b" is true
				// and "${x" is false.
				int el = value.indexOf("${");// and now JSP2.0
				if (el > -1) {
					int elEnd = value.indexOf('}', el);
					if (elEnd > -1)
						return true;
				}
			}
		}
		return false;
	}
}
