package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.JSPPreferenceAction;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.sse.editor.GotoAnnotationAction;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.extension.ExtendedEditorActionBuilder;
import com.ibm.sse.editor.extension.IExtendedContributor;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import com.ibm.sse.editor.ui.ActionContributor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubContributionManager;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.CoolItemGroupMarker;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * Action bar contributor for the page designer multi-page editor.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {

	/**
	 * Hides the toolbars when another workbench page is activated and
	 * re-initializes the toolbar state when the perspective changes.
	 */
	class PageListener implements IPageListener, IPerspectiveListener {
		public void pageActivated(IWorkbenchPage page) {
			// No action target means no page to compare against, so nothing is hidden.
			if (getActionTarget() != null && page != null) {
				// Toolbars are hidden only when the activated page is not the one that holds the
				// action target's part.
				if (!page.equals(getActionTarget().getPartSite().getPage()))
					hideToolBars();
			}
		}

		public void pageClosed(IWorkbenchPage page) {
		}

		public void pageOpened(IWorkbenchPage page) {
		}

		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			// A perspective switch reloads the per-perspective checked states; initActionSet
			// returns early if the id has not changed.
			initActionSet();
		}

		public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
		}
	}

	private static final String INSERT_MENU_LABEL = ResourceHandler.getString("&Insert_UI_"); //$NON-NLS-1$
	private static final String JSP_MENU_LABEL = ResourceHandler.getString("&JSP_UI_"); //$NON-NLS-1$
	private static final String FORMAT_MENU_LABEL = ResourceHandler.getString("F&ormat_UI_"); //$NON-NLS-1$
	private static final String TABLE_MENU_LABEL = ResourceHandler.getString("T&able_UI_"); //$NON-NLS-1$
	private static final String FRAME_MENU_LABEL = ResourceHandler.getString("Fra&me_UI_"); //$NON-NLS-1$
	private static final String PAGE_MENU_LABEL = ResourceHandler.getString("Pa&ge_UI_"); //$NON-NLS-1$
	private static final String TOOLS_MENU_LABEL = ResourceHandler.getString("&Tools_UI_"); //$NON-NLS-1$
	private static final String TOOLBAR_MENU_LABEL = ResourceHandler.getString("Tool&bar_UI_"); //$NON-NLS-1$
	private static final String WML_MENU_LABEL = ResourceHandler.getString("_UI_W&ML_1"); //$NON-NLS-1$

	/** This id is for accelerators that are active only in the page designer */
	private static final String PAGEDESIGNER_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.pageDesignerScope"; //$NON-NLS-1$
	private static final String DESIGN_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.designPageScope"; //$NON-NLS-1$

	/** This is an array that represents the Scope IDs for design mode */
	private final String[] designPageScopes = new String[] {DESIGN_ACCELERATOR_SCOPE_ID};
	/** This is an array that represents the Scope IDs for source mode */
	private final String[] sourcePageScopes = new String[] {PAGEDESIGNER_ACCELERATOR_SCOPE_ID};
	/** This is an array that represents the Scope IDs for preview mode */
	private final String[] previewPageScopes = new String[] {"org.eclipse.ui.contexts.window"}; //$NON-NLS-1$

	/** Status Line Manager */
	private IStatusLineManager statusLineManager;

	/** The action target */
	private HTMLEditDomain actionTarget;

	/** The last active source editor */
	private StructuredTextEditor lastSourceEditor;

	/** All actions, by id */
	private Map actions = new HashMap(20);

	/** These are the actions for the design mode */
	private Map designGlobalActions = new HashMap(10);

	/** These are the actions for the preview mode */
	private Map previewGlobalActions = new HashMap(10);

	/** These are the actions that should be updated as the editor changes */
	private Vector actionsToUpdate = new Vector();

	/** These are the actions that should be registered for shortcut keys */
	private Vector actionsForShortcut = new Vector();

	/** These are actions which need to store their checked state for each perspective */
	private Vector toolBarMenuActions = new Vector();
	private Vector toolBarComboActions = new Vector();

	/** The JSP menu */
	private IMenuManager jspMenu;

	/** All toolbar items */
	private Vector toolBars = new Vector();

	private Vector editToolBarItems = new Vector();
	private Vector viewToolBarItems = new Vector();
	private Vector insertToolBarItems = new Vector();
	private Vector formToolBarItems = new Vector();
	private Vector jspToolBarItems = new Vector();
	private Vector formatToolBarItems = new Vector();
	private Vector styleToolBarItems = new Vector();
	private Vector tableToolBarItems = new Vector();
	private Vector frameToolBarItems = new Vector();
	private Vector toolsToolBarItems = new Vector();
	private Vector paragraphToolBarItems = new Vector();
	private Vector fontToolBarItems = new Vector();

	private HashMap menusToRemoveListener = new HashMap(3);
	private SubMenuManager sourceSubMenuManager;
	private SubStatusLineManager sourceSubStatusManager;
	private ActionContributor sourceContributorJSP;
	private ActionContributor currentsourceContributor;

	/** Editor ids whose extended actions are contributed */
	private static final String[] EDITOR_IDS = {"com.ibm.etools.webedit.editor.HTMLEditor", //$NON-NLS-1$
			"com.ibm.etools.webedit.editor.HTMLEditor.design"}; //$NON-NLS-1$
	private IExtendedContributor extendedContributor;

	private static final String WEBPERSPECTIVE_ID = "com.ibm.etools.webtools.webperspective.WebToolsPerspective"; //$NON-NLS-1$
	/** Preference key telling whether the default toolbars of the web perspective were already set */
	private static final String WEBPERSPECTIVE_ACTIONSET = "webperspective.actionset"; //$NON-NLS-1$
	private String prevPerspectiveID = ""; //$NON-NLS-1$

	private HTMLEditorListener htmlEditorListener = new HTMLEditorListener();
	private ToolbarUpdater toolbarUpdater = null;
	private WebPageFindReplaceAction findReplaceAction = new WebPageFindReplaceAction();
	private GotoAnnotationAction fNextAnnotation = null;
	private GotoAnnotationAction fPreviousAnnotation = null;
	private IEditorPart lastActiveEditor = null;
	private PartListener partListener = new PartListener();
	private PageListener pageListener = new PageListener();
	List actionProviderListeners = new Vector();


	/**
	 * Restores the checked state of the toolbar actions for the active perspective.
	 */
	private void initActionSet() {
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		if (store == null)
			return;
		IWorkbenchPage page = getPage();
		String perspectiveID = ""; //$NON-NLS-1$
		if (page != null) {
			IPerspectiveDescriptor perspective = page.getPerspective();
			if (perspective != null) {
				perspectiveID = perspective.getId();
				// Returns early only when a perspective is present and its id matches the last one
				// handled. Without a page or a perspective the id stays "" and the restore still
				// runs.
				if (perspectiveID != null && perspectiveID.equals(prevPerspectiveID))
					return;
				// A null id is treated as "", so its keys become the bare action ids.
				if (perspectiveID == null)
					perspectiveID = ""; //$NON-NLS-1$
			}
		}
		// This must run before prevPerspectiveID is replaced, so the current checked states are
		// stored under the perspective being left and not under the new one.
		saveToolBarState();
		prevPerspectiveID = perspectiveID;

		// the checked state is stored per perspective
		for (int i = 0; i < toolBarMenuActions.size(); i++) {
			IAction action = (IAction) toolBarMenuActions.get(i);
			if (action != null)
				action.setChecked(store.getBoolean(prevPerspectiveID + action.getId()));
		}
		for (int i = 0; i < toolBarComboActions.size(); i++) {
			IAction action = (IAction) toolBarComboActions.get(i);
			if (action != null)
				action.setChecked(store.getBoolean(prevPerspectiveID + action.getId()));
		}

		// show the paragraph and format toolbars the first time in the web perspective
		if (WEBPERSPECTIVE_ID.equals(perspectiveID) && !store.getBoolean(WEBPERSPECTIVE_ACTIONSET)) {
			getAction("com.ibm.etools.webedit.editor.toolbar.paragraph").setChecked(true); //$NON-NLS-1$
			getAction("com.ibm.etools.webedit.editor.toolbar.format").setChecked(true); //$NON-NLS-1$
			store.setValue(WEBPERSPECTIVE_ACTIONSET, true);
			// Restored once with false after forcing the two defaults, then again with true below,
			// so the web perspective goes through both passes the first time.
			restoreToolBarState(false);
		}
		restoreToolBarState(true);
	}

	/**
	 * PageDesignerContributor constructor
	 */
	public PageDesignerContributor() {
		// Actions must exist before the extended contributor is built and before any contributeTo*
		// call looks them up.
		super();

		// create each actions
		createActions();
		createDesignGlobalActions();
		createSourceGlobalActions();
		createPreviewGlobalActions();

		// Create/register the extended actions
		extendedContributor = new ExtendedEditorActionBuilder().readActionExtensions(EDITOR_IDS);
	}

	/**
	 * We should be a good boy and clean up the resources of the different actions.
	 */
	public void dispose() {
		// Disposes the registered sub menu managers first, before the actions they may show are
		// disposed.
		removeAllMenuListener();

		// dispose MenuManager
		if (sourceSubMenuManager != null)
			sourceSubMenuManager.disposeManager();

		// dispose each action
		int size = actionsToUpdate.size();
		for (int i = 0; i < size; i++) {
			Object action = actionsToUpdate.get(i);
			// Only entries that are contribution items, such as the combo contributions, are
			// disposed here. Plain actions are just dropped from the list.
			if (action instanceof IContributionItem) {
				((IContributionItem) action).dispose();
			}
		}
		actionsToUpdate.clear();

		size = actionsForShortcut.size();
		for (int i = 0; i < size; i++) {
			Object action = actionsForShortcut.get(i);
			if (action instanceof IContributionItem) {
				((IContributionItem) action).dispose();
			}
		}
		actionsForShortcut.clear();

		// Detaches this contributor's use of the shared TextAttributesChecker singleton.
		TextAttributesChecker.getInstance().removeListener();
		disposeAllSouceContributors();
		if (extendedContributor != null) {
			extendedContributor.dispose();
			extendedContributor = null;
		}
	}

	/**
	 * Keeps at most one manager per menu id. A different manager arriving under the same id
	 * disposes the old one first, so it is not leaked.
	 */
	private void registerMenuToManageMenuListener(IMenuManager menu, String menuId) {
		IMenuManager registeredManager = (IMenuManager) menusToRemoveListener.get(menuId);
		if (registeredManager != null && 
				registeredManager != menu ) {

			// we have to remove old one
			removeMenuListener(registeredManager);
			menusToRemoveListener.remove(menuId);
		}
		// manage only SubContributionManager
		if (menu instanceof SubContributionManager) {
			menusToRemoveListener.put(menuId, menu);
		}
	}
	private IMenuManager getMainMenuToAddMenuListener(IMenuManager root, String parentPath) {
		// The menu at parentPath may be absent. Then nothing is registered, but any manager
		// previously held for that path is still disposed.
		IMenuManager parent = (IMenuManager) root.findMenuUsingPath(parentPath);
		registerMenuToManageMenuListener(parent, parentPath);
		return parent;
	}
	private void removeAllMenuListener() {
		Iterator registeredMenuList = menusToRemoveListener.values().iterator();
		while (registeredMenuList.hasNext()) {
			removeMenuListener((IMenuManager) registeredMenuList.next());
		}
		menusToRemoveListener.clear();
	}
	/**
	 * The caller must pass a SubContributionManager, otherwise the cast throws ClassCastException.
	 */
	private void removeMenuListener(IMenuManager menuManager) {
		// remove only SubContributionManager
		((SubContributionManager) menuManager).disposeManager();
	}
	/**
	 * Adds necessary listeners to the HTMLEditDomain
	 */
	private void addHTMLEditDomainListener(HTMLEditDomain target) {
		if (target == null)
			return;
		// Without a part site nothing is attached, and the early return keeps the removal side
		// symmetric.
		IWorkbenchPartSite partSite = target.getPartSite();
		if (partSite == null) return;

		// The same listener object serves as both page and perspective listener, so it is added
		// twice to the window.
		partSite.getPage().addPartListener(partListener);
		partSite.getWorkbenchWindow().addPageListener(pageListener);
		partSite.getWorkbenchWindow().addPerspectiveListener(pageListener);
		target.addHTMLEditorEventListener(htmlEditorListener);
		HTMLSelectionMediator mediator= target.getSelectionMediator();
		// If there is no selection mediator, the other listeners stay attached anyway.
		if (mediator == null) return;
		mediator.addHTMLSelectionListener(htmlEditorListener);
	}

	/**
	 * Removes necessary listeners from the HTMLEditDomain
	 */
	private void removeHTMLEditDomainListener(HTMLEditDomain target) {
		if (target == null)
			return;
		IWorkbenchPartSite partSite = target.getPartSite();
		if (partSite == null) return;

		// Mirrors addHTMLEditDomainListener step for step, so the same listener instances must be
		// passed as when they were added.
		partSite.getPage().removePartListener(partListener);
		partSite.getWorkbenchWindow().removePageListener(pageListener);
		partSite.getWorkbenchWindow().removePerspectiveListener(pageListener);
		target.removeHTMLEditorEventListener(htmlEditorListener);
		HTMLSelectionMediator mediator= target.getSelectionMediator();
		if (mediator == null) return;
		mediator.removeHTMLSelectionListener(htmlEditorListener);
	}

	/**
	 * Creates the sub menu manager used for the source page's menus.
	 */
	public void contributeToMenu(IMenuManager menuManager) {

		// Created only on the first call; later calls with another menu manager keep wrapping the
		// first one.
		if (sourceSubMenuManager == null)
			sourceSubMenuManager = new SubMenuManager(menuManager);
	}

	public void contributeToPopupMenu(IMenuManager menuManager) {
		if (extendedContributor != null)
			extendedContributor.contributeToPopupMenu(menuManager);
	}

	/**
	 * Adds type specific label and status toolbar items.
	 */
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		super.contributeToStatusLine(statusLineManager);
		this.statusLineManager = statusLineManager;
		// A new sub status line manager is created on every call, wrapping the given manager for
		// the source contributor.
		this.sourceSubStatusManager = new SubStatusLineManager(statusLineManager);
		getSourceContributor().contributeToStatusLine(sourceSubStatusManager);

		if (extendedContributor != null)
			extendedContributor.contributeToStatusLine(statusLineManager);
	}

	private void addToToolbar(IContributionItem item, IToolBarManager toolBarManager, List categodyList) {
		categodyList.add(item);
   	}

	public void contributeToToolBar(IToolBarManager toolBarManager) {
		// Edit toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
   		toolBarManager.add(new Separator("toolbar.edit.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.edit.end"));

		// Paragraph toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.paragraph.start")); //$NON-NLS-1$
		// Change paragraph
		ParagraphComboContribution pcc = new ParagraphComboContribution("format.changeparagraph");
		// Combo contributions go into actionsToUpdate, so they are refreshed as the editor changes
		// and disposed in dispose().
		actionsToUpdate.addElement(pcc);
		addToToolbar(pcc, toolBarManager, paragraphToolBarItems);
		toolBarManager.add(new GroupMarker("toolbar.paragraph.end"));

		// Font toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.font.start")); //$NON-NLS-1$
		// change font face
		FaceComboContribution fcc = new FaceComboContribution("format.font.face");
		actionsToUpdate.addElement(fcc);
		addToToolbar(fcc, toolBarManager, fontToolBarItems);
		// change font color
		ColorComboContribution ccc = new ColorComboContribution("format.font.color");
		actionsToUpdate.addElement(ccc);
		addToToolbar(ccc, toolBarManager, fontToolBarItems);
		toolBarManager.add(new GroupMarker("toolbar.font.end"));

		// Format toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.format")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.format.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.format.end"));

		// View toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.view")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.view.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.view.end"));

		// Insert toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.insert")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.insert.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.insert.end"));

		// Form toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.form")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.form.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.form.end"));

		// JSP toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.jsp")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.jsp.start")); //$NON-NLS-1$
		// jsp preference
		if (actions.get("jsp.preference.icon") == null) {
			addAction("jsp.preference.icon", new JSPPreferenceAction("jsp.preference.icon", ResourceHandler.getString("Change_&ICON_Preference"), ResourceHandler.getString("Change_ICON_Preference"), "jspopt.gif")); //$NON-NLS-3$
	      }
		toolBarManager.add(new GroupMarker("toolbar.jsp.end"));

		// Table toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.table.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.table.end"));

		// Frame toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.frame.start")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.frame.end"));

		// Style toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
		toolBarManager.add(new Separator("toolbar.style.start")); //$NON-NLS-1$
		
		ClassComboContribution ccc2 = new ClassComboContribution("format.class");
		actionsToUpdate.addElement(ccc2);
		addToToolbar(ccc2, toolBarManager, styleToolBarItems);		

		// Tools toolbar group
		toolBarManager.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
		toolBarManager.add(new GroupMarker("toolbar.tools.end")); //$NON-NLS-1$

		// The order of this list fixes the category order used wherever toolBars is walked.
		// Reordering it changes which toolbar each position refers to.
		toolBars.add(editToolBarItems);
		toolBars.add(viewToolBarItems);
		toolBars.add(insertToolBarItems);
		toolBars.add(formToolBarItems);
		toolBars.add(jspToolBarItems);
		toolBars.add(formatToolBarItems);
		toolBars.add(styleToolBarItems);
		toolBars.add(tableToolBarItems);
		toolBars.add(frameToolBarItems);
		toolBars.add(toolsToolBarItems);
		toolBars.add(paragraphToolBarItems);
		toolBars.add(fontToolBarItems);

		if (extendedContributor != null)
			extendedContributor.contributeToToolBar(toolBarManager);
	}

	private void addAction(String actionID, IAction action) {
		addAction(actionID, action, false);
	}
	/**
	 * An action marked for update is never registered for shortcuts, even when it has an
	 * accelerator or a definition id.
	 */
	private void addAction(String actionID, IAction action, boolean updateAction) {
		actions.put(actionID, action);
		if (updateAction) {
			actionsToUpdate.add(action);
		}
		else {
			// actions with a shortcut key are registered for it
			if (action.getAccelerator() > 0 || action.getActionDefinitionId() != null)
				actionsForShortcut.add(action);
		}
	}

	private IAction createSpellCheckAction() {
		return new SedSpellCheckAction();
	}
}
