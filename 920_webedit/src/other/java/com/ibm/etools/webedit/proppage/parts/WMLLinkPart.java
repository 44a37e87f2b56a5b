/*
 * Extends a file-browse property part so that its browse button opens a pop-up menu with two fixed
 * entries: one picks a file, the other picks a link label in a target document. widgetSelected
 * shows the menu below the button, and a chosen menu item comes back through widgetSelected into
 * browse. browse stores the result and fires a value change when it is non-empty. Menus and their
 * items are kept in two vectors and disposed with the part.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.URLUtil;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.sed.model.StructuredModel;
import com.ibm.sed.model.xml.XMLModel;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;

public class WMLLinkPart extends FileBrowsePart {
	private static final String FILE = ResourceHandler.getString("_UI_&File_1"); //$NON-NLS-1$
	private static final String LABEL = ResourceHandler.getString("_UI_&Anchor_2"); //$NON-NLS-1$
	private static final String[] MENU_ITEMS = new String[] {FILE, LABEL};
	/**
	 * These are positions in MENU_ITEMS, and browse identifies the chosen MenuItem by that same
	 * position.
	 */
	private static final int INDEX_FILE = 0;
	private static final int INDEX_LABEL = 1;
	
	/**
	 * The two lists run in parallel: the Menu at an index owns the item array at the same index,
	 * and the constructor adds exactly one of each.
	 */
	private Vector menuList = new Vector();
	private Vector menuItemsList = new Vector();

	public WMLLinkPart(Composite parent, String label) {
		super(parent, label);

		// menu strings used by this part
		String[] menuItems = MENU_ITEMS;
		// create a fixed menu
		Menu menu = new Menu(button);
		MenuItem[] menuItem = new MenuItem[menuItems.length];
		for (int i = 0; i < menuItems.length; i++) {
			menuItem[i] = new MenuItem(menu, SWT.PUSH);
			menuItem[i].setText(menuItems[i]);
			menuItem[i].addSelectionListener(this);
		}
		menuList.add(menu);
		menuItemsList.add(menuItem);
	}

	protected void browse(TypedEvent e) {
		// Both file selection and label lookup need docUtil, so without it browse does nothing.
		if (docUtil == null) {
			return;
		}

		String url = null;
		MenuItem[] menuItem = getMenuItems();
		// selected stays -1 when the event did not come from a menu item; no dialog opens then and
		// url stays null.
		int selected = -1;
		for (int i = 0; i < menuItem.length; i++) {
			if (e.widget == menuItem[i]) {
				selected = i;
				break;
			}
		}
		if (selected == INDEX_FILE) {
			url = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 1, true);
		} else if (selected == INDEX_LABEL) {
			String file = URLUtil.removeFragment(getString());
			// With a file named, labels are listed from that file's model; without one, the dialog
			// uses the current docUtil for both document roles.
			if (file != null && file.length() > 0) {
				StructuredModel model = LinkUtil.getModel(node, file, false, "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
				if (model != null) {
					DocumentUtil relUtil = DocumentUtilFactory.create((XMLModel) model);
					LinkLabelDialog dlg = new LinkLabelDialog(getParent().getShell(), file, relUtil, docUtil, node, "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
					if (dlg.open() == Window.OK) {
						// getLabel is static, so the result is read from the dialog class rather
						// than from dlg.
						url = LinkLabelDialog.getLabel();
					}
					// Released after the dialog closes, whatever its result, returning the read
					// reference taken by getModel.
					model.releaseFromRead();
				} else {
					// When the file's model cannot be obtained, a warning names the file and url
					// stays null.
					String tooltip = ResourceHandler.getString("UI_PROPPAGE_Link_Specified_file_is_not_found_in_the_current_project_17") + " " + file; //$NON-NLS-1$ //$NON-NLS-2$
					MessageDialog dialog = new MessageDialog(getRoot().getShell(), ResourceHandler.getString("UI_PROPPAGE_DLG_Select_Anchor_1") , null, tooltip, MessageDialog.WARNING, new String[] { IDialogConstants.CLOSE_LABEL }, 0); //$NON-NLS-1$
					dialog.open();
				}
			} else {
				LinkLabelDialog dlg = new LinkLabelDialog(getParent().getShell(), file, docUtil, docUtil, node, "card", "id"); //$NON-NLS-1$ //$NON-NLS-2$
				if (dlg.open() == Window.OK) {
					url = LinkLabelDialog.getLabel();
				}
			}
		}
		// Cancelled or empty results leave the current value unchanged and fire no change.
		if (url != null && url.length() > 0) {
			setString(url);
			fireValueChange(e);
		}
	}

	protected Button createBrowseButton(Composite parent) {
		return PartsUtil.createMultiBrowseButton(parent);
	}

	public void dispose() {
		super.dispose();
		// Menus are disposed first, then their items; both lists are nulled afterwards so a second
		// dispose skips them.
		if (menuList != null) {
			for (int i = 0; i < menuList.size(); i++) {
				Menu menu = (Menu) menuList.get(i);
				if (menu != null) {
					menu.dispose();
				}
			}
			menuList = null;
		}
		if (menuItemsList != null) {
			for (int i = 0; i < menuItemsList.size(); i++) {
				MenuItem[] menuItems = (MenuItem[]) menuItemsList.get(i);
				if (menuItems != null) {
					for (int jj = 0; jj < menuItems.length; jj++) {
						if (menuItems[jj] != null) {
							menuItems[jj].dispose();
						}
					}
				}
			}
			menuItemsList = null;
		}
	}
	/**
	 * Returns menu based on an index
	 */
	private Menu getMenu() {
		// Always index 0, the single menu the constructor builds.
		int index = 0;
		return (Menu) menuList.get(index);
	}
	/**
	 * Returns menu items based on an index
	 */
	private MenuItem[] getMenuItems() {
		int index = 0;
		return (MenuItem[]) menuItemsList.get(index);
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == button) {
			// calculate the position to show the menu
			Point pt = button.getLocation();
			Rectangle rect = button.getBounds();
			pt.y += rect.height;
			pt = button.getParent().toDisplay(pt);
			getMenu().setLocation(pt.x, pt.y);
			getMenu().setVisible(true);
		} else {
			browse(e);
		}
	}
}
