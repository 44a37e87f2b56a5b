/*
 * Base for delegates on Faces action reference edges: run(action) passes only providers of that
 * edge type to the typed run, and returns false for any other provider. getFile, shared by the
 * create and edit delegates, goes from the edge's source provider, taken as a web page, to its
 * HTML handle and then to the page file.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.faces.graphical.providers.edge.FacesActionRefEdgeProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenActionDelegate;

import org.eclipse.core.resources.IFile;

public abstract class FacesActionRefEdgeOpenActionDelegate implements IOpenActionDelegate 
{

    public boolean run(IContributedAction action)
    {
        if (action.getProvider() instanceof FacesActionRefEdgeProvider)
        {
            return run(action, (FacesActionRefEdgeProvider) action.getProvider());
        }
        else
            return false;
    }

    public abstract boolean run(IContributedAction action, FacesActionRefEdgeProvider provider);

    /**
     * Assumes the source is a WebPageProvider whose handle is an HTMLHandle; otherwise the casts
     * throw ClassCastException.
     */
    protected IFile getFile(FacesActionRefEdgeProvider provider)
    {
        WebPageProvider pageProvider = getSourceProvider(provider);

        HTMLHandle handle = (HTMLHandle) pageProvider.getHandle();

        return handle.getFile();
    }

    protected WebPageProvider getSourceProvider(FacesActionRefEdgeProvider provider)
    {
        return (WebPageProvider) provider.getSourceProvider();
    }

    public boolean isEnabled(IContributedAction action)
    {
        return true;
    }

}
