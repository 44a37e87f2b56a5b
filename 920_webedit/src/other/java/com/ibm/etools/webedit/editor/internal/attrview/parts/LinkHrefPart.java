/*
 * Offers a browse button for an href field that opens a popup menu of ways to pick a link target:
 * a file, a label in a linked page, a servlet mapping or a URL alias. When the current text is a
 * mailto URL, a separate one-item menu with only the alias entry is used. Menus and their items
 * are built lazily and cached per kind, slot 0 for the full menu and slot 1 for mailto. A
 * non-empty result from any chooser replaces the field text and fires a value change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class LinkHrefPart extends com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart {

	private static final String FILE		=ResourceHandler._UI_LHP_0;
	private static final String LABEL		=ResourceHandler._UI_LHP_1;
	private static final String SERVLET	=ResourceHandler._UI_LHP_2;
	private static final String ALIAS		=ResourceHandler._UI_LHP_3;

	private static final String[] MENU_ITEMS = { FILE, LABEL, SERVLET, ALIAS };
	/**
	 * Positions of the entries in MENU_ITEMS, matched against the index of the clicked item.
	 */
	private static final int INDEX_FILE		=0;
	private static final int INDEX_LABEL	=1;
	private static final int INDEX_SERVLET	=2;
	private static final int INDEX_ALIAS	=3;

	private Menu[] menuList		 	= new Menu[2];
	private Object[] menuItemsList 	= new Object[2];

	public LinkHrefPart(AVData dataComponent, Composite parent, String labelText) {
		super(dataComponent, parent, labelText);
	}

	protected void browse() {
		// The menu opens just below the button: the button's position in its parent is moved down
		// by its height and converted to display coordinates.
		Point p = button.getLocation();
		Rectangle r = button.getBounds();
		p.y += r.height;
		p = button.getParent().toDisplay(p);
		getMenu().setLocation(p.x, p.y);
		// Enabling runs on every open, so the servlet entry follows the DocumentUtil returned at
		// that moment.
		enableMenuItems();
		getMenu().setVisible(true);
	}

	protected void browse(TypedEvent e) {
		// A browse-button click opens the menu; a menu item click is resolved to its position in
		// the active menu's item array, and any other widget yields -1 and does nothing.
		if (e.widget == getBrowseButton()) {
			browse();
			return;
		}

		MenuItem[] menuItems = getMenuItems();
		int index = -1;
		int len = menuItems != null ? menuItems.length : 0;
		for (int i = 0; i < len; i++) {
			if (e.widget == menuItems[i]) {
				index = i;
				break;
			}
		}

		// The "mailto:" menu holds only the alias item.
		if (isMailto() && index == INDEX_FILE)
			index = INDEX_ALIAS;

		if (index != -1) browse(index);
	}

	protected void browse(int index) {
		// Without a DocumentUtil no chooser is opened.
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null) return;

		String modelName = getTagName();
		String propertyName = getAttributeName();
		String href = null;
		if (index == INDEX_FILE) {
			href = docUtil.getFileUtil().selectFile(getParent().getShell(), modelName, propertyName, 0, true);
		} else if (index == INDEX_LABEL) {
			// The fragment is dropped from the current text to get the linked page. When its model
			// loads, the dialog gets a DocumentUtil for that page plus the current one, and the
			// model is released after the dialog closes; otherwise a warning naming the file is
			// shown.
			String fileName = URLUtil.removeFragment(getString());
			if (fileName != null && fileName.length() > 0) {
				IStructuredModel model = LinkUtil.getModel(new URLContextMediator(docUtil.getLinkContext()), fileName, false, "A", "href");
				if (model != null) {
					DocumentUtil myDocUtil = DocumentUtilFactory.create((IDOMModel) model, null);
					LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, myDocUtil, docUtil, docUtil.getLinkContext(), "A", "href");
					if (dialog.open() == IDialogConstants.OK_ID) {
						href = LinkLabelDialog.getLabel();
					}
					model.releaseFromRead();
				} else {
					String message = ResourceHandler._UI_LHP_4;
					message = message + " ";
					message = message + fileName;
					MessageDialog md = new MessageDialog(
						this.getContainer().getShell(),
						ResourceHandler._UI_LHP_5,
						null,
						message,
						MessageDialog.WARNING,
						new String[] { IDialogConstants.CLOSE_LABEL },
						0);
					md.open();
				}
			} else {
				// With no page in the field, the dialog works on the current document alone.
				LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, docUtil, docUtil, docUtil.getLinkContext(), "A", "href");
				if (dialog.open() == IDialogConstants.OK_ID) {
					href = LinkLabelDialog.getLabel();
				}
			}
		} else if (index == INDEX_SERVLET) {
			href = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil, modelName, propertyName);
		} else if (index == INDEX_ALIAS) {
			UrlTemplate urlTemplate = new UrlTemplate();
			href = urlTemplate.getUrlAlias(getParent().getShell());
		}

		// A null or empty result, such as from a cancelled dialog, leaves the field untouched;
		// otherwise the text is set, marked modified and then announced.
		if (href != null && href.length() > 0) {
			setString(href);
			setModified(true);
			fireValueChange();
		}
	}
	
	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}

	private MenuItem[] createMailMenuItems(Menu menu) {
		MenuItem[] mailMenuItems = new MenuItem[1];
		mailMenuItems[0] = new MenuItem(menu, SWT.PUSH);
		mailMenuItems[0].setText(ALIAS);
		mailMenuItems[0].addSelectionListener(this);
		return mailMenuItems;
	}

	private MenuItem[] createMenuItems(Menu menu) {
		MenuItem[] menuItems;
		String[] menuNames = MENU_ITEMS;
		menuItems = new MenuItem[menuNames.length];
		for (int i = 0; i < menuNames.length; i++) {
			menuItems[i] = new MenuItem(menu, SWT.PUSH);
			menuItems[i].setText(menuNames[i]);
			menuItems[i].addSelectionListener(this);
		}

		return menuItems;
	}

	public void dispose() {
		super.dispose();

		// Both cached menus and all their items are disposed and the arrays dropped.
		if (menuList != null) {
			for (int i = 0; i < menuList.length; i++) {
				dispose(menuList[i]);
			}
			menuList = null;
		}
		if (menuItemsList != null) {
			for (int i = 0; i < menuItemsList.length; i++) {
				MenuItem[] menuItems = (MenuItem[]) menuItemsList[i];
				if (menuItems != null) {
					for (int j = 0; j < menuItems.length; j++) {
						dispose(menuItems[j]);
					}
				}
			}
			menuItemsList = null;
		}
	}

	private void enableMenuItems() {
		DocumentUtil docUtil = getDocumentUtil();

		// The mailto menu has a single item, so the servlet index exists only in the full menu;
		// that entry is enabled only in a J2EE project.
		if (!isMailto()) {
			getMenu().getItem(INDEX_SERVLET).setEnabled((docUtil != null && docUtil.isJ2EEProject()));
		}
	}

	private Menu getMenu() {
		// The menu is rebuilt when its slot is empty or disposed, so a menu disposed elsewhere is
		// recreated on the next open.
		int index = isMailto() ? 1 : 0;

		Menu menu = menuList[index];
		if (menu == null || menu.isDisposed()){

			menu = new Menu(button);

			MenuItem[] menuItems = isMailto() ? createMailMenuItems(menu) : createMenuItems(menu);
			
			menuList[index] = menu;
			menuItemsList[index] = menuItems;
		}
		return menu;
	}

	private MenuItem[] getMenuItems() {
		// Returns null until getMenu has built the menu for the current kind.
		int index = isMailto() ? 1 : 0;
		
		return (MenuItem[]) menuItemsList[index];
	}

	public boolean isMailto() {
		// Reads the current field text each call, so entering a mailto URL switches which menu and
		// item array are used.
		if (URLUtil.getSchemeType(getString()) == URLUtil.TYPE_MAILTO)
			return true;
		else
			return false;
	}
}
