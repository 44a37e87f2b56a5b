/*
 * Shows one namespace of the message set as a tree node and holds that namespace's cache. Its
 * children depend on its parent. Under a collection node, it asks that collection for the
 * components in this namespace. Under any other parent, it creates the four collection nodes, and
 * each of those finds this node as its parent and reads its cache.
 */
package com.ibm.etools.msg.editor.elements.mset;

import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;

import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * Represents a Namespace within the Message Set Editor Hierarchy
 */
public class MSetNamespaceNode extends MSetElementImpl {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The parent collection and each child collection read this cache through
     * getMessageSetNamespaceCache.
     */
    private IMessageSetNamespaceCache fMessageSetNamespaceCache;

    private String fNamespaceDisplayName;

    /**
     * Default constructor
     */
    public MSetNamespaceNode(DomainModel caDomainModel, IMessageSetNamespaceCache caMessageSetNamespaceCache) {
        super(caDomainModel);
        fMessageSetNamespaceCache = caMessageSetNamespaceCache;
        String aNS = fMessageSetNamespaceCache.getNamespace();
        // An empty namespace string is shown as "(default)", and any other namespace is shown as
        // is.
        fNamespaceDisplayName = "".equals(aNS) ? "(default)" : aNS;
    }

    /**
     * Get the NodeID constant value
     */
    public int getNodeID() {
        // This ID differs from the collection nodes' 2 to 5 and the component node's 6.
        return 7;
    }

    /**
     * Get the text for this node
     */
    protected String getTextDelegate() {
        return fNamespaceDisplayName;
    }

    /**
     * Get the image descriptor for this node
     */
    protected Image getImageDelegate() {
        return MSGEditorPlugin.getPlugin().getImage("icons/full/obj16/namespace.gif");
    }

    /**
     * Get the list of children of this node
     */
    public List getRawChildren(boolean refresh) {
        // Children are built only while the cache is empty. If a namespace has no components,
        // nothing is cached, so the lookup runs again on every call.
        if (getCachedChildren().isEmpty()) {
            // A null parent, or any parent that is not a collection, takes the else branch.
            if (getParent() instanceof AbstractMSetCollectionNode) {
                addChildren(((AbstractMSetCollectionNode) getParent()).getChildren(getMessageSetNamespaceCache()));
            } else {
                // The four collections are added in a fixed order: Messages, Types, Groups, then
                // Elements and Attributes.
                addChild(new MSetMessageCollectionNode(getDomainModel()));
                addChild(new MSetTypeCollectionNode(getDomainModel()));
                addChild(new MSetGroupCollectionNode(getDomainModel()));
                addChild(new MSetElementAndAttributeCollectionNode(getDomainModel()));
            }
        }
        return getCachedChildren();
    }
    
    /**
     * The collection nodes call this when they are children of this namespace.
     */
    public IMessageSetNamespaceCache getMessageSetNamespaceCache() {
        return fMessageSetNamespaceCache;
    }

}
