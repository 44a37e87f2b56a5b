/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.swt.widgets.Shell;

/** A remote object that is edited in a local copy opened in an editor. */
public interface ISystemEditableRemoteObject
{
    String getAbsolutePath();

    void setReadOnly(boolean readOnly);

    /** Downloads the object (if needed) and opens it in its editor, for browse or edit. */
    void open(Shell shell, boolean readOnly);
}
