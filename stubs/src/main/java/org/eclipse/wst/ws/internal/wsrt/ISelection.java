/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

import org.eclipse.jface.viewers.IStructuredSelection;

/** What the user selected when starting the web service wizard. */
public interface ISelection
{
    IStructuredSelection getSelection();
}
