/*
 * A parentless folder that lists the global elements of the MQ header message set caches as one
 * flat level, with no namespace folders. Its children are built once, on the first getChildren or
 * hasChildren call. That build walks each header cache in message set name order, then each of its
 * namespaces, then each global element declaration, and makes one MRElementProxyNode per element.
 * The label comes from the plugin's resource bundle and the icon from the plugin.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetNamespaceCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A built-in header caches folder node.
 * 
 */
public class HeaderFolderNode extends AbstractProxyTreeNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Supplies the header caches and their ordering, and doubles as this node's model object.
     */
    private MessageSetCacheHelper fCacheHelper;

    public HeaderFolderNode(MessageSetCacheHelper cacheHelper)
    {
        // With a null parent, children that walk up for an IMSetFolderNode find none, so their
        // workspace project and search path are null.
        super(null);
        fCacheHelper = cacheHelper;
    }

    public Object getModelObject()
    {
        return fCacheHelper;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
     */
    protected List internalGetChildren()
    {
        List nodes = new ArrayList();

        // collect all the MQ header message set caches
        List cacheList = fCacheHelper.getMQHeaderMessageSetCaches();
        // Runs before iteration so that children come out grouped by message set in name order;
        // the return value, if any, is not used.
        fCacheHelper.sortByMessageSetName(cacheList);

        // gather the global elements of every namespace
        Iterator iter = cacheList.iterator();
        IMessageSetCache cache;
        while (iter.hasNext())
        {
            cache = (IMessageSetCache)iter.next();
            Iterator nsIter = cache.getNamespaces().iterator();
            while (nsIter.hasNext())
            {
                IMessageSetNamespaceCache nsCache = (IMessageSetNamespaceCache)nsIter.next();
                // Elements are fetched from the set-level cache by the namespace's name, not from
                // nsCache itself.
                Iterator elemIter = cache.getGlobalElementDeclarations(nsCache.getNamespace()).iterator();
                while (elemIter.hasNext())
                {
                    ElementDeclarationCache elem = (ElementDeclarationCache)elemIter.next();

                    // elements in header message sets are never assumed to represent messages
                    nodes.add(new MRElementProxyNode(this, cache.getMessageSetName(), elem.getTargetNamespace(),
                        elem.getName(), false));
                }
            }
        }

        // A new list is built on each call, but the base class keeps the first result, so this
        // runs once per node.
        return nodes;
    }

    protected ImageDescriptor getImageDescriptor()
    {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/mqheader_container_obj.gif"); //$NON-NLS-1$
    }

    protected String getText()
    {
        return MappingPlugin.getInstance().getResourceBundle().getString("MappablesWizardPage.headers"); //$NON-NLS-1$
    }
}
