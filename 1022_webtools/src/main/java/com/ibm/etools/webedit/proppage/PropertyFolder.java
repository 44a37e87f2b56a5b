package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.proppage.core.NodeSource;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.ui.IViewSite;

/**
 * An attributes folder: a tab folder with one tab per built page (page slots may be left null,
 * then they get no tab), managed by a property page manager.
 */
public abstract class PropertyFolder implements SelectionListener {
	protected PropertyPageManager manager;
	protected Composite parent;
	protected PropertyPage[] pages;
	protected TabFolder tabFolder;

	/** Builds the pages and the tab folder in the parent; a false designList entry skips that page. */
	protected abstract void create(Composite parent, boolean[] designList);

	public void setPageManager(PropertyPageManager manager) {
		this.manager = manager;
	}

	public PropertyPageManager getPageManager() {
		return manager;
	}

	/** The page of a tab: tabs count only the non-null page slots; null past the last tab. */
	public PropertyPage getPage(int tabIndex) {
		if (pages == null) {
			return null;
		}
		int viewIndex = 0;
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] == null) {
				continue;
			}
			if (viewIndex == tabIndex) {
				return pages[i];
			}
			viewIndex++;
		}
		return null;
	}

	/** Makes the page of the tab the manager's current page. */
	public void selectPage(int tabIndex) {
		if (manager != null) {
			manager.grabPage(getPage(tabIndex));
		}
	}

	/**
	 * Shows the source in the parent: the folder is rebuilt when the parent changed, every page is
	 * updated, and with sync the first tab is selected.
	 */
	public void update(Composite parent, NodeSource source, IViewSite site, boolean sync) {
		if (parent != this.parent) {
			dispose();
			create(parent, null);
		}
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					pages[i].update(source);
				}
			}
		}
		if (sync && tabFolder != null && tabFolder.getItemCount() > 0) {
			tabFolder.setSelection(0);
			selectPage(0);
		}
	}

	public void dispose() {
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] != null) {
					pages[i].dispose();
				}
			}
			pages = null;
		}
		if (tabFolder != null && !tabFolder.isDisposed()) {
			tabFolder.dispose();
		}
		tabFolder = null;
		parent = null;
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}

	public void widgetSelected(SelectionEvent e) {
		selectPage(((TabFolder) e.widget).getSelectionIndex());
	}
}
