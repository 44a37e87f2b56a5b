/*
 * Supplies the menus, global undo and redo handlers and action refreshes for a multi-page layout
 * editor. The constructor fills a map of id-keyed actions once. setActiveEditor then moves the
 * selection, part and page listeners from the previous edit domain to the new one. On a design
 * page it also tears down and rebuilds the File, Edit and Layout menus from that map. Selection
 * changes and editor switches call updateActions, which keeps at most one ToolbarUpdater pending
 * on the display; that updater refreshes the actions and notifies provider listeners. An extended
 * contributor, read from extensions for the editor id, receives the same status line, editor and
 * menu calls.
 */
package com.ibm.etools.siteedit.layout.actions;

import com.ibm.etools.webedit.core.actions.ActionProvider;
import com.ibm.etools.webedit.core.actions.ActionProviderListener;
import com.ibm.etools.webedit.core.actions.UpdateAction;
import com.ibm.etools.webedit.editor.HTMLEditDomain;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.ToolBarProvider;
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.AddColumnPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.AddRowPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRedoAction;
import com.ibm.etools.webedit.editor.actions.design.DesignUndoAction;
import com.ibm.etools.webedit.editor.actions.design.SplitCellsAction;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.IHTMLSelectionListener;
import com.ibm.etools.webedit.selection.IHTMLSelectionMediator;
import com.ibm.etools.webedit.selection.IHTMLSelectionProvider;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.sed.edit.extension.ExtendedEditorActionBuilder;
import com.ibm.sed.edit.extension.IExtendedContributor;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPageService;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchSite;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Acts as its own menu listener, so every menu it builds refreshes its UpdateAction items in
 * menuAboutToShow just before showing.
 */
public class LayoutDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider{
	/**
	 * Label of the Layout submenu. Its id "table" is also the path getPageTypeForMenu probes to
	 * tell whether the design menus are already in place.
	 */
	private static final String LAYOUT_MENU_LABEL = "&Layout";	//$NON-NLS-1$
	private static final String LAYOUT_MENU_PATH = "table";	//$NON-NLS-1$
	/**
	 * Id of the Edit menu; the Layout menu is inserted right after it.
	 */
	private static final String EDIT_MENU_PATH = "edit";	//$NON-NLS-1$
	
	private Vector toolBarActions = new Vector();
	/**
	 * Actions refreshed by each ToolbarUpdater run; every element is cast to UpdateAction there.
	 */
	private Vector updateActions = new Vector();
	/**
	 * Action map keyed by id string. It is filled once in createActions and read through
	 * getAction, both when building menus and when refreshing menu items by id.
	 */
	private HashMap actions = new HashMap();
	/**
	 * Vector of vectors of toolbar contribution items; hideToolBars makes every item in them
	 * invisible.
	 */
	private Vector toolBars = new Vector();
	/**
	 * Item lists handed out by getToolBar for the edit and table toolbar kinds.
	 */
	private Vector editToolBarItems = new Vector();
	private Vector tableToolBarItems = new Vector();
	/**
	 * Saved by contributeToStatusLine and passed to each newly targeted edit domain.
	 */
	private IStatusLineManager statusLineManager;
	
	/** Edit domain of the current active editor */
	private HTMLEditDomain actionTarget = null;
	/**
	 * Editor id used to read action extensions for the extended contributor.
	 */
	private static final String EDITOR_ID = "com.ibm.etools.siteedit.layout.editor.LayoutDesigner";
	
	/**
	 * Single listener instance, so the one added to a domain's selection is the same object
	 * removed later.
	 */
	private DesignPageListener designPageListener = new DesignPageListener();
	
