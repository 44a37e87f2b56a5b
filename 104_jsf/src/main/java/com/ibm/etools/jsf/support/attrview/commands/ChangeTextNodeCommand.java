/*
 * Sets the text of the first tag matching the page spec near the focus, creating a text node when
 * that tag has none. doExecute finds the tag the same way ChangeTextCommand does and edits the
 * first child through a ChangeNode on the current range. It then removes the tag's other text
 * children so only the edited one remains.
 */
package com.ibm.etools.jsf.support.attrview.commands;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.NodeListImpl;
import com.ibm.etools.jsf.support.attrview.JsfNodeSource;
import com.ibm.etools.jsf.support.attrview.PageSpec;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class ChangeTextNodeCommand extends PropertyCommand {

	private String text;
	
	public ChangeTextNodeCommand(PageSpec pageSpec, String text) {
		super(pageSpec);
		this.text = text;
	}
	
	public void debugPrint()
	{
		System.out.println("ChangeTextNodeCommand; pageName="+getPageSpec().getName()+", text="+text);
	}
	
	protected void doExecute() 
	{
		Range r = getRange();
		Node focusedNode = getFocusedNode();
		Node target = focusedNode != null ? focusedNode : r.getStartContainer();
		
		NodeListImpl nl = new NodeListImpl(target);
		JsfNodeSource ns = new JsfNodeSource(nl);
		NodeList nodes = ns.getNodes();
		
		nodes = FindNodeUtil.findSiblings(nodes, getPageSpec().getTags());
	
		ChangeNode changeNode = new ChangeNode(r);	 		
		
		int len = (nodes == null) ? 0 : nodes.getLength();
		if (len > 0) {
			Node n = nodes.item(0);
			
			NodeList children = n.getChildNodes();
			int childrenLen = (children == null) ? 0 : children.getLength();
			
			Node child;
			
			if (childrenLen > 0)
			{
				child = children.item(0);
			}
			else
			{
				// With no children, an empty text node is built from the target's owner document
				// and appended to the target; without a document the command returns early and
				// setRange is not called.
				Document doc = null;
				if (target != null)
				{
					doc = target.getOwnerDocument();
				}
				if (doc == null) 
				{
					return;
				}
				child =  doc.createTextNode("");
				target.appendChild(child);
			}
			// A first child that is an element, comment or other non-text node also ends the
			// command early, leaving the tag and the range untouched.
			if (child == null || child.getNodeType() != Node.TEXT_NODE) 			
			{
				return;
			}
			Node newChild = changeNode.change(child, text);
			
			NodeList newChildren = n.getChildNodes();
			for (int i = 0; i < newChildren.getLength(); i++)
			{
				Node checkDelete = newChildren.item(i);
				if (checkDelete.getNodeType() == Node.TEXT_NODE && checkDelete != newChild)
					n.removeChild(checkDelete);
			}
		}
		
		setRange(changeNode.getRange(), focusedNode);
	}
}
