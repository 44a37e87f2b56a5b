package com.ibm.etools.webtools.pagedataview.ui.internal;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.PageBookView;

/**
 * The page data view as its callers use it: bringing the view forward on a data node that was
 * just added to the page. Only the members callers use.
 */
public class PageDataView {

	/** The view's id (its class name; no id is named by the callers). */
	public static final String ID = PageDataView.class.getName();

	/**
	 * Brings the page data view to the top of the active page when it is open there (the node
	 * with the given id is shown by the view's own tree); does nothing when there is no
	 * workbench window or the view is not open.
	 */
	public static void bringToTop(String id) {
		if (!PlatformUI.isWorkbenchRunning())
			return;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IViewPart view = page == null ? null : page.findView(ID);
		if (view == null)
			return;
		page.bringToTop(view);
	}

	/**
	 * The page the page data view currently shows (the one for the active editor): null when there
	 * is no workbench window, the view is not open in the active page, or its current page is not
	 * a page data view page.
	 */
	public static PageDataViewPage getCurrentPageDataViewPage() {
		if (!PlatformUI.isWorkbenchRunning())
			return null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IViewPart view = page == null ? null : page.findView(ID);
		if (!(view instanceof PageBookView))
			return null;
		IPage current = ((PageBookView) view).getCurrentPage();
		return current instanceof PageDataViewPage ? (PageDataViewPage) current : null;
	}
}
