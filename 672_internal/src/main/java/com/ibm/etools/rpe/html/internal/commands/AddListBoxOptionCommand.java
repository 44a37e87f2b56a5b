/*
 * Adds a new OPTION element to a select, working from a target that may be a select or an option
 * inside one. doExecute resolves the option and the select from the target, places the new option
 * by the type code, records it with setNewNodes, then passes the select's children to
 * NodeUtil.formatNodes.
 */
package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Add an option to a select list box, the context node can be the select or an
 * existing option.
 * 
 */
public class AddListBoxOptionCommand extends AbstractDOMModifyCommand {

    /**
     * Placement code read by doExecute: 1 inserts before the target option, 2 after it, 3 at the
     * end of the select.
     */
    private int type;

    public AddListBoxOptionCommand(Node target, int typeOption) {
        setTargetNode(target);
        type = typeOption;
    }

    protected void doExecute() {
        Node node = getTargetNode();
        Document doc = node.getOwnerDocument();
        // select starts as the target itself, so a target that is neither an option nor a select
        // is still used as the container.
        Node option = null, select = node;
        if (node != null) {
            if ("OPTION".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
                option = node;
                if ("SELECT".equalsIgnoreCase(option.getParentNode().getNodeName())) {//$NON-NLS-1$
                    select = option.getParentNode();
                }
            } else if ("SELECT".equalsIgnoreCase(node.getNodeName())) {//$NON-NLS-1$
                select = node;
            }
        }

        if (select != null) {
            Node newOption = doc.createElement("OPTION");//$NON-NLS-1$
            switch (type) {
            case 1: // before
                // When the target was the select, option is null, and insertBefore with a null
                // reference appends, so "before" then adds at the end.
                select.insertBefore(newOption, option);
                break;
            case 2: // after
                if (select.getLastChild() != option) {
                    select.insertBefore(newOption, option.getNextSibling());
                } else {
                    select.appendChild(newOption);

                }
                break;
            case 3: // append
                select.appendChild(newOption);
                break;
            }
            setNewNodes(newOption);
            //fix indentation 
            NodeList nl = select.getChildNodes();
            // The live child list is copied into an array so formatNodes gets a fixed set of
            // nodes.
            Node n[] = new Node[nl.getLength()];
            for (int i = 0; i < nl.getLength(); i++) {
                n[i] = nl.item(i);
            }
            NodeUtil.formatNodes(n);
        }
    }

}
