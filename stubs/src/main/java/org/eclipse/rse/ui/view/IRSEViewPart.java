/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.jface.viewers.Viewer;

/** A view of the remote systems: gives its viewer. */
public interface IRSEViewPart
{
    Viewer getRSEViewer();
}
