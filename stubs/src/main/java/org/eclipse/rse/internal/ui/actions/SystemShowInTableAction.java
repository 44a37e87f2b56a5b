/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/** Shows the selected element in the Remote System Details (table) view. */
public class SystemShowInTableAction extends SystemBaseAction
{
    public static final String TABLE_VIEW_ID = "org.eclipse.rse.ui.view.systemTableView"; //$NON-NLS-1$

    public SystemShowInTableAction(Shell shell)
    {
        super("Show in Table", shell); //$NON-NLS-1$
        allowOnMultipleSelection(false);
    }

    public void run()
    {
        Object element = getFirstSelection();
        if (element == null)
            return;
        try
        {
            IViewPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().showView(TABLE_VIEW_ID);
            if (part.getSite().getSelectionProvider() != null)
                part.getSite().getSelectionProvider().setSelection(new StructuredSelection(element));
        }
        catch (PartInitException e)
        {
            org.eclipse.rse.ui.messages.SystemMessageDialog.displayExceptionMessage(getShell(), e);
        }
    }
}
