/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.widgets.object;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.command.internal.env.ui.widgets.SimpleWidgetDataContributor;

/** Base of object selection page parts: nothing selected until a subclass says otherwise. */
public abstract class AbstractObjectSelectionWidget extends SimpleWidgetDataContributor implements IObjectSelectionWidget
{
    public void setInitialSelection(IStructuredSelection initialSelection)
    {
    }

    public IStructuredSelection getObjectSelection()
    {
        return null;
    }

    public IStatus validateSelection(IStructuredSelection objectSelection)
    {
        return Status.OK_STATUS;
    }

    public IProject getProject()
    {
        return null;
    }

    public String getComponentName()
    {
        return null;
    }

    public String getObjectSelectionDisplayableString()
    {
        return "";
    }
}
