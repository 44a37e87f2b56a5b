/*
 * Replaces the single browse action with a drop-down menu of labelled choices shown under the
 * browse button. The menu is built on the first browse and rebuilt only after it has been
 * disposed, with this part listening to every item. A selection is mapped back to its position in
 * the labels and passed to the subclass's indexed browse.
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
	 * Labels in menu order; the index of a chosen label is what browse(int) receives.
	 */
	protected String[] items;
	protected Menu menu;
	protected MenuItem[] menuItems;
	
	public FileMultiBrowsePart(AVData data, Composite parent, String title,
			String[] items) {
		super(data, parent, title);
		this.items = items;
	}

	protected void browse() {
		if (menu == null || menu.isDisposed()) {
			if (items != null) {
				menu = new Menu(button);
				menuItems = new MenuItem[items.length];
				for (int i=0; i<items.length; i++) {
					menuItems[i] = new MenuItem(menu, SWT.PUSH);
					menuItems[i].setText(items[i]);
					menuItems[i].addSelectionListener(this);
				}
			}
		}
		// The button's location and height give its bottom-left corner, which is converted to
		// display coordinates so the menu opens just below the button.
		Point p = button.getLocation();
		Rectangle r = button.getBounds();
		p.y += r.height;
		p = button.getParent().toDisplay(p);
		menu.setLocation(p.x, p.y);
		enableMenuItems();
		menu.setVisible(true);
	}

	/**
	 * Hook called before each display so subclasses can enable or disable items.
	 */
	protected void enableMenuItems() {
	}

	protected abstract void browse(int index);

	protected void browse(TypedEvent e) {
		if (e.widget == getBrowseButton()) {
			browse();
		}
		else {
			// Events from widgets that are neither the button nor a menu item keep index -1 and
			// are ignored.
			int index = -1;
			for (int i=0; i<menuItems.length; i++) {
				if (e.widget == menuItems[i]) {
					index = i;
					break;
				}
			}
			if (index != -1) {
				browse(index);
			}
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}

	/**
	 * Items are released and cleared after the menu so a later browse builds a fresh menu.
	 */
	public void dispose() {
		super.dispose();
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

}
