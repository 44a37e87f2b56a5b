/*
 * Edits a link href through a browse button whose popup menu depends on the current value. A
 * mailto value gets a menu with only the Alias item; any other value gets File, Anchor, Servlet
 * and Alias. Both menus are built once in the constructor and stored in parallel vectors. getMenu
 * and getMenuItems choose between them by calling isMailto each time. A button click places the
 * chosen menu below the button and shows it. Choosing an item comes back through widgetSelected
 * into browse, which runs the matching dialog and stores any non-empty result as the new value,
 * then fires a change.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.URLUtil;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.proppage.dialogs.LinkServletDialog;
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

public class LinkHrefPart extends FileBrowsePart {

	private static final String FILE   = ResourceHandler.getString("UI_PROPPAGE_Link_File_9"); //$NON-NLS-1$
	private static final String LABEL  = ResourceHandler.getString("UI_PROPPAGE_Link_Anchor_10"); //$NON-NLS-1$
	private static final String SERVLET= ResourceHandler.getString("UI_PROPPAGE_Link_Servlet_11"); //$NON-NLS-1$
	private static final String ALIAS  = ResourceHandler.getString("UI_PROPPAGE_Link_Alias_12"); //$NON-NLS-1$

	private static final String[] MENU_ITEMS = new String[] {
			FILE, LABEL, SERVLET, ALIAS
	};

	/**
	 * These indexes match positions in MENU_ITEMS, and so the item positions in the normal menu.
	 */
	private static final int INDEX_FILE    = 0;
	private static final int INDEX_LABEL   = 1;
	private static final int INDEX_SERVLET = 2;
	private static final int INDEX_ALIAS   = 3;

	// menus and their items: index 0 for normal links, index 1 for mailto links
	private Vector menuList = new Vector();
	/**
	 * Kept parallel to menuList: the array at position i holds the items of the menu at position
	 * i.
	 */
	private Vector menuItemsList = new Vector();

	public LinkHrefPart(Composite container, String title) {
		super(container, title);

		// Each item registers this part as its selection listener, so a choice arrives in
		// widgetSelected as a widget other than the button.
		String[] menuItems = MENU_ITEMS;
		Menu menu = new Menu(button);
		MenuItem[] items = new MenuItem[menuItems.length];
		for (int i = 0; i < menuItems.length; i ++) {
			items[i] = new MenuItem(menu, SWT.PUSH);
			items[i].setText(menuItems[i]);
			items[i].addSelectionListener(this);
		}
		menuList.add(menu);
		menuItemsList.add(items);

		// The mailto menu holds one item, the alias action.
		menu = new Menu(button);
		items = new MenuItem[1];
		items[0] = new MenuItem(menu, SWT.PUSH);
		items[0].setText(ALIAS);
		items[0].addSelectionListener(this);
		menuList.add(menu);
		menuItemsList.add(items);
	}

	protected void browse(TypedEvent e) {
		if (docUtil == null) return;

		String txt = null;
		MenuItem[] menuItems = getMenuItems();
		int index = -1;
		// In mailto mode the only item sits at position 0, which would otherwise mean INDEX_FILE,
		// so it is mapped to INDEX_ALIAS explicitly.
		if (isMailto()) {
			if (e.widget == menuItems[0]) {
				index = INDEX_ALIAS;
			}
		} else {
			for (int i = 0; i < menuItems.length; i ++) {
				if (e.widget == menuItems[i]) {
					index = i;
					break;
				}
			}
		}
		
		if (index == INDEX_FILE) {
			txt = docUtil.getFileUtil().selectFile(((Control)getParent()).getShell(), tagName, attrName, 1, true);
		} else if (index == INDEX_LABEL) {
			// The current value goes through URLUtil.removeFragment to get the file whose anchors
			// are offered. Empty or null text falls through to the current document below.
			String filenm = URLUtil.removeFragment(getString());
			if (filenm != null && filenm.length() > 0) {
				// When the file's model is found, the dialog reads labels from it through
				// hrefUtil. The read reference is released after the dialog closes, whether it
				// returned OK or not.
				StructuredModel model = LinkUtil.getModel(node, filenm, false, "A", "href");
				if (model != null) {
					DocumentUtil hrefUtil = DocumentUtilFactory.create((XMLModel)model);
					LinkLabelDialog dialog = new LinkLabelDialog(((Control)getParent()).getShell(), filenm, hrefUtil, docUtil, node, "A", "href");
					if (dialog.open() == Window.OK) {
						txt = LinkLabelDialog.getLabel();
					}
					model.releaseFromRead();
				} else {
					// The file's model was not found, so a warning naming the file is shown. txt
					// stays null and the value does not change.
					String msg = ResourceHandler.getString("UI_PROPPAGE_Link_Specified_file_is_not_found_in_the_current_project_17") + ' ' + filenm;
					int kind = MessageDialog.WARNING;
					String title = ResourceHandler.getString("UI_PROPPAGE_DLG_Select_Anchor_1"); //$NON-NLS-1$
					MessageDialog dialog =
					new MessageDialog(
						((Control)getRoot()).getShell(),
						title,
						null,
						msg,
						kind,
						new String[] { IDialogConstants.CLOSE_LABEL },
						0);
					dialog.open();
				}
			} else {
				// With no file part, docUtil is passed in both document slots, so the labels come
				// from the document being edited.
				LinkLabelDialog dialog = new LinkLabelDialog(((Control)getParent()).getShell(), filenm, docUtil, docUtil, node, "A", "href");
				if (dialog.open() == Window.OK) {
					txt = LinkLabelDialog.getLabel();
				}
			}
		} else if (index == INDEX_SERVLET) {
			LinkServletDialog dialog = new LinkServletDialog(((Control)getParent()).getShell(), docUtil);
			if (dialog.open() == Window.OK) {
				txt = dialog.getServletMapping(tagName, attrName);
			}
		} else if (index == INDEX_ALIAS) {
			txt = new UrlTemplate().getUrlAlias(((Control)getParent()).getShell());
		}
		
		// A cancelled dialog or an empty result leaves the value alone and fires nothing.
		if (txt != null && txt.length() > 0) {
			setString(txt);
			fireValueChange(e);
		}
	}
	
	protected Button createBrowseButton(Composite parent) {
		Button button = PartsUtil.createMultiBrowseButton(parent);
		return button;
	}
	
	/**
	 * Menus are disposed first, then the items one by one. SWT's dispose does nothing on a widget
	 * that is already disposed, so items removed along with their menu are skipped safely.
	 */
	public void dispose() {
		super.dispose();

		if (menuList != null) {
			for (int i = 0; i < menuList.size(); i ++) {
				Menu menu = (Menu)menuList.get(i);
				if (menu != null) {
					menu.dispose();
				}
			}
			menuList = null;
		}

		if (menuItemsList != null) {
			for (int i = 0; i < menuItemsList.size(); i ++) {
				MenuItem[] items = (MenuItem[])menuItemsList.get(i);
				if (items != null) {
					for (int j = 0; j < items.length; j ++) {
						if (items[j] != null) {
							items[j].dispose();
						}
					}
				}
			}
			menuItemsList = null;
		}
	}

	/**
	 * Only the normal menu has a servlet item. It is enabled only when a docUtil exists for a J2EE
	 * project.
	 */
	private void enableMenuItems() {
		boolean enabled = false;
		if (isMailto()) {

		} else {
			enabled = (docUtil != null && docUtil.isJ2EEProject());
			Menu menu = getMenu();
			menu.getItem(INDEX_SERVLET).setEnabled(enabled);
		}
	}

	/**
	 * Index 1 is the mailto menu and 0 the normal one, matching the order the constructor added
	 * them.
	 */
	private Menu getMenu() {
		return (Menu)menuList.get(isMailto()? 1 : 0);
	}

	private MenuItem[] getMenuItems() {
		return (MenuItem[])menuItemsList.get(isMailto()? 1 : 0);
	}
	
	/**
	 * Worked out again from the current string on every call, so the menu shown follows whatever
	 * is typed in.
	 */
	public boolean isMailto() {
		String filenm = getString();
		return (URLUtil.getSchemeType(filenm) == URLUtil.TYPE_MAILTO);
	}
	
	/**
	 * The button's location is in its parent's coordinates. Adding its height moves the point to
	 * the bottom edge: a button at (10,40) that is 25 high gives (10,65). That point is then
	 * converted to display coordinates for the popup.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.widget == button) {

			// Show menu
			Point location = button.getLocation();
			Rectangle bounds = button.getBounds();
			location.y += bounds.height;
			location = ((Control)button.getParent()).toDisplay(location);

			Menu menu = getMenu();
			menu.setLocation(location.x, location.y);

			// Item states are refreshed just before the menu becomes visible, so they reflect the
			// current project and value.
			enableMenuItems();
			menu.setVisible(true);

		} else {
			browse(e);
		}
	}
	
}
