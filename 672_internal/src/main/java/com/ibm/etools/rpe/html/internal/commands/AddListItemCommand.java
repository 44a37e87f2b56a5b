/*
 * Adds a new LI element to a UL or OL list, working from a target that may be the list or an item
 * inside one. doExecute resolves the item and the list, places the new item by the type code,
 * records it with setNewNodes, then hands the list's children to NodeUtil.formatNodes.
 */
package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.html.internal.actions.menu.ActionConstants;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Add a list item to a list, the context node can be the list or an existing
 * list item.
 */
public class AddListItemCommand extends AbstractDOMModifyCommand implements
		ActionConstants {

	private int type;

	public AddListItemCommand(Node target, int typeOption) {
		setTargetNode(target);
		type = typeOption;
	}

	protected void doExecute() {
		Node node = getTargetNode();
		Document doc = node.getOwnerDocument();
		Node listItem = null, listNode = node;
		if (node != null) {
			if ("LI".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				listItem = node;
				// If the LI's parent is neither UL nor OL, listNode stays the LI itself.
				if ("UL".equalsIgnoreCase(listItem.getParentNode()//$NON-NLS-1$
						.getNodeName())
						|| "OL".equalsIgnoreCase(listItem.getParentNode()//$NON-NLS-1$
								.getNodeName())) {
					listNode = listItem.getParentNode();
				}
			}

			else if ("UL".equalsIgnoreCase(node.getNodeName())//$NON-NLS-1$
					|| "OL".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
				listNode = node;
			}
		}

		if (listNode != null) {
			Node newListItem = doc.createElement("LI");//$NON-NLS-1$
			switch (type) {
			case 1: // before
				// With a list as target, listItem is null and insertBefore then appends at the
				// end.
				listNode.insertBefore(newListItem, listItem);
				break;
			case 2: // after
				if (listNode.getLastChild() != listItem) {
					// Example: for items A, B, C with no text between them and target B, the
					// result is A, B, new, C.
					listNode.insertBefore(newListItem, listItem.getNextSibling());
				} else {
					listNode.appendChild(newListItem);

				}
				break;
			case 3: // append
				listNode.appendChild(newListItem);
				break;

			}
			setNewNodes(newListItem);

			//fix indentation 
			NodeList nl = listNode.getChildNodes();
			// The live child list is copied into a fixed array before formatting.
			Node n[] = new Node[nl.getLength()];
			for (int i = 0; i < nl.getLength(); i++) {
				n[i] = nl.item(i);
			}
			NodeUtil.formatNodes(n);
		}
	}

}
