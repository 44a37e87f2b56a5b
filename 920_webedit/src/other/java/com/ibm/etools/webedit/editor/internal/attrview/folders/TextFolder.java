/*
 * Runs a folder of text pages that can be merged with a parent HTML folder. When a parent is set,
 * getTabs lists the parent's tabs first and this folder's after them, and selectTab maps an index
 * in that combined list back to the folder that owns it. Control, focus and visibility calls go to
 * the parent whenever the current page descriptor does not belong to one of this folder's own
 * pages. Pages are not shown while createContents runs, and setParentContents shows any pages
 * still unbuilt.
 */
package com.ibm.etools.webedit.editor.internal.attrview.folders;

import com.ibm.etools.attrview.AVContents;
import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AVTabItem;
import com.ibm.etools.attrview.AbstractTabItem;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.PageBookUtil;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.part.PageBook;

public class TextFolder extends HTMLFolder {
	/**
	 * Passes image, text and indentation through from a wrapped tab. It reports the tab selected
	 * only when the given flag and the wrapped tab's own selection are both true, so only tabs of
	 * the folder holding the current page can appear selected.
	 */
	private class TabItemWrapper extends AbstractTabItem {
		public TabItemWrapper(AVTabItem tabItem, boolean selected) {
			this.tabItem = tabItem;
			this.selected = selected;
		}

		private AVTabItem tabItem;
		private boolean selected;

		public Image getImage() {
			return tabItem.getImage();
		}

		public Object getModel() {
			// Returns the wrapped tab's model when the tab is an AbstractTabItem, otherwise the
			// wrapper itself.
			return tabItem instanceof AbstractTabItem ? ((AbstractTabItem) tabItem).getModel() : this;
		}

		public String getText() {
			return tabItem.getText();
		}

		public boolean isIndented() {
			return tabItem.isIndented();
		}

		public boolean isSelected() {
			return selected && tabItem.isSelected() ? true : false;
		}
	}

	private com.ibm.etools.webedit.common.attrview.folders.HTMLFolder parentFolder;

	/**
	 * True only while createContents runs; showPage checks it and skips showing pages during that
	 * time.
	 */
	private boolean isCreating;

	public TextFolder() {
		super();
	}

	// style
	protected boolean canUseStylePage() {
		// Text folders never offer their own style page. getStylePage forwards to the parent
		// instead when one is set.
		return false;
	}

	public void createContents() {
		isCreating = true;
		super.createContents();
		isCreating = false;
	}

	public void dispose() {
		parentFolder = null;
		super.dispose();
	}

	protected boolean isTextPageDescriptor() {
		return isTextPageDescriptor(getPageDescriptor());
	}

