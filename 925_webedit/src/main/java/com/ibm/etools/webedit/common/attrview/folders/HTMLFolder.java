/*
 * Groups attribute pages into a tabbed folder. The pages are built lazily from the folder
 * descriptor on the first getPages call, and each one is wired to this folder, its page descriptor
 * and the current editor context. An optional style page, created through the editor context when
 * that context is a StylePageManager and the subclass allows it, is appended as the last tab. The
 * recorded page descriptor follows the selected tab: selectTab stores it, and updateData pushes
 * the new context to every page and reselects the page whose descriptor matches. Pages receive
 * whatever context is set when they are built, so setEditorContext should precede the first
 * getPages.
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
	 * Pages in tab order; tab indexes from selectTab and setPageName index straight into this
	 * list.
	 */
	private ArrayList pages = new ArrayList();
	private HTMLFolderDescriptor folderDescriptor;
	/**
	 * Descriptor of the last selected page. updateData uses it to reselect that page, and
	 * getHelpId uses it to pick help.
	 */
	private HTMLPageDescriptor pageDescriptor;
	private AVEditorContextProvider editorContext;
	/**
	 * Created at most once by getStylePage and reused afterwards.
	 */
	private HTMLPage stylePage;
	private StyleSelector styleSelector;

	/**
	 * HtmlFolder constructor.
	 */
	public HTMLFolder() {
		super();
	}

	public void addPage(HTMLPage page) {
		if (page != null && pages != null) {
			pages.add(page);
		}
	}
	/**
	 * Subclasses return true to let getStylePage create a style page; while this is false no style
	 * page is added.
	 */
	protected boolean canUseStylePage() {
		return false;
	}
	public void createContents() {
		super.createContents();
	}
	protected abstract HTMLPage createPage(HTMLPageDescriptor pageDescriptor);
	/**
	 * Pages are disposed and then cleared, so a later getPages rebuilds them from the descriptor
	 * if it is still set.
	 */
	public void dispose() {
		if (pages != null) {
			int size = pages.size();
			for (int i = 0; i < size; i++) {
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
		// Pages are built only while the list is empty. A page that createPage returns as null is
		// skipped, so the tab count can be smaller than the descriptor count.
		if ((pages == null || pages.size() <= 0) && folderDescriptor != null) {
			HTMLPageDescriptor[] pagesDesc = folderDescriptor.getPages();
			if (pagesDesc != null) {
				for (int i = 0; i < pagesDesc.length; i++) {
					HTMLPage page = createPage(pagesDesc[i]);
					if (page != null) {
						page.setFolder(this);
						page.setPageDescriptor(pagesDesc[i]);
						page.setEditorContext(editorContext);
						addPage(page);
					}
				}
			}
			// The style page goes last and is given no page descriptor here.
			HTMLPage sPage = getStylePage();
			if (sPage != null) {
				sPage.setFolder(this);
				sPage.setEditorContext(editorContext);
				addPage(sPage);
			}
		}
		if (pages != null && pages.size() > 0)
			return (AVPage[]) pages.toArray(new AVPage[pages.size()]);
		// An empty page list yields null rather than an empty array.
		return null;
	}
	public void selectTab(int tab) {
		// The descriptor is recorded before the base class switches tabs. An out-of-range tab
		// leaves it unchanged but is still passed on to the base class.
		if (pages != null && tab >= 0 && tab < pages.size()) {
			AVPage page = (AVPage) pages.get(tab);
			if (page != null && page instanceof HTMLPage) {
				setPageDescriptor(((HTMLPage) page).getPageDescriptor());
			}
		}
		super.selectTab(tab);
	}
	public void setEditorContext(com.ibm.etools.attrview.AVEditorContextProvider editorContext) {
		this.editorContext = editorContext;
	}
	public void setFolderDescriptor(HTMLFolderDescriptor folderDescriptor) {
		this.folderDescriptor = folderDescriptor;
	}
	public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
		this.pageDescriptor = pageDescriptor;
	}
	public void updateData(AVEditorContextProvider editorContext) {
		setEditorContext(editorContext);
		if (pages != null) {
			int size = pages.size();
			for (int i = 0; i < size; i++) {
				AVPage page = (AVPage) pages.get(i);
				if (page != null) {
					page.updateData(editorContext);
					// This is an identity comparison, so only the page built from the very
					// descriptor last recorded is reselected.
					if (page instanceof HTMLPage
						&& pageDescriptor != null
						&& pageDescriptor == ((HTMLPage) page).getPageDescriptor()) {
						selectPage(page);
					}
				}
			}
		}
	}
	
	public String getHelpId() {
		
		if (pageDescriptor != null) {
			return pageDescriptor.getHelpId();
		}
		else{ 
			return super.getHelpId();
		}
		
	}
	public HTMLPage getStylePage() {
		if (canUseStylePage() && stylePage == null && editorContext instanceof StylePageManager) {
			stylePage = ((StylePageManager) editorContext).getStylePageFactory().createStylePage();
		}
		return stylePage;
	}
	public StyleSelector getStyleSelector() {
		// Created lazily, and only when the context is a StylePageManager; otherwise each call
		// returns null until such a context is set.
		if (styleSelector == null && editorContext instanceof StylePageManager) {
			styleSelector = ((StylePageManager) editorContext).getStyleSelectorFactory().createStyleSelector();
		}
		return styleSelector;
	}
	public final void setPageName(int index, String name) {
		if (pages != null) {
			int size = pages.size();
			if (index >= 0 && index < size) {
				AVPage page = (AVPage) pages.get(index);
				if (page != null) {
					page.setName(name);
				}
			}
		}
	}
}
