/*
 * Browse button that opens a pop-up menu instead of acting directly. The first press builds the
 * menu from the labels given to the constructor and registers this part as each item's listener. A
 * click on an item comes back through browse(TypedEvent), which finds the item's position and
 * calls the abstract browse(int). Subclasses can adjust enablement in enableMenuItems() just
 * before each display.
 */
package com.ibm.etools.webedit.editor.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

public abstract class FileMultiBrowsePart extends FileBrowsePart {

	/**
	 * Menu labels; their order sets the index that browse(int) receives.
	 */
	protected String[] items;
	protected Menu menu;
	protected MenuItem[] menuItems;
	
	public FileMultiBrowsePart(AVData data, Composite parent, String label, String[] menuItems) {
		super(data, parent, label);
		this.items = menuItems;
	}

	protected void browse() {
		// Built once and rebuilt only after disposal, so repeated presses reuse the same items.
		if ((menu == null || menu.isDisposed()) && items != null) {
			menu = new Menu(button);
			menuItems = new MenuItem[items.length];
			for (int i = 0; i < items.length; i++) {
				menuItems[i] = new MenuItem(menu, SWT.PUSH);
				menuItems[i].setText(items[i]);
				menuItems[i].addSelectionListener(this);
			}
		}
		// Pop the menu up just below the button
		Point p = button.getLocation();
		Rectangle r = button.getBounds();
		p.y = p.y + r.height;
		// Menu locations are in display coordinates, so the point just below the button is
		// converted from its parent's coordinates.
		p = button.getParent().toDisplay(p);
		menu.setLocation(p.x, p.y);
		enableMenuItems();
		menu.setVisible(true);
	}

	protected abstract void browse(int buttonIndex);

	protected void browse(TypedEvent event) {
		if (event.widget != getBrowseButton()) {
			// -1 marks a widget that is none of the menu items; such events are ignored.
			int n = -1;
			for (int i = 0; i < menuItems.length; i++) {
				if (event.widget == menuItems[i]) {
					n = i;
					break;
				}
			}
			if (n != -1) {
				browse(n);
			}
		} else {
			browse();
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}

	public void dispose() {
		super.dispose();
		// Clears the references after disposal so the disposed widgets are not reused.
		dispose(menu);
		menu = null;
		if (menuItems != null) {
			for (int i = 0; i < menuItems.length; i++) {
				dispose(menuItems[i]);
				menuItems[i] = null;
			}
			menuItems = null;
		}
	}

	/**
	 * Subclasses can enable/disable certain menu items before menu popup.
	 * The default behavior is fully enabled.
	 */
	protected void enableMenuItems() {
		// Do nothing.
	}
}
