/*
 * Applies a list of values to a parallel list of elements: nodes.get(i) receives
 * attributes.get(i). Each value may be a NamedValue, a TagValue or a List of NamedValues. A
 * TagValue rewrites the element's text, attributes and child elements, and createElement builds
 * those children recursively. If the two lists differ in length nothing is done. Range and focus
 * are restored only when some update reports a change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.List;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class ChangeNodeAttributeCommand extends StructureCommand {
	private List nodes;
	/**
	 * Parallel to nodes: the entry at index i holds the value for the node at index i.
	 */
	private List attributes;

	public ChangeNodeAttributeCommand(AVData data, NodeListPicker picker, List nodes, List attributes) {
		super(data, picker);
		this.nodes = nodes;
		this.attributes = attributes;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();

		// A null list counts as length 0, so both lists null is an empty run and one null with the
		// other non-empty aborts.
		int nodes_len = (nodes != null) ? nodes.size() : 0;
		int attrs_len = (attributes != null) ? attributes.size() : 0;
		if (nodes_len != attrs_len) {
			return;
		}

		boolean update = false;
		for (int i = 0; i < nodes_len; i++) {
			Node node = (Node) nodes.get(i);
			// Null or non-element nodes are skipped, but the index still advances so the pairing
			// with attributes stays aligned.
			if (node == null || node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element elem = (Element) node;

			Object value = attributes.get(i);
			if (value == null) {
				continue;
			}

			if (value instanceof NamedValue) {
				if (updateAttribute(elem, (NamedValue) value)) {
					update = true;
				}
			} else if (value instanceof TagValue) {
				if (updateAttribute(elem, (TagValue) value)) {
					update = true;
				}
			} else if (value instanceof List) {
				List list = (List) value;
				int size = list.size();
				for (int j = 0; j < size; j++) {
					NamedValue nv = (NamedValue) list.get(j);
					if (updateAttribute(elem, nv)) {
						update = true;
					}
				}
			}
		}
		if (update) {
			setRange(range, focus);
		}
	}
	/**
	 * Leaves the element with at most one text child holding the TagValue's string. The first
	 * existing text child is overwritten, or a new one is appended, and all other text children
	 * are removed. Attribute values are then applied. A non-null children list replaces every
	 * child element. Returns whether text or children were changed.
	 */
	private boolean updateAttribute(Element elem, TagValue value) {
		if (elem == null || value == null) {
			return false;
		}

		boolean update = false;
		Document doc = getDocument(elem);

		String text = value.getString();
		NodeList children = elem.getChildNodes();
		Text textnode = null;
		if (children != null) {
			int size = children.getLength();
			for (int i = 0; i < size; i++) {
				Node child = children.item(i);
				// Only the first text child is reused. With a null string no text node is chosen,
				// so the removal pass below strips every text child.
				if ((child.getNodeType() == Node.TEXT_NODE) && (text != null) && (textnode == null)) {
					textnode = (Text) child;
					NodeDataAccessor.setTextData(textnode, text);
					update = true;
				}
			}
		}
		if (text != null && textnode == null) {
			textnode = doc.createTextNode(text);
			elem.appendChild(textnode);
			update = true;
		}
		// Walks backwards because the child NodeList is live and removing a node shifts later
		// ones. For example, children [text "a", b, text "c"] with string "x" become [text "x",
		// b].
		if (children != null) {
			int size = children.getLength();
			for (int i = size - 1; i >= 0; i--) {
				Node child = children.item(i);
				if (child != textnode && child.getNodeType() == Node.TEXT_NODE) {
					elem.removeChild(child);
				}
			}
		}
		// These attribute updates do not feed into the returned flag.
		List attributes = value.getAttributes();
		if (attributes != null) {
			int size = attributes.size();
			for (int i = 0; i < size; i++) {
				AttributeValue av = (AttributeValue) attributes.get(i);
				updateAttribute(elem, av);
			}
		}
		// A non-null children list, even an empty one, first removes every existing child element.
		// A null list leaves them untouched.
		List elems = value.getChildren();
		if (elems != null) {
			children = elem.getChildNodes();
			if (children != null) {
				int size = children.getLength();
				for (int i = size - 1; i >= 0; i--) {
					Node child = children.item(i);
					if (child.getNodeType() == Node.ELEMENT_NODE) {
						elem.removeChild(child);
					}
				}
			}
			int size = elems.size();
			for (int i = 0; i < size; i++) {
				TagValue tv = (TagValue) elems.get(i);
				Element e = createElement(tv, doc);
				elem.appendChild(e);
				update = true;
			}
		}
		return update;
	}

	/**
	 * Builds an element from a TagValue. A null name falls back to the first entry of
	 * getTagNames(). Attributes with null values are skipped. The text node is appended before any
	 * child elements, and child TagValues are built recursively.
	 */
	private Element createElement(TagValue elemData, Document doc) {
		String tagname = elemData.getName();
		if (tagname == null) {
			tagname = getTagNames()[0];
		}
		Element ret = doc.createElement(tagname);
		if (ret != null) {
			if (elemData.isJSPTag()) {
				((ElementImpl)ret).setJSPTag(true);
			}
		} else {
			return ret;
		}
		List attributes = elemData.getAttributes();
		int size = (attributes != null) ? attributes.size() : 0;
		for (int i = 0; i < size; i++) {
			AttributeValue av = (AttributeValue) attributes.get(i);
			if (av.getValue() != null) {
				NodeDataAccessor.setAttribute(ret, av.getAttribute(), av.getValue());
			}
		}
		String text = elemData.getString();
		if (text != null) {
			Text textnode = doc.createTextNode(text);
			ret.appendChild(textnode);
		}
		List children = elemData.getChildren();
		size = (children != null) ? children.size() : 0;
		for (int i = 0; i < size; i++) {
			TagValue tv = (TagValue) children.get(i);
			if (tv != null) {
				Element child = createElement(tv, doc);
				if (child != null) {
					ret.appendChild(child);
				}
			}
		}
		
		return ret;
	}

}
