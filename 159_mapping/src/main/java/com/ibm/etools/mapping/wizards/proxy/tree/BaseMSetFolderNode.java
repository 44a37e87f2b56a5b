/*
 * A folder node for one message set descriptor, shown with a fixed container icon and labelled
 * with the message set name. It exposes a workspace project and a search path only when the
 * descriptor is a MessageSetProject. Because it implements IMSetFolderNode, mappable descendants
 * and namespace folders reach its getProject result when they walk up the tree, so it sets the
 * project context for its whole subtree. Child computation is left to subclasses.
 */
package com.ibm.etools.mapping.wizards.proxy.tree;

import com.ibm.etools.mapping.plugin.MappingPlugin;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.resource.ImageDescriptor;

public abstract class BaseMSetFolderNode extends AbstractProxyTreeNode
    implements IMSetFolderNode
{
    public static final String copyright =
    "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    protected IMessageSetDescriptor fMessageSet;

    protected BaseMSetFolderNode(AbstractProxyTreeNode parent, IMessageSetDescriptor messageSet)
    {
        super(parent);
        fMessageSet = messageSet;
    }

    protected ImageDescriptor getImageDescriptor()
    {
        return MappingPlugin.getInstance().getImageDescriptor("obj16/msgset_container_obj.gif"); //$NON-NLS-1$
    }
    
    public Object getModelObject()
    {
        return fMessageSet;
    }
    
    public IProject getProject()
    {
        // Any other descriptor kind yields null, which getSearchPath and descendants treat as
        // having no project.
        return (fMessageSet instanceof MessageSetProject) 
            ? ((MessageSetProject)fMessageSet).getProject() : null;
    }

    /**
     * @return a search path for the message set project, or null
     * if the message set is not a project.
     */
    protected ISearchPath getSearchPath()
    {
        IProject project = getProject();
        // With no project there is no context resource to set, so null is returned instead of a
        // search path with no context.
        if (project == null)
            return null;
        ISearchPath searchPath = new MessagingSearchPath();
        searchPath.setContextResource(project);

        return searchPath;
    }

    protected String getText()
    {
        String text = fMessageSet.getMessageSetName();
        // Example: a set named "Orders" in project "P1" reads "Orders [P1]", while a descriptor
        // that is not a project reads just "Orders".
        if (fMessageSet instanceof MessageSetProject)
        {
            IProject project = ((MessageSetProject)fMessageSet).getProject();
            text = new StringBuffer().append(text)
                .append(" [").append(project.getName()) //$NON-NLS-1$
                .append(']').toString();
        }
        return text;
    }

}