	protected boolean isTextPageDescriptor(HTMLPageDescriptor desc) {
		// Matching is by identity. The result is true only when desc is the very descriptor of one
		// of this folder's HTMLPage pages. Null slots and other page types are skipped, and a null
		// page array gives false.
		AVPage[] pages = getPages();
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				if (pages[i] == null)
					continue;
				if (pages[i] instanceof HTMLPage) {
					if (desc == ((HTMLPage) pages[i]).getPageDescriptor()) {
						return true;
					}
				}
			}
		}
		else {
			return false;
		}
		return false;
	}

	public Control getControl() {
		if (!isTextPageDescriptor() && parentFolder != null) {
			return parentFolder.getControl();
		}
		return super.getControl();
	}

	public Widget getFocusControl() {
		if (!isTextPageDescriptor() && parentFolder != null) {
			return parentFolder.getFocusControl();
		}
		return super.getFocusControl();
	}

	public AVContents getParentContents() {
		return parentFolder;
	}

	// style
	public HTMLPage getStylePage() {
		if (parentFolder != null) {
			return parentFolder.getStylePage();
		}
		return super.getStylePage();
	}

	public AVTabItem[] getTabs() {
		AVTabItem[] tab = super.getTabs();
		if (tab != null && parentFolder != null) {
			AVTabItem[] parentTab = parentFolder.getTabs();
			if (parentTab != null) {
				boolean isText = isTextPageDescriptor();
				// Example: with 3 parent tabs and 2 own tabs, indices 0 to 2 hold wrapped parent
				// tabs and indices 3 to 4 hold wrapped own tabs. Parent tabs are flagged
				// selectable only when the current descriptor is not this folder's own.
				AVTabItem[] newTab = new AVTabItem[tab.length + parentTab.length];
				int ptr = 0;
				for (int i = 0; i < parentTab.length; i++) {
					newTab[ptr++] = new TabItemWrapper(parentTab[i], !isText);
				}
				for (int i = 0; i < tab.length; i++) {
					newTab[ptr++] = new TabItemWrapper(tab[i], isText);
				}
				return newTab;
			}
		}
		return tab;
	}

	public boolean isVisible() {
		if (!isTextPageDescriptor() && parentFolder != null) {
			return parentFolder.isVisible();
		}
		return super.isVisible();
	}

	public void selectTab(int tabIndex) {
		if (parentFolder != null) {
			int parentTabLength = parentFolder.getTabs().length;
			// getTabs here includes the parent's tabs, so tabLength is the combined count.
			// Example: 3 parent tabs and 2 own tabs give tabLength 5, and index 4 selects own tab
			// 4 minus 3, which is 1. An index below 0 or at 5 or above selects nothing.
			int tabLength = getTabs().length;

			if (tabIndex >= 0 && tabIndex < parentTabLength) {
				parentFolder.selectTab(tabIndex);
				// Copying the parent's descriptor keeps this folder's current descriptor in step
				// with the parent, and the forwarding methods test that descriptor.
				setPageDescriptor(parentFolder.getPageDescriptor());
				Composite c = parentFolder.getContainer();
				Composite p = c.getParent();
				// The parent's container is brought to the front only when its own parent
				// composite is a PageBook.
				if (p instanceof PageBook) {
					PageBookUtil.showPage((PageBook) p, c);
				}
			}
			else if (tabIndex >= 0 && tabIndex < tabLength) {
				super.selectTab(tabIndex - parentTabLength);
				Composite c = getContainer();
				Composite p = c.getParent();
				if (p instanceof PageBook) {
					PageBookUtil.showPage((PageBook) p, c);
				}
			}
		}
		else {
			super.selectTab(tabIndex);
		}
	}

	public void setFocus() {
		if (!isTextPageDescriptor() && parentFolder != null) {
			parentFolder.setFocus();
		}
		else {
			super.setFocus();
		}
	}

	public void setPageDescriptor(HTMLPageDescriptor desc) {
		// The descriptor is always stored here first, and passed on to the parent only when it
		// does not belong to one of this folder's pages.
		super.setPageDescriptor(desc);
		if (!isTextPageDescriptor() && parentFolder != null) {
			parentFolder.setPageDescriptor(desc);
		}
	}

	public void setParentContents(com.ibm.etools.webedit.common.attrview.folders.HTMLFolder p) {
		parentFolder = p;
		// With no parent, or when the current descriptor is this folder's own, pages with no root
		// container are shown now. Such pages have not been built yet, for example because they
		// were skipped while isCreating was true.
		if (p == null || isTextPageDescriptor()) {

			AVPage[] pages = getPages();
			if (pages != null) {
				// 未生成のページがあれば表示
				for (int i = 0; i < pages.length; i++) {
					if (pages[i] == null)
						continue;
					if (pages[i].getRootContainer() == null) {
						showPage(pages[i]);
					}
				}
			}
		}
	}

	public void setVisible(boolean visible) {
		if (!isTextPageDescriptor() && parentFolder != null) {
			parentFolder.setVisible(visible);
		}
		else {
			super.setVisible(visible);
		}
	}

	// 作成中はページを表示しない。
	protected void showPage(AVPage page) {
		if (!isCreating) {
			super.showPage(page);
		}
	}

	public void updateControl() {
		// The parent is refreshed before this folder, and both run whenever a parent is set.
		if (parentFolder != null)
			parentFolder.updateControl();
		super.updateControl();
	}

	public void updateData(AVEditorContextProvider context) {

		if (parentFolder != null) {
			// The parent receives the new context first, then this folder, matching the order used
			// in updateControl.
			parentFolder.updateData(context);
		}
		super.updateData(context);
	}
}
