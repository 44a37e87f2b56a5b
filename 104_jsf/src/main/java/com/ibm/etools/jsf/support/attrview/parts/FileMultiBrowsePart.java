/*
 * Turns the browse button into a drop-down: clicking it shows a pop-up menu with one push item for
 * each label given to the constructor. Choosing an item calls browse with that item's selection
 * event, so a subclass can read e.widget to see which entry was picked. The menu is built only
 * when labels are supplied.
 */
package com.ibm.etools.jsf.support.attrview.parts;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public abstract class FileMultiBrowsePart extends FileBrowsePart {
	protected Menu menu;
	protected MenuItem[] menuItems;

	/**
	 * Each menu item registers this part as its selection listener, which routes item clicks back
	 * into widgetSelected.
	 */
	public FileMultiBrowsePart(Composite parent, String name, String[] items) {
		super(parent, name);
		if (items != null) {
			menu = new Menu(super.button);
			menuItems = new MenuItem[items.length];
			for (int i = 0; i < items.length; i++) {
				menuItems[i] = new MenuItem(menu, SWT.PUSH);
				menuItems[i].setText(items[i]);
				menuItems[i].addSelectionListener(this);
			}
		}
	}

	/**
	 * The menu and each of its items are disposed and cleared after the superclass has disposed
	 * the text field and the button.
	 */
	public void dispose() {
		super.dispose();
		PropertyPart.dispose(menu);
		menu = null;
		if (menuItems != null) {
			for (int i = 0; i < menuItems.length; i++) {
				PropertyPart.dispose(menuItems[i]);
				menuItems[i] = null;
			}
			menuItems = null;
		}
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == super.button) {
			// Show the menu just below the browse button
			Point p = super.button.getLocation();
			Rectangle r = super.button.getBounds();
			p.y += r.height;
			Point sp = super.button.getParent().toDisplay(p);
			menu.setLocation(sp.x, sp.y);
			menu.setVisible(true);
		}
		else {
			browse(e);
		}
	}
}
