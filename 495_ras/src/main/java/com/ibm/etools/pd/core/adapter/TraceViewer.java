package com.ibm.etools.pd.core.adapter;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.ViewPart;

/**
 * A view showing trace objects, one page per object ({@link TraceViewerPage}, made by
 * {@link #createPage}); a page is made once and shown again when its object is added again.
 */
public abstract class TraceViewer extends ViewPart {

	private final Map pages = new HashMap();
	private PageBook book;

	/** Makes the page showing the trace object. */
	public abstract TraceViewerPage createPage(EObject mofObject);

	/** Selects the record in the page showing the trace object; each view knows how its pages show records. */
	public abstract void setRecordSelection(EObject record, EObject mofObject);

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
		return (TraceViewerPage) pages.get(mofObject);
	}

	/** Brings the page to the front. */
	public void showPage(TraceViewerPage page) {
		book.showPage(page.getControl());
	}

	/** Shows the page of the trace object, making it first when the view has none yet. */
	public void addViewPage(EObject mofObject) {
		TraceViewerPage page = getPage(mofObject);
		if (page == null) {
			page = createPage(mofObject);
			page.createControl(book);
			pages.put(mofObject, page);
		}
		showPage(page);
	}
}
