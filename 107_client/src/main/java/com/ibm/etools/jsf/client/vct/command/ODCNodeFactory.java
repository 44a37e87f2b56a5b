/*
 * Creates an element named from the ODC prefix of the document's model and the local name set on
 * the factory. Only non-empty values from the attribute map are copied onto it. The range is then
 * collapsed inside the new element, after its current children. setLocalName must be called before
 * use: canCreateNode is false without it, and it also requires an IDOMDocument, which createNode
 * casts to.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.jsf.client.core.utils.ODCConstants;
import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory class for inserting ODC tags into the document.
 */
public class ODCNodeFactory implements NodeFactory, ODCConstants {

	/**
	 * Null until setLocalName is called; canCreateNode refuses to create anything while it stays
	 * null.
	 */
	String fLocalName;
	Map fAttrMap;
	
	// The page editor's later NodeFactory members (client34): this factory takes its tag and attributes from setLocalName/setAttributes.
	public void setLinkContext(com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext context) {
	}

	public void appendChildFactory(NodeFactory factory) {
	}

	public void pushAttribute(String name, String value) {
	}

	public void setTextSourceAsChild(String text) {
	}

	public ODCNodeFactory() {
	}

	public void setLocalName(String localName) {
		fLocalName = localName;
	}

	/**
	 * Only the reference is stored, so later changes to the caller's map show up in the next
	 * createNode call.
	 */
	public void setAttributes(Map attrMap) {
		fAttrMap = attrMap;
	}
	
	public Node createNode(Document d, Range range) {
		// This cast succeeds only for the IDOMDocument case that canCreateNode accepts.
		IDOMModel model = ((IDOMDocument)d).getModel();
		StringBuilder sb = new StringBuilder();
		sb.append(ODCTagUtil.getODCTagPrefix(model)).append(":").append(fLocalName);				
		String tagName = sb.toString();	
		Element element = d.createElement(tagName);
		// Null and empty values are skipped. For example, {id: "a", style: ""} sets only id.
		if(element != null && fAttrMap != null) {
			Iterator it = fAttrMap.keySet().iterator();
			while(it.hasNext()) {
				String name = (String)it.next();
				String value = (String)fAttrMap.get(name);
				if(value != null && value.length() > 0) {
					element.setAttribute(name, value);
				}
			}
		}
		// The element is new, so its child count is 0 and the range collapses to a point just
		// inside it.
		range.setStart(element, element.getChildNodes().getLength());
		range.collapse(true);
		return element;
	}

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
