/*
 * A link-target text field whose browse button opens a pop-up menu instead of a single dialog. It
 * keeps two menus: one with File, Label, Servlet and Alias entries, and one with only Alias, used
 * when the current value has the mailto scheme. A menu click is matched to its index, which picks
 * the dialog to open. A non-empty result replaces the field value, marks it modified and fires a
 * value change. Both menus are built in the constructor and rebuilt by `getMenu()` if disposed.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.webedit.commands.utils.UrlTemplate;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.proppage.dialogs.LinkLabelDialog;
import com.ibm.etools.webedit.proppage.dialogs.LinkServletDialog;
import com.ibm.etools.webedit.utils.DocumentUtil;
import com.ibm.etools.webedit.utils.DocumentUtilFactory;
import com.ibm.etools.webedit.utils.URLUtil;
import com.ibm.etools.webedit.utils.internal.URLContextMediator;
import com.ibm.etools.webedit.viewer.utils.LinkUtil;
import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.xml.document.XMLModel;

import java.util.Vector;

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

public class LinkHrefPart extends FileBrowsePart {
	private static final String FILE = ResourceHandler
			.getString("_UI_LHP_0"); //$NON-NLS-1$
	private static final String LABEL = ResourceHandler
			.getString("_UI_LHP_1"); //$NON-NLS-1$
	private static final String SERVLET = ResourceHandler
			.getString("_UI_LHP_2"); //$NON-NLS-1$
	private static final String ALIAS = ResourceHandler
			.getString("_UI_LHP_3"); //$NON-NLS-1$

	/**
	 * Order must match the `INDEX_*` constants, because the clicked item's position is used as the
	 * browse mode.
	 */
	private static final String[] MENU_ITEMS = { FILE, LABEL, SERVLET, ALIAS };

	private static final int INDEX_FILE = 0;
	private static final int INDEX_LABEL = 1;
	private static final int INDEX_SERVLET = 2;
	private static final int INDEX_ALIAS = 3;

	/**
	 * Slot 0 holds the full menu and slot 1 the mailto menu. `menuItemsList` is parallel, with the
	 * same slots for each menu's items.
	 */
	private Vector menuList = new Vector();

	private Vector menuItemsList = new Vector();

	public LinkHrefPart(AVData data, Composite parent, String title) {
		super(data, parent, title);

		Menu ctm = new Menu(button);
		MenuItem[] ctmis = createMenuItems(ctm);
		menuList.add(ctm);
		menuItemsList.add(ctmis);

		Menu ml = new Menu(button);
		MenuItem[] mlis = createMailMenuItems(ml);
		menuList.add(ml);
		menuItemsList.add(mlis);
	}

	/**
	 * Places the menu just under the button: the y coordinate gets the button height added, then
	 * is converted to display coordinates. For example, a button at (10,20) with height 24 opens
	 * at (10,44) relative to its parent.
	 */
	protected void browse() {
		Point location = button.getLocation();
		Rectangle bounds = button.getBounds();
		location.y += bounds.height;
		Point displayLocation = button.getParent().toDisplay(location);
		getMenu().setLocation(displayLocation.x, displayLocation.y);
		enableMenuItems();
		getMenu().setVisible(true);
	}

	/**
	 * Finds which item of the currently chosen menu fired the event; clicks on anything else leave
	 * index -1 and are ignored.
	 */
	protected void browse(TypedEvent e) {
		if (e.widget != getBrowseButton()) {
			int index = -1;

			MenuItem[] menuItems = getMenuItems();
			int size = (menuItems != null) ? menuItems.length : 0;
			for (int i = 0; i < size; i++) {
				if (e.widget == menuItems[i]) {
					index = i;
					break;
				}
			}

			// The mailto menu's only entry, Alias, sits at position 0, which equals `INDEX_FILE`,
			// so it is remapped.
			if (isMailto() && (index == INDEX_FILE)) {
				index = INDEX_ALIAS;
			}

			if (index != -1) {
				browse(index);
			}
		} else {
			browse();
		}
	}

	/**
	 * Each mode may produce text; a cancelled dialog or empty result leaves the value untouched.
	 */
	protected void browse(int mode) {
		DocumentUtil docUtil = getDocumentUtil();
		if (docUtil == null)
			return;
		String tagName = getTagName();
		String attrName = getAttributeName();
		String text = null;
		if (mode == INDEX_FILE) {

			text = docUtil.getFileUtil().selectFile(getParent().getShell(),
					tagName, attrName, 1, true);

		} else if (mode == INDEX_LABEL) {
			// link target without its fragment
			String include = URLUtil.removeFragment(getString());
			if (include != null && include.length() > 0) {
				IStructuredModel includeModel = LinkUtil.getModel(
						new URLContextMediator(docUtil.getLinkContext()),
						include, false, "A", //$NON-NLS-1$
						"href"); //$NON-NLS-1$
				if (includeModel != null) {
					DocumentUtil includeUtil = DocumentUtilFactory.create(
							(XMLModel) includeModel, null);
					LinkLabelDialog ld = new LinkLabelDialog(getParent()
							.getShell(), include, includeUtil, docUtil, docUtil
							.getLinkContext(),
							"A", //$NON-NLS-1$
							"href"); //$NON-NLS-1$
					if (ld.open() == Window.OK)
						text = ld.getLabel();
					includeModel.releaseFromRead();
				} else {
					// If no model is found, a warning naming the target is shown and no value is
					// set.
					String errorMessage = ResourceHandler
							.getString("_UI_LHP_4");
					errorMessage += " " + include;
					String title = ResourceHandler.getString("_UI_LHP_5");
					new MessageDialog(getContainer().getShell(), title, null, // accept the default window icon
							errorMessage,
							MessageDialog.WARNING,
							new String[] { IDialogConstants.CLOSE_LABEL }, 0) // default index
									.open();
				}
			} else {
				// With no target, the current document supplies the labels, so `docUtil` is passed
				// both as the target and the source.
				LinkLabelDialog ld = new LinkLabelDialog(getParent().getShell(), include, docUtil, docUtil, docUtil.getLinkContext(), "A", "href"); //$NON-NLS-1$ //$NON-NLS-2$
				if (ld.open() == Window.OK) {
					String label = ld.getLabel();
					text = label;
				}
			}
		} else if (mode == INDEX_SERVLET) {
			LinkServletDialog sd = new LinkServletDialog(getParent().getShell(),
					docUtil);
			if (sd.open() == Window.OK) {
				text = sd.getServletMapping(tagName, attrName);
			}
		} else if (mode == INDEX_ALIAS) {
			text = new UrlTemplate().getUrlAlias(getParent().getShell());
		}

		if (text != null && text.length() > 0) {
			setString(text);
			setModified(true);
			fireValueChange();
		}
	}

	protected Button createBrowseButton() {
		return WidgetUtil.createMultiBrowseButton(getWidgetFactory(), getContainer());
	}

	/**
	 * A single Alias item; it reports to this part so `browse(TypedEvent)` can resolve it.
	 */
	private MenuItem[] createMailMenuItems(Menu menu) {
		MenuItem[] items = new MenuItem[1];

		items[0] = new MenuItem(menu, SWT.PUSH);
		items[0].setText(ALIAS);
		items[0].addSelectionListener(this);

		return items;
	}

	private MenuItem[] createMenuItems(Menu menu) {
		String[] content = MENU_ITEMS;
		MenuItem[] items = new MenuItem[content.length];
		for (int i = 0; i < content.length; i++) {
			items[i] = new MenuItem(menu, SWT.PUSH);
			items[i].setText(content[i]);
			items[i].addSelectionListener(this);
		}

		return items;
	}

	/**
	 * The vectors are nulled after disposal, so a second call skips both loops.
	 */
	public void dispose() {
		super.dispose();

		// dispose menus
		if (menuList != null) {
			for (int i = 0; i < menuList.size(); i++) {
				Menu menu = (Menu) menuList.get(i);
				if (menu != null) {
					menu.dispose();
				}
			}
			menuList = null;
		}

		// dispose menu items
		if (menuItemsList != null) {
			for (int i = 0; i < menuItemsList.size(); i++) {
				MenuItem[] items = (MenuItem[]) menuItemsList.get(i);
				if (items != null) {
					for (int j = 0; j < items.length; j++) {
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
	 * Servlet is enabled only when a document utility exists and reports a J2EE project.
	 */
	private void enableMenuItems() {
		DocumentUtil docUtil = getDocumentUtil();

		// servlet entry only exists in the non-mailto menu
		if (!isMailto()) {
			getMenu().getItem(INDEX_SERVLET).setEnabled(
					(docUtil != null) && docUtil.isJ2EEProject());
		}
	}

	/**
	 * Chooses the slot by the current scheme and rebuilds a disposed menu, updating both vectors
	 * so `getMenuItems()` stays in step.
	 */
	private Menu getMenu() {
		int index = (isMailto()) ? 1 : 0;
		Menu menu = (Menu) menuList.get(index);
		if (menu == null || menu.isDisposed()) {
			menu = new Menu(button);
			MenuItem[] items = (isMailto()) ? createMailMenuItems(menu)
					: createMenuItems(menu);

			// create and add new menu and menu items
			menuList.set(index, menu);
			menuItemsList.set(index, items);
		}

		return menu;
	}

	private MenuItem[] getMenuItems() {
		int index = (isMailto()) ? 1 : 0;
		return (MenuItem[]) menuItemsList.get(index);
	}

	/**
	 * Depends on the current text, so editing the field can switch which menu the browse button
	 * shows.
	 */
	public boolean isMailto() {
		return URLUtil.getSchemeType(getString()) == URLUtil.TYPE_MAILTO;
	}
}
