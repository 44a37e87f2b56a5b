/*
 * Moves an LI element one place up or down within its UL or OL parent, then passes the list's
 * children to NodeUtil.formatNodes. doExecute finds the list from the target node and picks the
 * node to move by type. insertNode then moves that node one place up.
 */
package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.html.internal.actions.menu.ActionConstants;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MoveListItemCommand extends AbstractDOMModifyCommand implements
        ActionConstants
{
    /**
     * 1 moves the item up and 2 moves it down; any other value moves nothing but still formats the
     * list.
     */
    private int type;


    public MoveListItemCommand(Node target, int typeOption)
    {
        this.setTargetNode(target);
        this.type = typeOption;
    }

    protected void doExecute()
    {
        Node n = this.getTargetNode();
        Node listItem = null;
        Node listNode = null;

        if (n != null)
        {
            if ("LI".equalsIgnoreCase(n.getNodeName()))
            {
                listItem = n;
                if ("UL".equalsIgnoreCase(listItem.getParentNode()
                        .getNodeName())
                        || "OL".equalsIgnoreCase(listItem.getParentNode()
                                .getNodeName()))
                {
                    listNode = listItem.getParentNode();
                }
            } else if ("UL".equalsIgnoreCase(n.getNodeName())
                    || "OL".equalsIgnoreCase(n.getNodeName()))
            {
                listNode = n;
            }
        } else
        {
            return;
        }

        if (listNode != null)
        {
            // Both cases shift a single element up one place. Moving down is done by lifting the
            // next element sibling above the item.
            switch (type)
            {
                // move up
                case 1:
                    this.insertNode(listNode, listItem);
                    break;
                // move down: move the next element sibling before this item
                case 2:
                    Node nextSibling = listItem.getNextSibling();
                    // Skips text and other non-element siblings so that only a real list item is
                    // swapped.
                    while (nextSibling.getNodeType() != Node.ELEMENT_NODE)
                    {
                        nextSibling = nextSibling.getNextSibling();
                    }
                    this.insertNode(listNode, nextSibling);
                    break;
            }
            NodeList nl = listNode.getChildNodes();
            // The children are copied into an array because a DOM NodeList is live.
            Node[] n1 = new Node[nl.getLength()];
            for (int i = 0; i < nl.getLength(); i++)
            {
                n1[i] = nl.item(i);
            }
            NodeUtil.formatNodes(n1);
        } else
        {
            return;
        }
    }

    private void insertNode(Node listNode, Node node)
    {
        Node previousSibling = node.getPreviousSibling();
        // Removing a whitespace-only text node first makes the node's previous sibling the element
        // it must jump over.
        if (previousSibling != null && previousSibling.getNodeType() == Node.TEXT_NODE && ("".equals(previousSibling.getNodeValue().trim())))
        {
            listNode.removeChild(previousSibling);
        }
        // Example: for [LI-a, text, LI-b], moving LI-b removes the text node and inserts LI-b
        // before LI-a. With no previous sibling, a null reference makes insertBefore append the
        // node at the end.
        listNode.insertBefore(node, node.getPreviousSibling());
    }
}
