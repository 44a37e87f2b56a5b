/*
 * Builds a new element tree from a TagValue description and inserts it into the document. It goes
 * beside a given reference node, at the end of a given parent, or otherwise at the end of the
 * nearest element around the focus or the range start. createElement recurses through child
 * TagValues, so one command can insert a nested structure. The range and focus read at the start
 * are set again unchanged at the end.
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

	/**
	 * Reference node: when non-null, the new element goes directly before it, or directly after it
	 * when after is true.
	 */
	private Node node;
	/**
	 * Used only when node is null; the new element becomes its last child.
	 */
	private Node parentNode;
	private TagValue tagValue;
	private boolean after;

	public InsertNodeCommand(AVData data, NodeListPicker picker, Node node, TagValue tagValue, boolean after) {
		this(data, picker, node, null, tagValue, after);
	}
	
	public InsertNodeCommand(AVData data, NodeListPicker picker, Node node, Node parentNode, TagValue tagValue, boolean after) {
		super(data, picker);

		this.node = node;
		this.parentNode = parentNode;
		this.tagValue = tagValue;
		this.after = after;
	}

	private Element createElement(TagValue value, Document doc) {
		
		// A TagValue without a name falls back to the first of the command's tag names.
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
			// A null attribute list counts as zero entries, and children below follow the same
			// rule.
			int len = attributes != null ? attributes.size() : 0;
			for (int i=0; i<len; i++) {
				AttributeValue attr = (AttributeValue) attributes.get(i);
				updateAttribute(ins, attr);
			}

			String string = value.getString();
			if (string != null) {
				// The text node is appended before any child elements, so it comes first inside
				// the new element.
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
	
	private final Node getTarget(Node target) {
		// Climbs to the nearest element, stopping on the node itself if it is one; a text node
		// yields its parent element, and null comes back if none exists.
		for (; target != null && target.getNodeType() != Node.ELEMENT_NODE; target = target.getParentNode()) {
			// nothing
		}
		return target;
	}
	
	/**
	 * Overridable; the call does nothing when either node is null.
	 */
	protected void appendChild(Node target, Node ins) {
		if (target != null && ins != null) {
			target.appendChild(ins);
		}		
	}
		
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		Node target = (focus != null) ? focus : range.getStartContainer();
		target = getTarget(target);
		Document doc = (node != null) ? getDocument(node) : getDocument(target);
		if (doc != null) {
			Element ins = createElement(tagValue, doc);
			if (node != null) {
				// A null reference in insertBefore appends, so inserting after the last sibling
				// still works.
				node.getParentNode().insertBefore(ins, (after) ? node.getNextSibling() : node);
			}
			else if(parentNode != null) {
				parentNode.appendChild(ins);
			}
			else {
				appendChild(target, ins);
			}
		}
		setRange(range, focus);
	}
}
