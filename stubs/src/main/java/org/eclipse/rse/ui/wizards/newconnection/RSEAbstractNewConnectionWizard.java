/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.wizards.newconnection;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.swt.widgets.Shell;

/** A new-connection wizard for one system type, which follows the system type selected in the wizard's selection page. */
public abstract class RSEAbstractNewConnectionWizard extends Wizard implements ISelectionChangedListener
{
    private IRSESystemType systemType;

    public IRSESystemType getSystemType()
    {
        return systemType;
    }

    public void setSystemType(IRSESystemType systemType)
    {
        this.systemType = systemType;
    }

    public void selectionChanged(SelectionChangedEvent event)
    {
        if (event.getSelection() instanceof IStructuredSelection
                && ((IStructuredSelection) event.getSelection()).getFirstElement() instanceof IRSESystemType)
            systemType = (IRSESystemType) ((IStructuredSelection) event.getSelection()).getFirstElement();
    }

    /** Shows the busy cursor over the wizard while a connection is created. */
    protected void setBusyCursor(boolean busy)
    {
        Shell shell = getShell();
        if (shell != null && !shell.isDisposed())
            shell.setCursor(busy ? shell.getDisplay().getSystemCursor(org.eclipse.swt.SWT.CURSOR_WAIT) : null);
    }
}
