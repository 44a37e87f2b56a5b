/*
 * Builds a tab folder of attribute pages from the folder spec and keeps each page's content in
 * step with the node focused in the source editor. create makes a page from each WdoPageSpec that
 * the design list enables, links the page back to this folder, and gives it its own SWT tab.
 * Selecting a tab selects the page and refreshes it with that node. setSpec must be called before
 * create, and setWebVct before getTagRegionData.
 */
package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.proppage.PropertyFolder;
import com.ibm.etools.webedit.proppage.PropertyPage;
import com.ibm.etools.webedit.proppage.PropertyPageManager;
import com.ibm.etools.webedit.proppage.core.FolderSpec;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webtools.wdotags.util.internal.SourceEditorUtil;
import com.ibm.etools.webtools.wdotags.util.internal.WebNodeSource;
import com.ibm.etools.webtools.wdotags.vct.WebVct;
import com.ibm.etools.webtools.wdotags.vct.data.ITagRegionData;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.Node;

/**
 * This is the abstract attribute folder object. It shows one tab per attributes page.
 */
public abstract class AttributesFolder extends PropertyFolder
{
	/**
	 * Supplies the tag region data; getTagRegionData dereferences it, so a null value throws
	 * NullPointerException.
	 */
	protected WebVct webVct;
	/**
	 * The FolderSpec used when the attributes are laid out.
	 */
	protected FolderSpec folderSpec;
	
	/**
	 * designList is indexed in parallel with the page specs, and null enables every page. For
	 * example, three specs with {true,false,true} leave pages[1] null and produce two tabs.
	 */
	protected void create(Composite parent, boolean[] designList) {
		// A second call does nothing, because parent is already set and the pages are not rebuilt.
		if (this.parent != null) {
			return;
		}
		this.parent = parent;
		PageSpec[] pageSpecs = getSpec().getPages();
		
		pages = new AttributesPage[pageSpecs.length];
		for (int i = 0; i < pageSpecs.length; i++) {
			if (designList != null && !designList[i]) {
				pages[i] = null;
			} else {
				// The cast requires every enabled page spec to be a WdoPageSpec.
				pages[i] = ((WdoPageSpec)pageSpecs[i]).createNewPage();				
				((AttributesPage)pages[i]).setFolder(this);
			}
		}

		tabFolder = new TabFolder(parent, SWT.NULL);
		for (int i = 0; i < pages.length; i++) {
			if (pages[i] != null) {
				// Disabled pages get no tab.
				TabItem item = new TabItem(tabFolder, SWT.NULL);
				item.setText(pages[i].getTabName());
				// The page's contents are created in the tab folder before its root control is
				// attached to the tab.
				pages[i].createContents(tabFolder);
				item.setControl(pages[i].getRoot());
			}
		}
		tabFolder.addSelectionListener(this);
		
		// Sizes the tab folder to fill the parent's bounds at the time create runs.
		Rectangle bounds = parent.getBounds();
		tabFolder.setBounds(new Rectangle(0, 0, bounds.width, bounds.height));
	}
	
	public void finalize() {
		dispose();
	}

	
	public void setPageManager(PropertyPageManager manager)
	{
		super.setPageManager(manager);
	}
	
	public void setSpec(FolderSpec spec) {
		this.folderSpec = spec;
	}
	
	public FolderSpec getSpec() {
		return folderSpec;
	}
	
	public void widgetSelected(SelectionEvent e)
	{
		// Uses the selected tab index both to select the page and to fetch it, then updates that
		// page from the focused node.
		int index = ((TabFolder) e.widget).getSelectionIndex();
		selectPage(index);
		PropertyPage currentPage = getPage(index);
		if (currentPage != null)
		{
			Node focusedNode = SourceEditorUtil.getFocusedNode();
			WebNodeSource webNodes = new WebNodeSource(focusedNode);
			currentPage.update(webNodes);
		}
	}

	public WebVct getWebVct() {
		return webVct;
	}
	public void setWebVct(WebVct webVct) {
		this.webVct = webVct;
	}
	/**
	 * Delegates to webVct.
	 */
	public  ITagRegionData getTagRegionData() {
		return webVct.getTagRegionData();
	}
}
