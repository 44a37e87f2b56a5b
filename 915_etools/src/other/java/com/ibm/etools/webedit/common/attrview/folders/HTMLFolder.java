/*
 * Holds a list of HTML pages for an attribute view folder, builds them on first request and passes
 * the editor context to each. getPages creates one page per descriptor of the folder descriptor
 * through the subclass's createPage, then appends an optional style page. The folder descriptor
 * and the editor context must be set before that first call, because each page takes the context
 * that is current when it is created. selectTab records the chosen page descriptor, and updateData
 * uses it to select that page again after refreshing every page.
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

	private HTMLFolderDescriptor folderDescriptor;
	private HTMLPageDescriptor pageDescriptor;
	/**
	 * Pages in tab order; filled by getPages or addPage and emptied by dispose.
	 */
	private ArrayList pages;
	private AVEditorContextProvider editorContext;
	private HTMLPage stylePage;
	private StyleSelector styleSelector;
	
	/*
	 * Constructor method
	 */
	public HTMLFolder() {
		super();
		pages = new ArrayList();
	}
	
	public void addPage(HTMLPage page) {
		if (page != null && pages != null) {
			pages.add(page);
		}
	}
	
	/**
	 * The default of false keeps getStylePage returning null; subclasses override it to add a
	 * style tab.
	 */
	protected boolean canUseStylePage() {
		return false;
	}

	public void createContents() {
		super.createContents();
	}
	
	protected abstract HTMLPage createPage(HTMLPageDescriptor pageDescriptor);
	
	public void dispose() {
		if (pages != null) {
			int size = pages.size();
			for (int i = 0; i < size; i++) {
				AVPage page = (AVPage)pages.get(i);
				page.dispose();
			}
			// Clearing the list lets a later getPages call build a fresh set of pages.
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
		// Pages are built only while the list is empty, so pages added earlier through addPage
		// stop the descriptor pages from being created.
		if (pages == null || pages.size() <= 0) {
			if (folderDescriptor != null) {
				HTMLPageDescriptor[] pagesDesc = folderDescriptor.getPages();
				if (pagesDesc != null) {
					HTMLPage page;
					for (int i = 0; i < pagesDesc.length; i++) {
						page = createPage(pagesDesc[i]);
						if (page != null) {
							page.setFolder(this);
							page.setPageDescriptor(pagesDesc[i]);
							page.setEditorContext(editorContext);
							addPage(page);
						}
					}
				}
				// The style page goes last, after all descriptor pages, and gets no page
				// descriptor, so updateData never selects it by descriptor.
				HTMLPage sPage = getStylePage();
				if (sPage != null) {
					sPage.setFolder(this);
					sPage.setEditorContext(editorContext);
					addPage(sPage);
				}
			}
			
		}
		if (pages != null && pages.size() > 0) {
			return (AVPage[])pages.toArray(new AVPage[pages.size()]);
		}
		return null;
	}
	
	public void selectTab(int tab) {
		if (pages != null && tab >= 0 && tab < pages.size()) {
			AVPage page = (AVPage)pages.get(tab);
			if (page != null && page instanceof HTMLPage) {
				// Remembering the descriptor rather than the index lets updateData find the same
				// page again.
				setPageDescriptor(((HTMLPage)page).getPageDescriptor());
			}
		}
		super.selectTab(tab);
	}
	
	public void setEditorContext(AVEditorContextProvider editorContext) {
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
			AVPage page;
			int size = pages.size();
			for (int i = 0; i < size; i++) {
				page = (AVPage)pages.get(i);
				if (page != null) {
					page.updateData(editorContext);
					// Descriptors are compared by identity; the page whose descriptor was recorded
					// by selectTab or setPageDescriptor is selected after its data is refreshed.
					if (page instanceof HTMLPage && pageDescriptor != null && pageDescriptor == ((HTMLPage)page).getPageDescriptor()) {
						selectPage(page);
					}
				}
			}
		}
	}
	
	public String getHelpId(){
		// Help follows the selected page's descriptor and falls back to the folder's own help id.
		if (pageDescriptor != null) {
			return pageDescriptor.getHelpId();
		} 
		return super.getHelpId();
	}
	
	public HTMLPage getStylePage() {
		// The style page is created once and cached; it stays null unless the editor context is a
		// StylePageManager.
		if (canUseStylePage() && stylePage == null) {
			if (editorContext instanceof StylePageManager) {
				stylePage = ((StylePageManager)editorContext).getStylePageFactory().createStylePage();
			}
		}
		return stylePage;
	}
	
	public StyleSelector getStyleSelector() {
		if (styleSelector == null) {
			if (editorContext instanceof StylePageManager) {
				styleSelector = ((StylePageManager)editorContext).getStyleSelectorFactory().createStyleSelector();
			}
		}
		return styleSelector;
	}

	public final void setPageName(int i, String name) {
		if (pages != null) {
			int size = pages.size();
			// Negative or out-of-range indexes are ignored.
			if (i < 0) return;
			if (i < size) {
				AVPage page = (AVPage)pages.get(i);
				if (page != null) {
					page.setName(name);
				}
			}
		}		
	}
}
