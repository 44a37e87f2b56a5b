/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/** Copies or moves the selected resources to a target its subclass prompts for. */
public abstract class SystemBaseCopyAction extends SystemBaseDialogAction
{
    public static final int MODE_COPY = 0;
    public static final int MODE_MOVE = 1;

    protected int mode;

    public SystemBaseCopyAction(Shell parent, String label, int mode)
    {
        super(label, (String) null, parent);
        this.mode = mode;
    }

    public SystemBaseCopyAction(Shell parent, String label, String tooltip, ImageDescriptor image, int mode)
    {
        super(label, tooltip, image, parent);
        this.mode = mode;
    }

    public int getMode()
    {
        return mode;
    }

    /** The prompt of the target dialog. */
    protected String getPromptString()
    {
        return getText();
    }

    protected Object getDialogValue(Dialog dlg)
    {
        return null;
    }

    public SystemBaseCopyAction(Shell parent, int mode)
    {
        this(parent, mode == MODE_MOVE ? "Move..." : "Copy...", mode); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
