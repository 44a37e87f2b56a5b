package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.page.DefaultDefinitionSizeDecorator;
import com.ibm.etools.webedit.editor.preference.BrowserInfo;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.sse.editor.GotoAnnotationAction;
import com.ibm.sse.editor.extension.IExtendedContributor;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * <p id="OVERVIEW">
 * PageDesignerContributor is the contributor to MainMenu and ToolBar on Page Designer
 */
public class PageDesignerContributor
	extends MultiPageEditorActionBarContributor
	implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {

	// label
	private final static String TABLE_MENU_LABEL;
	private final static String PAGE_MENU_LABEL;
	private final static String TOOLS_MENU_LABEL;
	static {
		// Labels are looked up once, when the class loads, and are shared by every instance.
		TABLE_MENU_LABEL = ResourceHandler.getString("T&able_UI_"); //$NON-NLS-1$
		PAGE_MENU_LABEL = ResourceHandler.getString("Pa&ge_UI_"); //$NON-NLS-1$
		TOOLS_MENU_LABEL = ResourceHandler.getString("&Tools_UI_"); //$NON-NLS-1$
	}

	// key binding scopes
	private final String[] sourcePageScopes = { "com.ibm.etools.webedit.editor.pageDesignerScope" }; //$NON-NLS-1$
	/**
	 * The preview page uses only the window-level binding context, so shortcuts bound to the page
	 * designer scope do not apply there.
	 */
	private final String[] previewPageScopes = { "org.eclipse.ui.contexts.window" }; //$NON-NLS-1$
	/**
	 * The starting capacity only sizes the map. The map grows past 20 as actions are added.
	 */
	private Map actions = new HashMap(20);

	// The <code>IMenuManager</code> interface defines the common protocol of menu managers and contribution managers.
	private IMenuManager jspMenu;
	private SubMenuManager sourceSubMenuManager;

	private IExtendedContributor extendedContributor;
	private GotoAnnotationAction fNextAnnotation = null;
	private GotoAnnotationAction fPreviousAnnotation = null;

	private IEditorPart lastActiveEditor = null;

	/**
	 * Tables menu on Design page
	 */
	private void setDesignTableMenuItems(IMenuManager menuManager) {
		// Any Table menu left from an earlier build is removed first, so a rebuild does not create
		// a second "table" menu.
		IMenuManager oldManager = menuManager.findMenuUsingPath("table"); //$NON-NLS-1$
		if (null != oldManager)
			menuManager.remove(oldManager);
		// add new
		IMenuManager tablesMenu = new MenuManager(TABLE_MENU_LABEL, "table"); //$NON-NLS-1$
		// The ".ext" group marker at the top of each menu gives extensions a fixed place to insert
		// items ahead of the built-in ones.
		tablesMenu.add(new GroupMarker("table.ext")); //$NON-NLS-1$ 
		tablesMenu.setVisible(true);
		tablesMenu.addMenuListener(this);
		tablesMenu.add(getAction("insert.table")); //$NON-NLS-1$

		tablesMenu.add(new Separator("caption")); //$NON-NLS-1$ 
		tablesMenu.add(getAction("table.insertcaption")); //$NON-NLS-1$

		tablesMenu.add(new Separator("freelayout.table.cell")); //$NON-NLS-1$ 
		tablesMenu.add(getAction("insert.freelayout.table")); //$NON-NLS-1$
		tablesMenu.add(getAction("insert.freelayout.cell")); //$NON-NLS-1$

		tablesMenu.add(new Separator("add")); //$NON-NLS-1$ 
		MenuManager rowMenu = new MenuManager(ResourceHandler.getString("Add_&Row_UI_"), "addrow"); //$NON-NLS-1$ 
		rowMenu.add(new GroupMarker("addrow.ext")); //$NON-NLS-1$ 
		rowMenu.add(getAction("table.addrow.above")); //$NON-NLS-1$
		rowMenu.add(getAction("table.addrow.below")); //$NON-NLS-1$
		// An additions marker at the end of each submenu leaves room for other contributors to add
		// items.
		rowMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		tablesMenu.add(rowMenu);
		// This contributor listens on each submenu as well as on the top-level menu.
		rowMenu.addMenuListener(this);
		MenuManager columnMenu = new MenuManager(ResourceHandler.getString("Add_&Column_UI_"), "addcolumn"); //$NON-NLS-1$ //$NON-NLS-1$
		columnMenu.add(new GroupMarker("addcolumn.ext")); //$NON-NLS-1$
		columnMenu.add(getAction("table.addcolumn.left")); //$NON-NLS-1$
		columnMenu.add(getAction("table.addcolumn.right")); //$NON-NLS-1$
		columnMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		tablesMenu.add(columnMenu);
		columnMenu.addMenuListener(this);
		tablesMenu.add(getAction("table.add.specify")); //$NON-NLS-1$

		tablesMenu.add(new Separator("select")); //$NON-NLS-1$ 
		tablesMenu.add(getAction("table.selectrow")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.selectcolumn")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.select")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.layout.select.table")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.layout.select.cell")); //$NON-NLS-1$

		tablesMenu.add(new Separator(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE));
		tablesMenu.add(getAction("table.deleterow")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.deletecolumn")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.layout.delete.cell")); //$NON-NLS-1$

		tablesMenu.add(new Separator("deletetable")); //$NON-NLS-1$ 
		tablesMenu.add(getAction("table.deletetable")); //$NON-NLS-1$

		tablesMenu.add(new Separator("split")); //$NON-NLS-1$ 
		tablesMenu.add(getAction("table.splitcellintorows")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.splitcellintocolumns")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.splitcellspecify")); //$NON-NLS-1$

		tablesMenu.add(new Separator("join")); //$NON-NLS-1$ 
		MenuManager joinMenu = new MenuManager(ResourceHandler.getString("&Join_Cell_UI_"), "joincell"); //$NON-NLS-1$ 
		joinMenu.add(new GroupMarker("joincell.ext")); //$NON-NLS-1$ 

		joinMenu.add(getAction("table.joincell.withabove")); //$NON-NLS-1$
		joinMenu.add(getAction("table.joincell.withbelow")); //$NON-NLS-1$
		joinMenu.add(getAction("table.joincell.onleft")); //$NON-NLS-1$
		joinMenu.add(getAction("table.joincell.onright")); //$NON-NLS-1$
		joinMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		tablesMenu.add(joinMenu);
		joinMenu.addMenuListener(this);
		tablesMenu.add(getAction("table.joinselectedcells")); //$NON-NLS-1$

		tablesMenu.add(new Separator(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		tablesMenu.add(getAction("table.copyrow")); //$NON-NLS-1$
		tablesMenu.add(getAction("table.copycolumn")); //$NON-NLS-1$

		tablesMenu.add(new Separator(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE));
		MenuManager pasteRowMenu = new MenuManager(ResourceHandler.getString("P&aste_Row_UI_"), "pasterow"); //$NON-NLS-1$ 
		pasteRowMenu.add(new GroupMarker("pasterow.ext")); //$NON-NLS-1$ 
		pasteRowMenu.add(getAction("table.pasterow.above")); //$NON-NLS-1$
		pasteRowMenu.add(getAction("table.pasterow.below")); //$NON-NLS-1$
		pasteRowMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		tablesMenu.add(pasteRowMenu);
		pasteRowMenu.addMenuListener(this);
		MenuManager pasteColumnMenu = new MenuManager(ResourceHandler.getString("Pa&ste_Column_UI_"), "pastecolumn"); //$NON-NLS-1$ 
		pasteColumnMenu.add(new GroupMarker("pastecolumn.ext")); //$NON-NLS-1$ 
		pasteColumnMenu.add(getAction("table.pastecolumn.left")); //$NON-NLS-1$
		pasteColumnMenu.add(getAction("table.pastecolumn.right")); //$NON-NLS-1$
		pasteColumnMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		tablesMenu.add(pasteColumnMenu);
		pasteColumnMenu.addMenuListener(this);

		// insert the menu.
		menuManager.insertAfter("format", tablesMenu); //$NON-NLS-1$ 
	}

	/**
	 * Add a sub menu to add menuitems for WebBrowser
	 */
	private void addBrowserSubMenu(IMenuManager menuManager) {
		MenuManager subMenu = new MenuManager(ResourceHandler.getString("&Web_Browser_UI_"), "webbrowser"); //$NON-NLS-1$
		subMenu.add(new GroupMarker("webbrowser.ext")); //$NON-NLS-1$ 
		subMenu.add(getAction("webbrowser")); //$NON-NLS-1$

		final String ADDITIONALBROWSER_START = "additional_browsers_start"; //$NON-NLS-1$
		subMenu.add(new GroupMarker(ADDITIONALBROWSER_START));
		subMenu.add(new GroupMarker("additional_browsers_end")); //$NON-NLS-1$
		subMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$

		menuManager.add(subMenu);

		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				// This listener runs every time the submenu opens, so entries tagged
				// "additional_browsers" from the last showing are removed first; otherwise the
				// list would grow by one set per opening.
				IContributionItem[] items = mgr.getItems();
				if (items != null) {
					for (int i = 0; i < items.length; i++) {
						IContributionItem item = items[i];
						if ("additional_browsers".equals(item.getId())) { //$NON-NLS-1$
							mgr.remove(item);
						}
					}
				}
				Action action;
				action = new DefaultBrowserAction("webbrowser", //$NON-NLS-1$
					ResourceHandler.getString("UI_Default_Web_Browser_(640x480)_1"), //$NON-NLS-1$
					"open_webrows.gif"); //$NON-NLS-1$
				// The size is registered again every time the submenu opens, not only once.
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(640, 480);
				action.setId("additional_browsers"); //$NON-NLS-1$
				// Each default entry is inserted just before the start marker, so the three appear
				// in the order they are added (640x480, 800x600, 1024x768), above any configured
				// browsers.
				mgr.insertBefore(ADDITIONALBROWSER_START, action);

				action = new DefaultBrowserAction("webbrowser", //$NON-NLS-1$
					ResourceHandler.getString("UI_Default_Web_Browser_(800x600)_3"), //$NON-NLS-1$
					"open_webrows.gif"); //$NON-NLS-1$
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(800, 600);
				action.setId("additional_browsers"); //$NON-NLS-1$
				mgr.insertBefore(ADDITIONALBROWSER_START, action);

				action = new DefaultBrowserAction("webbrowser", //$NON-NLS-1$
					ResourceHandler.getString("UI_Default_Web_Browser_(1024x768)_5"), //$NON-NLS-1$
					"open_webrows.gif"); //$NON-NLS-1$
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(1024, 768);
				action.setId("additional_browsers"); //$NON-NLS-1$
				mgr.insertBefore(ADDITIONALBROWSER_START, action);

				BrowserInfo[] infos = HTMLPreferenceManager.getInstance().getBrowserInfo();
				// With no configured browsers, only the three default-size entries are shown.
				if (infos == null || infos.length == 0) {
					return;
				}
				// Walking backwards and always inserting directly after the start marker keeps the
				// configured order: for A, B, C, C goes in first, then B lands before C, then A
				// before B, giving A, B, C.
				for (int i = infos.length - 1; i >= 0; i--) {
					BrowserInfo info = infos[i];
					action = new LaunchProgramAction(info.getName(), info.getPath());
					action.setId("additional_browsers"); //$NON-NLS-1$
					mgr.insertAfter(ADDITIONALBROWSER_START, action);
				}
			}
		});

		subMenu.addMenuListener(this);
	}

	/**
	 * Add menu items to launch other editors (WebArt Designer etc)
	 */
	private void addLaunchToolMenu(IMenuManager menuManager) {
		// Launch actions are created once and cached in the action map. Later rebuilds reuse the
		// same instances.
		if (actions.get("tools.web.art.designer") == null) { //$NON-NLS-1$
			addAction("tools.web.art.designer", new LaunchEditorAction("tools.web.art.designer", "com.ibm.etools.webedit.activex.util.WebArtDesignerLauncher")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (actions.get("tools.animated.gif.designer") == null) { //$NON-NLS-1$
			addAction("tools.animated.gif.designer", new LaunchEditorAction("tools.animated.gif.designer", "com.ibm.etools.webedit.activex.util.AnimatedGifDesignerLauncher")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (actions.get("tools.hotmedia") == null) { //$NON-NLS-1$
			addAction("tools.hotmedia", new LaunchEditorAction("tools.hotmedia", "com.ibm.etools.hotmedia.HotMediaAssemblyToolLauncher", "com.ibm.etools.hotmedia")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}

		// WebArtDesigner
		IAction action = getAction("tools.web.art.designer"); //$NON-NLS-1$
		// A launcher is listed only while its action is enabled, so a disabled tool does not
		// appear at all.
		if (action.isEnabled()) {
			menuManager.add(action);
		}
		// AnimationGifDesigner
		action = getAction("tools.animated.gif.designer"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
		}
		// Hot Media
		action = getAction("tools.hotmedia"); //$NON-NLS-1$
		if (action.isEnabled()) {
			menuManager.add(action);
		}
	}

	protected void setDesignToolsMenuItems(IMenuManager menuManager) {
		// Same rule for Tools: the old menu is removed before the new one is inserted after
		// "page".
		IMenuManager oldManager = menuManager.findMenuUsingPath("tools"); //$NON-NLS-1$
		if (null != oldManager)
			menuManager.remove(oldManager);
		// add new
		IMenuManager toolsMenu = new MenuManager(TOOLS_MENU_LABEL, "tools"); //$NON-NLS-1$
		toolsMenu.add(new GroupMarker("tools.ext")); //$NON-NLS-1$ 
		toolsMenu.setVisible(true);
		toolsMenu.addMenuListener(this);

		// add Web Browser submenu
		addBrowserSubMenu(toolsMenu);

		toolsMenu.add(new GroupMarker("check")); //$NON-NLS-1$
		// The spell check action may be missing, so it is added only when it exists. The validate
		// action below is used without a null check.
		if (getAction("tools.spellcheck") != null) { //$NON-NLS-1$
			toolsMenu.add(getAction("tools.spellcheck")); //$NON-NLS-1$
		}
		IAction validateAction = getAction("tools.validatehtmlsyntax"); //$NON-NLS-1$
		// The label follows the WML setting each time the menu is built. Convert to XHTML is
		// offered only when WML is off.
		validateAction.setText(isWMLEnabled() ? ResourceHandler.getString("_UI_&Validate_WML_Syntax_11") : ResourceHandler.getString("&Validate_HTML_Syntax_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		toolsMenu.add(validateAction);
		if(!isWMLEnabled()) {
			toolsMenu.add(getAction("tools.converttoxhtml")); //$NON-NLS-1$
		}

		toolsMenu.add(new Separator("tools.launch.tools")); //$NON-NLS-1$ 
		addLaunchToolMenu(toolsMenu);
		toolsMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		menuManager.insertAfter("page", toolsMenu); //$NON-NLS-1$
	}

	/**
	 * Populate Preview Page(Page/Edit/Tools)
	 */
	private boolean setPreviewActions(IMenuManager menuManager, boolean update) {
		if (null == menuManager)
			return false;

		// set the preview key binding scope.
		IKeyBindingService kbs = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (kbs != null)
			kbs.setScopes(previewPageScopes);

		// Fast path for the page type 2 check: when not forced to update and the last editor was
		// an HTMLEditor, only the File and Edit items are refreshed. Returning false tells the
		// caller the menus were not rebuilt.
		if (!update && lastActiveEditor != null && lastActiveEditor instanceof HTMLEditor && getPageTypeForMenu(menuManager) == 2) {
			setCommonFileMenuItems(menuManager);
			setPreviewEditMenuItems(menuManager);
			if (extendedContributor != null) {
				// A throwaway manager passes only the File and Edit menus to the extended
				// contributor, so it cannot add to any other top-level menu.
				MenuManager dummy = new MenuManager();
				IMenuManager file = menuManager.findMenuUsingPath("file"); //$NON-NLS-1$
				if (file != null)
					dummy.add(file);
				IMenuManager edit = menuManager.findMenuUsingPath("edit"); //$NON-NLS-1$
				if (edit != null)
					dummy.add(edit);
				extendedContributor.contributeToMenu(dummy);
				// The dummy is emptied before dispose so that disposing it does not reach the File
				// and Edit menus it only borrowed.
				dummy.removeAll();
				dummy.dispose();
			}
			return false;
		}
		// A full rebuild removes this contributor's menu listeners before the menus they are
		// attached to are removed. jspMenu is cleared because the menu it points to no longer
		// exists.
		removeAllMenuListener();
		// remove all menus and submenus from Contributor
		menuManager.removeAll();
		jspMenu = null;

		// The order matters. The Page menu is inserted after "toolbar" and the Tools menu after
		// "page", so each anchor must already be in place when the next menu is added.
		setCommonFileMenuItems(menuManager);
		setPreviewEditMenuItems(menuManager);
		setCommonToolbarMenuItems(menuManager);
		setPreviewPageMenuItems(menuManager);
		setPreviewToolsMenuItems(menuManager);
		setPreviewNavigateMenuItems(menuManager);

		return true;
	}

	/**
	 * Edit Menu on Preview Page
	 */
	protected void setPreviewEditMenuItems(IMenuManager menuManager) {
		IActionBars actionBars = getActionBars();

		// On the preview page only Copy and Select All keep a handler. Setting a handler to null
		// disables that global action while the preview is shown.
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL));
		actionBars.setGlobalActionHandler(ActionFactory.FIND.getId(), null);
		actionBars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);
		actionBars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.REVERT.getId(), null);

		IMenuManager editMenu = getMainMenuToAddMenuListener(menuManager, "edit"); //$NON-NLS-1$
		// The assertion reports a missing Edit menu in debug runs. The null check still stops the
		// method, so nothing is added to a null menu.
		Debug.assertion(null != editMenu, "Failed to get Edit menu."); //$NON-NLS-1$
		if (null == editMenu)
			return;
		// The Edit menu is emptied and shown again, so items left from the other page do not
		// remain.
		editMenu.removeAll();
		editMenu.addMenuListener(this);
		editMenu.setVisible(true);

	}

	/**
	 * Page Menu on Preview Page
	 */
	private void setPreviewPageMenuItems(IMenuManager menuManager) {
		// remove old one.
		IMenuManager menuManager2 = menuManager.findMenuUsingPath("page"); //$NON-NLS-1$
		if (null != menuManager2)
			menuManager.remove(menuManager2);

		// add menu
		IMenuManager pageMenu = new MenuManager(PAGE_MENU_LABEL, "page"); //$NON-NLS-1$
		pageMenu.add(new GroupMarker("page.ext")); //$NON-NLS-1$ 
		pageMenu.setVisible(true);
		pageMenu.addMenuListener(this);
		pageMenu.add(getAction("page.design")); //$NON-NLS-1$
		pageMenu.add(getAction("page.source")); //$NON-NLS-1$
		pageMenu.add(getAction("page.preview")); //$NON-NLS-1$
		pageMenu.add(new Separator());
		addPreviewViewerMenus(pageMenu);
		pageMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		menuManager.insertAfter("toolbar", pageMenu); //$NON-NLS-1$ 
	}

	/**
	 * Tools Menu on Preview Page
	 */
	protected void setPreviewToolsMenuItems(IMenuManager menuManager) {
		// removed old one.
		IMenuManager oldManager = menuManager.findMenuUsingPath("tools"); //$NON-NLS-1$
		if (null != oldManager)
			menuManager.remove(oldManager);
		// add new
		IMenuManager toolsMenu = new MenuManager(TOOLS_MENU_LABEL, "tools"); //$NON-NLS-1$
		toolsMenu.add(new GroupMarker("tools.ext")); //$NON-NLS-1$ 
		toolsMenu.setVisible(true);
		toolsMenu.addMenuListener(this);

		addBrowserSubMenu(toolsMenu);

		toolsMenu.add(new GroupMarker("check")); //$NON-NLS-1$

		toolsMenu.add(new Separator("tools.launch.tools")); //$NON-NLS-1$ 
		addLaunchToolMenu(toolsMenu);
		toolsMenu.add(new GroupMarker(org.eclipse.ui.IWorkbenchActionConstants.MB_ADDITIONS));//$NON-NLS-1$
		menuManager.insertAfter("page", toolsMenu); //$NON-NLS-1$ 
	}

	/**
	 * Navigate Menu on Preview Page
	 */
	private void setPreviewNavigateMenuItems(IMenuManager menuManager) {
		// by set null to global actions, global actions are disabled.
		IActionBars actionBars = getActionBars();
		// Without action bars, nothing can be detached or disabled, so the method exits early.
		if (null == actionBars)
			return;

		// The annotation actions are detached from any editor here, so these fields must already
		// hold actions before this runs. A null handler disables next/previous navigation on the
		// preview.
		fNextAnnotation.setEditor(null);
		fPreviousAnnotation.setEditor(null);

		actionBars.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
		actionBars.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);

		actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null); //$NON-NLS-1$
		actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null); //$NON-NLS-1$
	}

	/**
	 * Populate Source Page(Page/Edit/Tools)
	 */
	private boolean setSourceActions(IMenuManager menuManager, boolean update) {

		if (null == menuManager)
			return false;

		// set the page designer key binding scope.
		IKeyBindingService kbs = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (kbs != null)
			kbs.setScopes(sourcePageScopes);

		// Same fast path as the preview page, for page type 1. Here the source contributor fills
		// the borrowed File and Edit menus.
		if (!update && lastActiveEditor != null && lastActiveEditor instanceof HTMLEditor && getPageTypeForMenu(menuManager) == 1) {
			setCommonFileMenuItems(menuManager);
			setSourceEditMenuItems(menuManager);
			if (extendedContributor != null) {
				MenuManager dummy = new MenuManager();
				IMenuManager file = menuManager.findMenuUsingPath("file"); //$NON-NLS-1$
				if (file != null)
					dummy.add(file);
				IMenuManager edit = menuManager.findMenuUsingPath("edit"); //$NON-NLS-1$
				if (edit != null)
					dummy.add(edit);
				getSourceContributor().contributeToMenu(dummy);
				dummy.removeAll();
				dummy.dispose();
			}
			return false;
		}

		removeAllMenuListener();
		// remove all menus and submenus from Contributor
		menuManager.removeAll();
		jspMenu = null;

		// The same ordering rule holds for the source page. The insert, JSP, WML and format menus
		// come before Page and Tools so that later menus can anchor after them.
		setCommonFileMenuItems(menuManager);
		setSourceEditMenuItems(menuManager);
		setCommonToolbarMenuItems(menuManager);
		setSourceInsertMenuItems(menuManager);
		setSourceJSPMenuItems(menuManager);
		setSourceWMLMenuItems(menuManager);
		setSourceFormatMenuItems(menuManager);
		setSourcePageMenuItems(menuManager);
		setSourceToolsMenuItems(menuManager);
		setSourceNavigateMenuItems(menuManager);

		// Runs after every menu is built, so the source contributor adds into sourceSubMenuManager
		// only once the full structure exists.
		getSourceContributor().contributeToMenu(sourceSubMenuManager);

		return true;
	}

	/**
	 * Edit menu on Source Page
	 */
	protected void setSourceEditMenuItems(IMenuManager menuManager) {
		IActionBars actionBars = getActionBars();
		if (null == actionBars)
			return;

		// On the source page every global edit action is sent to the source page's own handler.
		actionBars.setGlobalActionHandler(ActionFactory.UNDO.getId(), getSourceGlobalAction(ActionFactory.UNDO.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.REDO.getId(), getSourceGlobalAction(ActionFactory.REDO.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.CUT.getId(), getSourceGlobalAction(ActionFactory.CUT.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(), getSourceGlobalAction(ActionFactory.COPY.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(), getSourceGlobalAction(ActionFactory.PASTE.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), getSourceGlobalAction(ActionFactory.DELETE.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getSourceGlobalAction(ActionFactory.SELECT_ALL.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.FIND.getId(), getSourceGlobalAction(ActionFactory.FIND.getId()));
		actionBars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), getSourceGlobalAction(IDEActionFactory.BOOKMARK.getId()));
		actionBars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), getSourceGlobalAction(IDEActionFactory.ADD_TASK.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.PRINT.getId(), getSourceGlobalAction(ActionFactory.PRINT.getId()));
		actionBars.setGlobalActionHandler(ActionFactory.REVERT.getId(), getSourceGlobalAction(ActionFactory.REVERT.getId()));

		IMenuManager editMenu = getMainMenuToAddMenuListener(menuManager, "edit"); //$NON-NLS-1$
		Debug.assertion(null != editMenu, "Failed to get Edit menu."); //$NON-NLS-1$
		if (null == editMenu)
			return;
		editMenu.removeAll();
		editMenu.addMenuListener(this);
		editMenu.setVisible(true);


	}


}
