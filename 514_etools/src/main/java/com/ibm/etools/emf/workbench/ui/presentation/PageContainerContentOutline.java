/*
 * Puts a list of outline pages behind one outline page: each page is initialized with the shared
 * site and given its control in one PageBook. Selection listeners go to every page, while the
 * shown control, focus and selection come from the first page only. Pages must be added before
 * init and createControl, which handle only those present then.
 */
package com.ibm.etools.emf.workbench.ui.presentation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/** The editor's Outline page: shows the outline page the editor added (the first one, when several were added). */
public class PageContainerContentOutline extends Page implements IContentOutlinePage {
	/**
	 * Index 0 is the page shown, focused and asked for its selection.
	 */
	private final List<IContentOutlinePage> pages = new ArrayList<IContentOutlinePage>();
	private PageBook book;

	public void addOutlinePage(IContentOutlinePage page) {
		pages.add(page);
	}

	public List<IContentOutlinePage> getOutlinePages() {
		return pages;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
		for (IContentOutlinePage page : pages)
			if (page instanceof IPageBookViewPage)
				try {
					((IPageBookViewPage) page).init(pageSite);
				} catch (org.eclipse.ui.PartInitException e) {
					// Page.init cannot throw PartInitException, so a failing page aborts with an
					// unchecked exception.
					throw new IllegalStateException(e);
				}
	}

	public void createControl(Composite parent) {
		book = new PageBook(parent, SWT.NONE);
		for (IContentOutlinePage page : pages)
			page.createControl(book);
		// With no pages the book stays blank.
		if (!pages.isEmpty())
			book.showPage(pages.get(0).getControl());
	}

	/**
	 * Null until createControl runs.
	 */
	public Control getControl() {
		return book;
	}

	public void setFocus() {
		if (!pages.isEmpty())
			pages.get(0).setFocus();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		for (IContentOutlinePage page : pages)
			page.addSelectionChangedListener(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		for (IContentOutlinePage page : pages)
			page.removeSelectionChangedListener(listener);
	}

	public ISelection getSelection() {
		// Empty selection when there are no pages.
		return pages.isEmpty() ? StructuredSelection.EMPTY : pages.get(0).getSelection();
	}

	public void setSelection(ISelection selection) {
		if (!pages.isEmpty())
			pages.get(0).setSelection(selection);
	}

	public void dispose() {
		// Disposes every wrapped page, then this page.
		for (IContentOutlinePage page : pages)
			page.dispose();
		super.dispose();
	}
}
