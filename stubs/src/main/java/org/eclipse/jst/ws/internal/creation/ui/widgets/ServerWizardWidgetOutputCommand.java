/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui), which neither Debian nor Maven Central serves. Only the members
 * the project calls are present.
 */
package org.eclipse.jst.ws.internal.creation.ui.widgets;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** Hands on what the first page of the web service wizard set, such as its resource context. */
public class ServerWizardWidgetOutputCommand extends AbstractDataModelOperation
{
    private Object resourceContext;

    public void setResourceContext(Object resourceContext)
    {
        this.resourceContext = resourceContext;
    }

    public Object getResourceContext()
    {
        return resourceContext;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    {
        return Status.OK_STATUS;
    }
}
