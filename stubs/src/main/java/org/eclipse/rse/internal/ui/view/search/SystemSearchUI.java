/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view.search;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/** Opens the remote search view. */
public class SystemSearchUI
{
    public static final String SEARCH_RESULT_VIEW_ID = "org.eclipse.rse.ui.view.SystemSearchView"; //$NON-NLS-1$

    private static final SystemSearchUI INSTANCE = new SystemSearchUI();

    public static SystemSearchUI getInstance()
    {
        return INSTANCE;
    }

    /** The search view, opened in the active page; null where it cannot be opened. */
    public SystemSearchViewPart activateSearchResultView()
    {
        try
        {
            IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
            return (SystemSearchViewPart) page.showView(SEARCH_RESULT_VIEW_ID);
        }
        catch (PartInitException e)
        {
            return null;
        }
    }
}
