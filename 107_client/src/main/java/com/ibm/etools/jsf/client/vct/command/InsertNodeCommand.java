/*
 * Inserts one node relative to a base node, chosen by a flag. The node goes before the position-th
 * child element of the base, or is appended if there are fewer children. It can also go directly
 * before or directly after the base. Static helpers find neighbouring element nodes and skip text,
 * comments and other node types.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * adds node to basenode
 */
public class InsertNodeCommand extends EditRangeCommand {

	/**
	 * position is read only in the element-position case, and doExecute counts it down and may
	 * replace baseNode.
	 */
	int insertFlag,position;
	Node baseNode,insertNode;
	public static final int BYELEMENTPOSITION = 0;
	public static final int BYINSERTBEFORE = 1;
	public static final int BYINSERTAFTER = 2;

	public InsertNodeCommand(String label,int flag,Node basenode,Node insertnode) {
		super(label);
		this.insertFlag = flag;
		baseNode = basenode;
		insertNode = insertnode;
	}

	public void setPosition(int pos) {
		position = pos;
	}

	public static Element getFirstChildElement(Node node) {
		return getNextSiblingElementInclude(node.getFirstChild());
	}

	public static Element getLastChildElement(Node node) {
		return getPreviousSiblingElement(node.getLastChild());
	}

	public static Element getPreviousSiblingElement(Node node) {
		return getPreviousSiblingElementInclude(node.getPreviousSibling());
	}

	/**
	 * The Include variants test the given node itself first, while the plain variants start from
	 * its sibling. All of them return null when no element is found.
	 */
	public static Element getPreviousSiblingElementInclude(Node node) {
		for(Node sibling = node; sibling != null; sibling = sibling.getPreviousSibling())
		 	if(sibling.getNodeType() ==  Node.ELEMENT_NODE)
			 	return (Element)sibling;

		return null;
	}

	public static Element getNextSiblingElement(Node node) {
		return getNextSiblingElementInclude(node.getNextSibling());
	}

	public static Element getNextSiblingElementInclude(Node node) {
		for(Node sibling = node; sibling != null; sibling = sibling.getNextSibling())
		 	if(sibling.getNodeType() ==  Node.ELEMENT_NODE)
			 	return (Element)sibling;

		return null;
	}

	protected void doExecute() {
		Node tmpnode = null;
		switch(insertFlag) {
			case 0 : {// BYELEMENTPOSITION
				tmpnode = getFirstChildElement(baseNode);
				// Example: with element children A, B and C and position 2, the loop steps A to B
				// to C and the node is inserted before C. With position 5 it runs past C, so the
				// node is appended.
				while( tmpnode != null && position-- > 0 )
					tmpnode = getNextSiblingElement(tmpnode);

				if(tmpnode == null) {
					baseNode.appendChild(insertNode); // we only like to Append Element regardless of comments and stuff.
					return;
				}

				baseNode = tmpnode;
				break;
			}
			case 1 : {// BYINSERTBEFORE
				// The base is kept, and control falls through to the insert before the base below.
				break;
			}
			case 2 : {// BYINSERTAFTER
				// The next sibling is read before baseNode is changed to the parent. Inserting
				// before that sibling puts the node right after the old base.
				tmpnode = baseNode.getNextSibling();
				baseNode = baseNode.getParentNode();
				if(tmpnode == null) {
					baseNode.appendChild(insertNode);
					return;
				}
				baseNode.insertBefore(insertNode,tmpnode);
				return;
			}
			// Unknown flag values insert nothing.
			default :
				return;
		}

		// insert in front of baseNode
		baseNode.getParentNode().insertBefore(insertNode,baseNode);
	}


}
