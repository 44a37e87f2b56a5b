/*
 * Replaces one node with an element built from a TagValue description, including its attributes,
 * text and nested child elements. doExecute finds the owning document, has createElement build the
 * new subtree, swaps it in through ReplaceNode on the current range, and moves the focus onto the
 * new element when the replaced node held it, before handing range and focus to setRange.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.commands.utils.ReplaceNode;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;

import java.util.List;

import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ReplaceNodeCommand extends StructureCommand {

	private Node node;
	private TagValue tagValue;
	public ReplaceNodeCommand(AVData data, NodeListPicker picker, Node node, TagValue tagValue) {
		super(data, picker);
		this.node = node;
		this.tagValue = tagValue;
	}

	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		// The range's start container is used only to find the document, and only when nothing is
		// focused and node is null.
		Node target = focus != null ? focus : range.getStartContainer();

		// Retrieve the document
		Document doc = node != null ? getDocument(node) : getDocument(target);
		if (doc != null) {
			Element ins = createElement(tagValue, doc);
			// Returning here skips setRange.
			if (ins == null) return;
			
			// Replace the node
			ReplaceNode rnode = new ReplaceNode(range);
			rnode.replace(node, ins);
			
			// The focus follows the replacement so that it points at the new element rather than
			// the node it replaced.
			if (node == focus) {
				focus = ins;
			}
		}
		setRange(range, focus);
	}
	
	private Element createElement(TagValue value, Document doc) {
		
		String tagName = value.getName();
		if (tagName == null) {
			// A TagValue without a name falls back to the first name from getTagNames().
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
			// The text goes in before any child elements, so a value with a string and one child
			// yields the text node first, then the child element.
			if (string != null) {
				ins.appendChild(doc.createTextNode(string));
			}
			
			List children = value.getChildren();
			len = children != null ? children.size() : 0;
			
			for (int i = 0; i < len; i++) {
				TagValue tv = (TagValue)children.get(i);
				// Null entries in the child list are skipped.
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
