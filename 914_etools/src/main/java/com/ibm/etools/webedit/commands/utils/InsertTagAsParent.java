/*
 * Wraps a DOM node in a new element of the given tag name, placed where the node was, and keeps
 * the editor's range anchored around the moved node. Range boundaries are classified against the
 * node before the tree changes. The move is bracketed by the model's change notifications, and the
 * boundaries are then reset on the node in its new place. Returns the new element, or null when
 * the node, its parent or its owner document is missing.
 */
package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.AbstractEditRange;
import com.ibm.etools.webedit.common.commands.utils.CommandRangeUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a tag as a parent of the specified node
 */
public class InsertTagAsParent extends AbstractEditRange
{
    public InsertTagAsParent(Range range) {
        super(range);
    }
    
    public Element insert(Node container, String tagName)
    {
        if (container==null)
            return null;
        Node parent = container.getParentNode();
        if (parent==null)
            return null;

        Document doc = container.getOwnerDocument();
        if (doc==null)
            return null;

        Element newtag = doc.createElement(tagName);
        if (newtag==null)
            return null;

        Range range = getRange();
        // Classified before the move because detaching the node shifts any range boundary beside
        // it. The before check runs only when the after check fails, so at most one reset applies
        // to each boundary.
        boolean startafter = CommandRangeUtil.isContainerAfter(container, range, true);
        boolean startbefore = (startafter==false && CommandRangeUtil.isContainerBefore(container, range, true));
        boolean endafter = CommandRangeUtil.isContainerAfter(container, range, false);
        boolean endbefore = (endafter==false && CommandRangeUtil.isContainerBefore(container, range, false));

        // The parent must be a structured-model node for this cast; the finally block pairs
        // changedModel with aboutToChangeModel even if an insert throws.
        IDOMModel model = ((IDOMNode)parent).getModel();
        try {
            model.aboutToChangeModel();
            // Inserting while the node is still a child gives the new element the node's exact
            // position; the node is then moved inside it.
            parent.insertBefore(newtag, container);
            container = parent.removeChild(container);
            
            newtag.appendChild(container);
        }
        finally {
            model.changedModel();
        }

        // Reset selection around the node, because the node was removed from its parent and re-inserted.
        if (startafter) {
            range.setStartAfter(container);
        }
        else if (startbefore) {
            range.setStartBefore(container);
        }
        
        if (endafter) {
            range.setEndAfter(container);
        }
        else if (endbefore) {
            range.setEndBefore(container);
        }

        return newtag;
    }
}
