/*
 * An Action whose selection the caller supplies through selectionChanged. run refreshes each
 * selected workspace resource from disk at full depth, then resets the navigator's input so the
 * tree is rebuilt. Model nodes are unwrapped to their base resource, and any other object is
 * skipped.
 */
package com.ibm.etools.iseries.perspective.internal.actions;

import java.util.Iterator;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;

import com.ibm.etools.iseries.perspective.internal.ui.navigator.ISeriesNavigator;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;

/** Refreshes the selected model resources from the file system and shows them again in the navigator. */
public class RefreshAllAction extends Action
{
    private final ISeriesNavigator navigator;
    private IStructuredSelection selection = StructuredSelection.EMPTY;

    public RefreshAllAction(ISeriesNavigator navigator)
    {
        super("Refresh"); //$NON-NLS-1$
        this.navigator = navigator;
    }

    public void selectionChanged(IStructuredSelection selection)
    {
        // A null selection is stored as empty so that run can iterate without a null check.
        this.selection = selection == null ? StructuredSelection.EMPTY : selection;
        setEnabled(!this.selection.isEmpty());
    }

    public void run()
    {
        for (Iterator i = selection.iterator(); i.hasNext();)
        {
            Object o = i.next();
            IResource r = o instanceof AbstractISeriesResource ? ((AbstractISeriesResource) o).getBaseIResource()
                : o instanceof IResource ? (IResource) o : null;
            // Objects that are neither model nodes nor resources, for example in a mixed
            // selection, are passed over.
            if (r == null)
                continue;
            try
            {
                // A failed refresh is ignored and the loop moves to the next element, so one bad
                // resource does not stop the rest. The null monitor means no progress is reported.
                r.refreshLocal(IResource.DEPTH_INFINITE, null);
            }
            catch (CoreException e)
            {
                // shown as it was
            }
        }
        // Runs once, after every element has been tried, even if all the refreshes failed.
        navigator.refresh();
    }
}
