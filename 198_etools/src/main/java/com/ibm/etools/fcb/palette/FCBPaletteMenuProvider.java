/*
 * Context-menu provider for the palette that also owns the palette's actions. The constructor
 * builds a private registry of palette actions, copies each one into the editor's action registry,
 * and installs them as global handlers on the action bars of the editor site and the outline page.
 * buildContextMenu then looks the actions up in the editor registry by id. The order matters:
 * editorActions must be read before buildPaletteActions runs, because that method uses it to
 * detach older instances of the selection-driven actions from the palette viewer.
 */
package com.ibm.etools.fcb.palette;

import com.ibm.etools.fcb.actions.IFCBActionConstants;
import com.ibm.etools.fcb.palette.actions.FCBAddFavoriteEntryAction;
import com.ibm.etools.fcb.palette.actions.FCBAddPaletteNodeAction;
import com.ibm.etools.fcb.palette.actions.FCBRemoveFavoriteEntryAction;
import com.ibm.etools.fcb.palette.actions.FCBUpdatePaletteAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.gef.emf.EMFFavoriteToolEntry;

import java.util.Iterator;

import org.eclipse.gef.internal.ui.palette.editparts.ToolEntryEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.CustomizeAction;
import org.eclipse.gef.ui.palette.PaletteContextMenuProvider;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.SettingsAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.IPageSite;

public class FCBPaletteMenuProvider extends PaletteContextMenuProvider implements IFCBActionConstants {

	protected FCBGraphicalEditorPart editor;
	protected ActionRegistry editorActions;
	protected ActionRegistry paletteActions;
	protected PaletteViewer entryViewer; 
		
	public FCBPaletteMenuProvider(FCBGraphicalEditorPart editor, PaletteViewer entryViewer) {
		
		super(entryViewer);
		
		this.entryViewer = entryViewer;
		this.editor = editor;
		editorActions = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
		// Registration and hooking iterate paletteActions, so it must exist before the three calls
		// that follow.
		paletteActions = buildPaletteActions();
		registerPaletteActionsWithEditor();
		hookPaletteActionsWithEditorSite();
		hookPaletteActionsWithOutlineSite();
	}
	
	protected ActionRegistry buildPaletteActions() {
		
		ActionRegistry registry = new ActionRegistry();
		IAction action = new CustomizeAction(getPaletteViewer());
		action.setId("com.ibm.etools.mft.gef.action.PaletteCustomize");
		registry.registerAction(action);

		action = new SettingsAction(getPaletteViewer());
		action.setId("com.ibm.etools.mft.gef.action.PaletteSettings");
		registry.registerAction(action);

		action = new FCBAddPaletteNodeAction(editor);
		// An action already registered under this id belongs to an earlier provider; it stops
		// listening so only the new instance tracks palette selection, and registering the new one
		// later replaces it under the same id. The cast requires the registered action to be of
		// the matching type.
		IAction ed = editorActions.getAction("com.ibm.etools.mft.fcb.action.PaletteAddNode");
		if (ed != null) {
		    getPaletteViewer().removeSelectionChangedListener((FCBAddPaletteNodeAction)ed);
		}
		getPaletteViewer().addSelectionChangedListener((FCBAddPaletteNodeAction)action);
		registry.registerAction(action);
		
		action = new FCBRemoveFavoriteEntryAction(editor);
		ed = editorActions.getAction("com.ibm.etools.mft.fcb.action.RemoveFavoriteEntry");
		if (ed != null) {
		    getPaletteViewer().removeSelectionChangedListener((FCBRemoveFavoriteEntryAction)ed);
		}
		getPaletteViewer().addSelectionChangedListener((FCBRemoveFavoriteEntryAction)action);
		registry.registerAction(action);
		
		action = new FCBAddFavoriteEntryAction(editor);
		ed = editorActions.getAction("com.ibm.etools.mft.fcb.action.AddFavoriteEntry");
		if (ed != null) {
		    getPaletteViewer().removeSelectionChangedListener((FCBAddFavoriteEntryAction)ed);
		}
		getPaletteViewer().addSelectionChangedListener((FCBAddFavoriteEntryAction)action);
		registry.registerAction(action);

		// The update action is not tied to palette selection, so it gets no listener.
		action = new FCBUpdatePaletteAction(editor);
		registry.registerAction(action);
		
		return registry;
	}

	private void registerPaletteActionsWithEditor() {
		Iterator itr = paletteActions.getActions();
		while (itr.hasNext())
			registerEditorAction((IAction) itr.next());
	}

	private void hookPaletteActionsWithEditorSite() {
		IEditorSite eSite = editor.getEditorSite();
		// Without an editor site, only the outline page's action bars receive the handlers.
		if (eSite != null)
			hookPaletteActions(eSite.getActionBars());
	}

	private void hookPaletteActionsWithOutlineSite() {
		IPageSite site = editor.getOutlinePage().getSite();
		if (site != null)
			hookPaletteActions(site.getActionBars());
	}

	private void hookPaletteActions(IActionBars ab) {
		Iterator itr = paletteActions.getActions();
		while (itr.hasNext()) {
			IAction action = (IAction) itr.next();
			// Each action becomes the global handler for its own id, so its id must match the id
			// the menu and key bindings use.
			ab.setGlobalActionHandler(action.getId(), action);
		}
		// The action bars are refreshed so the new handlers take effect at once.
		ab.updateActionBars();
	}
	
	/**
	 * @see org.eclipse.gef.ui.palette.PaletteContextMenuProvider#buildContextMenu(IMenuManager)
	 */
	public void buildContextMenu(IMenuManager menu) {

		// Base class adds standard actions
		super.buildContextMenu(menu);

		// This relies on the palette viewer having at least one selected edit part, and only the
		// first one is examined.
		Object selected = getPaletteViewer().getSelectedEditParts().get(0);
		
		if (selected instanceof ToolEntryEditPart) {
		    menu.appendToGroup("org.eclipse.gef.group.copy", getEditorAction("com.ibm.etools.mft.fcb.action.PaletteAddNode"));			
		}
		
		// A tool entry gets exactly one of Remove Favorite or Add Favorite, depending on whether
		// its model is already a favorite.
		if (selected instanceof ToolEntryEditPart && ((ToolEntryEditPart) selected).getModel() instanceof EMFFavoriteToolEntry) {
		    menu.appendToGroup("org.eclipse.gef.group.edit", getEditorAction("com.ibm.etools.mft.fcb.action.RemoveFavoriteEntry"));	
		}
		
		if (selected instanceof ToolEntryEditPart && !(((ToolEntryEditPart) selected).getModel() instanceof EMFFavoriteToolEntry)) {
		    menu.appendToGroup("org.eclipse.gef.group.edit", getEditorAction("com.ibm.etools.mft.fcb.action.AddFavoriteEntry"));	
		}
		
        // The palette update action is added for every selection, including drawers and
        // separators.
        menu.appendToGroup("org.eclipse.gef.group.save", 
        		getEditorAction("com.ibm.etools.mft.fcb.action.PaletteUpdate"));
	}

	protected final IAction getEditorAction(String actionID) {
		return editorActions.getAction(actionID);
	}

	protected final void registerEditorAction(IAction action) {
		editorActions.registerAction(action);
	}
	
	/**
	 * FCBPaletteViewerPage uses this to install the same handlers on the palette view's action
	 * bars.
	 */
	public Iterator getPaletteActions() {
		return paletteActions.getActions();
	}
}
