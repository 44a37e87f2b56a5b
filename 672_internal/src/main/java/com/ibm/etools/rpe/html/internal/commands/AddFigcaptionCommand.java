package com.ibm.etools.rpe.html.internal.commands;

import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.util.NodeUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Appends an empty figcaption as the last child of the target node, which is taken to be a figure.
 */
public class AddFigcaptionCommand extends AbstractDOMModifyCommand {

    /**
     * Construct a new <code>AddFigcaptionCommand</code> for given node.
     * 
     * @param target
     *            the context node
     */
    public AddFigcaptionCommand(Node target) {
        setTargetNode(target);
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.rpe.commands.AbstractDOMModifyCommand#doExecute()
     */
    protected void doExecute() {
        Node node = getTargetNode();
        // getOwnerDocument is called before the null check, so a null target fails here, before
        // the check ever runs.
        Document doc = node.getOwnerDocument();
        Node newFigCaption, figure;
        //the target is the figure. If not present, do nothing
        figure = node;

        if (figure != null) {
            //append the caption to the figure
            newFigCaption = doc.createElement("figcaption"); //$NON-NLS-1$
            figure.appendChild(newFigCaption);

            setNewNodes(newFigCaption);

            //fix indentation 
            NodeList nl = figure.getChildNodes();
            // The children are copied into an array so that formatting works on a fixed list
            // instead of a live NodeList it may change.
            Node n[] = new Node[nl.getLength()];
            for (int i = 0; i < nl.getLength(); i++) {
                n[i] = nl.item(i);
            }
            NodeUtil.formatNodes(n);
        }
    }
}
