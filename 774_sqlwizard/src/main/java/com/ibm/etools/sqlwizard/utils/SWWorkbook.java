package com.ibm.etools.sqlwizard.utils;

import com.ibm.etools.b2b.gui.Workbook;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

public class SWWorkbook extends Workbook {

	public static final String copyright = "(c) Copyright Example Software 2001, 2002.";
	
	public SWWorkbook(Composite parent) {
		super(parent);
	}
	
	/**
	 * Method getTabFolder.  This returns the tabFolder widget.
	 * @return TabFolder
	 */
	public TabFolder getTabFolder() {
		// The client composite is assumed to sit directly inside the tab folder; the cast fails
		// otherwise.
		return (TabFolder) ((Control) getClientComposite()).getParent();
	}
	
	/**
	 * Disposes every tab item and removes its page.
	 */
	public void removeAllTabs() {
		TabItem[] ti = getTabFolder().getItems();
		int numItems = ti.length; 
		for (int i = 0; i < numItems; i++) {
			ti[i].dispose();
			// Removing index 0 each time keeps pages aligned as each tab is disposed from first to
			// last.
			pages.remove(0);
		}
	}

}
