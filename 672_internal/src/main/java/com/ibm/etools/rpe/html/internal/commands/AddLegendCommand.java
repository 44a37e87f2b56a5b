package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Inserts an empty LEGEND as the first child of the target node, which is taken to be a fieldset.
 */
public class AddLegendCommand extends AbstractDOMModifyCommand {

    /**
     * Construct a new <code>AddLegendCommand</code> for given node.
     * 
     * @param target
     *            the context node
     */
    public AddLegendCommand(Node target) {
        setTargetNode(target);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.rpe.commands.AbstractDOMModifyCommand#doExecute()
     */
    protected void doExecute() {
        Node node = getTargetNode();
        Document doc = node.getOwnerDocument();
        Node newLegend, fieldset;
        //the target is the fieldset. If not present, do nothing
        fieldset = node;

        if (fieldset != null) {
            //insert the legend as first child of the fieldset
            newLegend = doc.createElement("LEGEND"); //$NON-NLS-1$
            Node firstChild = fieldset.getFirstChild();
            // When the fieldset has no children, firstChild is null and insertBefore appends, so
            // an empty fieldset also works.
            fieldset.insertBefore(newLegend, firstChild);

            setNewNodes(newLegend);

            //fix indentation 
            NodeList nl = fieldset.getChildNodes();
            Node n[] = new Node[nl.getLength()];
            for (int i = 0; i < nl.getLength(); i++) {
                n[i] = nl.item(i);
            }
            NodeUtil.formatNodes(n);
        }
    }
}