	/** Extended contributor */
	private IExtendedContributor  extendedContributor;
	/**
	 * Pending asynchronous refresh, or null when none is queued; updateActions checks it to
	 * coalesce requests.
	 */
	private ToolbarUpdater toolbarUpdater = null;
	/**
	 * Editor last reported active by the part listener. setActiveEditor compares against it to
	 * decide whether to rebuild menus and whether the JSP flavor changed.
	 */
	private IEditorPart lastActiveEditor = null;
	private PartListener partListener = new PartListener();	
	private PageListener pageListener = new PageListener();
	/**
	 * Listeners told stateChanged at the end of each refresh run.
	 */
	List actionProviderListeners = new Vector();	
	
	/**
	 * Contributor constructor.
	 * Creates the actions and the extended contributor.
	 */
	public LayoutDesignerContributor() {
		super();
		// Actions must exist before any menu is built, since the menu builders look them up by id.
		createActions();
		
		/* Create contributor for extension point */
		extendedContributor = new ExtendedEditorActionBuilder().readActionExtensions(EDITOR_ID);
	}
	
	/**
	 * Adds our listener to the editor's selection
	 */
	private void addHTMLSelectionListener(HTMLEditDomain domain) {
		// Nothing to attach to without a domain or a selection mediator.
		if (domain == null)
			return;
		IHTMLSelectionProvider mediator = domain.getSelectionMediator();
		if (mediator == null)
			return;
		mediator.addHTMLSelectionListener(designPageListener);
	}
	
