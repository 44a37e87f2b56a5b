package com.ibm.etools.webedit.css.styleoutline;

import com.ibm.etools.webedit.css.actions.ICSSActionTarget;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.part.MessagePage;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.part.PageBookView;

/**
 * The Styles view: shows the style outline page of the active editor (its
 * {@link AbstractStyleOutlinePage} adapter), or an empty page for editors without one.
 */
public class StyleOutlineView extends PageBookView {

	protected IPage createDefaultPage(PageBook book) {
		MessagePage page = new MessagePage();
		initPage(page);
		page.createControl(book);
		return page;
	}

	protected PageRec doCreatePage(IWorkbenchPart part) {
		AbstractStyleOutlinePage page = part.getAdapter(AbstractStyleOutlinePage.class);
		if (page == null)
			return null;
		initPage(page);
		page.createControl(getPageBook());
		return new PageRec(part, page);
	}

	protected void doDestroyPage(IWorkbenchPart part, PageRec rec) {
		rec.page.dispose();
		rec.dispose();
	}

	protected IWorkbenchPart getBootstrapPart() {
		IWorkbenchPage page = getSite().getPage();
		return page != null ? page.getActiveEditor() : null;
	}

	protected boolean isImportant(IWorkbenchPart part) {
		return part instanceof IEditorPart;
	}

	/** Runs a style operation (ShowStylesViewAction's codes) on the current editor's page. */
	public void doOperation(int operation) {
		IPage page = getCurrentPage();
		if (page instanceof ICSSActionTarget)
			((ICSSActionTarget) page).doOperation(operation);
	}
}
