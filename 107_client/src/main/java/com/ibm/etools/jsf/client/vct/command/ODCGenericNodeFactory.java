package com.ibm.etools.jsf.client.vct.command;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * A node factory for the ODC tags that uses a preferred namespace prefix.
 */
public class ODCGenericNodeFactory extends ODCNodeFactory {

	/**
	 * Same as the parent factory, but the prefix comes from setPreferredPrefix rather than from
	 * the document model.
	 */
	String fLocalName;
	HashMap fAttrMap;
	String fPrefix;

	public void setLocalName(String localName) {
		fLocalName = localName;
	}

	public void setAttributes(HashMap attrMap) {
		fAttrMap = attrMap;
	}
	
	public void setPreferredPrefix(String prefix) {
		fPrefix = prefix;
	}
	
	
	public String getPreferredPrefix() {
		return fPrefix;
	}
	
	/**
	 * Creates the element with the local name and attributes set on this factory.
	 * Namespace prefix is set by setPreferredPrefix method.
	 */
	public Node createNode(Document d, Range range) {
		StringBuilder sb = new StringBuilder();
		// If no prefix was set, the tag name becomes "null:" plus the local name.
		sb.append(fPrefix).append(":").append(fLocalName);
		String tagName = sb.toString();
		Element element = d.createElement(tagName);
		if(element != null && fAttrMap != null) {
			Iterator it = fAttrMap.keySet().iterator();
			while(it.hasNext()) {
				String name = (String)it.next();
				String value = (String)fAttrMap.get(name);
				// Null or empty attribute values are left out, not written as empty attributes.
				if(value != null && value.length() > 0) {
					element.setAttribute(name, value);
				}
			}
		}
		// The range is collapsed at the end of the new element's children, ready for nested
		// insertion; for a new element that offset is 0.
		range.setStart(element, element.getChildNodes().getLength());
		range.collapse(true);
		return element;
	}

	/**
	 * The prefix is not checked here; only the local name and the document type are.
	 */
	public boolean canCreateNode(Document document) {
		if(fLocalName == null) {
			return false;
		}
		if(document instanceof IDOMDocument) {
			return true;
		}
		return false;
	}
}
