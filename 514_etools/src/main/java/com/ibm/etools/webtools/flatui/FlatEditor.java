package com.ibm.etools.webtools.flatui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A multi-page editor whose pages are flat pages: each page becomes a tab showing the page's control, and
 * the page that is shown is told it is activated.
 */
public abstract class FlatEditor extends MultiPageEditorPart {
	/** The editor's pages in tab order (flat pages and the other editor parts it adds). */
	protected List fPages = new ArrayList();

	/** The widget factory the editor's pages and sections build their controls with. */
	protected WidgetFactory fWf;

	/** Creates the widget factory for the display of the editor's site. */
	protected void initializeWidgetFactory() {
		fWf = new WidgetFactory(getSite().getShell().getDisplay());
	}

	/** Adds a tab showing the page (built here unless the caller built it already) and returns its index. */
	protected int addPage(FlatPage page) {
		Control control = page.getControl();
		if (control == null || control.isDisposed())
			control = page.createControl(getContainer());
		int index = addPage(control);
		if (page.getTabText() != null)
			setPageText(index, page.getTabText());
		page.setPageIndex(index);
		fPages.add(page);
		return index;
	}

	public void dispose() {
		super.dispose();
		if (fWf != null) {
			fWf.dispose();
			fWf = null;
		}
	}

	protected void pageChange(int newPageIndex) {
		int oldPageIndex = getActivePage();
		if (oldPageIndex >= 0 && oldPageIndex < fPages.size() && fPages.get(oldPageIndex) instanceof FlatPage)
			((FlatPage) fPages.get(oldPageIndex)).setActivated(false);
		super.pageChange(newPageIndex);
		if (newPageIndex >= 0 && newPageIndex < fPages.size() && fPages.get(newPageIndex) instanceof FlatPage)
			((FlatPage) fPages.get(newPageIndex)).setActivated(true);
	}
}
