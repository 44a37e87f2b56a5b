/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/** Opens the dialog its subclass creates; afterwards getValue holds what getDialogValue read. */
public abstract class SystemBaseDialogAction extends SystemBaseAction implements ISystemDialogAction
{
    protected Object value;
    protected boolean cancelled;
    protected String dlgHelpId;
    private boolean processAll;

    public SystemBaseDialogAction(String label, String tooltip, ImageDescriptor image, Shell parent)
    {
        super(label, tooltip, image, parent);
    }

    public SystemBaseDialogAction(String label, String tooltip, Shell parent)
    {
        super(label, tooltip, parent);
    }

    public SystemBaseDialogAction(String label, ImageDescriptor image, Shell parent)
    {
        super(label, image, parent);
    }

    public void setDialogHelp(String id)
    {
        dlgHelpId = id;
    }

    public String getDialogHelpContextId()
    {
        return dlgHelpId;
    }

    public void setProcessAllSelections(boolean all)
    {
        processAll = all;
    }

    public void run()
    {
        Shell shell = getShell();
        int count = processAll ? Math.max(1, getSelection().size()) : 1;
        // The selected object read here and on each later pass is never handed to the dialog in
        // this stub, unlike RSE, which gives it to the dialog as its input object, so every pass
        // opens an identical dialog.
        Object first = getFirstSelection();
        for (int i = 0; i < count; i++)
        {
            Dialog dlg = createDialog(shell);
            if (dlg == null)
                return;
            dlg.setBlockOnOpen(true);
            int rc = dlg.open();
            cancelled = rc != Window.OK;
            value = cancelled ? null : getDialogValue(dlg);
            if (cancelled)
                break;
            if (processAll && i + 1 < count)
                first = getNextSelection();
        }
    }

    protected abstract Dialog createDialog(Shell shell);

    protected abstract Object getDialogValue(Dialog dlg);

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }

    public boolean wasCancelled()
    {
        return cancelled;
    }

    public SystemBaseDialogAction(String label, String tooltip, String description, ImageDescriptor image, Shell parent)
    {
        super(label, tooltip, description, image, parent);
    }

    private boolean needsProgressMonitor;

    /** Whether the dialog shows a progress monitor (kept for the dialog the subclass creates). */
    public void setNeedsProgressMonitor(boolean needs)
    {
        needsProgressMonitor = needs;
    }

    public boolean getNeedsProgressMonitor()
    {
        return needsProgressMonitor;
    }
}
