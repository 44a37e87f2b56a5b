/*
 * Keeps an array of attribute-view pages for a folder tied to a given view, links each page back
 * to this folder, and passes data refreshes and help lookups on to those pages or to the selected
 * one.
 */
package com.ibm.etools.siteedit.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;

public class AbstractSiteAVFolder extends AVFolder {
	
	private AVPage[] avPages;
	
	public AbstractSiteAVFolder(AttributesView view) {
		super();
		setView(view);
	}

	/**
	 * Set the AVPages for this folder
	 * 
	 * @param pages
	 */
	public void setPages(AVPage[] pages) {
		this.avPages = pages;
		// A null array is stored as it is, so updateData later does nothing.
		if (pages != null) {
			for (int i = 0; i < pages.length; i++) {
				AVPage p = pages[i];
				p.setFolder(this);
			}
		}
	}
	
	public void createContents() {
		super.createContents();
	}
	
	protected AVPage[] getPages() {
		return avPages;
	}
	
	public AVPage getActivatedPage() {
		return super.getSelectedPage();
	}
	
	public void updateData(AVEditorContextProvider editor) {
		AVPage[] curPages = getPages();

		if (curPages != null) {
			for (int i = 0; i < curPages.length; i++) {
				// Every page refreshes from the same editor context, in array order.
				curPages[i].updateData(editor);
			}
		}
	}
	
	public String getHelpId() {
		AVPage page = getSelectedPage();
		// When no page is selected there is no help id to give.
		if (page == null)
			return null;
		return page.getHelpId();
	}

}
