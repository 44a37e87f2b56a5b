/*
 * Inserts an element built from a TagValue into a WML task element. It looks for a task around the
 * target, which is the nearest element at or above the focus or range start. If there is none, it
 * makes a "go" element with an empty href, moves all of the target's children into it and appends
 * it to the target. The new element is then placed before or after the anchor node, or at the end
 * of the task when there is no anchor. The range and focus are restored afterwards.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLTaskNodeListPicker;

import java.util.List;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertWmlVariablesCommand extends InsertNodeCommand {
	private Node node;
	private TagValue tagValue;
	private boolean after;
	
   public InsertWmlVariablesCommand(AVData data, NodeListPicker p, Node n, TagValue value, boolean pos) {
		super(data, p, n, value, pos);
		node = n;
		tagValue = value;
		after = pos;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		

		// When there is no focus, the range must not be null, because its start container is read
		// directly.
		Node target = (focus != null ? focus : range.getStartContainer());
		target = this.getTarget(target);

		// The document comes from the anchor node when one is given, otherwise from the target
		// element.
		Document doc = node != null ? getDocument(node) : getDocument(target);
		if (doc != null) {
			Element ins = this.createElement(tagValue, doc);
			Node task = WMLTaskNodeListPicker.findTaskNode(target);
			if (task == null) {
				task = doc.createElement("go"); //$NON-NLS-1$
				if (task.getNodeName().equalsIgnoreCase("go")) { //$NON-NLS-1$
					((Element)task).setAttribute("href", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}				
				// When the target is a variable, the new task wraps the children of its parent
				// instead, and is appended to that parent.
				if (WMLTaskNodeListPicker.isVariable(target)) {
					target = target.getParentNode();
				}
				NodeList list = target.getChildNodes();
				// The child list is live, so appending item 0 to the task takes it out of the
				// target. The loop ends once every child has moved, and their order is kept.
				while (list.getLength() > 0) {
					task.appendChild(list.item(0));
				}
				target.appendChild(task);
			}
			if (node != null) {
				// The anchor node must be a child of the task. When after is true and the anchor
				// is the last child, its next sibling is null and insertBefore appends at the end.
				task.insertBefore(ins, after ? node.getNextSibling() : node);
			} else {
				task.appendChild(ins);
			}
		}
		setRange(range, focus);
	}		
			
	/**
	 * Builds the element tree recursively. The tag name falls back to the first of getTagNames.
	 * Then come the JSP flag, the attributes through updateAttribute, an optional text child, and
	 * the child TagValues in order, skipping null ones.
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
	
	/**
	 * Climbs from a text or other non-element node to the nearest element ancestor. Returns null
	 * if there is none.
	 */
	private final Node getTarget(Node target) {
		while (target != null && target.getNodeType() != Node.ELEMENT_NODE) {
			target = target.getParentNode();
		}
		return target;
	}
}
