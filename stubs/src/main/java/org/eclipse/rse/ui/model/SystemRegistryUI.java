/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.model;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/** Keeps the runnable context remote operations use while a dialog is open. */
public class SystemRegistryUI implements ISystemRegistryUI
{
    private static final SystemRegistryUI INSTANCE = new SystemRegistryUI();
    private IRunnableContext context;

    public static SystemRegistryUI getInstance()
    {
        return INSTANCE;
    }

    public void setRunnableContext(Shell shell, IRunnableContext context)
    {
        this.context = context;
    }

    public void clearRunnableContext()
    {
        context = null;
    }

    public IRunnableContext getRunnableContext()
    {
        return context;
    }

    private org.eclipse.swt.dnd.Clipboard clipboard;

    /** One clipboard for the session, created on first use. */
    public org.eclipse.swt.dnd.Clipboard getSystemClipboard()
    {
        if (clipboard == null || clipboard.isDisposed())
            clipboard = new org.eclipse.swt.dnd.Clipboard(org.eclipse.swt.widgets.Display.getDefault());
        return clipboard;
    }
}
