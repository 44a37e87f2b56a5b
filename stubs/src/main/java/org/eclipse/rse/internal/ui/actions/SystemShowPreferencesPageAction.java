/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

/** Opens the Preferences dialog on one page. */
public class SystemShowPreferencesPageAction extends Action
{
    private String pageId;

    public SystemShowPreferencesPageAction()
    {
        super("Preferences..."); //$NON-NLS-1$
    }

    public void setPreferencePageID(String pageId)
    {
        this.pageId = pageId;
    }

    public void run()
    {
        Shell shell = Display.getCurrent() == null ? null : Display.getCurrent().getActiveShell();
        PreferencesUtil.createPreferenceDialogOn(shell, pageId, pageId == null ? null : new String[] { pageId }, null).open();
    }
}
