/*
 * Builds the editor's extension pages on request: only the ID in
 * CommonPortletConstants.PORTLETVIEWER_PAGE_ID yields a page, a PortletViewer, and any other ID
 * yields null.
 */
package com.ibm.etools.portlet.portletappedit;

import com.ibm.etools.emf.workbench.ui.custom.widgets.ExtendedEditorPage;
import com.ibm.etools.emf.workbench.ui.custom.widgets.PageControlInitializer;
import com.ibm.wtp.editor.extensions.PageExtensionFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * The factory that creates pages that are shown in the editor
 */
public class PortletApplicationEditorPageFactory extends PageExtensionFactory {
	public ExtendedEditorPage createPage(Composite parent, PageControlInitializer initializer, String pageID) {
		if (CommonPortletConstants.PORTLETVIEWER_PAGE_ID.equals(pageID))
			return createOverviewPage(parent, initializer);
		return null;
	}

	/**
	 * The split, scroll, home and no-alert flags are set on the initializer before it is handed to
	 * the PortletViewer constructor.
	 */
	private ExtendedEditorPage createOverviewPage(Composite parent, PageControlInitializer initializer) {
		initializer.setShouldSplitPage(true);
		initializer.setShowAlert(false);
		initializer.setIsScrollPage(true);
		initializer.setIsHome(true);
		initializer.setIsScrollRight(true);
		return new PortletViewer(parent, SWT.NULL, initializer);
	}
}
