/*
 * Builds an element tree from a TagValue description and inserts it next to a given node. When no
 * node is given, it goes in as the last child of the element holding the focus or the range start
 * instead. createElement recurses over the TagValue's children, while doExecute picks the document
 * and insert point, stores the new element for getInsertedNode, and reports the unchanged range.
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

public class InsertNodeCommand extends PropertyCommand {

	private Node node;
	private TagValue tagValue;
	/**
	 * True places the new element right after node; false places it right before.
	 */
	private boolean after;
	private Node insertedNode = null;
	
	public InsertNodeCommand(PageSpec pageSpec, Node node, TagValue tagValue, boolean after) {
		super(pageSpec);
		this.node = node;
		this.tagValue = tagValue;
		this.after = after;
	}
	
	/**
	 * Nameless TagValues take the page spec's first tag. Attributes are set first, then an
	 * optional text node is added, then child elements are built recursively in the same document.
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
	 * Walks up the parents until an element is found, so a caret inside a text node resolves to
	 * its enclosing element.
	 */
	private final Node getTarget(Node target) {
		while (target != null && target.getNodeType() != Node.ELEMENT_NODE) {
			target = target.getParentNode();
		}
		return target;
	}
	
	/**
	 * Overridable hook used only when no node was given; InsertParamCommand changes where the
	 * child lands.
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
			if (node != null)
			{
				// With after true and node as the last child, getNextSibling is null and
				// insertBefore appends at the end of the parent.
				node.getParentNode().insertBefore(element, after ? node.getNextSibling() : node);
			}
			else
			{
				appendChild(target, element);
			}			
			insertedNode = element;
		}
		
		setRange(r, focusedNode);
	}
	
	public Node getInsertedNode()
	{
		return insertedNode;
	}
}
