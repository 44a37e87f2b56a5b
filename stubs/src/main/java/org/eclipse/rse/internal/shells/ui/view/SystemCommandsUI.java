/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.shells.ui.view;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/** Access to the commands views of the active workbench page. */
public class SystemCommandsUI
{
    private static SystemCommandsUI _instance;

    public static SystemCommandsUI getInstance()
    {
        if (_instance == null)
            _instance = new SystemCommandsUI();
        return _instance;
    }

    /** Opens (or brings up) the Remote Shell view in the active page. */
    public SystemCommandsViewPart activateCommandsView()
    {
        return (SystemCommandsViewPart) showView(SystemCommandsViewPart.ID);
    }

    /** Opens (or brings up) the build error view in the active page. */
    public SystemBuildErrorViewPart activateBuildErrorView()
    {
        return (SystemBuildErrorViewPart) showView(SystemBuildErrorViewPart.ID);
    }

    private static IViewPart showView(String id)
    {
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        try
        {
            return page.showView(id);
        }
        catch (org.eclipse.ui.PartInitException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** The Remote Shell view open in the active page, or null when none is open (or no workbench runs). */
    public static SystemCommandsViewPart getCommandsView()
    {
        if (!PlatformUI.isWorkbenchRunning())
            return null;
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        IWorkbenchPage page = window == null ? null : window.getActivePage();
        IViewPart view = page == null ? null : page.findView(SystemCommandsViewPart.ID);
        return view instanceof SystemCommandsViewPart ? (SystemCommandsViewPart) view : null;
    }

    /** The build error view open in the active page, or null when none is open (or no workbench runs). */
    public static SystemBuildErrorViewPart getBuildErrorView()
    {
        if (!PlatformUI.isWorkbenchRunning())
            return null;
        IWorkbench workbench = PlatformUI.getWorkbench();
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        IWorkbenchPage page = window == null ? null : window.getActivePage();
        IViewPart view = page == null ? null : page.findView(SystemBuildErrorViewPart.ID);
        return view instanceof SystemBuildErrorViewPart ? (SystemBuildErrorViewPart) view : null;
    }
}
