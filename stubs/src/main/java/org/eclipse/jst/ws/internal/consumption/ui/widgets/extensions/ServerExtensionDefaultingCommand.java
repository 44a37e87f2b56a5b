/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui), which neither Debian nor Maven Central serves. Only the members
 * the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.widgets.extensions;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** Hands on the service-side defaults the wizard settled on, such as the server project. */
public class ServerExtensionDefaultingCommand extends AbstractDataModelOperation
{
    private String serverProject;

    public void setServerProject(String serverProject)
    {
        this.serverProject = serverProject;
    }

    public String getServerProject()
    {
        return serverProject;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    {
        return Status.OK_STATUS;
    }
}
