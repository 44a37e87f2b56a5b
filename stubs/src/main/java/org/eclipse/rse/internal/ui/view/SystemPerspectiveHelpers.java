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

    public static final String RSE_VIEW_ID = "org.eclipse.rse.ui.view.systemView"; //$NON-NLS-1$

    /** The tree of the Remote Systems view of the active page, or null when it is not open. */
    public static SystemView findRSEView()
    {
        org.eclipse.ui.IWorkbenchWindow w = org.eclipse.ui.PlatformUI.isWorkbenchRunning() ? org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
        org.eclipse.ui.IWorkbenchPage page = w == null ? null : w.getActivePage();
        org.eclipse.ui.IViewPart v = page == null ? null : page.findView(RSE_VIEW_ID);
        return v instanceof SystemViewPart ? ((SystemViewPart) v).getSystemView() : null;
    }

    /** Shows the Remote System Explorer perspective in the active window; false if it could not. */
    public static boolean openRSEPerspective()
    {
        try
        {
            org.eclipse.ui.IWorkbenchWindow w = org.eclipse.ui.PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            org.eclipse.ui.PlatformUI.getWorkbench().showPerspective(RSE_PERSP_ID, w);
            return true;
        }
        catch (org.eclipse.ui.WorkbenchException e)
        {
            return false;
        }
    }

    /** The perspective of the active page, or null when there is no active page. */
    public static org.eclipse.ui.IPerspectiveDescriptor getActivePerspective()
    {
        IWorkbenchWindow window = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getActiveWorkbenchWindow() : null;
        IWorkbenchPage page = window == null ? null : window.getActivePage();
        return page == null ? null : page.getPerspective();
    }
}
