/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui;

import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/** A reusable part of a dialog, wizard page or preference page: its controls and its message line. */
public abstract class SystemBaseForm implements org.eclipse.swt.widgets.Listener
{
    private Shell shell;
    private final ISystemMessageLine msgLine;
    private boolean complete;

    public SystemBaseForm(Shell shell, ISystemMessageLine msgLine)
    {
        this.shell = shell;
        this.msgLine = msgLine;
    }

    /** Creates the form's controls in the parent. */
    public abstract Control createContents(Composite parent);

    public Shell getShell()
    {
        return shell;
    }

    public void setShell(Shell shell)
    {
        this.shell = shell;
    }

    /** The form's controls report their events here; subclasses that listen override it. */
    public void handleEvent(org.eclipse.swt.widgets.Event event)
    {
    }

    /** Records whether the form's input is complete. */
    protected void setPageComplete(boolean complete)
    {
        this.complete = complete;
    }

    /** The completeness last set through setPageComplete. */
    public boolean isPageComplete()
    {
        return complete;
    }

    /** Where the form shows its messages. */
    public ISystemMessageLine getMessageLine()
    {
        return msgLine;
    }
}
