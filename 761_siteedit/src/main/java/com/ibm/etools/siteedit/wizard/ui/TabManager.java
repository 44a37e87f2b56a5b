/*
 * Wraps a single SWT TabFolder that fills its parent's grid cell. Tab page classes get the folder
 * from getTabFolder() and add their own items to it. The other methods read the folder's items and
 * current selection.
 */
package com.ibm.etools.siteedit.wizard.ui;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class TabManager {
	private TabFolder tabFolder;
	private TabItem selectedTab;

	public TabManager(Composite parent, int style) {
		tabFolder = new TabFolder(parent, style);
		tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
		tabFolder.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
			}
		});
	}

	/**
	 * Returns the currently active tab, or null if none
	 */
	public TabItem getSelectedPage() {
		// SWT reports -1 when no tab is selected, and that is mapped to null.
		int index = tabFolder.getSelectionIndex();
		if (index == -1)
			return null;
		else
			return tabFolder.getItem(index);
	}

	public TabFolder getTabFolder() {
		return tabFolder;
	}

	protected TabItem getTabPage(TabItem tabItem) {
		try {
			return (TabItem) tabItem;
		} catch (ClassCastException e) {
			return null;
		}
	}

	/**
	 * Returns all pages.
	 */
	public TabItem[] getTabPages() {
		// Builds a fresh array on each call, in the folder's item order, so changing it does not
		// change the folder.
		TabItem[] tabItems = tabFolder.getItems();
		int count = tabItems.length;
		TabItem[] tabPages = new TabItem[count];
		for (int i = 0; i < count; i++) {
			TabItem tab = tabItems[i];
			tabPages[i] = getTabPage(tab);
		}
		return tabPages;
	}

	/**
	 * Sets the currently active tab.
	 */
	public void setSelectedPage(TabItem tab) {
		// Only records the tab in selectedTab. The folder's visible selection is left as it is,
		// and passing the tab already recorded does nothing.
		TabItem newPage = tab;
		if (selectedTab == newPage) {
			return;
		}
		selectedTab = newPage;
	}
}
