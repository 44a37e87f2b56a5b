/*
 * Holds an attributes-view folder whose pages are built lazily from a folder descriptor and kept
 * in an ordered list. The first getPages call with a descriptor set asks the subclass's createPage
 * for each page descriptor, links each page back to this folder and its descriptor, and caches it;
 * later calls return an array copy of the cache. The current page descriptor is shared state:
 * selectTab records the chosen page's descriptor, updateData refreshes every cached page and
 * reselects the one whose descriptor matches, and getHelpId answers from it. dispose disposes
 * every cached page and empties the list.
 */
package com.ibm.etools.webedit.common.attrview.folders;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.ArrayList;

/**
 * Descriptorからページを生成して保持する抽象フォルダです。
 */
abstract public class HTMLFolder extends AVFolder {
	/**
	 * Cached pages in tab order; the list index is the tab index used by selectTab and
	 * setPageName.
	 */
	private ArrayList pages = new ArrayList();
	private HTMLFolderDescriptor folderDescriptor;
	private HTMLPageDescriptor pageDescriptor;

/**
 * ページを追加します。
 */
private void addPage(HTMLPage page) {
	if (page != null && pages != null) pages.add(page);
}

public void createContents() {
	super.createContents();
}

/**
 * このフォルダが持つページを作成します。
 */
abstract protected HTMLPage createPage(HTMLPageDescriptor pageDescr);

public void dispose() {
	if (pages != null) {
		int nPages = pages.size();
		for (int i = 0; i < nPages; i++)
			((AVPage)pages.get(i)).dispose();
		pages.clear();
	}
	super.dispose();
}

public HTMLFolderDescriptor getFolderDescriptor() {
	return folderDescriptor;
}

public HTMLPageDescriptor getPageDescriptor() {
	return pageDescriptor;
}

protected AVPage[] getPages() {
	// Pages are built only while the cache is empty, so a folder descriptor set after pages exist
	// has no effect until dispose clears the list.
	if ((pages == null || pages.size() <= 0) && folderDescriptor != null) {
		HTMLPageDescriptor[] descrs = folderDescriptor.getPages();
		if (descrs != null) {
			for (int i = 0; i < descrs.length; i++) {
				HTMLPage page = createPage(descrs[i]);
				// Null results from createPage are skipped, so tabs follow only created pages:
				// three descriptors with the second returning null give two tabs, indices 0 and 1.
				if (page != null) {
					page.setFolder(this);
					page.setPageDescriptor(descrs[i]);
					addPage(page);
				}
			}
		}
	}
	if (pages != null && 0 < pages.size()) {
		int i, size = pages.size();
		AVPage[] retVal = new AVPage[size];
		for (i = 0; i < size; i++)
			retVal[i] = (AVPage)pages.get(i);
		return retVal;
	}
	// Null, not an empty array, when no descriptor is set or no page could be created.
	return null;
}

public void selectTab(int nTab) {
	if (pages != null && 0 <= nTab && nTab < pages.size()) {
		AVPage tmpPage = (AVPage)pages.get(nTab);
		if (tmpPage != null && tmpPage instanceof HTMLPage)
			setPageDescriptor(((HTMLPage)tmpPage).getPageDescriptor());
	}
	super.selectTab(nTab);
}

public void setFolderDescriptor(HTMLFolderDescriptor folderDescriptor) {
	this.folderDescriptor = folderDescriptor;
}

public void setPageDescriptor(HTMLPageDescriptor pageDescriptor) {
	this.pageDescriptor = pageDescriptor;
}

public void updateData(AVEditorContextProvider editorContext) {
	if (pages != null){
		int nPages = pages.size();
		for (int i = 0; i < nPages; i++){
			AVPage page = (AVPage)pages.get(i);
			if (page != null) {
				page.updateData(editorContext);
				// Compared by identity, so only the same descriptor instance recorded by selectTab
				// or setPageDescriptor reselects a page.
				if (page instanceof HTMLPage && pageDescriptor != null && pageDescriptor == ((HTMLPage)page).getPageDescriptor()) {
					selectPage(page);
				}
			}
		}
	}
}
/**
 * このフォルダ文脈依存ヘルプ識別子を返します。
 *
 * @return java.lang.String ヘルプID
 */
public String getHelpId() {
	if (pageDescriptor != null)
		return pageDescriptor.getHelpId();
	else
		return super.getHelpId();
}
/**
 * 指定したインデックスをもつページのタイトル(表示テキスト)を
 * 変更します。
 * 
 * @param index インデックス
 * @param newText 変更後のタイトル(表示テキスト)
 */
public final void setPageName(int index, String newText){
	if (pages != null) {
		int nPages = pages.size();
		if ((0 <= index) && (index < nPages)) {
			AVPage tmpPage = (AVPage) pages.get(index);
			if (tmpPage != null) {
				tmpPage.setName(newText);
			}
		}
	}
}
}
