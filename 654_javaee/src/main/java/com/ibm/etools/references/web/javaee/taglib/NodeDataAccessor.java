/*
 * Reads and writes attribute values, text and comment data on DOM nodes. When a node is an
 * IDOMNode, attribute and text access goes through its source form (getValueSource,
 * setValueSource, setSource). Otherwise it falls back to the standard Attr and Text calls. The
 * Element overloads first resolve the Attr node and then delegate to the Attr overloads. Comments
 * use plain DOM data in every case.
 */
package com.ibm.etools.references.web.javaee.taglib;

import org.eclipse.wst.xml.core.internal.document.InvalidCharacterException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Access to data on the nodes of DOM based documents.  It is preferable to access the data
 * through these methods, as they will provide a more accurate representation than using the 
 * DOM methods directly.
 */
public class NodeDataAccessor {
	
	/**
	 * An absent attribute returns null, which stays distinct from a present attribute with no
	 * source, for which the Attr overload returns an empty string.
	 */
	public static String getAttribute( final Element element, final String attrName ) {
		Attr attr = element.getAttributeNode(attrName);
		if( attr == null ) {
			return null;
		}
		return getAttribute(attr);
	}

	/**
	 * A missing attribute is created through the owner document, and if the element has no owner
	 * document the call silently does nothing.
	 */
	public static void setAttribute( final Element element, final String attrName, final String attrVal ) {
		Attr attr = element.getAttributeNode(attrName);
		if( attr == null ) {
			Document doc = element.getOwnerDocument();
			if( doc == null ) {
				return;
			}
			attr = doc.createAttribute(attrName);
			element.setAttributeNode(attr);
		}
		setAttribute(attr, attrVal);
	}

	public static String getAttribute( final Attr attr ) {
		if (attr instanceof IDOMNode) {
			String value = ((IDOMNode) attr).getValueSource();

			// A null source maps to an empty string, so a present IDOMNode attribute never yields
			// null.
			if (value == null) {
				value = ""; //$NON-NLS-1$
			}

			return value;
		}

		return attr.getValue();
	}
	
	public static void setAttribute( final Attr attr, final String attrVal ) {
		if( attr instanceof IDOMNode ) {
			((IDOMNode)attr).setValueSource(attrVal);
			return;
		}
		attr.setValue(attrVal);
	}

	public static String getTextData( final Text text ) {
		if( text instanceof IDOMNode ) {
			return ((IDOMNode)text).getValueSource();
		}

		return text.getData();
	}
	
	/**
	 * Unlike getTextData, this always returns the DOM data and never the IDOMNode source form.
	 */
	public static String getTextDataValue( final Text text ) {
		return text.getData();
	}
	
	public static void setTextData( final Text text, final String val ) {
		if( text instanceof IDOMNode ) {
			try {
				((IDOMNode)text).setSource(val);
				return;
			} catch (InvalidCharacterException e) {
				// try setting data
			}
		}
		// Non-IDOMNode text and text whose source setSource rejected with
		// InvalidCharacterException both land here and are stored as plain DOM data.
		text.setData(val);
	}

	public static String getCommentData( final Comment comment ) {
		return comment.getData();
	}

	public static void setCommentData( final Comment comment, final String val ) {
		comment.setData(val);
	}
}
