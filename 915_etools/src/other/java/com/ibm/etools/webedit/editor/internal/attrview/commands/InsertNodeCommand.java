/*
 * Builds an element tree from a TagValue and inserts it. It goes next to the anchor node (before
 * it, or after it when after is true), otherwise at the end of an explicit parent, otherwise at
 * the end of the nearest element at or above the focus or range start. The document comes from the
 * anchor node if there is one, else from that element. The range and focus read at the start are
 * restored afterwards.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.List;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class InsertNodeCommand extends StructureCommand {
	private Node node;
	private Node parentNode;
	private TagValue tagValue;
	private boolean after;
	
	/**
	 * Passes a null parent, so without an anchor node the element goes into the target element.
	 */
	public InsertNodeCommand(AVData data, NodeListPicker p, Node n, TagValue value, boolean pos) {
		this(data, p,n,null,value,pos);
	}
	
	public InsertNodeCommand(AVData data, NodeListPicker p, Node n, Node pn, TagValue value, boolean pos) {
		super(data, p);
		node = n;
		parentNode = pn;
		tagValue = value;
		after = pos;
	}
	
	/**
	 * Recursive. The name falls back to the first of getTagNames. Attributes go through the
	 * superclass updateAttribute, then an optional text child is added, then the non-null child
	 * TagValues in order.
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
				this.updateAttribute(ins,av);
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
	
	private final Node getTarget(Node target) {
		while (target != null && target.getNodeType() != Node.ELEMENT_NODE) {
			target = target.getParentNode();
		}
		return target;
	}
	
	/**
	 * Ignores a null parent or child, for example when no element ancestor of the focus exists.
	 */
	protected void appendChild(Node element, Node child) {
		if (element != null && child != null) {
			element.appendChild(child);
		}
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		
		// When there is no focus, the range must not be null, because its start container is read
		// directly.
		Node target = (focus != null ? focus : range.getStartContainer());
		target = this.getTarget(target);
		
		Document doc = node != null ? getDocument(node) : getDocument(target);
		if (doc != null) {
			Element ins = this.createElement(tagValue, doc);
			if (node != null) {
				// The anchor must have a parent. A null next sibling makes insertBefore append at
				// the end.
				node.getParentNode().insertBefore(ins, after ? node.getNextSibling() : node);
			} else if (parentNode != null) {
				parentNode.appendChild(ins);
			} else {
				this.appendChild(target, ins);
			}
		}
		setRange(range, focus);
	}
}
