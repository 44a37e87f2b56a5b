package com.ibm.etools.multicore.tuning.views.util;

import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/*******************************************************************************
 * Helper class with convenience methods accessing Workbench interfaces
 ******************************************************************************/
public class WorkbenchUtil
{
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Holdings, ****-***, (C) Copyright Sample Holdings 2005-2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Holdings."; //$NON-NLS-1$

    /***************************************************************************
     * Helper method that returns the active workbench window page or null.
     * 
     * @return active workbench window page
     */
    public static IWorkbenchPage getActivePage()
    {
        // PlatformUI.getWorkbench throws if the workbench is not running, so the null checks here
        // do not cover that case.
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null)
        {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null)
            {
                IWorkbenchPage page = window.getActivePage();
                return page;
            }
        }
        return null;
    }

    /***************************************************************************
     * Helper method that returns the first workbench window instance
     * 
     * @return first workbench window or null if none
     */
    public static IWorkbenchWindow getFirstWorkbenchWindow()
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null)
        {
            IWorkbenchWindow[] windows = workbench.getWorkbenchWindows();
            // Windows are returned in workbench order; the first one is not necessarily the active
            // window.
            if (windows.length > 0)
            {
                return windows[0];
            }
        }
        return null;
    }

    /***************************************************************************
     * Helper method that returns the IEditorRegistry.
     * 
     * @return Returns the IEditorRegistry or null
     */
    public static IEditorRegistry getEditorRegistry()
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null)
        {
            return workbench.getEditorRegistry();
        }
        return null;
    }

    /***************************************************************************
     * Helper method that shows a workbench view part.
     * 
     * @param viewId
     *            the workbench view to make visible
     */
    public static void showView(final String viewId)
    {
        // Only a missing window is handled; a window with no active page throws a
        // NullPointerException.
        IWorkbenchWindow wb = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        try
        {
            if (wb != null)
                wb.getActivePage().showView(viewId);
        }
        catch (PartInitException pie)
        {
            // ignore, don't show view
        }
    }
}