	/**
	 * Contribut to status line
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToStatusLine(IStatusLineManager)
	 */
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		super.contributeToStatusLine(statusLineManager);
		// Kept so setActiveEditor can hand it to the edit domain; a domain targeted before this
		// call receives null instead.
		this.statusLineManager = statusLineManager;
		if (extendedContributor != null)
			extendedContributor.contributeToStatusLine(statusLineManager);
	}
	
	/**
	 * Creates actions
	 */
	private void createActions() {
				
		
		// undo edit action
		String text = ResourceHandler.getString("Undo_UI_");
		GlobalAction action = new GlobalAction("undo", text, text, "undo_edit.gif", this); //$NON-NLS-1$
		actions.put("undo", action);

		// redo edit action
		text = ResourceHandler.getString("Redo_UI_"); //$NON-NLS-1$
		action = new GlobalAction("redo", text, text,  "redo_edit.gif", this); //$NON-NLS-1$
		actions.put("redo", action);

		
			DesignPageAction daction = new DesignPageAction("table.addrow.above", "Add &Above\tCtrl+Shift+Q"); //$NON-NLS-1$
			actions.put("table.addrow.above", daction);
			
			daction = new DesignPageAction("table.addrow.below", "Add &Below\tCtrl+Shift+Z", ResourceHandler.getString("Add_Row_UI_"),"addrow_edit.gif"); //$NON-NLS-1$
			actions.put("table.addrow.below", daction);
			
			daction = new DesignPageAction("table.addcolumn.left", "Add to &Left\tCtrl+Shift+A"); //$NON-NLS-1$
			actions.put("table.addcolumn.left", daction);
			
			daction = new DesignPageAction("table.addcolumn.right", "Add to &Right\tCtrl+Shift+D", ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif"); //$NON-NLS-1$
			actions.put("table.addcolumn.right", daction);
			
			AddCellsAction dlgaction = new AddCellsAction("table.add.specify", "Specify and &Add...", false);
			actions.put("table.add.specify", dlgaction);
			
			daction = new DesignPageAction("table.selectrow", "Select &Row\tCtrl+Shift+R");
			actions.put("table.selectrow", daction);

			daction = new DesignPageAction("table.selectcolumn", "Select &Column\tCtrl+Shift+C");
			actions.put("table.selectcolumn", daction);
			
			LayoutTableAction taction = new LayoutTableAction("table.deleterow", "Delete Ro&w", ResourceHandler.getString("Delete_Row_UI_"), "remrow_edit.gif"); //$NON-NLS-1$
			actions.put("table.deleterow", taction);

			taction = new LayoutTableAction("table.deletecolumn", "Delete Colu&mn", ResourceHandler.getString("Delete_Column_UI_"), "remcolumn_edit.gif"); //$NON-NLS-1$
			actions.put("table.deletecolumn", taction);

			daction = new DesignPageAction("table.deletetable", "Delete Tabl&e"); //$NON-NLS-1$
			actions.put("table.deletetable", daction);

			daction = new DesignPageAction("table.splitcellintorows", "Split Area into &Rows\tCtrl+Alt+Down", "Split Area into Rows", "splitrow_edit.gif"); //$NON-NLS-1$
			// Accelerators combine SWT modifier bits with an arrow key code, matching the shortcut
			// text after the tab in the label, e.g. Ctrl+Alt+Down.
			daction.setAccelerator(SWT.CTRL|SWT.ALT|SWT.ARROW_DOWN);
			actions.put("table.splitcellintorows", daction);

			daction = new DesignPageAction("table.splitcellintocolumns", "Split Area into &Columns\tCtrl+Alt+Right", "Split Area into Columns", "splitcolumn_edit.gif"); //$NON-NLS-1$
			daction.setAccelerator(SWT.CTRL|SWT.ALT|SWT.ARROW_RIGHT);
			actions.put("table.splitcellintocolumns", daction);
			
			SplitCellsAction sdaction = new SplitCellsAction("table.splitcellspecify", "Specify and Sp&lit...");
			actions.put("table.splitcellspecify", sdaction);
			
			
			daction = new DesignPageAction("table.joincell.withabove", "With Area &Above\tShift+Alt+Up"); //$NON-NLS-1$
			daction.setAccelerator(SWT.ARROW_UP|SWT.ALT|SWT.SHIFT);
			actions.put("table.joincell.withabove", daction);

			daction = new DesignPageAction("table.joincell.withbelow", "With Area &Below\tShift+Alt+Down", "Join with Area Below", "joinrow_edit.gif"); //$NON-NLS-1$
			daction.setAccelerator(SWT.ARROW_DOWN|SWT.ALT|SWT.SHIFT);
			actions.put("table.joincell.withbelow", daction);

			daction = new DesignPageAction("table.joincell.onleft", "With Area on &Left\tShift+Alt+Left"); //$NON-NLS-1$
			daction.setAccelerator(SWT.ARROW_LEFT|SWT.ALT|SWT.SHIFT);
			actions.put("table.joincell.onleft", daction);

			daction = new DesignPageAction("table.joincell.onright", "With Area on &Right\tShift+Alt+Right", "Join with Area on Right", "joincolumn_edit.gif"); //$NON-NLS-1$
			daction.setAccelerator(SWT.ARROW_RIGHT|SWT.ALT|SWT.SHIFT);
			actions.put("table.joincell.onright", daction);

			daction = new DesignPageAction("table.joinselectedcells", "Joi&n Selected Areas\tCtrl+Shift+J"); //$NON-NLS-1$
			actions.put("table.joinselectedcells", daction);
			
			
			LayoutNewCommonJSPAction leditaction = new LayoutNewCommonJSPAction("layout.common.new", "&New File...", "Insert a new file into the area", null, null);
			actions.put("layout.common.new", leditaction);
			
			LayoutUnsharedAreaAction laction = new LayoutUnsharedAreaAction("layout.common", "&Existing File...", "Insert a file into the area", null, null);
			actions.put("layout.common", laction);
			
			LayoutSharedAreaAction saction = new LayoutSharedAreaAction("layout.content", "Change to &Content Area", "Change to content area", null, null);
			actions.put("layout.content", saction);
			
			LayoutReplaceNewContentAction raction = new LayoutReplaceNewContentAction("layout.replace.new", "&New File...", "Replace content with a new file", null, null);
			actions.put("layout.replace.new", raction);
			
			LayoutReplaceContentAction caction = new LayoutReplaceContentAction("layout.replace", "&Existing File...", "Replace content with a file", null, null);
			actions.put("layout.replace", caction);
			
			LayoutOpenEditorAction oaction = new LayoutOpenEditorAction("layout.open", "&Open", "Open the file", null, null);
			actions.put("layout.open", oaction);
	
		// Pulldown variants of add row and add column receive this contributor as an argument, as
		// the undo and redo GlobalActions above do.
		AddRowPulldownAction paction = new AddRowPulldownAction("table.add.row.pulldown", ResourceHandler.getString("Add_Row_UI_"), ResourceHandler.getString("Add_Row_UI_"), "addrow_edit.gif", this); //$NON-NLS-1$
 		actions.put("table.add.row.pulldown", paction);

		AddColumnPulldownAction paction2 = new AddColumnPulldownAction("table.add.column.pulldown", ResourceHandler.getString("Add_Column_UI_"), ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif", this); //$NON-NLS-1$
 		actions.put("table.add.column.pulldown", paction2);

 		
	}
	
	/**
	 * Indicates an editor was disposed of.
	 * @param webEdit HTMLEditDomain
	 */
	public void editorDisposed(HTMLEditDomain webEdit) {
	}
	
	/**
	 * Returns an action from the key (constant id)
	 * @param actionKey String
	 * @return IAction
	 */
	public IAction getAction(String actionKey) {
		// A null key yields null without a map lookup; an unknown key also yields null.
		return (actionKey == null ? null : (IAction)actions.get(actionKey));
	}
	
	/** 
	 * Returns page type for the given path in the menu
	 * @param menuManager IMenuManager
	 * @return int type of page associated with the menu,
	 * 		negative indicates unknown
	 */
	private int getPageTypeForMenu(IMenuManager menuManager) {
		// Reports 0, the design page type used in setActions, when the Layout submenu is already
		// in this menu bar, otherwise -1.
		if (menuManager.findMenuUsingPath(LayoutDesignerContributor.LAYOUT_MENU_PATH) != null)
			return 0;
		return -1;
	}
	
	public Vector getToolBar(String kind){
		// Returns the stored vector itself for the two known kind ids and null for any other; a
		// null kind throws NullPointerException.
		if ( kind.equals("com.ibm.etools.webedit.editor.toolbar.edit") ) return editToolBarItems;
		if ( kind.equals("com.ibm.etools.webedit.editor.toolbar.table") ) return tableToolBarItems;
		return null;

	}
	public IToolBarManager getToolBarManager(){
		IActionBars actionBars = getActionBars();
		// Null until the contributor has action bars.
		return (null != actionBars ? actionBars.getToolBarManager() : null);		
	}
	/**
	 * Dispose
	 * @see org.eclipse.ui.part.EditorActionBarContributor#dispose()
	 */
	public void dispose() {
		// Releases the extended contributor, if extension reading produced one.
		if (null != extendedContributor)
			extendedContributor.dispose();
	}
	
	/**
	 * Hides all toolbar contributions.
	 */
	private void hideToolBars(){
		IActionBars ab = getActionBars();
		// Does nothing before action bars or a toolbar manager exist.
		if(null == ab)return;
		IToolBarManager tbMgr = ab.getToolBarManager();
		if(null == tbMgr)return;
		// Each element of toolBars is a Vector of IContributionItem; the items are hidden, not
		// removed.
		for( int kind =0; kind < toolBars.size(); kind++ ){
			Vector toolBar = (Vector) toolBars.get(kind);
			for( int item = 0; item < toolBar.size(); item++ ){
				IContributionItem ci = (IContributionItem) toolBar.elementAt(item);
				ci.setVisible(false);
			}
		}
		// Forced update so the new visibility reaches the toolbar.
		tbMgr.update(true);
	}
	
 
	/**
	 * Okay to call this when menu is about to show (as a listener)
	 * @param manager org.eclipse.jface.action.IMenuManager
	 */
	public void menuAboutToShow(IMenuManager manager) {
		IMenuManager menuManager = (IMenuManager) manager;
		IContributionItem[] items = menuManager.getItems();
		// Refreshes the enablement of each action item just before a menu opens.
		for (int i = 0; i < items.length; i++) {
			IContributionItem item = items[i];
			// Items contributed through sub-managers are wrapped, so they are unwrapped to reach
			// the action item; separators and markers are skipped.
			if (item instanceof SubContributionItem)
				item = ((SubContributionItem)item).getInnerItem();
			if (!(item instanceof ActionContributionItem))
				continue;
			ActionContributionItem aci = (ActionContributionItem) item;
			IAction action = aci.getAction();
			if (action instanceof UpdateAction)
				((UpdateAction)action).update();
			else {
				// When the item's own action is not an UpdateAction, the map entry with the same
				// id is updated instead, if that entry is one. For example, an item with id
				// "table.selectrow" refreshes whatever is stored under that key.
				action = (IAction)getAction(item.getId());
				if (action instanceof UpdateAction)
					((UpdateAction)action).update();
			}
		}
	}

	/**
	 * Removes our listener from the web editor domain's selection
	 */
	private void removeHTMLSelectionListener(HTMLEditDomain domain) {
		if (domain == null)
			return;
		IHTMLSelectionMediator mediator = domain.getSelectionMediator();
		if (mediator == null)
			return;
		// Removes the same designPageListener instance that addHTMLSelectionListener attached.
		mediator.removeDirectHTMLSelectionListener(designPageListener);
	}
		
	/**
	 * Sets the active editor to the given part.
	 * Called when the active editor part changes.
	 */
	public void setActiveEditor(IEditorPart part) {
			// Only an HTMLEditor is adapted to an edit domain; any other part, including null,
			// clears the target.
			HTMLEditDomain prevTarget = actionTarget;
			if (part instanceof HTMLEditor) {
				// The HTMLEditDomain class object is looked up on first use and cached in
				// htmlEditDomainClass.
				actionTarget = (HTMLEditDomain)((IAdaptable)part)
					.getAdapter(htmlEditDomainClass == null ? htmlEditDomainClass = classForName("com.ibm.etools.webedit.editor.HTMLEditDomain") : htmlEditDomainClass);
			}
			else
				actionTarget = null;
				
			// Listeners move only when the target domain changes. The old domain loses its
			// selection, part and page listeners and its status line manager, and the new domain
			// gains them.
			if (prevTarget != actionTarget) {
				if (prevTarget != null) {
					removeHTMLSelectionListener(prevTarget);
					((IPartService)((IWorkbenchSite)prevTarget.getPartSite()).getPage())
								.removePartListener(partListener);
					((IPageService)((IWorkbenchSite)prevTarget.getPartSite()).getWorkbenchWindow())
								.removePageListener(pageListener);
					// For Extension
					prevTarget.setStatusLineManager(null);
				}
				if (actionTarget != null) {
					addHTMLSelectionListener(actionTarget);
					((IPartService)((IWorkbenchSite)actionTarget.getPartSite()).getPage()).addPartListener(partListener);
					((IPageService)((IWorkbenchSite)actionTarget.getPartSite()).getWorkbenchWindow()).addPageListener(pageListener);
					// For Extension
					actionTarget.setStatusLineManager(statusLineManager);
				}
			}
			
		if (null != extendedContributor)
			extendedContributor.setActiveEditor(part);

		// Menus are reconsidered only on an actual editor switch. jsp is true only when both parts
		// are HTMLEditors whose isJSPEnabled values differ. For example, switching from a
		// JSP-enabled editor to one that is not passes true and forces a full rebuild.
		if (lastActiveEditor != part) {
			boolean jsp = false;
			if (part == null || !(part instanceof HTMLEditor))
				jsp = false;	// only for design
			else {
				if (lastActiveEditor != null && (lastActiveEditor instanceof HTMLEditor))
					jsp = ((HTMLEditor)part).isJSPEnabled() != ((HTMLEditor)lastActiveEditor).isJSPEnabled();	// only for design
			}
			setActions(jsp);
		}
		
		// A refresh is queued even when the editor is unchanged.
		updateActions();
	

		// Shell layout is deferred to the UI queue and skipped if the shell is disposed by then,
		// so it runs after this call returns.
		Shell shell = ((IWorkbenchSite)((IWorkbenchPart)part).getSite()).getShell();
		if (null != shell) {
			final Shell f_shell = shell;
			shell.getDisplay().asyncExec(new Runnable() {
				public void run() {
					if (((Control)f_shell).isDisposed() == false)
						((Composite)f_shell).layout();
				}
			});
		}
	}
	
	/**
	 * Sets the active page to the given part.
	 */
	public void setActivePage(IEditorPart part) {
		// A page switch always passes true, so the design menus are rebuilt rather than skipped.
		setActions(true);
		updateActions();
		if (null != extendedContributor)
			extendedContributor.setActiveEditor(part);
	}
	
	/**
	 * setActions
	 * @param jspChanged boolean
	 */
	private void setActions( boolean jspChanged) {
		
		// Without a target domain, action bars or a menu manager there is nothing to populate.
		if ( null == actionTarget )
			return;

		IActionBars actionBars = getActionBars();
		if ( null == actionBars ) {
			return;
		}

		IMenuManager menu = actionBars.getMenuManager();
		if ( null == menu ) {
			return;
		}
		
		// Page type 0 is the design page. Other page types leave the menus as they are, though the
		// extended contributor still contributes and the bars are still updated.
		final int DESIGN = 0;

		switch ( actionTarget.getActivePageType() ) {
			case DESIGN:
				setDesignActions(menu, jspChanged);
				break;
		}
		
		if (null != extendedContributor)
			extendedContributor.contributeToMenu(menu);
		
		// Update the action bars withe the revised state
		actionBars.updateActionBars();
	}
	
	/**
	 * Finds the File menu, listens to it so its items refresh before showing, and makes it
	 * visible.
	 */
	protected void setCommonFileMenuItems(IMenuManager menu) {
		if ( null == menu) return;
		String MENU_FILE = "file"; //$NON-NLS-1$
		IMenuManager mgr = menu.findMenuUsingPath(MENU_FILE);
		if ( null == mgr) return;
		
 		mgr.addMenuListener(this);
		((IContributionItem)mgr).setVisible(true);
	}

	private void setDesignActions(IMenuManager menu, boolean jspChanged) {
		if ( null == menu ) 
			return;
		
		// Skip if last one was also design and not changing jsp flavor
		if (!jspChanged) {
			// The rebuild is skipped when the JSP flavor is unchanged, the previous editor was an
			// HTMLEditor and the Layout menu is already present.
			if (lastActiveEditor != null && lastActiveEditor instanceof HTMLEditor)
				if (getPageTypeForMenu(menu) == 0)
					return;
		}
		// Otherwise the whole menu bar is emptied, then the File, Edit and Layout parts are set up
		// in that order.
		menu.removeAll();
		
        setCommonFileMenuItems(menu);
        setDesignEditMenuItems(menu); 
		setDesignTableMenuItems(menu);
	}

	private void setDesignEditMenuItems(IMenuManager menu){
		// Add undo and redo
		IActionBars actionBars = getActionBars();
		// Fresh undo and redo handlers replace the global ones on every rebuild; setActions has
		// already checked that action bars exist.
		actionBars.setGlobalActionHandler("undo", new DesignUndoAction("undo"));
		actionBars.setGlobalActionHandler("redo", new DesignRedoAction("redo"));
		
		IMenuManager mgr = menu.findMenuUsingPath(EDIT_MENU_PATH);
		// A missing Edit menu is reported by the debug assertion and then ignored.
		Debug.assertion(null != mgr, "Failed to get Edit menu.");
		if ( null == mgr ) return;
		
		mgr.addMenuListener(this);
		((IContributionItem)mgr).setVisible(true);
	}
	protected void setSourceActions() {
	}
		
	private void setDesignTableMenuItems(IMenuManager menu) {
		// Any existing Layout submenu is removed first, so a rebuild does not add a second one.
		IMenuManager mgr = menu.findMenuUsingPath(LAYOUT_MENU_PATH);
		if (null != mgr) {
			((IContributionManager)menu).remove(mgr);
		}
		MenuManager htmlTableMenu = new MenuManager(LAYOUT_MENU_LABEL, LAYOUT_MENU_PATH);
		// Named group markers give extensions fixed spots: "table.ext" and the per-submenu ".ext"
		// markers at the top, "additions" at the end of submenus and of the menu.
		htmlTableMenu.add(new GroupMarker("table.ext")); //extension point
		((IContributionItem)htmlTableMenu).setVisible(true);
		// The Layout menu and each submenu below register this contributor, so menuAboutToShow
		// refreshes their items before they open.
		htmlTableMenu.addMenuListener(this);

		MenuManager menuManager = new MenuManager("Add &Row", "addrow");
		menuManager.add(new GroupMarker("addrow.ext")); //extension point
		menuManager.add(getAction("table.addrow.above"));
		menuManager.add(getAction("table.addrow.below"));
		menuManager.add(new GroupMarker("additions")); //action extension point
		htmlTableMenu.add(menuManager);			
		menuManager.addMenuListener(this);
		
		menuManager = new MenuManager("Add &Column", "addcolumn");
		menuManager.add(new GroupMarker("addcolumn.ext")); //extension point
		menuManager.add(getAction("table.addcolumn.left"));
		menuManager.add(getAction("table.addcolumn.right"));
		menuManager.add(new GroupMarker("additions")); //action extension point
		htmlTableMenu.add(menuManager);
		menuManager.addMenuListener(this);
		
		htmlTableMenu.add(getAction("table.add.specify"));
		
		htmlTableMenu.add(new Separator("select"));
		htmlTableMenu.add(getAction("table.selectrow"));
		htmlTableMenu.add(getAction("table.selectcolumn"));
		

		htmlTableMenu.add(new Separator("delete"));

		htmlTableMenu.add(getAction("table.deleterow"));
		htmlTableMenu.add(getAction("table.deletecolumn"));

		htmlTableMenu.add(new Separator("split"));
		htmlTableMenu.add(getAction("table.splitcellintorows"));
		htmlTableMenu.add(getAction("table.splitcellintocolumns"));
		htmlTableMenu.add(getAction("table.splitcellspecify"));
		htmlTableMenu.add(new Separator("join"));
		menuManager = new MenuManager("&Join Area", "joincell");
		menuManager.add(new GroupMarker("joincell.ext")); //action extension point
		menuManager.add(getAction("table.joincell.withabove"));
		menuManager.add(getAction("table.joincell.withbelow"));
		menuManager.add(getAction("table.joincell.onleft"));
		menuManager.add(getAction("table.joincell.onright"));
		menuManager.add(new GroupMarker("additions"));
		htmlTableMenu.add(menuManager);	
		menuManager.addMenuListener(this);

		htmlTableMenu.add(getAction("table.joinselectedcells"));

		htmlTableMenu.add(new Separator("layout.area"));
		menuManager = new MenuManager("&Insert File", "insertfile");
		menuManager.add(getAction("layout.common.new"));
		menuManager.add(getAction("layout.common"));
		htmlTableMenu.add(menuManager);	
		menuManager.addMenuListener(this);
		
		htmlTableMenu.add(getAction("layout.content"));
		
		menuManager = new MenuManager("Re&place Content", "replacecontent");
		menuManager.add(getAction("layout.replace.new"));
		menuManager.add(getAction("layout.replace"));
		htmlTableMenu.add(menuManager);
		menuManager.addMenuListener(this);

		// The closing marker collects items added at the end; the finished menu is then inserted
		// right after the Edit menu.
		htmlTableMenu.add(new GroupMarker("additions")); //action extension point

		((IContributionManager)menu).insertAfter(EDIT_MENU_PATH, htmlTableMenu);
		
	}

	/**
	 * Queued on the UI thread by updateActions.
	 */
	class ToolbarUpdater implements Runnable {
		public void run() {
			// Cleared first, so a selection change during this run schedules a fresh update
			// instead of being dropped.
			toolbarUpdater = null;
			
			// Disable as appropriate
			int size = updateActions.size();
			for (int i = 0; i < size; i++)
				((UpdateAction)updateActions.get(i)).update();
			
			// Let listeners know the state changed
			size = actionProviderListeners.size();
			// Listeners are told of the change only after every action has been updated.
			for (int i = 0; i < size; i++)
				((ActionProviderListener)actionProviderListeners.get(i)).stateChanged();
			// Update the extension if  there is one
			if (null != extendedContributor)
				extendedContributor.updateToolbarActions();
		}
	}
	
	/**
	 * Coalesces requests: while a ToolbarUpdater is pending, further calls add nothing. It must be
	 * called on the UI thread, since Display.getCurrent() returns null on any other thread.
	 */
	private void updateActions() {
		if (null == toolbarUpdater) {
			toolbarUpdater = new ToolbarUpdater();
			Display.getCurrent().asyncExec(toolbarUpdater);
		}
	}

	public void addListener(ActionProviderListener l) {
		// Removing first keeps a listener from being registered twice; re-adding moves it to the
		// end of the notify order.
		actionProviderListeners.remove(l);
		actionProviderListeners.add(l);
	}

	public void removeListener(ActionProviderListener l) {
		actionProviderListeners.remove(l);
	}

	class PageListener implements IPageListener{
		public void pageActivated(IWorkbenchPage workbenchPage) {
			// when workbenchPage has changed...
			if(null == actionTarget || null == workbenchPage ) return;
			// Hides toolbar items when a workbench page other than the one holding the target
			// editor becomes active.
			if(!workbenchPage.equals(((IWorkbenchSite)actionTarget.getPartSite()).getPage())) {
				hideToolBars();
			}
		}
		public void pageClosed(IWorkbenchPage workbenchPage) {
		}
		public void pageOpened(IWorkbenchPage workbenchPage) {
		}
	}	
	
	class PartListener implements IPartListener{
		public void partActivated(IWorkbenchPart workbenchPart) {
			if(workbenchPart instanceof IEditorPart) {
				// Any editor part becoming active is recorded, not only HTML editors.
				lastActiveEditor = (IEditorPart)workbenchPart;
			}
		}
		public void partBroughtToTop(IWorkbenchPart workbenchPart) {}
		public void partClosed(IWorkbenchPart workbenchPart) {
			// Forgets the editor when it closes, so the next setActiveEditor treats its part as a
			// switch.
			if(workbenchPart == lastActiveEditor) {
				lastActiveEditor = null;
			}
		}
		public void partDeactivated(IWorkbenchPart workbenchPart) {}
		public void partOpened(IWorkbenchPart workbenchPart) {}
	}
	
	class DesignPageListener implements IHTMLSelectionListener {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			// Every selection change in the target domain queues a coalesced action refresh.
			updateActions();
		}
	}

	/**
	 * Cache for the HTMLEditDomain Class, filled on first use as the adapter key in
	 * setActiveEditor.
	 */
	static Class htmlEditDomainClass;
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException e) {
			// A missing class surfaces as an unchecked NoClassDefFoundError carrying the original
			// message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
