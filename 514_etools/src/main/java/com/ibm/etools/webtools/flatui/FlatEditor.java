package com.ibm.etools.webtools.flatui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * A multi-page editor whose pages are flat pages: each page becomes a tab showing the page's control, and
 * the page that is shown is told it is activated.
 */
public abstract class FlatEditor extends MultiPageEditorPart {
	/** The editor's pages in tab order (flat pages and the other editor parts it adds). */
	protected List fPages = new ArrayList();

	/** Adds a tab showing the page and returns its index. */
	protected int addPage(FlatPage page) {
		int index = addPage(page.createControl(getContainer()));
		if (page.getTabText() != null)
			setPageText(index, page.getTabText());
		fPages.add(page);
		return index;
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
