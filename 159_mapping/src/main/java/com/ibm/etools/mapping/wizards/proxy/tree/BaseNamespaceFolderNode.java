package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mapping.xsd.MessageSetXsiHelper;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Folder for one namespace inside a message set. The message set is held by name, not as a
 * descriptor.
 */
public abstract class BaseNamespaceFolderNode extends AbstractProxyTreeNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected String fMsgSet;
    protected String fNamespace;

    /**
     * @param parent
     */
    protected BaseNamespaceFolderNode(AbstractProxyTreeNode parent, String messageSet, String namespace)
    {
        super(parent);
        fMsgSet = messageSet;
        fNamespace = namespace;
    }

    /**
     * Gets the derived types for the specified element declaration.
     * @param msgSetName the name of the message set
     * @param namespaceName the name of the namespace
     * @param simpleName the simple name of the base element declaration
     * @param isMessage whether the element declaration represents a message
     */
    protected List getDerivedTypeElementNodes(String msgSetName, 
        String namespaceName, String simpleName, boolean isMessage)
    {
        // the derived types
        Set derivedTypes =
            MessageSetXsiHelper.getInstance().getDerivedTypesFromElement(fMsgSet, 
                fNamespace, simpleName, getSearchPath());
        // With no derived types, the shared immutable empty list is returned, so callers must not
        // add to it.
        if (derivedTypes.isEmpty())
        {
            return Collections.EMPTY_LIST;
        }
        
        // return the derived types
        List list = new ArrayList(derivedTypes.size());
        // The list follows the iteration order of the set returned by the helper, so the display
        // order depends on that set.
        Iterator iter = derivedTypes.iterator();
        while (iter.hasNext())
        {
            MessageHandle handle = (MessageHandle)iter.next();
            // Each child is parented to this folder and shares the base element's name. Only the
            // derived handle differs between children.
            DerivedTypeElementProxyNode node = 
                new DerivedTypeElementProxyNode(this, msgSetName, namespaceName,
                    simpleName, handle, isMessage);
            list.add(node);
        }
        
        return list;
    }

    protected ImageDescriptor getImageDescriptor()
    {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/namespace_obj.gif"); //$NON-NLS-1$
    }
    
    public Object getModelObject()
    {
        return fNamespace;
    }

    /**
     * @return a search path for the parent message set folder's project, or null
     * if the parent is not a message set folder.
     */
    protected ISearchPath getSearchPath()
    {
        AbstractProxyTreeNode parentNode = getParent();
        // The search path is looked up only from the direct parent, not from further ancestors.
        // With any other parent the result is null.
        if (!(parentNode instanceof IMSetFolderNode))
            return null;

        ISearchPath searchPath = new MessagingSearchPath();
        // The parent's getProject may return null, in which case the context resource is set to
        // null.
        searchPath.setContextResource(((IMSetFolderNode)parentNode).getProject());

        return searchPath;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#getText()
     */
    protected String getText()
    {
        // An empty namespace string is shown as "(default)". A null namespace would throw here.
        if (fNamespace.equals("")) //$NON-NLS-1$
        {
            return "(default)"; //$NON-NLS-1$
        }
        return fNamespace;
    }

}
