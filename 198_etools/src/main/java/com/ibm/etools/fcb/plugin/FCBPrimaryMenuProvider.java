/*
 * Builds the right-click menu for a graphical flow editor from two action sources: the editor's
 * own registry, and a second registry of workbench retarget actions that this provider creates and
 * owns. On each menu request, buildContextMenu reads the viewer selection and turns edit parts
 * into their model objects. It then lays down a fixed set of named groups. Next it appends actions
 * into those groups for a single composition, node or connection, or for several objects. Finally
 * it adds model-helper and external-editor entries. The groups must exist before anything is
 * appended into them, so addCommonMenuGroups always runs before the contribution methods.
 */
package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.actions.IFCBActionConstants;
import com.ibm.etools.fcb.actions.IFCBExternalAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;

public class FCBPrimaryMenuProvider extends ContextMenuProvider implements
	IFCBActionConstants {

    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    protected FCBGraphicalEditorPart editor;

    /**
     * Retarget actions created in initGlobalRetargetActions and keyed by their action IDs; this
     * provider owns them and disposes them in dispose.
     */
    protected ActionRegistry globalActions;

    /**
     * The editor's registry, read but never disposed here because it belongs to the editor.
     */
    protected ActionRegistry editorActions;

    /**
     * Action IDs looked up in editorActions each time the menu is built; only IDs that resolve to
     * an IFCBExternalAction add anything.
     */
    protected List externalEditorActionIDs;

    /**
     * Full constructor
     * 
     * @param editor The graphical editor on which this menu provider is to be used
     * @param viewer The editor part viewer
     */
    public FCBPrimaryMenuProvider(FCBGraphicalEditorPart editor, EditPartViewer viewer) {
	// The superclass keeps the viewer, and buildContextMenu later reads the selection from it
	// through getViewer.
	super(viewer);
	this.editor = editor;
	this.editorActions = editor.getActionRegistry();
	this.externalEditorActionIDs = editor.getExternalActionIDs();
	// Retarget actions need the workbench window, so the global registry can only be built once
	// the editor site is known.
	initGlobalRetargetActions(editor.getEditorSite().getWorkbenchWindow());
    }

    /**
     * Creates the action registry for the menu actions that are shared with the
     * workbench.
     * 
     * @param window The current workbench window
     */
    protected void initGlobalRetargetActions(IWorkbenchWindow window) {
	// Each action registers under its own ID, so the keys later passed to getGlobalAction must
	// equal these IDs or the lookup yields null.
	globalActions = new ActionRegistry();
	registerGlobalAction(ActionFactory.UNDO.create(window));
	registerGlobalAction(ActionFactory.REDO.create(window));
	registerGlobalAction(ActionFactory.CUT.create(window));
	registerGlobalAction(ActionFactory.COPY.create(window));
	registerGlobalAction(ActionFactory.PASTE.create(window));
	registerGlobalAction(ActionFactory.DELETE.create(window));
	registerGlobalAction(ActionFactory.REVERT.create(window));
	registerGlobalAction(ActionFactory.SAVE.create(window));
	registerGlobalAction(ActionFactory.PRINT.create(window));
    }

    /**
     * @see ContextMenuProvider#buildContextMenu(IMenuManager)
     */
    public final void buildContextMenu(IMenuManager manager) {
	// The cast assumes the viewer always hands out a StructuredSelection; any other selection type
	// throws ClassCastException here.
	List selected = ((StructuredSelection) getViewer().getSelection()).toList();
	// With nothing selected, the menu is left completely empty, not even the groups are added.
	if (selected == null || selected.size() == 0) return;
	// Entries that are not edit parts are dropped, so modelObjs can be shorter than selected and
	// may even be empty.
	List modelObjs = getModelObjects(selected);
	addCommonMenuGroups(manager);
	// Example: one node selected gives size 1 and node entries, while an empty modelObjs has size
	// 0 and falls to the multiple-selection branch. A single object of any other type gets only
	// the entries added after this branch.
	if (modelObjs.size() == 1) {
	    Object obj = modelObjs.get(0);
	    if (obj instanceof Composition) getCompositionContributions((Composition) obj, manager);
	    else if (obj instanceof Node) getNodeContributions((Node) obj, manager);
	    else if (obj instanceof Connection) getConnectionContributions((Connection) obj, manager);
	}
	else getMultipleSelectionContributions(modelObjs, manager);
	// Runs for every non-empty selection, after the type-specific entries.
	getOtherContributions(modelObjs, manager);
    }

    /**
     * Adds the common menu groups for this plugin to the context menu
     */
    public void addCommonMenuGroups(IMenuManager menu) {
	// Groups appear in the menu in the order added here; every appendToGroup below targets one of
	// these IDs.
	menu.add(new Separator(GEFActionConstants.GROUP_UNDO));
	menu.add(new Separator("group.add"));
	menu.add(new Separator(GEFActionConstants.GROUP_VIEW));
	menu.add(new Separator(GEFActionConstants.GROUP_COPY));
	menu.add(new Separator("additions"));
	// A GroupMarker, unlike the Separators around it, draws no dividing line above the model
	// entries.
	menu.add(new GroupMarker("com.ibm.etools.mft.fcb.group.model"));
	menu.add(new Separator("com.ibm.etools.mft.fcb.group.debug"));
	menu.add(new Separator("com.ibm.etools.mft.fcb.group.properties"));
	menu.add(new Separator(GEFActionConstants.GROUP_SAVE));
	menu.add(new Separator(GEFActionConstants.GROUP_PRINT));
    }

    /**
     * Gets the common menu choices when a Composition is selected.
     */
    public void getCommonCompositionContributions(Composition comp, IMenuManager menu) {
	// Paste is the only clipboard action offered when the canvas itself is selected.
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(PASTE));
    }

    /**
     * Each protected contribution method calls its public common counterpart first and then adds
     * undo, redo and view entries on top.
     */
    protected void getCompositionContributions(Composition comp, IMenuManager menu) {
	getCommonCompositionContributions(comp, menu);
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(UNDO));
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(REDO));
	menu.appendToGroup("additions", getEditorAction(GEFActionConstants.ZOOM_IN));
	menu.appendToGroup("additions", getEditorAction(GEFActionConstants.ZOOM_OUT));
	// An unnamed separator inside the additions group splits the zoom entries from the routing and
	// grid toggles.
	menu.appendToGroup("additions", new Separator());
	menu.appendToGroup("additions", getEditorAction("com.ibm.etools.mft.fcb.action.UseManhattan"));
	menu.appendToGroup("additions", getEditorAction("com.ibm.etools.mft.fcb.action.ShowGrid"));
	// The submenu is appended to the group as a single item, after its four layout actions have
	// been added to it.
	IMenuManager submenu = new MenuManager(SUBMENU_LABEL_LAYOUT);
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.LayoutLeftToRight"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.LayoutRightToLeft"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.LayoutTopToBottom"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.LayoutBottomToTop"));
	menu.appendToGroup("additions", submenu);
	menu.appendToGroup(GEFActionConstants.GROUP_SAVE, getGlobalAction(REVERT));
	menu.appendToGroup(GEFActionConstants.GROUP_SAVE, getGlobalAction(SAVE));
	menu.appendToGroup(GEFActionConstants.GROUP_PRINT, getGlobalAction(PRINT));
    }

    /**
     * Gets the common menu choices when a Connection is selected.
     */
    public void getCommonConnectionContributions(Connection node, IMenuManager menu) {
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(DELETE));
    }

    /**
     * A connection gets only delete, undo and redo.
     */
    protected void getConnectionContributions(Connection node, IMenuManager menu) {
	getCommonConnectionContributions(node, menu);
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(UNDO));
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(REDO));
    }

    /**
     * Gets the common menu choices when multiple objects are selected.
     */
    public void getCommonMultipleSelectionContributions(List modelObjs, IMenuManager menu) {
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(CUT));
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(COPY));
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(DELETE));
    }

    protected void getMultipleSelectionContributions(List modelObjs, IMenuManager menu) {
	getCommonMultipleSelectionContributions(modelObjs, menu);
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(UNDO));
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(REDO));
	// Several selected objects get snap, align, distribute and rotate submenus, all placed in the
	// additions group.
	menu.appendToGroup("additions", getEditorAction("com.ibm.etools.mft.fcb.action.SnapToGrid"));
	IMenuManager submenu = new MenuManager(SUBMENU_LABEL_ALIGN);
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_LEFT));
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_CENTER));
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_RIGHT));
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_TOP));
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_MIDDLE));
	submenu.add(getEditorAction(GEFActionConstants.ALIGN_BOTTOM));
	menu.appendToGroup("additions", submenu);
	submenu = new MenuManager(SUBMENU_LABEL_DISTRIBUTE);
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.ShowDistributeBox"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.DistributeHorizontal"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.DistributeVertical"));
	menu.appendToGroup("additions", submenu);
	submenu = new MenuManager(SUBMENU_LABEL_ROTATE);
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateLeftToRight"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateRightToLeft"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateTopToBottom"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateBottomToTop"));
	menu.appendToGroup("additions", submenu);
    }

    /**
     * Gets the common menu choices when a Node is selected.
     */
    public void getCommonNodeContributions(Node node, IMenuManager menu) {
	// Drill-down is offered only for a block that FCBUtils does not report as opaque.
	if (node instanceof FCMBlock && !FCBUtils.isOpaque((FCMBlock) node))
	    menu.appendToGroup(GEFActionConstants.GROUP_VIEW, getEditorAction("com.ibm.etools.mft.fcb.action.DrillDown"));
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(CUT));
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(COPY));
	menu.appendToGroup(GEFActionConstants.GROUP_COPY, getGlobalAction(DELETE));
	// Rename goes into the model marker group, which sits between the additions and debug
	// separators.
	menu.appendToGroup("com.ibm.etools.mft.fcb.group.model", getEditorAction("com.ibm.etools.mft.fcb.action.Rename"));
    }

    protected void getNodeContributions(Node node, IMenuManager menu) {
	getCommonNodeContributions(node, menu);
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(UNDO));
	menu.appendToGroup(GEFActionConstants.GROUP_UNDO, getGlobalAction(REDO));
	menu.appendToGroup("group.add", getEditorAction("com.ibm.etools.mft.fcb.action.AddConnection"));
	if (node instanceof FCMBlock) {
	    // Assumes the eClass of every FCMBlock is an FCMComposite, or this cast throws
	    // ClassCastException.
	    FCMComposite comp = (FCMComposite) node.eClass();
	    // Terminal-adding entries appear only when the block's type allows dynamic output or input
	    // terminals.
	    if (comp.isDynamicOutputTerminals()) menu.appendToGroup("group.add", getEditorAction("com.ibm.etools.mft.fcb.action.AddOutputTerminal"));
	    if (comp.isDynamicInputTerminals()) menu.appendToGroup("group.add", getEditorAction("com.ibm.etools.mft.fcb.action.AddInputTerminal"));
	}
	menu.appendToGroup("additions", getEditorAction("com.ibm.etools.mft.fcb.action.SnapToGrid"));
	IMenuManager submenu = new MenuManager(SUBMENU_LABEL_ROTATE);
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateLeftToRight"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateRightToLeft"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateTopToBottom"));
	submenu.add(getEditorAction("com.ibm.etools.mft.fcb.action.RotateBottomToTop"));
	menu.appendToGroup("additions", submenu);
    }

    /**
     * Adds the open-with-external-editor entries supplied by the model helper.
     */
    public void getOtherCommonContributions(List modelObjs, IMenuManager menu) {
	// Without a model helper, no open-external-editor entries are added, but getOtherContributions
	// still goes on to the external actions.
	FCBModelHelper modelHelper = editor.getExtraModelData().getModelHelper();
	if (modelHelper == null) return;
	// A null array is treated as having nothing to add.
	IContributionItem[] openActions = modelHelper.getOpenExternalEditorActions(modelObjs);
	if (openActions != null) for (int i = 0; i < openActions.length; i++)
	    menu.appendToGroup(GEFActionConstants.GROUP_VIEW, openActions[i]);
    }

    /**
     * Adds the common contributions and every external editor action that is
     * visible for the selected model objects.
     */
    protected void getOtherContributions(List modelObjs, IMenuManager menu) {
	getOtherCommonContributions(modelObjs, menu);
	// The list is read directly, so the editor must never hand back null from
	// getExternalActionIDs.
	Iterator iterator = externalEditorActionIDs.iterator();
	while (iterator.hasNext()) {
	    // An ID with no registered action yields null, which fails the instanceof test below and
	    // is skipped.
	    IAction action = getEditorAction((String) iterator.next());
	    if (action instanceof IFCBExternalAction) {
		IFCBExternalAction externalAction = (IFCBExternalAction) action;
		// The action names its own group, which must be one of the groups added in
		// addCommonMenuGroups.
		if (externalAction.isVisibleFor(modelObjs)) menu.appendToGroup(externalAction.getMenuGroup(), action);
	    }
	}
    }

    /**
     * This returns the IAction to be used for double-click actions.
     * 
     * FCB ignores the double-click action type as all actions can be
     * selected from the context menu.
     */
    public IAction getDoubleClickAction() {
	// Returning null means a double-click triggers no action from this provider.
	return null;
    }

    /**
     * Register the given Action object in the actionRegistry. The actionRegistry
     * acts as a Map with key-value pairs: <id, registeredAction>.
     * 
     * @see #getGlobalAction(String)
     */
    protected void registerGlobalAction(IAction action) {
	// The registry keys the action by its own ID, so registering a second action with the same ID
	// replaces the first.
	globalActions.registerAction(action);
    }

    /**
     * Returns the IAction stored in the ActionRegistry under the given key.
     * 
     * @see #registerGlobalAction(IAction)
     */
    protected IAction getGlobalAction(String key) {
	// Yields null when no action was registered under key; appendToGroup is then handed that null.
	return globalActions.getAction(key);
    }

    /**
     * Returns an editor action
     * 
     * @param key the key identifying the action.
     * @return the IAction associated with the key, or null if not found
     */
    protected IAction getEditorAction(String key) {
	// Missing keys come back as null, which getOtherContributions relies on to skip unknown IDs.
	return editorActions.getAction(key);
    }

    /**
     * Returns the models of the edit parts in the given list.
     * 
     * @param objs the selected objects
     * @return the model objects, or null if objs is null
     */
    protected List getModelObjects(List objs) {
	// A null list passes straight through, but buildContextMenu never calls this with null.
	if (objs == null) return null;
	// Sized for the case where every entry is an edit part.
	List result = new ArrayList(objs.size());
	Iterator iterator = objs.iterator();
	while (iterator.hasNext()) {
	    Object obj = iterator.next();
	    // Non-EditPart entries are skipped without error.
	    if (obj instanceof EditPart) result.add(((EditPart) obj).getModel());
	}
	return result;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.ContextMenuProvider#dispose()
     */
    public void dispose() {
	// Only the retarget actions created here are disposed; editorActions stays with the editor.
	globalActions.dispose();
	super.dispose();
    }
}
