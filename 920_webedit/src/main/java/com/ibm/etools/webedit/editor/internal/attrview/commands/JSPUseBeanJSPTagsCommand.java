/*
 * Rewrites the attributes and child elements of the given elements to match edited TagValue
 * descriptions. An optional parallel list of original descriptions is used to tell kept children
 * from new and removed ones. For each element, update walks the edited children in order: a child
 * that is the same object as the original at that index stays, while the rest are created or
 * cloned and inserted at the matching position. Originals not reused are removed afterwards. Every
 * DOM change goes through one PropertyCommandAgent, whose range and focus are set at the end.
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
	 * The elements to rewrite; each index pairs with the same index in attributes and
	 * origAttributes.
	 */
	private List nodes;
	private List attributes;
	/**
	 * Optional; when null, every edited child counts as new and nothing is removed.
	 */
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
		
		int nodes_len = (nodes != null) ? nodes.size() : 0;
		int attrs_len = (attributes != null) ? attributes.size() : 0;
		// Mismatched lengths abort before any change; two null lists both count as zero and do
		// nothing.
		if (nodes_len != attrs_len) {
			return;
		}
		
		PropertyCommandAgent agent = new PropertyCommandAgent(range, focusedNode);
		
		for (int i = 0; i < nodes_len; i++) {
			
			Node node = (Node) nodes.get(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// When origAttributes is present, it must be at least as long as nodes, because it
				// is read at the same index.
				update(agent, (Element) node, (TagValue) attributes.get(i), (origAttributes != null) ? (TagValue) origAttributes.get(i) : null);
			}			
		}
		setRange(agent.getRange(), agent.getFocusedNode());
	}
	
	/**
	 * Skips text and other non-element nodes; returns null when the element has no element child.
	 */
	private Element findFirstChild(Element parent) {
		NodeList children = parent.getChildNodes();
		if (children != null) {
			int len = children.getLength();
			for (int i = 0; i < len; i++) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					return (Element) children.item(i);
				}
			}
			return null;
		}
		return null;
	}
	
	/**
	 * Walks the following siblings to the first element, or returns null.
	 */
	private Element findNextSibling(Element element) {
		Node node = element.getNextSibling();
		while (node != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) node;
			}
			node = node.getNextSibling();
		}
		return null;
	}
	
	/**
	 * Does nothing when the element or the TagValue is null.
	 */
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
	
	private void update(PropertyCommandAgent agent, Element element, TagValue tagValue, TagValue origTagValue) {
		Document document = getDocument(element);
		setAttributes(element, tagValue);
		List children = tagValue.getChildren();
		// Children are matched to originals by index. For example, edited [A, X] against original
		// [A, B] keeps A, inserts a new or cloned element for X before B, then removes B.
		int num = (children != null) ? children.size() : 0;
		List orgChildren = (origTagValue != null) ? origTagValue.getChildren() : null;
		int orgNum = (orgChildren != null) ? orgChildren.size() : 0;
		List newChildren = new Vector();
		Element last = null;
		for (int i = 0; i < num; i++) {
			TagValue tv = (TagValue) children.get(i);
			Element child = (Element) tv.getElement();
			TagValue origTv = (i < orgNum) ? (TagValue) orgChildren.get(i) : null;
			Element origChild = (origTv != null) ? (Element) origTv.getElement() : null;
			Element newChild = null;
			// The comparison is by identity: the same DOM element at the same index stays in place
			// and only has its attributes refreshed below.
			if (child != null && child == origChild) {
				newChild = child;
			}
			else {
				if (child == null) {
					newChild = createElement(tv, document);
				}
				else {
					// An existing element at a different index is deep-cloned rather than moved;
					// the original is dropped later unless it is kept at its own index.
					newChild = (Element) child.cloneNode(true);
				}
				// Insertion point: before the original child at this index, else after the
				// previously placed child, else before the first element child; when none exists
				// the new child is appended.
				Element sibling = origChild;
				if (sibling == null) {
					if (last != null) {
						sibling = findNextSibling(last);
					}
					else {
						sibling = findFirstChild(element);
					}
				}
				if (sibling == null) {
					agent.appendChild(element, newChild);
				}
				else {
					agent.insertBefore(sibling, newChild);
				}
			}
			// This applies to every child, including created ones that already received these
			// attributes in createElement.
			setAttributes(newChild, tv);
			newChildren.add(newChild);
			last = newChild;
		}
		// Runs after all insertions, so the originals can still serve as insertion points during
		// the first loop.
		for (int i = 0; i < orgNum; i++) {
			TagValue origTv = (TagValue) orgChildren.get(i);
			Element origChild = (Element) origTv.getElement();
			if (!newChildren.contains(origChild)) {
				agent.remove(origChild);
			}
		}
	}
	
	/**
	 * Same recursive builder as in InsertNodeCommand: the name falls back to the first tag name,
	 * then the JSP flag, attributes, text and nested children are added in that order.
	 */
	private Element createElement(TagValue value, Document doc) {
		
		String tagName = value.getName();
		if (tagName == null) {
			tagName = (String)getTagNames()[0];
		}
		
		Element ins = doc.createElement(tagName);
		if (ins != null) {
			
	        if (value.isJSPTag()) {
	        	((ElementImpl)ins).setJSPTag(true);
	        }
	
			List attributes = value.getAttributes();
			int len = attributes != null ? attributes.size() : 0;
			for (int i=0; i<len; i++) {
				AttributeValue attr = (AttributeValue) attributes.get(i);
				updateAttribute(ins, attr);
			}

			String string = value.getString();
			if (string != null) {
				ins.appendChild(doc.createTextNode(string));
			}
			List children = value.getChildren();
			len = children != null ? children.size() : 0;
			for (int i=0; i<len; i++) {
				TagValue tv = (TagValue) children.get(i);
				if (tv != null) {
					Element child = createElement(tv, doc);
					if (child != null) {
						ins.appendChild(child);
					}
				}
			}
		}
		return ins;		
	}
}
