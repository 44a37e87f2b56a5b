/*
 * Applies a batch of edits in which each node in one vector is paired by index with an edit in a
 * second vector. The selection is reset only if at least one edit reports a change. A TagValue
 * edit rewrites the element's text, attributes and child elements, building new children
 * recursively through createElement. NamedValue edits, alone or as a vector of them, go through
 * updateAttribute.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * This command changes node attributes in one transaction.
 */
public class ChangeNodeAttributeCommand extends PropertyCommand {
	private Vector nodes;
	private Vector attributes;
	
	public ChangeNodeAttributeCommand(PageSpec pageSpec, Vector nodelist, Vector attrlist) {
		super(pageSpec);
		nodes      = nodelist;
		attributes = attrlist;
	}
protected void doExecute() {
	Range range = getRange();
	Node focus = getFocusedNode();
	
	int len = nodes != null ? nodes.size() : 0 ;
	
	int alen = attributes != null ? attributes.size() : 0 ;
		
	// The two vectors must be the same size because edits are matched by index; otherwise nothing
	// is applied and the range is not reset.
	if (len != alen) return;
	
	boolean updated = false;
	
	for(int i=0; i < len; i++) {
		Node node = (Node)nodes.get(i);
		// Non-element nodes are skipped, and an edit of any type other than the three checked here
		// is ignored.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element el = (Element)node;
			
			Object attr = attributes.get(i);
			
			if (attr instanceof NamedValue) {
			
				if (updateAttribute(el, (NamedValue)attr)) {
					updated = true;
				}
				
			} else if (attr instanceof TagValue) {
			
				if (updateAttribute(el, (TagValue )attr)) {
					updated = true;
				}
			} else if (attr instanceof Vector) {
			
				Vector attvec = (Vector)attr;
				for(int j=0; j < attvec.size(); j++) {
					if (updateAttribute(el, (NamedValue)attvec.get(j))) {
						updated = true;
					}
				}
			}
		}
	}
	if (updated) setRange(range, focus);
}
	private boolean updateAttribute(Element el, TagValue value) {
		if (el == null || value == null) return false;
		
		Document doc = el.getOwnerDocument();
		boolean updated = false;
		
		String content = value.getString();
		
		// set value
		NodeList children = el.getChildNodes();
		Text   tnode = null;
		
		// Find Text element
		if (children != null) {
			// Only the first text child receives the content, and only when the content is
			// non-null; tnode marks that child so it survives the cleanup below.
			for(int i=0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.TEXT_NODE 
					&& content != null 
					&& tnode == null) {
					tnode = (Text)child;
					NodeDataAccessor.setTextData(tnode, content);
					updated = true;
				}
			}
		}
		
		if (content != null && tnode == null) {
			tnode = doc.createTextNode(content);
			el.appendChild(tnode);
			updated = true;
		}
		
		// remove other text nodes, if any
		for(int i=0; children != null && i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child != tnode && child.getNodeType() == Node.TEXT_NODE) {
				el.removeChild(child);
			}
		}
	
		
		Vector attributes = value.getAttributes();
		int len = 0;
		if (attributes != null) len = attributes.size();
		for(int i=0; i < len; i++) {
			AttributeValue att = (AttributeValue)attributes.get(i);
			// A null attribute value means removal, and either branch counts as a change.
			if (att.getValue() != null) {
				NodeDataAccessor.setAttribute(el, att.getAttribute(), att.getValue());

				updated = true;
			} else {
				el.removeAttribute(att.getAttribute());

				updated = true;
			}
		}
	
		Vector children2 = value.getChildren();
		int len2 = 0;
		Vector createdNode = new Vector();
		if (children2 != null) len2 = children2.size();
		for(int i=0; i < len2; i++) {
			TagValue child = (TagValue)children2.get(i);
			Element node = createElement(child, doc);
			el.appendChild(node);
			createdNode.add(node);
			
			updated = true;
		}

		// remove other element.
		if (children2 != null) {
			children = el.getChildNodes();
			for(int i=0; children != null && i < children.getLength(); i++) {
				Node child = children.item(i);
				if (child.getNodeType() == Node.ELEMENT_NODE
					&& createdNode.contains(child) == false) {
					
					el.removeChild(child);
				}
			}
		}

		return updated;	
	}
	private Element createElement(TagValue value, Document doc) {
		String eltag = value.getName();
		// A TagValue without a name takes the first tag of the page spec as its element name.
		if (eltag == null) eltag = getPageSpec().getTags()[0];

		Element el = doc.createElement(eltag);
		if (el != null) {
			if ( value.isJSPTag()) {
				((ElementImpl)el).setJSPTag(true);
			}
			Vector atts = value.getAttributes();
			int len = atts != null ? atts.size() : 0;
			// attribute
			for(int i=0; i < len; i++) {
				AttributeValue av = (AttributeValue)atts.get(i);
				// Unlike updateAttribute, a null value here just skips the attribute, since a new
				// element has nothing to remove.
				if (av.getValue() != null) 
					NodeDataAccessor.setAttribute(el, av.getAttribute(), av.getValue());
			}
			String text = value.getString();
			if (text != null) {
				el.appendChild(doc.createTextNode(text));
			}
			Vector children = value.getChildren();
			len = children != null ? children.size() : 0;
			// child, if any
			for(int i=0; i < len; i++) {
				// Null children are skipped, and each child is built by this same method, so
				// nesting is handled to any depth.
				TagValue child = (TagValue)children.get(i);
				if (child == null) continue;
				Element node = createElement(child, doc);
				if (node != null)
					el.appendChild(node);
			}
		}
		return el;
	}
}
