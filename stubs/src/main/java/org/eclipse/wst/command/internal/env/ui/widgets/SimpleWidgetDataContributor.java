/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.command.internal.env.ui.widgets;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Listener;

/** A page without controls or data of its own; pages override what they need. */
public class SimpleWidgetDataContributor implements WidgetContributor, WidgetDataEvents
{
    public WidgetDataEvents addControls(Composite parent, Listener statusListener)
    {
        return this;
    }

    public IStatus getStatus()
    {
        return Status.OK_STATUS;
    }

    public void internalize()
    {
    }

    public void externalize()
    {
    }
}
