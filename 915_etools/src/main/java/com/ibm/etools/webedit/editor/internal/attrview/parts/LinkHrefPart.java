/*
 * Edits a link's href through a drop-down browse menu whose chosen entry opens a file, label,
 * servlet or URL-alias chooser. The menu depends on the current value. A mailto value gets a
 * one-item menu, and any other value gets the full four-item menu. Each menu is built lazily,
 * cached in its own slot and disposed with the part. browse() shows the menu, and
 * browse(TypedEvent) maps the clicked item to an index. browse(int) opens the matching chooser and
 * stores a non-empty result as the new value, then fires a change.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.attrview.parts.FileBrowsePart;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.proppage.dialogs.ServletLinkManager;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtilBase;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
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

/**
 * Part for the HREF of a link, with a browse menu for choosing a file, a
 * label, a servlet or a URL alias.
 */
public class LinkHrefPart extends FileBrowsePart {

	private static final String FILE = ResourceHandler._UI_LHP_0;
	private static final String LABEL = ResourceHandler._UI_LHP_1;
	private static final String SERVLET = ResourceHandler._UI_LHP_2;
	private static final String ALIAS = ResourceHandler._UI_LHP_3;

	/**
	 * Order of the labels must match the INDEX_* constants, because createMenuItems puts label i
	 * at position i and browse(int) dispatches on that position.
	 */
	private static final String MENU_ITEMS[] = { FILE, LABEL, SERVLET, ALIAS };
	private static final int INDEX_FILE = 0;
	private static final int INDEX_LABEL = 1;
	private static final int INDEX_SERVLET = 2;
	private static final int INDEX_ALIAS = 3;

	/**
	 * Slot 0 holds the full menu and slot 1 the mailto menu, picked by isMailto(); menuItemsList
	 * keeps each menu's items in the matching slot.
	 */
	private Menu[] menuList = new Menu[2];
	private Object[] menuItemsList = new Object[2];

	public LinkHrefPart(AVData dataComponent, Composite parent, String title) {
		super(dataComponent, parent, title);
	}

	protected void browse() {
		// Places the menu just below the browse button: the location is relative to the button's
		// parent, so the height is added before converting to display coordinates.
		Point p = button.getLocation();
		Rectangle r = button.getBounds();
		p.y += r.height;
		p = button.getParent().toDisplay(p);
		getMenu().setLocation(p.x, p.y);
		// The servlet item's state is refreshed every time the menu opens, since the project check
		// can differ between openings.
		enableMenuItems();
		getMenu().setVisible(true);
	}

	protected void browse(TypedEvent e) {
		
		// A click on the button itself only opens the menu; a menu item click is mapped to its
		// position. A widget not found among the current mode's items, or items not built yet
		// (null, length 0), leaves index at -1 and nothing happens.
		if (e.widget != getBrowseButton()) {
			MenuItem[] menuItems = getMenuItems();
			int index = -1;
			int len = menuItems != null ? menuItems.length : 0;
			for (int i = 0; i < len; i++) {
				if (e.widget == menuItems[i]) {
					index = i;
					break;
				}
			}

			// the mailto menu holds only the alias item
			if (isMailto() && index == INDEX_FILE)
				index = INDEX_ALIAS;

			if (index != -1)
				browse(index);
		} else {
			browse();
		}
	}

