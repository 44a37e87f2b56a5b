/*
 * Link field that replaces the browse action with a popup menu of two choices: choosing a file, or
 * choosing an anchor. The menu is attached to the inherited button and shown under it when the
 * button is clicked. Menu item selections come back through widgetSelected into browse, which
 * opens the matching dialog and then fills the field and fires a value change only when the result
 * is non-empty.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.ResourceHandler;
import com.ibm.etools.webedit.proppage.core.URLUtil;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.Vector;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TypedEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class WMLLinkPart extends FileBrowsePart
{
	private static final String FILE	= ResourceHandler.getString("_UI_&File_1");
	private static final String LABEL	= ResourceHandler.getString("_UI_&Anchor_2");
	/**
	 * Array order sets the item indices: position 0 must stay the file item and position 1 the
	 * anchor item, matching INDEX_FILE and INDEX_LABEL.
	 */
	private static final String[] MENU_ITEMS = { FILE, LABEL };
	private static final int INDEX_FILE		= 0;
	private static final int INDEX_LABEL	= 1;


	/**
	 * Each vector holds one entry, the popup menu and its item array; getMenu and getMenuItems
	 * read index 0, and dispose sets both vectors to null.
	 */
	private Vector menuList					= new Vector();		// メニューリスト
	private Vector menuItemsList			= new Vector();		// メニュー項目リスト


	/**
	 *	ブラウズ付き文字列部品
	 */
	public WMLLinkPart(Composite parent, String label) {
		super(parent, label);

		// メニューの構成
		String[] menuItems  = MENU_ITEMS;
		// The menu is parented on the inherited button, and each item reports its selection back
		// to this part.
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

		// Without the inherited docUtil no dialog can be opened, so browse does nothing.
		if (docUtil == null)
			return;

		String value = null;	// 選択された値
		Shell shell = getParent().getShell();

		MenuItem[] menuItems = getMenuItems();
		// index stays -1 for any widget that is not a menu item; no case matches, and the field is
		// left as it is.
		int index = -1;
		for (int i = 0; i < menuItems.length; i++)
			if (e.widget == menuItems[i]) {
				index = i;
				break;
			}

		switch (index) {
			case INDEX_FILE:
				value = docUtil.getFileUtil().selectFile(shell, tagName, attrName, 1, true);
				break;

			case INDEX_LABEL:
				// The file name is taken from the current field value; when it is empty, the
				// anchor dialog below works on the current document.
				String fname = URLUtil.removeFragment(getString());
				if (fname != null && fname.length() > 0) {
					URLContextMediator context = new URLContextMediator(docUtil.getLinkContext());
					// The linked file's model is loaded with "card" and "id", then released after
					// the dialog whether the user pressed OK or cancelled.
					IStructuredModel sModel =
						LinkUtil.getModel(context, fname, false, "card", "id");
					if (sModel != null) {
						DocumentUtil targetDocUtil = DocumentUtilFactory.create((XMLModel)sModel, null);
						LinkLabelDialog labelDialog =
							new LinkLabelDialog(shell, fname, targetDocUtil, docUtil, docUtil.getLinkContext(), "card", "id");
						if (labelDialog.open() == IDialogConstants.OK_ID) {
							value = LinkLabelDialog.getLabel();
						}
						sModel.releaseFromRead();
					} else {
						// When the model is not found, a warning naming the file is shown and no
						// value is set.
						String msg_LinkFileNotFound = ResourceHandler.getString("UI_PROPPAGE_Link_Specified_file_is_not_found_in_the_current_project_17");
						String msg = msg_LinkFileNotFound + " " + fname;
						MessageDialog msgDialog = new MessageDialog(getRoot().getShell(), ResourceHandler.getString("UI_PROPPAGE_DLG_Select_Anchor_1"), null, msg, MessageDialog.WARNING, new String[] { IDialogConstants.CLOSE_LABEL }, 0);
						msgDialog.open();
					}
				} else {
					// The current document is both the target and the source, so anchors are
					// picked from the page being edited.
					LinkLabelDialog labelDialog =
						new LinkLabelDialog(shell, fname, docUtil, docUtil, docUtil.getLinkContext(), "card", "id");
					if (labelDialog.open() == IDialogConstants.OK_ID) {
						value = LinkLabelDialog.getLabel();
					}
				}
				break;
		}

		// A cancelled or empty choice leaves the field untouched and fires no value change.
		if (value != null && value.length() > 0) {
			setString(value);
			fireValueChange(e);
		}
	}




	/**
	 *	ブラウズボタンの作成
	 */
	protected Button createBrowseButton(Composite parent) {
		// Uses the multi-browse button style for the button that opens the menu.
		return PartsUtil.createMultiBrowseButton(parent);
	}




	/**
	 *	廃棄
	 */
	public void dispose() {
		super.dispose();

		// メニュー部品の廃棄
		if (menuList != null) {
			// The menus are disposed first and their items after; null entries are skipped in both
			// loops.
			for (int i = 0; i < menuList.size(); i++) {
				Menu menu = (Menu) menuList.get(i);
				if (menu != null)
					menu.dispose();
			}
			menuList = null;
		}

		// メニュー項目の廃棄
		if (menuItemsList != null) {
			for (int i = 0; i < menuItemsList.size(); i++) {
				MenuItem[] menuItems = (MenuItem[]) menuItemsList.get(i);
				if (menuItems != null) {
					for (int j = 0; j < menuItems.length; j++) {
						if (menuItems[j] != null)
							menuItems[j].dispose();
					}
				}
			}
			menuItemsList = null;
		}
	}
	
	private Menu getMenu(){
		return (Menu) menuList.get(0);
	}
	
	private MenuItem[] getMenuItems(){
		return (MenuItem[]) menuItemsList.get(0);
	}




	/**
	 *	選択
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.widget == button) {

			// メニュー表示
			Point pos = button.getLocation();
			// The menu opens just under the button: e.g. a button at (100,20) with a height of 25
			// gives (100,45) in the parent's coordinates, which is then converted to display
			// coordinates.
			Rectangle rect = button.getBounds();
			pos.y += rect.height;
			pos = button.getParent().toDisplay(pos);
			getMenu().setLocation(pos.x, pos.y);
			getMenu().setVisible(true);
		}
		else
			// ブラウズ実行
			browse(e);
	}
}
