/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

/** The tree of user actions or types beside an edit pane. */
public interface ISystemUDTreeView
{
    /** The domain (object, member, ...) of the selected tree node; -1 when none. */
    int getSelectedElementDomain();

    /** Shows a changed element again. */
    void refreshElement(Object element);
}
