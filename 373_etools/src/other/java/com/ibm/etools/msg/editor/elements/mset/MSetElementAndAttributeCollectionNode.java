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
 * Represents the [Elements & Attributes] collection node within the Message Set Editor
 */
public class MSetElementAndAttributeCollectionNode extends AbstractMSetCollectionNode {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Default constructor
     */
    public MSetElementAndAttributeCollectionNode(DomainModel caDomainModel) {
        super(caDomainModel);
    }

    /**
     * Get the NodeID constant value
     */
    public int getNodeID() {
        return 2;
    }

    /**
     * Get the text for this node
     */
    protected String getTextDelegate() {
        return MSGEditorPlugin.getMSGString("Messages.Collection.ElementsAttributes");
    }

    /**
     * Get the image descriptor for this node
     */
    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/elemattrcollection_obj.gif");
    }

    /**
     * Get the list of children of this node
     */
    public List getRawChildren(boolean refresh) {
        // Children are computed only while the cache is empty, so the refresh flag is ignored and
        // an empty result is rebuilt on every call.
        if (getCachedChildren().isEmpty()) {
            // Under a namespace node this lists that namespace's elements and attributes; at the
            // top level it lists one namespace node per namespace instead.
            if (getParent() instanceof MSetNamespaceNode) {
                addChildren(getChildren(((MSetNamespaceNode) getParent()).getMessageSetNamespaceCache()));
            } else {
                addChildren(getMSetNamespaceNodes());
            }
        }
        return getCachedChildren();
    }

    /**
     * Also called by a namespace node that sits below this collection, which passes its own
     * namespace cache.
     */
    public List getChildren(IMessageSetNamespaceCache aMessageSetNamespaceCache) {
        List aRetList = new ArrayList();
        List aGlobalElementDeclarations = aMessageSetNamespaceCache.getGlobalElementDeclarations();
        // Attributes are appended to the list the cache returned, so elements come first and
        // attributes after them, and that list itself is extended.
        aGlobalElementDeclarations.addAll(aMessageSetNamespaceCache.getGlobalAttributeDeclarations());
        for (Iterator aIterator = aGlobalElementDeclarations.iterator(); aIterator.hasNext();) {

            IMSGNamedComponent aNamedComponentCache = (IMSGNamedComponent) aIterator.next();

            // Create child node for the named component
            MSetMSGNamedComponentNode newChild = new MSetMSGNamedComponentNode(getDomainModel(), aNamedComponentCache);

            // Add child to list of children
            aRetList.add(newChild);
        }

        return aRetList;
    }
}
