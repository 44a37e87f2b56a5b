/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui), which neither Debian nor Maven Central serves. Only the members
 * the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.widgets.object;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;

/** Hands on the object the user picked on the wizard's object selection page. */
public class ObjectSelectionOutputCommand extends AbstractDataModelOperation
{
    private IStructuredSelection objectSelection;

    public void setObjectSelection(IStructuredSelection objectSelection)
    {
        this.objectSelection = objectSelection;
    }

    public IStructuredSelection getObjectSelection()
    {
        return objectSelection;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    {
        return Status.OK_STATUS;
    }
}
