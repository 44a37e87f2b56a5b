/*
 * Holds the pages of an attributes folder and builds them lazily from a folder descriptor.
 * getPages creates one page per page descriptor through the subclass's createPage, connects each
 * page to this folder and the stored editor context, and then appends an optional style page.
 * selectTab records the descriptor of the chosen page. updateData passes a new editor context to
 * every page and selects the page that matches that descriptor again. dispose releases the pages
 * and the style selector.
 */
package com.ibm.etools.webedit.common.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.internal.attrview.StylePageManager;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;

import java.util.ArrayList;

public abstract class HTMLFolder extends AVFolder {
	/**
	 * Holds the built pages in tab order; selectTab and setPageName use indexes into this list.
	 */
	private ArrayList pages = new ArrayList();
	private HTMLFolderDescriptor folderDescriptor;
	private HTMLPageDescriptor pageDescriptor;
	private AVEditorContextProvider editorContext;
	private HTMLPage stylePage;
	private StyleSelector styleSelector;

	/**
	 * Adds the page in the folder.
	 */
	public void addPage(HTMLPage page) {
		// Null pages are dropped, so only non-null pages are added here.
		if ((page != null) && (pages != null))
			pages.add(page);
	}

	/**
	 * HTMLFolderはデフォルトで<link>用styleページを持ちません。
	 */
	protected boolean canUseStylePage() {
		return false;
	}

	public void createContents() {
		super.createContents();
	}

	protected abstract HTMLPage createPage(HTMLPageDescriptor pageDescriptor);

	/**
	 * Disposes the folder.
	 */
	public void dispose() {
		if (pages != null) {
			int num = pages.size();
			for (int i = 0; i < num; i++) {
				// Each page is disposed before the list is cleared, so a later getPages call
				// builds new pages from the descriptor.
				AVPage page = (AVPage) pages.get(i);
				page.dispose();
			}
			pages.clear();
		}
		editorContext = null;
		if (styleSelector != null) {
			styleSelector.dispose();
			styleSelector = null;
		}
		super.dispose();
	}

	public AVEditorContextProvider getEditorContext() {
		return editorContext;
	}

	public HTMLFolderDescriptor getFolderDescriptor() {
		return folderDescriptor;
	}

	public HTMLPageDescriptor getPageDescriptor() {
		return pageDescriptor;
	}

	protected AVPage[] getPages() {
		// Pages are built only while the list is empty; after that, later calls return the same
		// page objects.
		if ((pages == null) || (pages.size() <= 0)) {
			if (folderDescriptor != null) {
				HTMLPageDescriptor[] pagesDesc = folderDescriptor.getPages();
				if (pagesDesc != null) {
					for (int i = 0; i < pagesDesc.length; i++) {
						HTMLPage page = createPage(pagesDesc[i]);
						if (page != null) {
							page.setFolder(this);
							page.setPageDescriptor(pagesDesc[i]);
							// Pages receive whatever context is stored at this moment, so call
							// setEditorContext before the first getPages call.
							page.setEditorContext(editorContext);
							addPage(page);
						}
					}
				}
				// The style page goes last, so its tab index equals the number of pages created
				// from descriptors.
				HTMLPage sPage = getStylePage();
				if (sPage != null) {
					sPage.setFolder(this);
					sPage.setEditorContext(editorContext);
					addPage(sPage);
				}
			}
		}
		// Returns null rather than an empty array when no pages were built, for example when there
		// is no folder descriptor.
		if ((pages != null) && ((0 < pages.size()))) {
			return (AVPage[]) pages.toArray(new AVPage[pages.size()]);
		}
		return null;
	}

	/**
	 * Selects the specified tab.
	 */
	public void selectTab(int index) {
		if (pages != null) {
			// An out-of-range index leaves the stored descriptor unchanged but is still passed to
			// the superclass.
			if ((0 <= index) && (index < pages.size())) {
				AVPage page = (AVPage) pages.get(index);
				if ((page != null) && (page instanceof HTMLPage))
					setPageDescriptor(((HTMLPage) page).getPageDescriptor());
			}
		}
		super.selectTab(index);
	}

	public void setEditorContext(AVEditorContextProvider context) {
		editorContext = context;
	}

	public void setFolderDescriptor(HTMLFolderDescriptor folderDesc) {
		folderDescriptor = folderDesc;
	}

	public void setPageDescriptor(HTMLPageDescriptor pageDesc) {
		pageDescriptor = pageDesc;
	}

	/**
	 * エディタ上で選択されたコンテキストオブジェクトにより切り替わる。
	 */
	public void updateData(AVEditorContextProvider context) {
		setEditorContext(context);
		if (pages != null) {
			int num = pages.size();
			for (int i = 0; i < num; i++) {
				AVPage page = (AVPage) pages.get(i);
				if (page != null) {
					page.updateData(context);
					// Descriptors are compared by identity, so the page whose descriptor selectTab
					// recorded is selected again.
					if ((page instanceof HTMLPage) && (pageDescriptor != null)
							&& (pageDescriptor == ((HTMLPage) page).getPageDescriptor()))
						selectPage(page);
				}
			}
		}
	}

	public String getHelpId() {
		if (pageDescriptor != null)
			return pageDescriptor.getHelpId();
		return super.getHelpId();
	}

	/**
	 * @return Returns the stylePage.
	 */
	public HTMLPage getStylePage() {
		// Created once and cached; it stays null unless a subclass overrides canUseStylePage and
		// the editor context implements StylePageManager.
		if (canUseStylePage() && (stylePage == null) && (editorContext instanceof StylePageManager)) {
			stylePage = ((StylePageManager) editorContext).getStylePageFactory().createStylePage();
		}
		return stylePage;
	}

	/**
	 * @return Returns the styleSelector.
	 */
	public StyleSelector getStyleSelector() {
		// This does not check canUseStylePage; dispose clears it, so the next call creates a new
		// one.
		if ((styleSelector == null) && (editorContext instanceof StylePageManager)) {
			styleSelector = ((StylePageManager) editorContext).getStyleSelectorFactory().createStyleSelector();
		}
		return styleSelector;
	}

	/**
	 * An out-of-range index or a null page is ignored.
	 */
	public final void setPageName(int index, String name) {
		if (pages != null) {
			int num = pages.size();
			if ((0 <= index) && (index < num)) {
				AVPage page = (AVPage) pages.get(index);
				if (page != null)
					page.setName(name);
			}
		}
	}
}
