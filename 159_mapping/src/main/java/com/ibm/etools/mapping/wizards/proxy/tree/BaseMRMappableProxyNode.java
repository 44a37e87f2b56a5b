package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.msg.MessageHandle;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A proxy tree node that represents a mappable message handle.
 */
public abstract class BaseMRMappableProxyNode extends AbstractProxyTreeNode
    implements IMappableProxy
{

    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected final MessageHandle fMsgHandle;

    protected BaseMRMappableProxyNode(AbstractProxyTreeNode parent, MessageHandle msgHandle)
    {
        super(parent);
        // The handle is fixed when the node is built, and subclasses read it directly to produce
        // their labels.
        fMsgHandle = msgHandle;
    }
    
    public MessageHandle getMessageHandle()
    {
        return fMsgHandle;
    }

    /**
     * @return a search path for the enclosing workspace project, or null
     * if there is no such project.
     */
    protected ISearchPath getSearchPath()
    {
        // A null project gives a null search path and does not cause an error.
        IProject project = getWorkspaceProject();
        if (project == null)
            return null;
        // A new search path is created on every call and is never cached.
        ISearchPath searchPath = new MessagingSearchPath();
        searchPath.setContextResource(project);

        return searchPath;
    }

    protected String getText()
    {
        return fMsgHandle.getSimpleName();
    }

    /**
     * @return the project of the nearest message set folder ancestor, or null.
     */
    public IProject getWorkspaceProject()
    {
        // dig for it
        IProject project = null;
        // Walks upward from the parent, skipping this node. The nearest IMSetFolderNode wins, even
        // if its getProject returns null.
        AbstractProxyTreeNode currentNode = getParent();
        while (currentNode != null)
        {
            if (currentNode instanceof IMSetFolderNode)
            {
                project = ((IMSetFolderNode)currentNode).getProject();
                break;
            }
            currentNode = currentNode.getParent();
        }
        return project;
    }


    /*
     * (non-Javadoc)
     * @see com.ibm.etools.mapping.wizards.proxy.tree.AbstractProxyTreeNode#internalGetChildren()
     */
    protected List internalGetChildren()
    {
        // Mappable nodes are always leaves in the tree.
        return Collections.EMPTY_LIST;
    }
}
