/*
 * Browse part whose button opens a pop-up menu instead of acting directly. browse() builds the
 * menu on first use or after it has been disposed, places it just below the button, lets the
 * subclass enable items, and then shows it. A selection event from a menu item is matched back to
 * that item's index and passed to browse(int).
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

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

/**
 * Menu形式のbrowseButtonを用いたPart.
 */
public abstract class AbstractNavTagFileMultiBrowsePart extends AbstractNavTagDialogButtonPart {
	protected String[] items;
	/**
	 * Fixed at construction from items.length, so items must be non-null; it sets the length of
	 * menuItems and of every loop over it.
	 */
	private int numOfSubmenu;
	protected Menu menu;
	protected MenuItem[] menuItems;

	/**
	 * constructer
	 * @param set
	 * @param parent
	 * @param title
	 * @param items
	 */
	public AbstractNavTagFileMultiBrowsePart(AVData set, Composite parent, String title,
			String[] items) {
		super(set, parent, title);
		this.items = items;
		this.numOfSubmenu = items.length;
		}

	/**
	 * get Sub Menu number
	 * @return sub menu number
	 */
	protected int getSubMenuNum() {
		return numOfSubmenu;
	}

	/**
	 * browse 
	 */
	protected void browse() {
		// A disposed menu is rebuilt, so a menu cleared by dispose is created again on the next
		// click.
		if (menu == null || menu.isDisposed())
			createSubMenu();
		setLocation();
		enableMenuItems();
		menu.setVisible(true);
	}
	
	/**
	 * create sub menu
	 */
	private void createSubMenu() {
		if (items != null) {
			// The menu belongs to the inherited button, and each item registers this part as its
			// selection listener so that clicks come back through browse(TypedEvent).
			menu = new Menu(button);
			menuItems = new MenuItem[numOfSubmenu];
			for (int i = 0; i < numOfSubmenu; i++) {
				menuItems[i] = new MenuItem(menu, SWT.PUSH);
				menuItems[i].setText(items[i]);
				menuItems[i].addSelectionListener(this);
			}
		}
	}
	
	/**
	 * set Location
	 */
	private void setLocation() {
		// getLocation is relative to the parent, so the point is moved down by the button height
		// and then converted to display coordinates. For example, a button at y=10 with height 22
		// places the menu at parent y=32 before conversion.
		Point p = button.getLocation();
		Rectangle r = button.getBounds();
		p.y += r.height;
		p = button.getParent().toDisplay(p);
		menu.setLocation(p.x, p.y);
	}
	
	/**
	 * browse 
	 * @param e
	 */
	protected void browse(TypedEvent e) {
		// A widget that matches no menu item leaves the index at -1 and is ignored.
		if (e.widget != getBrowseButton()) {
			int index = -1;
			for (int i = 0; i < numOfSubmenu; i++) {
				if (e.widget == menuItems[i]) {
					index = i;
					break;
				}
			}
			if (index != -1)
				browse(index);
			return;
		} else
			browse();
	}
	
	/**
	 * create Browse button
	 * @return Button
	 */
	protected Button createBrowsseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}
	
	/**
	 * dispose
	 */
	public void dispose() {
		// The menu and each item are disposed, and the fields are nulled so that browse() can
		// build new ones.
		super.dispose();
		dispose(menu);
		menu = null;
		if (menuItems != null) {
			for (int i = 0; i < numOfSubmenu; i++) {
				dispose(menuItems[i]);
				menuItems[i] = null;
			}
		}
	}

	/**
	 * browse
	 * @param index
	 */
	protected abstract void browse(int index);
	
	/**
	 * enable Menu Items
	 */
	protected abstract void enableMenuItems();

}
