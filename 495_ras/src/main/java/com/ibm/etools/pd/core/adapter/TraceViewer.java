package com.ibm.etools.pd.core.adapter;

import java.util.Hashtable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/**
 * A view showing trace objects, one page per object ({@link TraceViewerPage}, made by
 * {@link #createPage}); a page is made once and shown again when its object is added again.
 */
public abstract class TraceViewer extends ViewPart {

	/** The pages made so far, keyed by the trace object each shows. */
	protected Hashtable _pages = new Hashtable();
	private PageBook book;
	private IPage currentPage;
	private boolean _initializedMenu = false;

	/** Makes the page showing the trace object. */
	public abstract TraceViewerPage createPage(EObject mofObject);

	/**
	 * Fills the view's tool bar and menu; pages call it once they are made, and a view adds its
	 * actions only the first time (see {@link #isInitializedMenu}).
	 */
	public abstract void makeActions();

	/**
	 * Selects the record in the page showing the trace object; views whose pages show records
	 * override it, the others have nothing to select.
	 */
	public void setRecordSelection(EObject record, EObject mofObject) {
	}

	public void createPartControl(Composite parent) {
		book = new PageBook(parent, SWT.NONE);
	}

	public void setFocus() {
		if (book != null) {
			book.setFocus();
		}
	}

	/** @return the page made for the trace object, null when there is none */
	public TraceViewerPage getPage(EObject mofObject) {
		return (TraceViewerPage) _pages.get(mofObject);
	}

	/** @return the page shown last, null before any page is shown */
	public IPage getCurrentPage() {
		return currentPage;
	}

	/** Brings the page to the front. */
	public void showPage(TraceViewerPage page) {
		book.showPage(page.getControl());
		currentPage = page;
	}

	/** @return whether the view's actions have been added (set with {@link #initializedMenu}) */
	public boolean isInitializedMenu() {
		return _initializedMenu;
	}

	public void initializedMenu(boolean isInitialized) {
		_initializedMenu = isInitialized;
	}

	/**
	 * Shows the page of the trace object, making it first when the view has none yet; the page
	 * then shows the object's current data.
	 */
	public void addViewPage(EObject mofObject) {
		TraceViewerPage page = getPage(mofObject);
		if (page == null) {
			page = createPage(mofObject);
			page.createControl(book);
			_pages.put(mofObject, page);
		}
		showPage(page);
		page.update(true);
	}
}
