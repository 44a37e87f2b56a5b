/*
 * Applies edited TagValue descriptions to a list of elements. For each element it updates the
 * attributes, then reconciles the element children against the original description, inserting
 * created or cloned elements and removing originals that are no longer listed. One
 * PropertyCommandAgent performs every insertion and removal, so the range and focused node stay
 * current across all elements, and doExecute passes the agent's final range and focus to setRange.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.List;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class JSPUseBeanJSPTagsCommand extends StructureCommand {

	/**
	 * nodes, attributes and origAttributes are parallel lists read at the same index; the last two
	 * hold TagValue entries.
	 */
	private List nodes;
	private List attributes;
	private List origAttributes;
	
	public JSPUseBeanJSPTagsCommand(AVData data, NodeListPicker picker, List nodes, List attributes, List origAttributes) {
		super(data, picker);
		this.nodes = nodes;
		this.attributes = attributes;
		this.origAttributes = origAttributes;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focusedNode = getFocusedNode();
		
		int nodes_len = nodes != null ? nodes.size() : 0;
		int attrs_len = attributes != null ? attributes.size() : 0;

		// Mismatched lengths end the command before any change, without calling setRange.
		if(nodes_len != attrs_len) {
			// we have a problem, can't proceed
			return;
		}

		PropertyCommandAgent agent = new PropertyCommandAgent(range, focusedNode);
		// Perform update, for each Node
		for(int i=0;i<nodes_len;i++) {
			Node node = (Node)nodes.get(i);
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				// origAttributes, when present, is read at index i as well, so it needs an entry
				// for each node.
				update(agent, (Element)node, (TagValue)attributes.get(i), origAttributes != null ? (TagValue)origAttributes.get(i) : null);
			}
		}

		setRange(agent.getRange(), agent.getFocusedNode());
	}

	/**
	 * Returns the first child that is an element, skipping text and other node types, or null when
	 * there is none.
	 */
	private Element findFirstChild(Element parent) {
		NodeList children = parent.getChildNodes();
		if(children != null) {
			int len = children.getLength();
			for (int i = 0; i < len; i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
					return (Element) children.item(i);
			}
			return null;
		}
		return null;
	}
	private Element findNextSibling(Element element) {

		Node node = element.getNextSibling();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE)
				return (Element) node;
			node = node.getNextSibling();
		}

		return null;
	}
	
	private void setAttributes(Element element, TagValue tv) {
		if (element != null && tv != null) {
			List attributes = tv.getAttributes();
			if (attributes != null) {
				int size = attributes.size();
				for (int i = 0; i < size; i++) {
					AttributeValue av = (AttributeValue) attributes.get(i);
					updateAttribute(element, av);
				}
			}
		}
	}	
	
	/**
	 * tagValue must not be null, since its children are read directly. Example: originals [A, B]
	 * and new children [A, a value with no element]: A is kept, a new element C is inserted before
	 * B, and the removal loop drops B, leaving [A, C].
	 */
	private void update(PropertyCommandAgent agent, Element element, TagValue tagValue, TagValue origTagValue) {
		
		Document document = getDocument(element);
		
		// First, set the attributes
		setAttributes(element, tagValue);
		
		// now iterate and perform inserts or deletes depending what you find
		List children = tagValue.getChildren();
		int num = children != null ? children.size() : 0;
		List orgChildren = origTagValue != null ? origTagValue.getChildren() : null;
		int orgNum = orgChildren != null ? orgChildren.size() : 0;

		List newChildren = new Vector();
		
		Element last = null;
		for (int i = 0; i < num; i++) {
			TagValue tv = (TagValue) children.get(i);
			Element child = tv.getElement();
			// New and original children are paired by position, not by content.
			TagValue origTv = i < orgNum ? (TagValue) orgChildren.get(i) : null;
			Element origChild = origTv != null ? origTv.getElement() : null;

			Element newChild = null;
			// A value with no element is built from scratch; an element that differs from the
			// original at this position is inserted as a deep clone, and the element it was cloned
			// from is not moved.
			if (child == null || child != origChild) {
				if (child == null) {
					newChild = createElement(tv, document);
				} else {
					newChild = (Element) child.cloneNode(true);
				}
				Element sibling = origChild;
				// Without an original at this position, the new child goes right after the
				// previously processed child, or before the first element child when it is the
				// first, and is appended when no such element exists.
				if (sibling == null) {
					if (last != null)
						sibling = findNextSibling(last);
					else
						sibling = findFirstChild(element);
				}
				if (sibling == null) {
					agent.appendChild(element, newChild);
				} else {
					agent.insertBefore(sibling, newChild);
				}
			} else {
				// Same one
				newChild = child;
			}
			// Set attributes
			setAttributes(newChild, tv);
			// Remember the children that are kept, to find the removed ones below
			newChildren.add(newChild);
			last = newChild;										
		}

		for (int i = 0; i < orgNum; i++) {
			TagValue origTv = (TagValue)orgChildren.get(i);
			Element origChild = origTv.getElement();
			// Removal goes through the agent so that the focus moves to the parent when it sat on
			// or inside the removed child.
			if (!newChildren.contains(origChild)) {
				// Remove original one
				agent.remove(origChild);
			}
		}
	}
	
	
	/**
	 * Builds the element tree from a TagValue. A missing name falls back to the first of
	 * getTagNames(), and the text node goes in before the recursively built child elements.
	 */
	private Element createElement(TagValue value, Document doc) {
		
		String tagName = value.getName();
		if (tagName == null) {
			tagName = getTagNames()[0];
		}
		Element ins = doc.createElement(tagName);
		if (ins != null) {
			
			if (value.isJSPTag()) {
				((ElementImpl) ins).setJSPTag(true);
			}
			
			// Set attributes
			List attributes = value.getAttributes();		
			int len = attributes != null ? attributes.size() : 0;

			for (int i = 0; i < len; i++) {
				AttributeValue attr = (AttributeValue)attributes.get(i);		
				updateAttribute(ins, attr);
			}	
			
			// Set a value
			String string = value.getString();
			if (string != null) {
				ins.appendChild(doc.createTextNode(string));
			}
			
			List children = value.getChildren();
			len = children != null ? children.size() : 0;
			
			for (int i = 0; i < len; i++) {
				TagValue tv = (TagValue)children.get(i);
				if (tv != null) {
					Element child = createElement(tv, doc);		
					if (child != null)
						ins.appendChild(child);
				}
			}									
		}
		
		return ins;
		
	}
}