	protected void browse(int index) {
		// Without a document utility no chooser can be opened, so the value stays unchanged.
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;

		String tagName = getTagName();
		String attrName = getAttributeName();

		String href = null;

		// FILE
		if (index == INDEX_FILE) {
			href = docUtil.getFileUtil().selectFile(getParent().getShell(), tagName, attrName, 0, true);
		}

		// LABEL
		else if (index == INDEX_LABEL) {
			// The label chooser lists labels of the page named by the current value, with any
			// fragment removed.
			String fileName = URLUtil.removeFragment(getString());
			if (fileName != null && fileName.length() > 0) {
				// Loads the linked page's model so its labels can be listed; the model is released
				// from read after the dialog closes, whether or not a label was chosen.
				IStructuredModel model = LinkUtilBase.getModel(new URLContextMediator(docUtil.getLinkContext()), fileName, false, "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
				if (model != null) {
					DocumentUtil myDocUtil = DocumentUtilFactory.create((IDOMModel) model, null);
					LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, myDocUtil, docUtil, docUtil.getLinkContext(), "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
					if (dialog.open() == Window.OK)
						href = LinkLabelDialog.getLabel();
					model.releaseFromRead();
				} else {// Show a warning if the linked file could not be loaded
					String message = ResourceHandler._UI_LHP_4;
					message += " "; //$NON-NLS-1$
					message += fileName;

					MessageDialog md = new MessageDialog(getContainer().getShell(), ResourceHandler._UI_LHP_5, null,
					/* message */message, MessageDialog.WARNING, new String[] { IDialogConstants.CLOSE_LABEL }, 0);
					md.open();

				}
			} else {
				// With no page in the current value, labels come from the document being edited,
				// so the same utility is passed twice.
				LinkLabelDialog dialog = new LinkLabelDialog(getParent().getShell(), fileName, docUtil, docUtil, docUtil.getLinkContext(), "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
				if (dialog.open() == Window.OK)
					href = LinkLabelDialog.getLabel();
			}
		}

		// SERVLET
		else if (index == INDEX_SERVLET) {
			
			href = ServletLinkManager.getServletMapping(getParent().getShell(), docUtil, tagName, attrName);
		}

		// ALIAS
		else if (index == INDEX_ALIAS) {
			
			UrlTemplate urlTemplate = new UrlTemplate();
			href = urlTemplate.getUrlAlias(getParent().getShell());
		}

		// A cancelled chooser leaves href null and an empty result is ignored; only a real choice
		// is stored, marked modified and announced.
		if (href != null && href.length() > 0) {
			setString(href);
			setModified(true);
			fireValueChange();
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}

	/**
	 * The mailto menu's single item sits at position INDEX_FILE (0) but carries the ALIAS label;
	 * browse(TypedEvent) maps that position back to INDEX_ALIAS.
	 */
	private MenuItem[] createMailMenuItems(Menu menu) {
		MenuItem[] menuItems = new MenuItem[1];

		menuItems[INDEX_FILE] = new MenuItem(menu, SWT.PUSH);
		menuItems[INDEX_FILE].setText(ALIAS);
		menuItems[INDEX_FILE].addSelectionListener(this);

		return menuItems;
	}

	private MenuItem[] createMenuItems(Menu menu) {
		String[] items = MENU_ITEMS;
		MenuItem[] menuItems = new MenuItem[items.length];
		for (int i = 0; i < items.length; i++) {
			menuItems[i] = new MenuItem(menu, SWT.PUSH);
			menuItems[i].setText(items[i]);
			menuItems[i].addSelectionListener(this);
		}
		return menuItems;
	}

	/**
	 * Disposes both cached menus and every item of both, then drops the arrays.
	 */
	public void dispose() {
		super.dispose();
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
		// Position 2 is the servlet item, enabled only in a J2EE project; the mailto menu has no
		// such item, so it is skipped.
		if (!isMailto())
			getMenu().getItem(2).setEnabled(docUtil != null && docUtil.isJ2EEProject());
	}

	private Menu getMenu() {
		// Example: when the value turns into a mailto URL the mode switches to slot 1, and that
		// menu is built on its first use; a disposed menu is rebuilt the same way.
		int index = isMailto() ? 1 : 0;

		Menu menu = menuList[index];
		if (menu == null || menu.isDisposed()) {
			menu = new Menu(button);

			MenuItem[] menuItems = (isMailto()) ? createMailMenuItems(menu) : createMenuItems(menu);
			menuList[index] = menu;
			menuItemsList[index] = menuItems;
		}
		return menu;
	}

	private MenuItem[] getMenuItems() {
		// Returns null when the current mode's menu has not been built yet.
		int index = isMailto() ? 1 : 0;
		return (MenuItem[]) menuItemsList[index];
	}

	public boolean isMailto() {
		// Evaluated from the current text on each call, so the menu in use follows edits to the
		// value.
		return (URLUtil.getSchemeType(getString()) == URLUtil.TYPE_MAILTO);
	}
}
