/*
 * Answers content-model questions for the validators by looking up declarations through the
 * document's ModelQuery: whether a tag is known, whether a tag's attribute is known, and whether a
 * value belongs to an enumerated attribute type. When a model or declaration cannot be found, the
 * tag and attribute checks report false, while the value check accepts. It also checks for
 * non-negative integers and recognizes JSP and ${...} expression values. It supplies a fixed level
 * of 3 for unknown tags, attributes and values.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.contentmodel.CMAttributeDeclaration;
import com.ibm.etools.contentmodel.CMDataType;
import com.ibm.etools.contentmodel.CMDocument;
import com.ibm.etools.contentmodel.CMElementDeclaration;
import com.ibm.etools.contentmodel.CMNamedNodeMap;
import com.ibm.etools.contentmodel.modelquery.ModelQuery;
import com.ibm.sse.model.xml.document.InvalidCharacterException;
import com.ibm.sse.model.xml.document.XMLDocument;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.internal.document.SourceValidator;
import com.ibm.sse.model.xml.modelquery.ModelQueryUtil;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ValidationUtil {

	/**
	 * Picks a node to ask the ModelQuery about: first an existing element with that tag name, else
	 * a newly created element that is not attached to the document, else the document itself if
	 * creation throws. If that node has no content model, the document's own model is used.
	 */
	private static CMElementDeclaration getCMElementDeclaration(Document document,String tagName) {
		
		ModelQuery query=ModelQueryUtil.getModelQuery(document);
		if(query==null)
			return null;

		Node oldNode=null;
		NodeList list=document.getElementsByTagName(tagName);
		if(list!=null && list.getLength()>0) {
			oldNode=list.item(0);
		}
		
		if(oldNode==null) {
			try {
				oldNode=document.createElement(tagName);
			}
			catch(DOMException e) {
				oldNode=document;
			}
		}
		
		CMDocument cmDocument=query.getCorrespondingCMDocument(oldNode);
		if(cmDocument==null)
			cmDocument=query.getCorrespondingCMDocument(document);

		if(cmDocument==null)
			return null;
		
		CMNamedNodeMap cmNodeMap = cmDocument.getElements();
		if(cmNodeMap==null)
			return null;
		
		// A name absent from the element map yields null, which isKnownTag reports as unknown.
		return (CMElementDeclaration)cmNodeMap.getNamedItem(tagName);
	}
	
	private static CMAttributeDeclaration getCMAttributeDeclaration(Document document,String tagName,String attrName) {
		CMElementDeclaration cmElementDecl = getCMElementDeclaration(document,tagName);
		if(cmElementDecl==null)
			return null;
		
		CMNamedNodeMap cmAttrs = cmElementDecl.getAttributes();
		if(cmAttrs==null)
			return null;
		
		return (CMAttributeDeclaration) cmAttrs.getNamedItem(attrName);
	}
	
	/**
	 * HTMLValidatorCollector treats any nonzero level as an error, and this fixed value of 3
	 * matches the one ReadOnlyValidator returns.
	 */
	public static int getUnknownAttributeSetting() {
		return 3;
	}

	public static int getUnknownAttributeValueSetting() {
		return 3;
	}

	public static int getUnknownTagSetting() {
		return 3;
	}

	public static boolean isKnownAttribute(Document document,String tagName,String attrName) {
		return getCMAttributeDeclaration(document,tagName,attrName) != null;
	}

	public static boolean isKnownAttributeValue(Document document,String tagName,String attrName,String value) {
		// A null or empty value passes. So does an attribute with no declaration, an attribute
		// with no type, and a type with no enumerated values. Only a value missing from a
		// non-empty enumeration fails, and the comparison ignores case: "LEFT" passes against
		// {left, right}.
		if(value==null || value.length()==0)
			return true;
		
		CMAttributeDeclaration attr=getCMAttributeDeclaration(document, tagName, attrName);
		if(attr==null)
			return true;

		CMDataType dataType = attr.getAttrType();
		if(dataType==null)
			return true;
		
		String[] values=dataType.getEnumeratedValues();
		if(values==null || values.length<1)
			return true;
		
		for(int i=0;i<values.length;i++) {
			if(value.equalsIgnoreCase(values[i])) {
				return true;
			}
		}
		return false;
	}

	public static boolean isKnownTag(Document document,String tagName) {
		return getCMElementDeclaration(document, tagName) != null;
	}

	public static boolean isNumber(String value) {

		// Null passes. Otherwise the text must parse as a non-negative int: "0" and "12" pass,
		// while "-1", "1.5", "" and "99999999999" (int overflow) fail.
		if (value == null) {
			return true;
		}
		try {
			int num = Integer.parseInt(value);
			if (num < 0) {
				return false;
			}
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	/**
	 * JSP の値だったら true を返す。
	 * @param document Document
	 * @param value String 
	 * @return boolean
	 */
	static public boolean validateJSPValue(Document document, String value) {
		// A document that is not an XMLDocument always gives false.
		if (document instanceof XMLDocument) {
			XMLModel xmlModel = ((XMLDocument)document).getModel();
			if (xmlModel == null) {
				return false;
			}
			String contentType = xmlModel.getContentTypeIdentifier();
			// This branch applies only when the model has the JSP content type and the value
			// contains '<'. The value counts as JSP when validateSource completes, and not when it
			// throws InvalidCharacterException.
			if (contentType != null && 
				contentType.equals("com.ibm.sse.model.jsp.jspsource") //$NON-NLS-1$
				&& value != null && value.indexOf('<') != -1) {
				try {
					new SourceValidator(document).validateSource(value);
					return true;
				}
				catch (InvalidCharacterException e) {	
					return false;
				}
			}
			// JSP 2.0 Tag Library support
			// Check whether the string contains "${" followed by "}", if so, return true
			if (value != null) {
				// Any "${" with a later "}" counts as an expression, whatever the content type.
				// For example, "a${x}" gives true and "}${x" gives false.
				int startPos = value.indexOf("${"); //$NON-NLS-1$
				if (startPos > -1) {
					int endPos = value.indexOf('}', startPos);
					if (endPos > -1) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
