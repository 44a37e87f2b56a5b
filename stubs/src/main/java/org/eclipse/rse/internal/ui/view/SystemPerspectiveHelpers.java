/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** About the Remote System Explorer perspective. */
public class SystemPerspectiveHelpers
{
    public static final String RSE_PERSP_ID = "org.eclipse.rse.ui.view.SystemPerspective"; //$NON-NLS-1$

    /** Whether the active page shows the Remote System Explorer perspective. */
    public static boolean isRSEPerspectiveActive()
    {
        if (!PlatformUI.isWorkbenchRunning())
            return false;
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window == null ? null : window.getActivePage();
        return page != null && page.getPerspective() != null && RSE_PERSP_ID.equals(page.getPerspective().getId());
    }
}
