/*
 * Applies updates in pairs, where the node at each index of one list gets the entry at the same
 * index of the other. An entry can be a NamedValue, a TagValue, or a list of NamedValues. Null
 * entries and non-element nodes are skipped. A TagValue rewrites the element's text and
 * attributes, and when it carries a children list it replaces all element children. The range is
 * restored only if some update reports a change.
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
	private List attributes;
	
	public ChangeNodeAttributeCommand(AVData data, NodeListPicker p, List nodeList, List attributesList) {
		super(data, p);
		nodes = nodeList;
		attributes = attributesList;
	}
	
	protected void doExecute() {
		Range r = getRange();
		Node focus = getFocusedNode();
		Node node;
		int nodes_len = nodes != null ? nodes.size() : 0;
		int attrs_len = attributes != null ? attributes.size() : 0;
		// Lists of different sizes change nothing. Two null lists both count as size 0, so they
		// also change nothing.
		if (nodes_len != attrs_len) return;
		boolean is_changed = false;
		for (int ix = 0; ix < nodes_len; ix++) {
			node = (Node)nodes.get(ix);
			if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
				Element e = (Element)node;
				Object obj = attributes.get(ix);
				if (obj != null) {
					if (obj instanceof NamedValue) {
						if (this.updateAttribute(e, (NamedValue)obj)) is_changed = true;
					} else if (obj instanceof TagValue) {
						if (this.updateAttribute(e, (TagValue)obj)) is_changed = true;
					} else if (obj instanceof List) {
						List objlist = (List)obj;
						int size = objlist.size();
						for (int i=0; i < size; i++) {
							// Every item of an inner list must be a NamedValue, otherwise the cast
							// throws.
							if (this.updateAttribute(e, (NamedValue)objlist.get(i))) is_changed = true;
						}
					}
				}
			}
		}
		// The NamedValue updates come from the superclass, and their boolean result feeds
		// is_changed just as the TagValue update does.
		if (is_changed) {
			setRange(r, focus);
		}
	}

	/**
	 * Makes the element's text equal to the TagValue string. The first text child is rewritten, or
	 * a new one is appended if there is none, and every other text node is then removed. After
	 * that the attributes are applied, and when a children list is present the element children
	 * are rebuilt. The result is true when text or children were written.
	 */
	private boolean updateAttribute(Element e, TagValue obj) {
		if (e == null || obj == null) return false;
		Document doc = getDocument(e);
		boolean is_changed = false;
		String str = obj.getString();
		boolean text_exists = false;
		Text textNode = null;
		NodeList nodeList = e.getChildNodes();
		if (nodeList != null) {
			for (int ix = 0, len = nodeList.getLength(); ix < len; ix++) {
				Node n = nodeList.item(ix);
				// The textNode == null check makes sure only the first text child is rewritten;
				// later ones fall to the removal loop below.
				if (n.getNodeType() == Node.TEXT_NODE && str != null && textNode == null) {
					textNode = (Text)n;
					text_exists = true;
					NodeDataAccessor.setTextData(textNode, str);
					is_changed = true;
				}
			}
		}
		if (str != null && !text_exists) {
			textNode = doc.createTextNode(str);
			e.appendChild(textNode);
			is_changed = true;
		}
		// remove every other text node, walking backwards since the child list is live
		if (nodeList != null) {
			for (int ix = nodeList.getLength() - 1; ix >= 0; ix--) {
				Node n = nodeList.item(ix);
				// When the string is null, textNode stays null, so this removes every text child.
				if (n != textNode && n.getNodeType() == Node.TEXT_NODE) {
					e.removeChild(n);
				}
			}
		}

      List attributeVector = obj.getAttributes();
		AttributeValue av;
		if (attributeVector != null) {
			int size = attributeVector.size();
			for (int i=0; i < size; i++) {
				av = (AttributeValue)attributeVector.get(i);
				// The result is ignored, so a change made only to attributes does not make this
				// method return true.
				this.updateAttribute(e, av);
			}
		}

		List children = obj.getChildren();
		// An empty children list still clears every element child, while a null list leaves them
		// in place.
		if (children != null) {
			nodeList = e.getChildNodes();
			if (nodeList != null) {
				for (int ix=nodeList.getLength()-1; ix >= 0; ix--) {
					Node n = nodeList.item(ix);
					if (n.getNodeType() == Node.ELEMENT_NODE) {
						e.removeChild(n);
					}
				}
			}
			int size = children.size();
			for (int i=0; i < size; i++) {
				TagValue tv = (TagValue)children.get(i);
				// Each child TagValue must be non-null, because createElement reads its name at
				// once.
				Element ins = this.createElement(tv, doc);
				e.appendChild(ins);
				is_changed = true;
			}
		}

		return is_changed;
	}
	
	/**
	 * Builds the element tree recursively in the same order as the insert commands. Attributes
	 * with a null value are skipped, and the rest are set directly through NodeDataAccessor.
	 */
	private Element createElement(TagValue value, Document doc) {
		String str = value.getName();
		if (str == null) {
			str = this.getTagNames()[0];
		}
		Element ins = doc.createElement(str);
		if (ins != null) {
			if (value.isJSPTag()){
				ElementImpl eins = (ElementImpl)ins;
				eins.setJSPTag(true);
			}
			int len;
			List attributeVector = value.getAttributes();
			len = attributeVector != null ? attributeVector.size() : 0;
			for (int ix=0; ix < len; ix++) {
				AttributeValue av = (AttributeValue)attributeVector.get(ix);
				if (av.getValue() != null) {
					NodeDataAccessor.setAttribute(ins, av.getAttribute(), av.getValue());
				}
			}
			str = value.getString();
			if (str != null) {
				Node n = doc.createTextNode(str);
				ins.appendChild(n);
			}
			
			List childs = value.getChildren();
			len = childs != null ? childs.size() : 0;
			for (int ix=0; ix < len; ix++) {
				TagValue tv = (TagValue)childs.get(ix);
				if (tv != null) {
					Element el = this.createElement(tv, doc);
					if (el != null) {
						ins.appendChild(el);
					}
				}
			}
		}
		return ins;
	}
}
