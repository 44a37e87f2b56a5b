/*
 * Shows a set of pages as the tabs of one SWT CTabFolder inside the attributes view's page
 * container. The tab folder is built lazily, on the first getControl or getContainer, and only
 * once a view with a page container is set. Data updates and control updates are passed on to each
 * page from getPages. selectedPage records the chosen page even before the tabs exist, and
 * showPage brings its tab forward once they do.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AbstractTabItem;
import com.ibm.etools.attrview.AttributesView;

/**
 * Attributes view framework: contents made of pages, one tab each. The pages are built when the
 * folder is first shown; updateData fills them from the editor context.
 */
public abstract class AVFolder implements AVContents {
	/**
	 * Set through setView; pages reach the view and its widget factory through their folder.
	 */
	private AttributesView view;
	private CTabFolder tabFolder;
	/**
	 * The page last given to selectPage; the tab items from getTabs compare against it when asked
	 * whether they are selected.
	 */
	private AVPage selectedPage;

	public AVFolder() {
	}

	protected abstract AVPage[] getPages();

	public AttributesView getAttributesView() {
		return view;
	}

	public void setView(AttributesView view) {
		this.view = view;
	}

	/** The editor the pages show; the folders of an editor keep it. */
	public AVEditorContextProvider getEditorContext() {
		return null;
	}

	/** Builds a tab per page in the view's page container. */
	protected void createContents() {
		// Without a view or page container nothing is built and tabFolder stays null, so a later
		// getControl or getContainer tries again.
		if (view == null || view.getPageContainer() == null)
			return;
		tabFolder = new CTabFolder(view.getPageContainer(), SWT.FLAT | SWT.BOTTOM);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		AVPage[] pages = getPages();
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				// The folder must be set before the page builds its widgets, because the page gets
				// its widget factory through the folder's view; a folder the page already has is
				// kept.
				if (pages[i].getFolder() == null)
					pages[i].setFolder(this);
				CTabItem item = new CTabItem(tabFolder, SWT.NONE);
				item.setText(pages[i].getName() != null ? pages[i].getName() : ""); //$NON-NLS-1$
				pages[i].createContents(tabFolder);
				// The page's root container exists only after its createContents, so the tab's
				// control is attached afterwards.
				item.setControl(pages[i].getRootContainer());
			}
			if (pages.length > 0)
				selectPage(pages[0]);
		}
	}

	public Control getControl() {
		if (tabFolder == null)
			createContents();
		return tabFolder;
	}

	/** The composite the pages' tabs are built in, a page of the view's page book. */
	public Composite getContainer() {
		if (tabFolder == null)
			createContents();
		return tabFolder;
	}

	public AVTabItem[] getTabs() {
		AVPage[] pages = getPages();
		// One page or none gives no tabs (null); two pages give two items.
		if (pages == null || pages.length < 2)
			return null;
		AVTabItem[] tabs = new AVTabItem[pages.length];
		for (int i = 0; i < pages.length; i++) {
			final AVPage page = pages[i];
			tabs[i] = new AbstractTabItem() {
				public String getText() {
					return page.getName();
				}

				public boolean isSelected() {
					// Compared at call time, so each item follows later selectPage calls.
					return page == selectedPage;
				}

				public Object getModel() {
					return page;
				}
			};
		}
		return tabs;
	}

	public void selectTab(int tab) {
		AVPage[] pages = getPages();
		// Out-of-range indexes, such as -1 or pages.length, are ignored.
		if (pages != null && 0 <= tab && tab < pages.length)
			selectPage(pages[tab]);
	}

	public void selectPage(AVPage page) {
		selectedPage = page;
		showPage(page);
	}

	/** Brings the page's tab to the front. */
	protected void showPage(AVPage page) {
		if (tabFolder != null && !tabFolder.isDisposed()) {
			CTabItem[] items = tabFolder.getItems();
			for (int i = 0; i < items.length; i++) {
				// A tab is matched to the page by the identity of the page's root container.
				if (items[i].getControl() != null && items[i].getControl() == page.getRootContainer())
					tabFolder.setSelection(items[i]);
			}
		}
	}

	public AVPage getSelectedPage() {
		return selectedPage;
	}

	public void updateData(AVEditorContextProvider editorContext) {
		AVPage[] pages = getPages();
		if (pages != null) {
			for (int i = 0; i < pages.length; i++)
				pages[i].updateData(editorContext);
		}
	}

	public void updateControl() {
		AVPage[] pages = getPages();
		if (pages != null) {
			for (int i = 0; i < pages.length; i++)
				pages[i].updateControl();
		}
	}

	public Widget getFocusControl() {
		Control c = tabFolder != null && !tabFolder.isDisposed() ? tabFolder.getDisplay().getFocusControl() : null;
		// Walks from the display's focus control up through its parents; a focus outside the tab
		// folder gives null.
		for (Control p = c; p != null; p = p.getParent()) {
			if (p == tabFolder)
				return c;
		}
		return null;
	}

	public void setFocus() {
		if (tabFolder != null && !tabFolder.isDisposed())
			tabFolder.setFocus();
	}

	public boolean isVisible() {
		return tabFolder != null && !tabFolder.isDisposed() && tabFolder.isVisible();
	}

	public void setVisible(boolean visible) {
		if (tabFolder != null && !tabFolder.isDisposed())
			tabFolder.setVisible(visible);
	}

	public String getHelpId() {
		return null;
	}

	public void dispose() {
		if (tabFolder != null && !tabFolder.isDisposed())
			tabFolder.dispose();
		// Clearing the field lets a later getControl or getContainer rebuild the tabs; the
		// selected page is forgotten as well.
		tabFolder = null;
		selectedPage = null;
	}
}
