/*
 * Shows form pages as tabs of a flat CTabFolder placed at the bottom. Each page is mapped to its
 * CTabItem, and the page is stored as the item's data so that a clicked tab leads back to its
 * page. selectPage is the one path for switching, whether from clicks or from callers: it asks the
 * current page to let go, builds the new page's control on first show, selects the tab, tells the
 * page, and notifies the listeners. createControl must run before addPage.
 */
package com.ibm.etools.webfacing.editor.stats.forms;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** The tabs of a multi-page form editor: one tab a page, the page's control made when the tab is first shown. */
public class CustomWorkbook implements IFormWorkbook {

	private CTabFolder folder;

	private final Hashtable items = new Hashtable();

	private final Vector listeners = new Vector();

	private IFormPage currentPage;

	private boolean firstPageSelected = true;

	public void createControl(Composite parent) {
		folder = new CTabFolder(parent, SWT.BOTTOM | SWT.FLAT);
		folder.addListener(SWT.Selection, e -> {
			IFormPage page = (IFormPage) e.item.getData();
			if (page != null) {
				selectPage(page);
			}
		});
	}

	public Control getControl() {
		return folder;
	}

	public void addFormSelectionListener(IFormSelectionListener listener) {
		listeners.addElement(listener);
	}

	public void removeFormSelectionListener(IFormSelectionListener listener) {
		listeners.removeElement(listener);
	}

	public void addPage(IFormPage page) {
		CTabItem item = new CTabItem(folder, SWT.NONE);
		item.setText(page.getLabel());
		item.setData(page);
		items.put(page, item);
		// With firstPageSelected set, adding the first page selects it at once, which also builds
		// its control.
		if (firstPageSelected && items.size() == 1) {
			selectPage(page);
		}
	}

	public void removePage(IFormPage page) {
		CTabItem item = (CTabItem) items.remove(page);
		if (item != null) {
			item.dispose();
		}
		// With currentPage cleared, the next selectPage asks no page to give way.
		if (page == currentPage) {
			currentPage = null;
		}
	}

	/** Shows the page's tab, making its control first; the current page may refuse to be left. */
	public void selectPage(IFormPage page) {
		CTabItem item = (CTabItem) items.get(page);
		if (item == null) {
			return;
		}
		// A page that refuses to be hidden stays current, and its tab is selected again to undo
		// the click that already moved the folder.
		if (currentPage != null && currentPage != page && !currentPage.becomesInvisible(page)) {
			folder.setSelection((CTabItem) items.get(currentPage));
			return;
		}
		// A page's control is made only the first time its tab is shown; later selections reuse
		// it.
		if (item.getControl() == null) {
			page.createControl(folder);
			item.setControl(page.getControl());
		}
		IFormPage old = currentPage;
		currentPage = page;
		folder.setSelection(item);
		// The page receives the previous page, which is null on the first selection or after the
		// current page was removed.
		page.becomesVisible(old);
		for (int i = 0; i < listeners.size(); i++) {
			((IFormSelectionListener) listeners.elementAt(i)).formSelected(page);
		}
	}

	public IFormPage getCurrentPage() {
		return currentPage;
	}

	public boolean isFirstPageSelected() {
		return firstPageSelected;
	}

	public void setFirstPageSelected(boolean firstPageSelected) {
		this.firstPageSelected = firstPageSelected;
	}
}
