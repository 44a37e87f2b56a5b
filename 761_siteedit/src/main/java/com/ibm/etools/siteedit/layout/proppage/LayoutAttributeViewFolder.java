/*
 * Builds one tab folder under a given parent holding a single tab: a Layout tab with a
 * LayoutLayoutPage when type is 0, otherwise an Area tab with a LayoutAreaPage. update forwards
 * the node to whichever page exists. dispose releases the area page and the tab folder.
 */
package com.ibm.etools.siteedit.layout.proppage;

import com.ibm.etools.webedit.attributes.IAttributeViewFolder;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.w3c.dom.Node;

public class LayoutAttributeViewFolder implements IAttributeViewFolder {
private Composite parent;
private TabFolder tabFolder = null;
private LayoutLayoutPage layoutPage = null;
private LayoutAreaPage areaPage = null;

public LayoutAttributeViewFolder(Composite parent, int type) {
	super();
	this.parent = parent;
	if (tabFolder == null) {
		tabFolder = new TabFolder(parent, SWT.NONE);
	}

	if (type == 0) { // layout
		TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);;
		tabItem1.setText("Layout");
		if (layoutPage == null) {
			layoutPage = new LayoutLayoutPage(); 
		}
		layoutPage.createPage(tabFolder);
		tabItem1.setControl(layoutPage.getRoot());
	}
	else {	// other layout elements
		TabItem tabItem1 = new TabItem(tabFolder, SWT.NONE);;
		tabItem1.setText("Area");
		if (areaPage == null) {
			areaPage = new LayoutAreaPage(); 
		}
		areaPage.createPage(tabFolder);
		// Only the area page gets this folder, which its setFocus uses to focus the tab folder.
		areaPage.setFolder(this);
		tabItem1.setControl(areaPage.getRoot());
	}
}
/**
 * Both fields are set to null after disposal, so a second call does nothing.
 */
public void dispose() {
	if (areaPage != null) {
		areaPage.dispose();
		areaPage = null;
	}
	
	if (tabFolder != null)
	{
		tabFolder.dispose();
		tabFolder = null;
	}
}
/**
 * Returns the tabFolder.
 * @return TabFolder
 */
public TabFolder getTabFolder() {
	return tabFolder;
}
public void setVisible(boolean visible) {
	// The isDisposed checks skip widgets already disposed, so setVisible can still be called after
	// dispose.
	if (parent != null && !parent.isDisposed()) {
		parent.setVisible(visible);
	}
	if (tabFolder != null && !tabFolder.isDisposed()) {
		tabFolder.setVisible(visible);
	}
}
public void update(Node node) {
	if (layoutPage != null) layoutPage.update(node);
	if (areaPage != null) areaPage.update(node);
}
}
