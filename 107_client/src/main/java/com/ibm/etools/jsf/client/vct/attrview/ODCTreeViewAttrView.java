/*
 * Attribute view for the tree view control that adds two tabs, the bound object's structure at
 * index 0 and the node list page at index 1, and names the all-attributes page class before each
 * update.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.vct.model.ODCControl;

import org.eclipse.swt.widgets.Composite;

public class ODCTreeViewAttrView extends ODCFSAttrView {

	public ODCTreeViewAttrView(Composite parent) {
		super(parent);
	}

	protected void createAdditionalPages() {
		// additional page showing the structure of the bound object
		Composite pane1 = createTabbedPane(ODCTreeAttrPage.DEFAULT_PAGE_TITLE, 0);
		fMainPage = new ODCTreeAttrPage(pane1);
		registerPage(fMainPage);
		
		// additional page showing the structure set to the treeview
		Composite pane2 = createTabbedPane(ODCTreeViewAttrPage.DEFAULT_PAGE_TITLE, 1);
		ODCAttrPage page2 = new ODCTreeViewAttrPage(pane2);
		registerPage(page2);
	}
	
	protected int getNumOfAdditionalPages() {
		return 2;
	}

	/**
	 * Looked up once by name and cached; a missing class is rethrown as NoClassDefFoundError.
	 */
	static Class allAttrPageClass;
	public void update(ODCControl model) {
		customAllAttrPageClassName = (allAttrPageClass == null ? (allAttrPageClass = ODCTreeViewAttrView.classForName("com.ibm.etools.jsf.client.vct.attrview.ODCTreeViewAllAttrPage")) : allAttrPageClass).getName(); //$NON-NLS-1$
		super.update(model);
	}
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

}
