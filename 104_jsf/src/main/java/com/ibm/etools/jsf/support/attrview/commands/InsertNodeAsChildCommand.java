/*
 * Builds an element tree from a TagValue description and appends it as the last child of a given
 * node. createElement recurses through the TagValue's children, setting attributes and a leading
 * text node at each level. doExecute supplies the owner document and records the new element so
 * callers can fetch it afterwards through getInsertedNode.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.attrview.PageSpec;
import com.ibm.etools.jsf.support.attrview.TagValue;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * Insert node as child of the specified node
 * @see com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand
 */
public class InsertNodeAsChildCommand extends PropertyCommand {

	private Node node;
	private TagValue tagValue;
	/**
	 * Stays null until doExecute appends an element, which happens only when node is non-null.
	 */
	private Node insertedNode = null;
	
	public InsertNodeAsChildCommand(PageSpec pageSpec, Node node, TagValue tagValue) {
		super(pageSpec);
		this.node = node;
		this.tagValue = tagValue;
	}
	
	/**
	 * Falls back to the first tag of the page spec when the TagValue has no name, so a nameless
	 * child TagValue takes that tag too. The string, if any, is appended before the child
	 * elements, so the text comes first in document order.
	 */
	private Element createElement(TagValue tagValue, Document document)
	{
		String name = tagValue.getName();
		if (name == null)
		{
			name = getPageSpec().getTags()[0];
		}
		
		Element element = document.createElement(name);
		if (element == null)
		{
			return element;
		}
		
		if (tagValue.isJSPTag())
		{
			((ElementImpl)element).setJSPTag(true);
		}
		
		Vector attributes = tagValue.getAttributes();
		int len = attributes != null ? attributes.size() : 0;
		AttributeValue attrValue;
		for (int i = 0; i < len; i++) {
			attrValue = (AttributeValue)attributes.get(i);
			// Entries without an attribute name are skipped rather than set.
			if (attrValue.getAttribute() != null)
			{
				NodeDataAccessor.setAttribute(element, attrValue.getAttribute(), attrValue.getValue());
			}
		}
		
		String s = tagValue.getString();
		if (s != null)
		{
			Text text = document.createTextNode(s);
			element.appendChild(text);
		}
		
		Vector children = tagValue.getChildren();
		len = children != null ? children.size() : 0;
		Element child;
		for (int i = 0; i < len; i++) {
			TagValue tv = (TagValue)children.get(i);
			if (tv != null)
			{
				child = createElement(tv, document);
				if (child != null)
				{
					element.appendChild(child);
				}
			}
		}
		return element;
	}
	
	/**
	 * Climbs from a text or other non-element node to its nearest element ancestor, and returns
	 * null when there is none.
	 */
	private final Node getTarget(Node target) {
		while (target != null && target.getNodeType() != Node.ELEMENT_NODE) {
			target = target.getParentNode();
		}
		return target;
	}
	
	/**
	 * Null-tolerant append that subclasses may override; doExecute in this class appends directly
	 * to node and does not call it.
	 */
	protected void appendChild(Node parent, Node newNode)
	{
		if (parent != null && newNode != null)
		{
			parent.appendChild(newNode);
		}
	}
	
	protected void doExecute() 
	{	
		Range r = getRange();
		Node focusedNode = getFocusedNode();
		Node target = focusedNode != null ? focusedNode : r.getStartContainer();
		
		target = getTarget(target);
		
		Document document = node != null ? node.getOwnerDocument() : target.getOwnerDocument();
		if (document != null) 
		{
			Element element = createElement(tagValue, document);
			if (node != null) {
				node.appendChild(element);
				insertedNode = element;
			}
		}
		
		setRange(r, focusedNode);
	}
	
	public Node getInsertedNode()
	{
		return insertedNode;
	}
}
