/*
 * Command that builds a new element tree from a TagValue and puts it in place of a given node
 * through ReplaceNode. createElement works recursively: it sets the tag name, the JSP-tag flag,
 * the non-null attributes and an optional text child, then builds child elements the same way.
 * After the replace, focus moves to the new element if it was on the replaced node, and the
 * original range is set again.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReplaceNodeCommand extends PropertyCommand {

	private Node node;
	private TagValue tagValue;
	
	public ReplaceNodeCommand(PageSpec pageSpec, Node node, TagValue tagValue) {
		super(pageSpec);
		
		this.node = node;
		this.tagValue = tagValue;
	}
	
	protected void doExecute() {
		Range range = getRange();
		Node fnode = getFocusedNode();
		// Falls back to the range's start container when nothing is focused; this node is used
		// only to find the document when this.node is null.
		Node node = null;
		if (fnode != null) {
			node = fnode;
		} else {
			Node snode = range.getStartContainer();
			node  = snode;
		}
		Document doc;
		if (this.node != null) {
			doc = this.node.getOwnerDocument();
		} else {
			doc = node.getOwnerDocument();
		}
		if (doc != null) {
			Element newElement = createElement(tagValue, doc);
			// If no element was created, it returns without calling setRange.
			if (newElement == null) {
				return;
			}
			ReplaceNode replaceNode = new ReplaceNode(range);
			replaceNode.replace(this.node, newElement);
			// Moves focus to the replacement so that it does not refer to the node that was taken
			// out.
			if (this.node == fnode) {
				fnode = newElement;
			}
		}
		setRange(range, fnode);
	}

	private Element createElement(TagValue tagValue, Document doc) {
		String name = tagValue.getName();
		if (name == null) {
			// A TagValue without a name takes the first tag of the page spec.
			name = this.getPageSpec().getTags()[0]; 
		}
		
		Element element = doc.createElement(name);
		if (element == null) return element;
		
		// create STag
		if (tagValue.isJSPTag()) {
			((ElementImpl)element).setJSPTag(true);
		}
		Vector al = tagValue.getAttributes();
		int sizeOfA = al != null ? al.size() : 0;
		for (int ii = 0; ii < sizeOfA; ii++) {
			AttributeValue attr = (AttributeValue)al.get(ii);
			// Attributes with null values are skipped, so they are left out rather than written
			// empty.
			if (attr.getValue() == null) {
				continue;
			}
			NodeDataAccessor.setAttribute(element, attr.getAttribute(), attr.getValue());
		}
		String str = tagValue.getString();
		if (str != null) {
			// The text child is appended before any child elements, so it comes first among the
			// children.
			element.appendChild(doc.createTextNode(str));
		}
		
		// create children
		Vector children = tagValue.getChildren();
		int sizeOfC = children != null ? children.size() : 0;
		for (int ii = 0; ii < sizeOfC; ii++) {
			TagValue rchild = (TagValue)children.get(ii);
			// Null entries, and children whose element could not be created, are skipped without
			// stopping the loop.
			if (rchild == null) continue;
			Element child = createElement(rchild, doc);
			if (child != null) {
				element.appendChild(child);
			}
		}
		return element;
	}
}
