/*
 * Reads and writes attribute, text and comment data on DOM nodes. When a node is a
 * structured-source IDOMNode, the raw source form is preferred; otherwise the standard DOM getters
 * and setters are used. The element-level attribute methods first find or create the Attr and then
 * delegate to the Attr overloads.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * The helper utility class for getting/setting attribute/Text/Comment node data.
 * 
 */
public class NodeDataAccessor {
	
	// Element -> Attribute
	public static String getAttribute(Element element, String attrName) {
		Attr attr = element.getAttributeNode(attrName);
		// A missing attribute yields null, while a present attribute with no source yields an
		// empty string through the Attr overload.
		if (attr == null)
			return null;

		return getAttribute(attr);		
	}

	public static void setAttribute(Element element, String attrName, String attrVal) {
		Attr attr = element.getAttributeNode(attrName);
		if (attr == null) {
			Document doc = element.getOwnerDocument();
			// Without an owner document no Attr can be created, so the call returns without
			// changing anything.
			if (doc == null) return;
			attr = doc.createAttribute(attrName);
			element.setAttributeNode(attr);
		}

		setAttribute(attr, attrVal);
	}

	// Attribute
	public static String getAttribute(Attr attr) {
		if (attr instanceof IDOMNode) {
			String value = ((IDOMNode)attr).getValueSource();
			// A null source is turned into an empty string here, unlike getTextData, which returns
			// the source as it is.
			return value == null ? "" : value;
		}

		return attr.getValue();
	}

	public static void setAttribute(Attr attr, String attrVal) {
		if (attr instanceof IDOMNode)
			((IDOMNode)attr).setValueSource(attrVal);
		else
			attr.setValue(attrVal);
	}

	// Text
	public static String getTextData(Text text) {
		if (text instanceof IDOMNode)
			return ((IDOMNode)text).getValueSource();
		
		return text.getData();
	}

	public static String getTextDataValue(Text text) {
		// Always the decoded DOM data, bypassing the source form that getTextData prefers.
		return text.getData();
	}

	public static void setTextData(Text text, String val) {
		if (text instanceof IDOMNode) {
			try {
				((IDOMNode)text).setSource(val);
				// If setSource rejects the characters, the exception is swallowed and the value is
				// set through plain setData below instead.
				return;
			}
			catch (InvalidCharacterException e) {
			}
		}
		
		text.setData(val);
	}
	
	// Comment
	public static String getCommentData(Comment comment) {
		return comment.getData();
	}

	public static void setCommentData(Comment comment, String val) {
		comment.setData(val);
	}	
	
}
