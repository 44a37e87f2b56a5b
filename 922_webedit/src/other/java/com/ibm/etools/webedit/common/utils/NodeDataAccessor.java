/*
 * Reads and writes attribute, text and comment content. It uses the structured-model node's source
 * form when the node is one, and plain DOM values otherwise. Element-level calls look up the
 * attribute node and hand off to the Attr overloads.
 */
package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.xml.document.InvalidCharacterException;
import com.ibm.sse.model.xml.document.XMLNode;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class NodeDataAccessor {
	public static String getAttribute(Element element, String name) {
		Attr attr = element.getAttributeNode(name);
		// A missing attribute yields null, not the empty string that Element.getAttribute would
		// return.
		if(attr == null) return null;
		return getAttribute(attr);
	}
	
	public static void setAttribute(Element element, String name, String value) {
		Attr attr = element.getAttributeNode(name);
		// A missing attribute is created and attached before its value is set; if the element has
		// no owner document, nothing is written.
		if(attr == null) {
			Document doc = element.getOwnerDocument();
			if(doc != null) {
				attr = doc.createAttribute(name);
				element.setAttributeNode(attr);
			} else return;
		}
		
		setAttribute(attr, value);
	}
	
	public static String getAttribute(Attr attr) {
		return attr instanceof XMLNode ? ((XMLNode)attr).getValueSource() : attr.getValue();
	}
	
	public static void setAttribute(Attr attr, String value) {
		if(attr instanceof XMLNode)
			((XMLNode)attr).setValueSource(value);
		else
			attr.setValue(value);
	}

	public static String getTextData(Text text) {
		return text instanceof XMLNode ? ((XMLNode)text).getValueSource() : text.getData();
	}
	
	public static void setTextData(Text text, String data) {
		if(text instanceof XMLNode) {
			// If the source form is rejected with InvalidCharacterException, the plain data is set
			// instead.
			try {
				((XMLNode)text).setSource(data);
				return;
			} catch (InvalidCharacterException e) {
			}
		}
		text.setData(data);
	}

	public static String getCommentData(Comment comment) {
		return comment.getData();
	}
	
	public static void setCommentData(Comment comment, String data) {
		comment.setData(data);
	}
}
