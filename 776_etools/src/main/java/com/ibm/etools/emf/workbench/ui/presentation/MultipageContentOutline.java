package com.ibm.etools.emf.workbench.ui.presentation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IPageBookViewPage;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.statushandlers.StatusManager;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * The outline of a multi-page editor: it holds one outline page per kind of editor page (for example a
 * design outline and the source editor's outline) and shows the one the editor asks for. Its selection is
 * the selection of the page shown, and its listeners hear that page's selection changes.
 */
public class MultipageContentOutline extends Page implements IContentOutlinePage {

	private final List fPages = new ArrayList();

	private final ListenerList fListeners = new ListenerList();

	private final ISelectionChangedListener fForwarder = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			if (event.getSelectionProvider() == fShownPage)
				fireSelectionChanged(event.getSelection());
		}
	};

	private PageBook fPageBook;

	private IContentOutlinePage fShownPage;

	/** Adds an outline page (null is ignored); its control is built with this outline's. */
	public void addOutlinePage(IContentOutlinePage page) {
		if (page == null || fPages.contains(page))
			return;
		fPages.add(page);
		page.addSelectionChangedListener(fForwarder);
		if (fPageBook != null)
			createPageControl(page);
	}

	/** Shows the given outline page (added first when it is not yet); null leaves the shown page. */
	public void showOutlinePage(IContentOutlinePage page) {
		if (page == null)
			return;
		addOutlinePage(page);
		fShownPage = page;
		if (fPageBook != null && !fPageBook.isDisposed()) {
			Control control = page.getControl();
			if (control == null)
				control = createPageControl(page);
			if (control != null)
				fPageBook.showPage(control);
		}
		fireSelectionChanged(getSelection());
	}

	public void createControl(Composite parent) {
		fPageBook = new PageBook(parent, 0);
		for (int i = 0; i < fPages.size(); i++)
			createPageControl((IContentOutlinePage) fPages.get(i));
		if (fShownPage != null && fShownPage.getControl() != null)
			fPageBook.showPage(fShownPage.getControl());
		// an outline page made the site's selection provider while it was initialized; the outline's
		// selection is this outline's (the shown page's)
		if (getSite() != null)
			getSite().setSelectionProvider(this);
	}

	private Control createPageControl(IContentOutlinePage page) {
		if (page.getControl() == null) {
			if (page instanceof IPageBookViewPage && ((IPageBookViewPage) page).getSite() == null) {
				try {
					((IPageBookViewPage) page).init(getSite());
				} catch (PartInitException e) {
					// the page cannot be shown; the failure is logged
					StatusManager.getManager().handle(e.getStatus(), StatusManager.LOG);
					return null;
				}
			}
			page.createControl(fPageBook);
		}
		return page.getControl();
	}

	public Control getControl() {
		return fPageBook;
	}

	public void setFocus() {
		if (fShownPage != null)
			fShownPage.setFocus();
		else if (fPageBook != null)
			fPageBook.setFocus();
	}

	public void dispose() {
		for (int i = 0; i < fPages.size(); i++) {
			IContentOutlinePage page = (IContentOutlinePage) fPages.get(i);
			page.removeSelectionChangedListener(fForwarder);
			page.dispose();
		}
		fPages.clear();
		fShownPage = null;
		super.dispose();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		fListeners.add(listener);
	}

	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fListeners.remove(listener);
	}

	public ISelection getSelection() {
		return fShownPage != null ? fShownPage.getSelection() : StructuredSelection.EMPTY;
	}

	public void setSelection(ISelection selection) {
		if (fShownPage != null)
			fShownPage.setSelection(selection);
	}

	private void fireSelectionChanged(ISelection selection) {
		SelectionChangedEvent event = new SelectionChangedEvent(this, selection);
		Object[] listeners = fListeners.getListeners();
		for (int i = 0; i < listeners.length; i++)
			((ISelectionChangedListener) listeners[i]).selectionChanged(event);
	}
}
