/*
 * Supplies the graphical editor's menus, toolbar and status line. It registers retarget actions
 * for alignment, zoom, distribution, rotation, layout, grid, routing, model editing and palette
 * commands, then places them in Model, View and Palette menus and an Open Source submenu under
 * navigate. init builds the menus before the inherited init runs, because the contributeToMenu
 * call that the inherited init triggers appends into the menu fields. setActiveEditor moves the
 * global action handlers from the previous editor's ActionRegistry to the new one's. The Open
 * Source submenu is refilled every time it opens, from the active editor's model helper and its
 * current selection.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.fcb.actions.FCBAddConnectionAction;
import com.ibm.etools.fcb.actions.FCBAddInputTerminalAction;
import com.ibm.etools.fcb.actions.FCBAddOutputTerminalAction;
import com.ibm.etools.fcb.actions.FCBDistributeAction;
import com.ibm.etools.fcb.actions.FCBDrillDownAction;
import com.ibm.etools.fcb.actions.FCBEditorModeStatusContributionItem;
import com.ibm.etools.fcb.actions.FCBGridPropertiesAction;
import com.ibm.etools.fcb.actions.FCBLayoutAction;
import com.ibm.etools.fcb.actions.FCBRenameAction;
import com.ibm.etools.fcb.actions.FCBRotationAction;
import com.ibm.etools.fcb.actions.FCBShowDistributeBoxAction;
import com.ibm.etools.fcb.actions.FCBShowGridAction;
import com.ibm.etools.fcb.actions.FCBSnapToGridAction;
import com.ibm.etools.fcb.actions.FCBUseManhattanAction;
import com.ibm.etools.fcb.actions.IFCBActionConstants;
import com.ibm.etools.fcb.palette.actions.FCBAddFavoriteEntryAction;
import com.ibm.etools.fcb.palette.actions.FCBAddPaletteNodeAction;
import com.ibm.etools.fcb.palette.actions.FCBRemoveFavoriteEntryAction;
import com.ibm.etools.fcb.palette.actions.FCBUpdatePaletteAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.LabelRetargetAction;
import org.eclipse.ui.actions.RetargetAction;

public class FCBActionBarContributor extends ActionBarContributor implements IFCBActionConstants {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * These labels are resolved once, when the class loads, through FCBPlugin.getString.
	 */
	private static final String MENU_LABEL_MODEL = FCBPlugin.getString("ActionBarContributor.ModelMenu.label"); //$NON-NLS-1$
	private static final String MENU_LABEL_VIEW = FCBPlugin.getString("ActionBarContributor.ViewMenu.label"); //$NON-NLS-1$
	private static final String MENU_LABEL_PALETTE = FCBPlugin.getString("ActionBarContributor.PaletteMenu.label"); //$NON-NLS-1$
	private static final String SUBMENU_LABEL_OPENSOURCE = FCBPlugin.getString("ActionBarContributor.OpenSourceSubMenu.label");

	/**
	 * Static placeholder item, so one instance serves every contributor. It is added to the Open
	 * Source submenu whenever no real open actions apply.
	 */
	private static final RetargetAction NOT_AVAILABLE = new RetargetAction("bogus", FCBPlugin.getString("ActionBarContributor.NotAvailableAction.label"));

	/**
	 * Set by setActiveEditor, or filled in lazily by the menu listener. It stays null until one of
	 * them runs.
	 */
	private FCBGraphicalEditorPart activeEditor;

	private IMenuManager modelMenu;
	private IMenuManager viewMenu;
	private IMenuManager paletteMenu;

	private IMenuManager openSourceMenu;

	/**
	 * Created lazily, so that buildMenus and dispose add and remove the same listener instance.
	 */
	private OpenSourceMenuListener menuListener;

	private FCBEditorModeStatusContributionItem editorModeContributionItem;

	private OpenSourceMenuListener getOpenSourceMenuListener() {
		if (menuListener == null) {
			menuListener = new OpenSourceMenuListener();
		}
		return menuListener;
	}

	/**
	 * Created on first use, either from contributeToStatusLine or from setActiveEditor. dispose
	 * releases it and clears the field, so a later call would make a new one.
	 */
	public FCBEditorModeStatusContributionItem getEditorModeContributionItem() {
		if (editorModeContributionItem == null) {
			editorModeContributionItem = new FCBEditorModeStatusContributionItem();
		}

		return editorModeContributionItem;
	}

	/**
	 * The order matters: the menu fields must exist before super.init leads to contributeToMenu,
	 * which appends into them.
	 */
	public void init(IActionBars bars) {
		buildMenus(bars.getMenuManager());
		super.init(bars);
	}

	/**
	 * Each retarget action is registered under its own ID, and the toolbar and menu code fetches
	 * it back with getAction by that ID. Rotation and layout each register four variants, by index
	 * 0 to 3.
	 */
	protected void buildActions() {
		// Register Alignment Actions
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.LEFT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.CENTER));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.RIGHT));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.TOP));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.MIDDLE));
		addRetargetAction(new AlignmentRetargetAction(PositionConstants.BOTTOM));

		// Register Zoom Actions
		addRetargetAction(new ZoomInRetargetAction());
		addRetargetAction(new ZoomOutRetargetAction());

		// Register Distribute Actions
		addRetargetAction(FCBShowDistributeBoxAction.createRetargetAction());
		addRetargetAction(FCBDistributeAction.createRetargetAction(PositionConstants.EAST_WEST));
		addRetargetAction(FCBDistributeAction.createRetargetAction(PositionConstants.NORTH_SOUTH));

		// Register Rotation Actions
		addRetargetAction(FCBRotationAction.createRetargetAction(0));
		addRetargetAction(FCBRotationAction.createRetargetAction(1));
		addRetargetAction(FCBRotationAction.createRetargetAction(2));
		addRetargetAction(FCBRotationAction.createRetargetAction(3));

		// Register Layout Actions
		addRetargetAction(FCBLayoutAction.createRetargetAction(0));
		addRetargetAction(FCBLayoutAction.createRetargetAction(1));
		addRetargetAction(FCBLayoutAction.createRetargetAction(2));
		addRetargetAction(FCBLayoutAction.createRetargetAction(3));

		// Register Grid Actions
		addRetargetAction(FCBShowGridAction.createRetargetAction());
		addRetargetAction(FCBSnapToGridAction.createRetargetAction());
		addRetargetAction(FCBGridPropertiesAction.createRetargetAction());

		// Register Routing Actions
		addRetargetAction(FCBUseManhattanAction.createRetargetAction());

		// Register DrillDown Action
		addRetargetAction(FCBDrillDownAction.createRetargetAction());

		// Register Rename Action
		addRetargetAction(FCBRenameAction.createRetargetAction());

		// Register AddConnection Action
		addRetargetAction(FCBAddConnectionAction.createRetargetAction());

		// Register AddOutputTerminal Action
		addRetargetAction(FCBAddOutputTerminalAction.createRetargetAction());

		// Register AddInputTerminal Action
		addRetargetAction(FCBAddInputTerminalAction.createRetargetAction());

		// Register Palette Add 'Extra Item' Action
		addRetargetAction(FCBAddPaletteNodeAction.createRetargetAction());

		// Register Palette Update Action
		addRetargetAction(FCBUpdatePaletteAction.createRetargetAction());

		addRetargetAction(FCBAddFavoriteEntryAction.createRetargetAction());

		addRetargetAction(FCBRemoveFavoriteEntryAction.createRetargetAction());
		
		// These two IDs are fetched again in contributeToMenu for the Palette menu's "additions"
		// group, so the strings must match exactly.
		addRetargetAction(new LabelRetargetAction("com.ibm.etools.mft.gef.action.PaletteCustomize", FCBPlugin.getString("PaletteCustomizeAction.label"))); //$NON-NLS-1$
		addRetargetAction(new LabelRetargetAction("com.ibm.etools.mft.gef.action.PaletteSettings", FCBPlugin.getString("PaletteSettingsAction.label")));

	}

	/**
	 * Each insertAfter("edit", ...) places its menu directly after edit, so later inserts land in
	 * front of earlier ones. Palette, then View, then Model gives the bar order edit, Model, View,
	 * Palette.
	 */
	protected void buildMenus(IMenuManager menu) {
		// Palette Menu
		paletteMenu = new MenuManager(MENU_LABEL_PALETTE, "com.ibm.etools.mft.fcb.menu.Palette");
		// The separators are named groups that contributeToMenu fills with appendToGroup, so the
		// group names used there must match these.
		paletteMenu.add(new Separator("add"));
		paletteMenu.add(new Separator("favorite"));
		paletteMenu.add(new Separator("layout"));
		paletteMenu.add(new Separator("additions"));
		paletteMenu.add(new Separator("update"));

		menu.insertAfter("edit", paletteMenu);

		// build view menu
		viewMenu = new MenuManager(MENU_LABEL_VIEW, "com.ibm.etools.mft.fcb.menu.View");
		viewMenu.add(new Separator("zoom"));
		viewMenu.add(new Separator("options"));
		viewMenu.add(new Separator("grid"));
		viewMenu.add(new Separator("layout"));
		viewMenu.add(new Separator("additions"));

		menu.insertAfter("edit", viewMenu);

		// Build Model Menu
		modelMenu = new MenuManager(MENU_LABEL_MODEL, "com.ibm.etools.mft.fcb.menu.Model");
		modelMenu.add(new Separator("add"));
		modelMenu.add(new Separator("additions"));
		modelMenu.add(new Separator("properties"));

		menu.insertAfter("edit", modelMenu);

		// setRemoveAllWhenShown clears the submenu each time it is about to show, and the listener
		// then refills it. The placeholder gives the submenu an item before its first display.
		openSourceMenu = new MenuManager(SUBMENU_LABEL_OPENSOURCE);
		openSourceMenu.add(NOT_AVAILABLE);
		openSourceMenu.setRemoveAllWhenShown(true);
		openSourceMenu.addMenuListener(getOpenSourceMenuListener());

		IMenuManager navigateMenu = menu.findMenuUsingPath("navigate"); //$NON-NLS-1$
		// The navigate menu must contain an "open.ext" group to host the submenu.
		navigateMenu.appendToGroup("open.ext", openSourceMenu); //$NON-NLS-1$
	}

	/**
	 * Left empty because setActiveEditor binds every action in the editor's registry as a global
	 * handler.
	 */
	protected void declareGlobalActionKeys() {
		// no global action keys
	}

	/**
	 * Every ID here must have been registered in buildActions. Separators split the bar into zoom,
	 * routing, grid, alignment and distribution sections.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(new ZoomComboContributionItem(getPage()));
		toolBarManager.add(new Separator());

		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.UseManhattan"));

		toolBarManager.add(new Separator());
		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.ShowGrid"));
		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.GridProperties"));
		toolBarManager.add(new Separator());

		toolBarManager.add(getAction(GEFActionConstants.ALIGN_LEFT));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_CENTER));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_RIGHT));

		toolBarManager.add(getAction(GEFActionConstants.ALIGN_TOP));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_MIDDLE));
		toolBarManager.add(getAction(GEFActionConstants.ALIGN_BOTTOM));

		toolBarManager.add(new Separator());
		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.ShowDistributeBox"));
		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.DistributeHorizontal"));
		toolBarManager.add(getAction("com.ibm.etools.mft.fcb.action.DistributeVertical"));
	}

	public void contributeToMenu(IMenuManager menu) {

		// Model Menu
		getModelMenu().appendToGroup("add", getAction("com.ibm.etools.mft.fcb.action.AddConnection"));
		getModelMenu().appendToGroup("add", getAction("com.ibm.etools.mft.fcb.action.AddOutputTerminal"));
		getModelMenu().appendToGroup("add", getAction("com.ibm.etools.mft.fcb.action.AddInputTerminal"));
		getModelMenu().appendToGroup("additions", getAction("com.ibm.etools.mft.fcb.action.Rename"));

		// View Menu
		getViewMenu().appendToGroup("zoom", getAction(GEFActionConstants.ZOOM_IN));
		getViewMenu().appendToGroup("zoom", getAction(GEFActionConstants.ZOOM_OUT));

		getViewMenu().appendToGroup("options", getAction("com.ibm.etools.mft.fcb.action.UseManhattan"));

		getViewMenu().appendToGroup("grid", getAction("com.ibm.etools.mft.fcb.action.ShowGrid"));
		getViewMenu().appendToGroup("grid", getAction("com.ibm.etools.mft.fcb.action.SnapToGrid"));
		getViewMenu().appendToGroup("grid", getAction("com.ibm.etools.mft.fcb.action.GridProperties"));

		// Four submenus are appended to View's "layout" group in turn, so they appear as Align,
		// Distribute, Layout, Rotate.
		MenuManager alignMenu = new MenuManager(SUBMENU_LABEL_ALIGN); // Group "layout" & Submenu "Align"
		{
			alignMenu.add(getAction(GEFActionConstants.ALIGN_LEFT));
			alignMenu.add(getAction(GEFActionConstants.ALIGN_CENTER));
			alignMenu.add(getAction(GEFActionConstants.ALIGN_RIGHT));

			alignMenu.add(getAction(GEFActionConstants.ALIGN_TOP));
			alignMenu.add(getAction(GEFActionConstants.ALIGN_MIDDLE));
			alignMenu.add(getAction(GEFActionConstants.ALIGN_BOTTOM));
		}
		getViewMenu().appendToGroup("layout", alignMenu);

		MenuManager distributeMenu = new MenuManager(SUBMENU_LABEL_DISTRIBUTE); // Group "layout" & Submenu "Distribute"
		{
			distributeMenu.add(getAction("com.ibm.etools.mft.fcb.action.ShowDistributeBox"));
			distributeMenu.add(getAction("com.ibm.etools.mft.fcb.action.DistributeHorizontal"));
			distributeMenu.add(getAction("com.ibm.etools.mft.fcb.action.DistributeVertical"));
		}
		getViewMenu().appendToGroup("layout", distributeMenu);

		MenuManager layoutMenu = new MenuManager(SUBMENU_LABEL_LAYOUT); // Group "layout" & Submenu "Layout"
		{
			layoutMenu.add(getAction("com.ibm.etools.mft.fcb.action.LayoutLeftToRight"));
			layoutMenu.add(getAction("com.ibm.etools.mft.fcb.action.LayoutRightToLeft"));
			layoutMenu.add(getAction("com.ibm.etools.mft.fcb.action.LayoutTopToBottom"));
			layoutMenu.add(getAction("com.ibm.etools.mft.fcb.action.LayoutBottomToTop"));
		}
		getViewMenu().appendToGroup("layout", layoutMenu);

		MenuManager rotateMenu = new MenuManager(SUBMENU_LABEL_ROTATE); // Group "layout" & Submenu "Rotate"
		{
			rotateMenu.add(getAction("com.ibm.etools.mft.fcb.action.RotateLeftToRight"));
			rotateMenu.add(getAction("com.ibm.etools.mft.fcb.action.RotateRightToLeft"));
			rotateMenu.add(getAction("com.ibm.etools.mft.fcb.action.RotateTopToBottom"));
			rotateMenu.add(getAction("com.ibm.etools.mft.fcb.action.RotateBottomToTop"));
		}
		getViewMenu().appendToGroup("layout", rotateMenu);

		// Navigation Menu
		IMenuManager navigationMenu = menu.findMenuUsingPath("navigate");
		// Prepending puts DrillDown ahead of the Open Source submenu that buildMenus appended to
		// the same group. The null check skips this when there is no navigate menu.
		if (navigationMenu != null)
			navigationMenu.prependToGroup("open.ext", getAction("com.ibm.etools.mft.fcb.action.DrillDown")); //$NON-NLS-1$

		// Palette Menu
		getPaletteMenu().appendToGroup("add", getAction("com.ibm.etools.mft.fcb.action.PaletteAddNode"));
		getPaletteMenu().appendToGroup("favorite", getAction("com.ibm.etools.mft.fcb.action.AddFavoriteEntry"));
		getPaletteMenu().appendToGroup("favorite", getAction("com.ibm.etools.mft.fcb.action.RemoveFavoriteEntry"));

		getPaletteMenu().appendToGroup("additions", getAction("com.ibm.etools.mft.gef.action.PaletteCustomize"));
		getPaletteMenu().appendToGroup("additions", getAction("com.ibm.etools.mft.gef.action.PaletteSettings"));
		getPaletteMenu().appendToGroup("update", getAction("com.ibm.etools.mft.fcb.action.PaletteUpdate"));

	}

	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		statusLineManager.add(getEditorModeContributionItem());
	}

	// Callback from superclass ActionBarContributor
	public void setActiveEditor(IEditorPart activeEditor) {
		// The previous editor's handlers are set to null first, so that none of its actions stays
		// bound once another editor is active.
		if (this.activeEditor != null) {
			ActionRegistry registry = (ActionRegistry) this.activeEditor.getAdapter(ActionRegistry.class);

			for (Iterator iter = registry.getActions(); iter.hasNext();) {
				getActionBars().setGlobalActionHandler(((IAction) iter.next()).getId(), null);
			}
		}

		// The cast requires an FCBGraphicalEditorPart; any other editor type throws
		// ClassCastException.
		this.activeEditor = (FCBGraphicalEditorPart) activeEditor;
		ActionRegistry registry = (ActionRegistry) activeEditor.getAdapter(ActionRegistry.class);

		// Redirect the global actions to the editor's GEF actions
		for (Iterator iter = registry.getActions(); iter.hasNext();) {
			IAction action = (IAction) iter.next();
			getActionBars().setGlobalActionHandler(action.getId(), action);
		}

		// The action bars are refreshed so that the handlers just bound take effect.
		getActionBars().updateActionBars();

		// The status line item follows the new editor, so it reports that editor's mode.
		getEditorModeContributionItem().setEditor(activeEditor);
	}

	public void dispose() {
		if (editorModeContributionItem != null) {
			editorModeContributionItem.dispose();
			editorModeContributionItem = null;
		}

		// The lazy getter returns the same listener that buildMenus added.
		openSourceMenu.removeMenuListener(getOpenSourceMenuListener());

		super.dispose();
	}

	protected IMenuManager getModelMenu() {
		return modelMenu;
	}

	protected IMenuManager getViewMenu() {
		return viewMenu;
	}

	protected IMenuManager getPaletteMenu() {
		return paletteMenu;
	}

	/**
	 * Runs each time the Open Source submenu opens. It re-adds a named group, because
	 * removeAllWhenShown has already cleared the submenu, then fills that group with the model
	 * helper's external-editor items or with the placeholder.
	 */
	private class OpenSourceMenuListener implements IMenuListener {

		OpenSourceMenuListener() {
		}

		public void menuAboutToShow(IMenuManager manager) {

			manager.add(new Separator("org.eclipse.gef.group.view"));
			boolean added = false;

			// Covers a menu opened before setActiveEditor has run: the lookup result is cached in
			// the outer field for later calls.
			if (activeEditor == null) {
				activeEditor = FCBUtils.getActiveFCBGraphicalEditorPart();
			}

			FCBGraphicalEditorPart part = activeEditor;

			FCBModelHelper utils = part.getExtraModelData().getModelHelper();

			if (utils != null) {
				// get selection
				StructuredSelection selection = (StructuredSelection) part.getPrimaryViewer().getSelection();
				List result = selection.toList();

				// An empty selection returns before the placeholder is added, so the submenu then
				// holds only the separator.
				if (result == null || result.size() == 0)
					return;

				// The viewer's selection holds EditParts, so their models are extracted before
				// they are passed to the helper.
				List modelObjects = getModelObjects(result);
				IContributionItem[] items = utils.getOpenExternalEditorActions(modelObjects);

				if (items != null) {
					for (int i = 0; i < items.length; i++) {
						manager.appendToGroup("org.eclipse.gef.group.view", items[i]);
					}

					// added is true only when the helper returned at least one item. A null or
					// empty array falls through to the placeholder.
					added = items.length > 0;
				}
			}

			if (!added)
				manager.add(NOT_AVAILABLE);

		}

		/**
		 * Extract model objects from EditParts.
		 */
		private List getModelObjects(List editParts) {
			// A null list gives null. Elements that are not EditParts are skipped, so the result
			// can be shorter than the input: [part, "x"] gives [part.getModel()].
			if (editParts == null) {
				return null;
			}

			List result = new ArrayList(editParts.size());

			for (Iterator iter = editParts.iterator(); iter.hasNext();) {
				Object obj = iter.next();

				if (obj instanceof EditPart) {
					EditPart part = (EditPart) obj;

					result.add(part.getModel());
				}
			}

			return result;
		}
	}
}
