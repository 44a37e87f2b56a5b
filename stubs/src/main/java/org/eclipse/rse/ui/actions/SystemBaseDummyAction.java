/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.actions;

import org.eclipse.jface.action.Action;

/** A disabled, empty action: a placeholder that lets a menu be shown before it is filled. */
public class SystemBaseDummyAction extends Action
{
    public SystemBaseDummyAction()
    {
        super("dummy"); //$NON-NLS-1$
        setEnabled(false);
    }
}
