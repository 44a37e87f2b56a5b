/*
 * Lists the messages in the message set. Under a namespace node it builds one component node for
 * each message in that namespace's cache. Under any other parent it lists namespace nodes instead,
 * and each of those asks this collection for its messages through getChildren.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Represents the [Messages] collection node within the Message Set Editor
 */
public class MSetMessageCollectionNode extends AbstractMSetCollectionNode {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Default constructor
     */
    public MSetMessageCollectionNode(DomainModel caDomainModel) {
        super(caDomainModel);
    }

    /**
     * Get the NodeID constant value
     */
    public int getNodeID() {
        // This ID differs from the Types (5), Groups (3) and Elements and Attributes (2)
        // collections.
        return 4;
    }

    /**
     * Get the text for this node
     */
    protected String getTextDelegate() {
        return MSGEditorPlugin.getMSGString("Messages.Collection.Messages");
    }

    /**
     * Get the image descriptor for this node
     */
    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/msgcollection_obj.gif");
    }

    /**
     * Get the list of children of this node
     */
    public List getRawChildren(boolean refresh) {
        // The children are built only on the first call that finds the cache empty. A namespace
        // with no messages is therefore looked up again each time.
        if (getCachedChildren().isEmpty()) {
            if (getParent() instanceof MSetNamespaceNode) {
                // As a child of a namespace, this node shows only that namespace's messages.
                addChildren(getChildren(((MSetNamespaceNode) getParent()).getMessageSetNamespaceCache()));
            } else {
                // At the top level the messages are grouped under namespace nodes, which later
                // call back into getChildren.
                addChildren(getMSetNamespaceNodes());
            }
        }
        return getCachedChildren();
    }
    
    /**
     * Unlike the other collections, this lists a single kind of component, so it merges no second
     * list. It is also called by a child MSetNamespaceNode with that node's cache.
     */
    public List getChildren(IMessageSetNamespaceCache aMessageSetNamespaceCache) {
        List aRetList = new ArrayList();

        // The messages keep the order of getMRMessages, and each becomes one component node.
        for (Iterator aIterator = aMessageSetNamespaceCache.getMRMessages().iterator(); aIterator.hasNext();) {
            IMSGNamedComponent aMsgNCCache = (IMSGNamedComponent) aIterator.next();
            MSetMSGNamedComponentNode nodeMsg = new MSetMSGNamedComponentNode(getDomainModel(), aMsgNCCache);
            aRetList.add(nodeMsg);
        }

        // An empty message list gives an empty result, which getRawChildren does not cache.
        return aRetList;
    }
}
