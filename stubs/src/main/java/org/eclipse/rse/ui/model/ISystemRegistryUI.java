/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.model;

import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.widgets.Shell;

/** The UI side of the connection registry: where remote operations report their progress. */
public interface ISystemRegistryUI
{
    void setRunnableContext(Shell shell, IRunnableContext context);

    void clearRunnableContext();

    /** The context set last; null when none is set. */
    IRunnableContext getRunnableContext();

    /** Expands the connection in the Remote Systems view; the stand-in has no such view, so nothing is shown. */
    default void expandHost(org.eclipse.rse.core.model.IHost host)
    {
    }

    /** Expands the subsystem in the Remote Systems view; the stand-in has no such view, so nothing is shown. */
    default void expandSubSystem(org.eclipse.rse.core.subsystems.ISubSystem subsystem)
    {
    }

    /** The clipboard the Remote Systems views copy to. */
    org.eclipse.swt.dnd.Clipboard getSystemClipboard();
}
