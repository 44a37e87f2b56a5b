/*
 * Builds the site designer's menus and toolbar from actions registered in the shared
 * SiteActionRegistry. setActiveEditor clears the menu bar and rebuilds the File, Edit and Insert
 * entries in that order, then installs global undo, redo, delete, rename and move handlers. Every
 * action is looked up by string id, and a missing action is simply left out. contributeToToolBar
 * fills the toolbar once, guarded by the presence of the child-page item. The contributor
 * registers itself as a listener on the menus, but its listener callback does nothing, and
 * editorDisposed detaches it from the Edit menu.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.ui.actions.ActionRegistry;
import com.ibm.etools.gef.ui.actions.RedoAction;
import com.ibm.etools.gef.ui.actions.UndoAction;
import com.ibm.etools.siteedit.site.editor.SiteActionRegistry;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.EditorActionBarContributor;

public class SiteActionBarContributor extends EditorActionBarContributor implements IMenuListener {

	/**
	 * Editor last passed to setActiveEditor. setGlobalMenuItems only installs handlers while this
	 * is non-null.
	 */
	private IEditorPart editorPart;
	private static final String INSERT_MENU_LABEL = MessageUtil.getString("Menu.insert"); //$NON-NLS-1$
	/**
	 * Serves both as the id of the Insert menu created below and as the path used to find and
	 * remove an earlier copy.
	 */
	private static final String INSERT_MENU_PATH = "insert"; //$NON-NLS-1$
	/**
	 * Id of an empty group marker placed first in the Insert menu.
	 */
	private static final String INSERT_EXT = "insert.ext"; //$NON-NLS-1$

	protected void setInsertMenu(IMenuManager menuManager) {
		ActionRegistry registry = SiteActionRegistry.getInstance();
		// With no registry, nothing is rebuilt, so any Insert menu from an earlier build stays in
		// place.
		if (registry == null)
			return;

		IMenuManager insertMenu;
		IMenuManager findMenu = menuManager.findMenuUsingPath(INSERT_MENU_PATH);
		if (findMenu != null) {
			// Removing the old Insert menu keeps repeated rebuilds from stacking duplicate Insert
			// menus.
			menuManager.remove(findMenu);
		}
		insertMenu = new MenuManager(INSERT_MENU_LABEL, INSERT_MENU_PATH);
		insertMenu.add(new GroupMarker(INSERT_EXT));
		((MenuManager) insertMenu).setVisible(true);
		insertMenu.addMenuListener(this);

		// Submenu for the three new-page actions. It is filled here but placed only after
		// insertMenu has been added to the bar.
		MenuManager newPage = new MenuManager(MessageUtil.getString("Menu.insert.addNewPage.text")); //$NON-NLS-1$
		IAction action = registry.getAction("insert.newpage.before"); //$NON-NLS-1$
		if (action != null) {
			newPage.add(action);
		}
		action = registry.getAction("insert.newpage.after"); //$NON-NLS-1$
		if (action != null) {
			newPage.add(action);
		}
		action = registry.getAction("insert.newpage.child"); //$NON-NLS-1$
		if (action != null) {
			newPage.add(action);
		}

		action = registry.getAction("insert.add.site.part"); //$NON-NLS-1$
		if (action != null) {
			insertMenu.add(action);
		}

		insertMenu.add(new Separator(MessageUtil.getString("Menu.group.addpage"))); //$NON-NLS-1$

		action = registry.getAction("insert.navigation"); //$NON-NLS-1$
		if (action != null) {
			insertMenu.add(action);
		}

		// Places Insert directly after the workbench Edit menu.
		menuManager.insertAfter(IWorkbenchActionConstants.M_EDIT, insertMenu);

		// The position is found by the contribution whose id is insert.add.site.part. Both
		// submenus go before that item, so the final order is new page, add page, add site part,
		// separator, navigation.
		insertMenu.insertBefore("insert.add.site.part", newPage); //$NON-NLS-1$
		MenuManager addPage = new MenuManager(MessageUtil.getString("Menu.insert.addPage.text")); //$NON-NLS-1$

		// Existing-page counterparts of the new-page actions, gathered in a second submenu.
		action = registry.getAction("insert.page.before"); //$NON-NLS-1$
		if (action != null) {
			addPage.add(action);
		}
		action = registry.getAction("insert.page.after"); //$NON-NLS-1$
		if (action != null) {
			addPage.add(action);
		}
		action = registry.getAction("insert.page.child"); //$NON-NLS-1$
		if (action != null) {
			addPage.add(action);
		}
		insertMenu.insertBefore("insert.add.site.part", addPage); //$NON-NLS-1$

	}

	protected void setFileMenu(IMenuManager menuManager) {
		ActionRegistry registry = SiteActionRegistry.getInstance();
		if (registry == null)
			return;

		// Only an existing File menu is changed; this method never creates one.
		IMenuManager fileMenu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_FILE);
		if (null == fileMenu)
			return;

		fileMenu.addMenuListener(this);
		fileMenu.setVisible(true);

		// The separator ids act as anchors for the inserts that follow.
		fileMenu.insertAfter(IWorkbenchActionConstants.NEW_EXT, new Separator("Menu.group.new")); //$NON-NLS-1$

		IAction action = registry.getAction("open.editor"); //$NON-NLS-1$
		if (action != null) {
			fileMenu.insertAfter("Menu.group.new", action); //$NON-NLS-1$
			// Because group.openwith is inserted directly after open.editor below, the resulting
			// order is group.new, open.editor, group.openwith, group.open, with run-on-server
			// placed after group.openwith.
			fileMenu.insertAfter("open.editor", new Separator("Menu.group.open")); //$NON-NLS-1$ //$NON-NLS-2$
		}
		fileMenu.insertAfter("open.editor", new Separator("Menu.group.openwith")); //$NON-NLS-1$ //$NON-NLS-2$

		action = registry.getAction("edit.runonserver"); //$NON-NLS-1$
		if (action != null) {
			fileMenu.insertAfter("Menu.group.openwith", action); //$NON-NLS-1$
		}
	}

	protected void setEditMenu(IMenuManager menuManager) {

		ActionRegistry registry = SiteActionRegistry.getInstance();
		if (registry == null)
			return;
		// Only an existing Edit menu is changed; nothing is created here.
		IMenuManager editMenu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
		if (editMenu == null) {
			return;
		}
		editMenu.addMenuListener(this);
		editMenu.setVisible(true);

		editMenu.add(new Separator());

		IAction action = registry.getAction("edit.title"); //$NON-NLS-1$
		if (action != null) {
			editMenu.add(action);
		}


		// Style
		editMenu.add(new Separator(MessageUtil.getString("Menu.group.style"))); //$NON-NLS-1$
		// The style submenu is built first and inserted only if at least one style action exists,
		// so an empty submenu never appears.
		MenuManager styleMenu = new MenuManager(MessageUtil.getString("Menu.style.submenu")); //$NON-NLS-1$
		boolean styleActionAdded = false;

		action = registry.getAction("edit.launch.sd"); //$NON-NLS-1$
		if (action != null) {
			styleMenu.add(action);
			styleActionAdded = true;
		}
		action = registry.getAction("edit.apply.sitestyle"); //$NON-NLS-1$
		if (action != null) {
			styleMenu.add(action);
			styleActionAdded = true;
		}
		action = registry.getAction("edit.apply.style"); //$NON-NLS-1$
		if (action != null) {
			styleMenu.add(action);
			styleActionAdded = true;
		}
		action = registry.getAction("edit.release.style"); //$NON-NLS-1$
		if (action != null) {
			styleMenu.add(action);
			styleActionAdded = true;
		}
		if (styleActionAdded) {
			// The separator's id is the localized group string, so this lookup finds it only
			// because both calls use the same message key.
			editMenu.insertAfter(MessageUtil.getString("Menu.group.style"), styleMenu); //$NON-NLS-1$
		}

		// Layout
		MenuManager LayoutMenu = new MenuManager(MessageUtil.getString("Menu.layout.submenu")); //$NON-NLS-1$
		// Mirrors the style submenu: it is shown only if at least one layout action was found.
		boolean layoutActionAdded = false;

		action = registry.getAction("edit.launch.ld"); //$NON-NLS-1$
		if (action != null) {
			LayoutMenu.add(action);
			layoutActionAdded = true;
		}
		action = registry.getAction("edit.apply.sitelayout"); //$NON-NLS-1$
		if (action != null) {
			LayoutMenu.add(action);
			layoutActionAdded = true;
		}
		action = registry.getAction("edit.apply.layout"); //$NON-NLS-1$
		if (action != null) {
			LayoutMenu.add(action);
			layoutActionAdded = true;
		}
		action = registry.getAction("edit.release.layout"); //$NON-NLS-1$
		if (action != null) {
			LayoutMenu.add(action);
			layoutActionAdded = true;
		}

		editMenu.add(new Separator(MessageUtil.getString("Menu.group.navi"))); //$NON-NLS-1$
		if (layoutActionAdded) {
			// Inserted before the navigation separator, which places the layout submenu between
			// the style group and the navigation switches.
			editMenu.insertBefore(MessageUtil.getString("Menu.group.navi"), LayoutMenu); //$NON-NLS-1$
		}

		action = registry.getAction("edit.navigation.sw"); //$NON-NLS-1$
		if (action != null) {
			editMenu.add(action);
			if (action instanceof SiteDesignerNavigationSwitchAction) {
				((SiteDesignerNavigationSwitchAction) action).setChecked(action);
			}
		}
		action = registry.getAction("edit.sitemap.sw"); //$NON-NLS-1$
		if (action != null) {
			editMenu.add(action);

			if (action instanceof SiteDesignerSitemapSwitchAction) {
				((SiteDesignerSitemapSwitchAction) action).setChecked(action);
			}
		}

		// A separator whose id matches the preference action, followed by an anonymous separator
		// and then the action itself.
		editMenu.add(new Separator("preference.change.layout")); //$NON-NLS-1$

		editMenu.add(new Separator());

		action = registry.getAction("preference.change.layout"); //$NON-NLS-1$
		if (action != null) {
			editMenu.add(action);
		}
	}

	private void setGlobalMenuItems(IMenuManager menuManager) {
		if (editorPart != null) {
			IActionBars actionBars = getActionBars();
			// New Undo, Redo and Delete actions bound to the current editor are created on every
			// call, so each editor switch replaces the global handlers.
			actionBars.setGlobalActionHandler("undo", new UndoAction(editorPart)); //$NON-NLS-1$
			actionBars.setGlobalActionHandler("redo", new RedoAction(editorPart)); //$NON-NLS-1$
			actionBars.setGlobalActionHandler("delete", new SiteDesignerDeleteAction(editorPart)); //$NON-NLS-1$
			ActionRegistry registry = SiteActionRegistry.getInstance();
			if (registry != null) {
				// Rename and move reuse the registry's actions instead of new instances.
				actionBars.setGlobalActionHandler("rename", registry.getAction("edit.filename")); //$NON-NLS-1$ //$NON-NLS-2$
				actionBars.setGlobalActionHandler("move", registry.getAction("file.move")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// make toolbar

		ActionRegistry registry = SiteActionRegistry.getInstance();
		if (registry != null) {
			// The child-page item works as a marker: if it is already present, the toolbar was
			// built earlier and is left untouched, so repeated calls add no duplicates.
			IContributionItem addPageChild = toolBarManager.find("insert.newpage.child"); //$NON-NLS-1$
			if (addPageChild != null) {
				return;
			}
			// Groups in order: undo, redo, delete; new page child, before, after; title and file
			// name; style and layout; run on server; layout preference.
			toolBarManager.add(new Separator());

			IAction action = registry.getAction("undo"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("redo"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("edit.delete"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			toolBarManager.add(new Separator());

			action = registry.getAction("insert.newpage.child"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("insert.newpage.before"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("insert.newpage.after"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			toolBarManager.add(new Separator());

			action = registry.getAction("edit.title"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("edit.filename"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}

			toolBarManager.add(new Separator());

			action = registry.getAction("edit.apply.style"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("edit.launch.sd"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("edit.apply.layout"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			action = registry.getAction("edit.launch.ld"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}

			toolBarManager.add(new Separator());

			action = registry.getAction("edit.runonserver"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}
			toolBarManager.add(new Separator());

			action = registry.getAction("preference.change.layout"); //$NON-NLS-1$
			if (action != null) {
				toolBarManager.add(action);
			}

		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorActionBarContributor#setActiveEditor(org.eclipse.ui.IEditorPart)
	 */
	public void setActiveEditor(IEditorPart targetEditor) {
		// Stored before the null checks below, so the editor is recorded even when there are no
		// action bars.
		this.editorPart = targetEditor;

		IActionBars actionbars = getActionBars();
		if (null == actionbars)
			return;
		IMenuManager menuManager = actionbars.getMenuManager();
		if (null == menuManager)
			return;
		// Clears every contribution so the File, Edit and Insert menus are rebuilt from scratch
		// for the new editor. Insert must follow Edit because it is placed after M_EDIT.
		menuManager.removeAll();
		if (menuManager != null) {
			setFileMenu(menuManager);
			setEditMenu(menuManager);
			setInsertMenu(menuManager);
			setGlobalMenuItems(menuManager);
		}
		if (getActionBars().getToolBarManager() != null) {
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager manager) {
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.part.EditorActionBarContributor#editorDisposed()
	 */
	public void editorDisposed() {
		// Only the Edit menu's listener is removed here.
		IActionBars actionbars = getActionBars();
		if (null == actionbars)
			return;
		IMenuManager menuManager = actionbars.getMenuManager();
		if (null == menuManager)
			return;
		IMenuManager menu = menuManager.findMenuUsingPath(IWorkbenchActionConstants.M_EDIT);
		if (null != menu)
			menu.removeMenuListener(this);
	}
}
