/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.ui.dialog;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.ws.internal.common.AnyFilter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/** Dialogs of the web service wizards. */
public class DialogUtils
{
    /**
     * Lets the user pick a resource under rootResource; folders are always shown, other resources
     * only where the filter accepts them. Returns the chosen resource, or null when cancelled.
     */
    public static IResource browseResources(Shell shell, IResource rootResource, IResource initialSelection, final AnyFilter filter)
    {
        ElementTreeSelectionDialog dialog = new ElementTreeSelectionDialog(shell, new WorkbenchLabelProvider(), new WorkbenchContentProvider());
        dialog.setInput(rootResource);
        dialog.addFilter(new ViewerFilter()
        {
            public boolean select(Viewer viewer, Object parent, Object element)
            {
                return element instanceof IContainer || filter == null || filter.accepts(element);
            }
        });
        if (initialSelection != null)
            dialog.setInitialSelection(initialSelection);
        if (dialog.open() != Window.OK)
            return null;
        Object result = dialog.getFirstResult();
        return result instanceof IResource ? (IResource)result : null;
    }
}
