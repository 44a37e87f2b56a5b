/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/** The controls of one wizard page. */
public interface WidgetContributor
{
    /** Makes the controls in parent; statusListener is told when their input changes. */
    WidgetDataEvents addControls(Composite parent, Listener statusListener);

    /** Whether the current input is acceptable (null or OK when it is). */
    IStatus getStatus();
}
