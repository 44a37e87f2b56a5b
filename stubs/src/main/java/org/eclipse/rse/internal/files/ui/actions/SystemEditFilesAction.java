/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.actions;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;

/** Opens the selected remote files in their editors. */
public class SystemEditFilesAction extends SystemBaseAction
{
    private IStructuredSelection selection = StructuredSelection.EMPTY;

    public SystemEditFilesAction(String text, String tooltip, Shell parent)
    {
        super(text, tooltip, parent);
    }

    public IStructuredSelection getSelection()
    {
        return selection;
    }

    public void setSelection(IStructuredSelection selection)
    {
        this.selection = selection == null ? StructuredSelection.EMPTY : selection;
    }
}
