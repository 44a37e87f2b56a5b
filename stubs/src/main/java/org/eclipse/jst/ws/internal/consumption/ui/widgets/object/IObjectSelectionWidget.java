/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.widgets.object;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;

/** The web service wizard's page part where the user picks the object to turn into a service. */
public interface IObjectSelectionWidget
{
    void setInitialSelection(IStructuredSelection initialSelection);

    IStructuredSelection getObjectSelection();

    org.eclipse.core.runtime.IStatus validateSelection(IStructuredSelection objectSelection);

    IProject getProject();

    String getComponentName();

    String getObjectSelectionDisplayableString();

}
