package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.ActionProviderListener;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.design.WebPageFindReplaceAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.SubContributionManager;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubStatusLineManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.ExtendedEditorActionBuilder;
import org.eclipse.wst.sse.ui.internal.GotoAnnotationAction;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;
import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;

/**
 * Action bar contributor for a multi-page editor. Menus, toolbars, the status line and key-bound
 * actions are switched between the design, source and preview pages, and most of them are kept in
 * step with the HTML edit domain given by getActionTarget().
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor
	implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {

	List actionProviderListeners = new Vector();

	private static final String DISPLAY_MENU_LABEL = ResourceHandler._Display_UI_;
	private static final String EDITING_SYMBOLS_FOR_MENU_LABEL = ResourceHandler._Editing_Symbols_UI_;
	private static final String FRAMES_AROUND_MENU_LABEL = ResourceHandler.Object__Frames_UI_;
	private static final String INSERT_MENU_LABEL = ResourceHandler._Insert_UI_;
	private static final String JSP_MENU_LABEL = ResourceHandler._JSP_UI_;
	private static final String FORMAT_MENU_LABEL = ResourceHandler.F_ormat_UI_;
	private static final String TABLE_MENU_LABEL = ResourceHandler.T_able_UI_;
	private static final String FRAME_MENU_LABEL = ResourceHandler.Fra_me_UI_;
	private static final String PAGE_MENU_LABEL = ResourceHandler.Pa_ge_UI_;
	private static final String TOOLS_MENU_LABEL = ResourceHandler._Tools_UI_;
	private static final String TOOLBAR_MENU_LABEL = ResourceHandler.Tool_bar_UI_;
	private static final String WML_MENU_LABEL = ResourceHandler._UI_W_ML_1;
	
	private static final String PAGEDESIGNER_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.pageDesignerScope";
	private static final String DESIGN_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.designPageScope";
	private static final String PREVIEW_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.previewPageScope";
	
	private final String[] designPageContext = new String[]{ new String(DESIGN_ACCELERATOR_SCOPE_ID) };
	private final String[] sourcePageContext = new String[]{ new String(PAGEDESIGNER_ACCELERATOR_SCOPE_ID) };
	private final String[] previewPageContext = new String[]{ new String(PREVIEW_ACCELERATOR_SCOPE_ID) };
	
	private IStatusLineManager statusLineManager;
	private HTMLEditDomain actionTarget;

	private StructuredTextEditor lastSourceEditor;

	private Map actions = new HashMap(260);
	private Map designGlobalActions = new HashMap(10);
	private Map previewGlobalActions = new HashMap(10);
	
	private List designKeyBoundActions;
	private List currentKeyBoundActions;
	
	private List actionsToUpdate = new ArrayList(20);
	private List actionsForShortcut = new ArrayList(50);
	
	private List toolBarMenuActions = new ArrayList();
	private List toolBarComboActions = new ArrayList();
	
	private IMenuManager jspMenu;
	
	private List toolBars = new ArrayList();
	
	private List editToolBarItems;
	private List viewToolBarItems;
	private List insertToolBarItems;
	private List formToolBarItems;
	private List jspToolBarItems;
	private List formatToolBarItems;
	private List styleToolBarItems;
	private List tableToolBarItems;
	private List frameToolBarItems;
	private List toolsToolBarItems;
	private List paragraphToolBarItems;
	private List fontToolBarItems;
	
	private HashMap menusToRemoveListener = new HashMap(3);
	
	private SubMenuManager sourceSubMenuManager;
	private SubStatusLineManager sourceSubStatusManager;
	private ActionContributor sourceContributorJSP;
	private ActionContributor currentsourceContributor;

	private static final String[] EDITOR_IDS = new String[] {
		"com.ibm.etools.webedit.editor.HTMLEditor",
		"com.ibm.etools.webedit.editor.HTMLEditor.design" };

	private IExtendedContributor extendedContributor;
	private static final String WEBPERSPECTIVE_ID = "org.eclipse.wst.web.ui.webDevPerspective";
	private static final String WEBPERSPECTIVE_ACTIONSET = "webperspective.actionset"; //$NON-NLS-1$
	private String prevPerspectiveID = "";
	
	private HTMLEditorListener htmlEditorListener = new HTMLEditorListener();
	class HTMLEditorListener
			implements HTMLSelectionListener, HTMLEditorEventListener {

		public void selectionChanged(HTMLSelectionChangedEvent event) {
			updateActions();
		}

		public void modelChanged(EventObject event) {
			IActionBars ab = getActionBars();
			if (ab != null) {
				IMenuManager mm = ab.getMenuManager();
				if (mm != null) {
					IMenuManager menu = mm.findMenuUsingPath("jsp");
					if (menu != null) {
						// The JSP and WML menus are rebuilt only when the JSP menu's visibility no
						// longer matches isJSPEnabled(). Other model changes only refresh action
						// state.
						boolean cur = jspMenu != null && jspMenu.isVisible();
						boolean nex = isJSPEnabled();
						if (cur != nex) {
							HTMLEditDomain domain = getActionTarget();
							if (domain != null) {
								// The menus are refilled only while an edit domain is set, because
								// their items depend on it.
								setEditJSPMenuItems(mm);
								setEditWMLMenuItems(mm);
								ab.updateActionBars();
							}
						}
					}
				}
			}
			updateActions();
		}

		public void pageChanged(HTMLEditorPageChangedEvent e) {
			// Nothing to do.
		}
	}

	private ToolbarUpdater toolbarUpdater = null;
	class ToolbarUpdater implements Runnable {
		public void run() {
			// The field is cleared first so that an update requested while this pass runs
			// schedules a fresh updater instead of being dropped.
			toolbarUpdater = null;
			int num = actionsToUpdate.size();
			for (int i = 0; i < num; i++) {
				Object o = actionsToUpdate.get(i);
				if (o instanceof UpdateAction) {
					((UpdateAction) o).update();
				} else if (o instanceof IUpdate) {
					((IUpdate) o).update();
				}
			}
			// Shortcut actions are re-enabled after their delayed update, so a key binding can
			// reach a CommandAction even when the update leaves it disabled.
			num = actionsForShortcut.size();
			for (int i = 0; i < num; i++) {
				Object o = actionsForShortcut.get(i);
				if (o instanceof CommandAction) {
					((CommandAction) o).delayedUpdate();
					((CommandAction) o).setEnabled(true);
				} else if (o instanceof UpdateAction) {
					((UpdateAction) o).update();
				} else if (o instanceof IUpdate) {
					((IUpdate) o).update();
				}
			}
			// Listeners are told after every action has been updated, so stateChanged() always
			// sees the final enablement.
			num = actionProviderListeners.size();
			for (int i = 0; i < num; i++) {
				((ActionProviderListener) actionProviderListeners.get(i)).stateChanged();
			}
			if (extendedContributor != null) {
				extendedContributor.updateToolbarActions();
			}
		}
	}

	private WebPageFindReplaceAction findReplaceAction  = new WebPageFindReplaceAction();
	private GotoAnnotationAction fNextAnnotation  = null;
	private GotoAnnotationAction fPreviousAnnotation = null;
	private IEditorPart lastActiveEditor = null;

	private boolean isCommonFileMenuFilled;
	private boolean isCommonToolbarMenuFilled;
	private boolean isEditEditMenuFilled;
	private boolean isEditDisplayMenuFilled;
	private boolean isEditToolbarMenuFilled;
	private boolean isEditInsertMenuFilled;
	private boolean isEditJSPMenuFilled;
	private boolean isEditWMLMenuFilled;
	private boolean isEditFormatMenuFilled;
	private boolean isEditTableMenuFilled;
	private boolean isEditFrameMenuFilled;
	private boolean isEditPageMenuFilled;
	private boolean isEditToolsMenuFilled;
	private boolean isPreviewPageMenuFilled;
	private boolean isPreviewToolsMenuFilled;

	public class StyleMenuManager extends MenuManager {
		public StyleMenuManager() {
			super();
		}
		/**
		 * Creates a menu manager.
		 * 
		 * @param text the text for the menu, or <code>null</code> if none
		 */
		public StyleMenuManager(String text) {
			super(text);
		}
		/**
		 * Creates a menu manager.
		 * 
		 * @param text the text for the menu, or <code>null</code> if none
		 * @param id the menu's id, or <code>null</code> if it is a 
		 *   top level menu
		 */
		public StyleMenuManager(String text, String id) {
			super(text, id);
		}
		/**
		 * Always reports itself visible, whatever its contents.
		 */
		public boolean isVisible() {
			return true;
		}
	}
	
	/**
	 * Applies the per-perspective toolbar check states. It runs once per perspective change: a
	 * repeat call for the same perspective id returns early, before any saving or restoring.
	 */
	private void initActionSet(IWorkbenchPage activatedPage) {
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();

		if (store == null)
			return;
		IWorkbenchPage page = getPage();
		String persId = "";
		if (page != null) {
			IPerspectiveDescriptor pers = page.getPerspective();

			if (pers != null) {
				persId = pers.getId();

				// The id is compared before being normalised, so a null id never matches the
				// previous one and always causes a reload.
				if (persId != null && persId.equals(prevPerspectiveID)) {
					return;
				}
				if (persId == null) {
					persId = "";
				}
			}
		}

		// The current toolbar state must be saved while prevPerspectiveID still names the old
		// perspective. Otherwise it would be stored under the new perspective's keys.
		saveToolBarState();
		prevPerspectiveID = persId;
		// Toggle action sets active state.
		for (int i = 0; i < toolBarMenuActions.size(); i++) {
			IAction a = (IAction) toolBarMenuActions.get(i);
			if (a != null) {
				// Preference keys are the perspective id followed by the action id. For example,
				// "p1" and "x.y" give "p1x.y". An empty id gives keys made of the action id alone.
				a.setChecked(
					store.getBoolean(prevPerspectiveID + a.getId()));
			}
		}
		for (int i = 0; i < toolBarComboActions.size(); i++) {
			IAction a = (IAction) toolBarComboActions.get(i);
			if (a != null) {
				a.setChecked(
					store.getBoolean(prevPerspectiveID + a.getId()));
			}
		}
		// The first time the web perspective is seen, the paragraph and format toolbars are
		// switched on. The flag stored afterwards keeps this from happening again, so later user
		// choices stand.
		if (WEBPERSPECTIVE_ID.equals(persId)) {
			boolean v = store.getBoolean(WEBPERSPECTIVE_ACTIONSET);

			if (!v) {
				// getAction is assumed to return an action for these ids. A null here would throw.
				IAction a = getAction("com.ibm.etools.webedit.editor.toolbar.paragraph");

				a.setChecked(true);
				a = getAction("com.ibm.etools.webedit.editor.toolbar.format");
				a.setChecked(true);
				store.setValue(WEBPERSPECTIVE_ACTIONSET, true);
				// The non-combo toolbars are restored only on that first run. Every call restores
				// the combo toolbars.
				restoreToolBarState(activatedPage, false); // Not in combo
			}
		}
		restoreToolBarState(activatedPage, true); // in combo
	}

	private PartListener partListener = new PartListener();
	class PartListener implements IPartListener {
		public void partActivated(IWorkbenchPart part) {
			// Only the activation of the part whose adapter is the current edit domain reloads the
			// action set. Any editor part is still remembered as lastActiveEditor.
			if (getActionTarget() != null && getActionTarget().equals(part.getAdapter(HTMLEditDomain.class))) {

				IWorkbenchPartSite site = part.getSite(); 
				IWorkbenchPage page = ((site != null) ? site.getPage() : null);
				initActionSet(page);
			}
			if (part instanceof IEditorPart) {
				lastActiveEditor = (IEditorPart)part;
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
			// nothing to do
		}

		public void partClosed(IWorkbenchPart part) {
			if (part == lastActiveEditor) {
				lastActiveEditor = null;
			}
		}

		public void partDeactivated(IWorkbenchPart part) {
			// nothing to do
		}

		public void partOpened(IWorkbenchPart part) {
			// nothing to do
		}

	}

	private PageListener pageListener = new PageListener();
	class PageListener implements IPageListener, IPerspectiveListener {

		public void pageActivated(IWorkbenchPage page) {
			if (getActionTarget() != null && page != null) {
				// Toolbars are hidden when another workbench page becomes active, so they do not
				// show for an editor on a different page.
				if (!page.equals(getActionTarget().getPartSite().getPage())) {
					hideToolBars();
				}
			}
		}

		public void pageClosed(IWorkbenchPage page) {
			// nothing to do
		}

		public void pageOpened(IWorkbenchPage page) {
			// nothing to do
		}

		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			initActionSet(page);
		}

		public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
			// nothing to do
		}

	}

	/**
	 * Actions are created in the constructor, before any edit domain is attached. The extension
	 * actions for both editor ids are read once here.
	 */
	public PageDesignerContributor() {
		super();
		createActions();
		createDesignGlobalActions();
		createSourceGlobalActions();
		createPreviewGlobalActions();
		
		ExtendedEditorActionBuilder builder = new ExtendedEditorActionBuilder();
		extendedContributor = builder.readActionExtensions(EDITOR_IDS);
	}
	
	public void createContrinutedPopupMenus(IMenuManager parent) {
		PageDesignerMenuContributorManager.createContrinutedPopupMenus(parent, this, extendedContributor);
	}

	/**
	 * Disposal order: menu listeners first, then the source menu manager, then the contribution
	 * items held in the update lists. Both lists are cleared so that a later ToolbarUpdater run
	 * finds nothing to update.
	 */
	public void dispose() {
		removeAllMenuListener();
		if (sourceSubMenuManager != null)
			sourceSubMenuManager.disposeManager();
		int num = actionsToUpdate.size();
		for (int i = 0; i < num; i++) {
			Object o = actionsToUpdate.get(i);
			if (o instanceof IContributionItem) {
				((IContributionItem) o).dispose();
			}
		}
		actionsToUpdate.clear();
		num = actionsForShortcut.size();
		for (int i = 0; i < num; i++) {
			Object o = actionsForShortcut.get(i);
			if (o instanceof IContributionItem) {
				((IContributionItem) o).dispose();
			}
		}
		actionsForShortcut.clear();
		
		TextAttributesChecker.getInstance().removeListener();
		disposeAllSouceContributors();

		if (extendedContributor != null) {
			extendedContributor.dispose();
			extendedContributor = null;
		}
	}
	
	/**
	 * Keeps at most one tracked menu per path. A different menu at the same path has its old
	 * manager disposed first. Only SubContributionManager instances are tracked, because
	 * removeMenuListener casts to that type.
	 */
	private void registerMenuToManageMenuListener(IMenuManager newMenu, String path) {
		IMenuManager oldMenu = (IMenuManager) menusToRemoveListener.get(path);
		// Registering the same menu again for a path is a no-op, so it is not disposed while still
		// in use.
		if (oldMenu != null && oldMenu != newMenu) {
			removeMenuListener(oldMenu);
			menusToRemoveListener.remove(path);
		}
		if (newMenu instanceof SubContributionManager) {
			menusToRemoveListener.put(path, newMenu);
		}
	}
	
	private IMenuManager getMainMenuToAddMenuListener(IMenuManager parent, String path) {
		IMenuManager newMenu = parent.findMenuUsingPath(path);
		registerMenuToManageMenuListener(newMenu, path);
		return newMenu;
	}
	
	private void removeAllMenuListener() {
		Iterator it = menusToRemoveListener.values().iterator();
		while (it.hasNext()) {
			IMenuManager mm = (IMenuManager) it.next();
			removeMenuListener(mm);
		}
		menusToRemoveListener.clear();
	}
	
	private void removeMenuListener(IMenuManager menu) {
		((SubContributionManager)menu).disposeManager();
	}
	
	/**
	 * Hooks the part, page and perspective listeners plus the editor and selection listeners. A
	 * domain without a site gets none of them. A missing selection mediator skips only the
	 * selection listener.
	 */
	private void addHTMLEditDomainListener(HTMLEditDomain target) {
		if (target == null)
			return;
		IWorkbenchPartSite editorSite = target.getPartSite();
		if (editorSite == null)
			return;
		editorSite.getPage().addPartListener(partListener);
		editorSite.getWorkbenchWindow().addPageListener(pageListener);
		editorSite.getWorkbenchWindow().addPerspectiveListener(pageListener);
		
		target.addHTMLEditorEventListener(htmlEditorListener);
		HTMLSelectionMediator mediator = target.getSelectionMediator();
		if (mediator == null)
			return;
		mediator.addHTMLSelectionListener(htmlEditorListener);
	}
	
	/**
	 * Mirror of addHTMLEditDomainListener. It must be called with the same target, or the
	 * workbench keeps references to these listeners.
	 */
	private void removeHTMLEditDomainListener(HTMLEditDomain target) {
		if (target == null)
			return;
		IWorkbenchPartSite editorSite = target.getPartSite();
		if (editorSite == null)
			return;
		editorSite.getPage().removePartListener(partListener);
		editorSite.getWorkbenchWindow().removePageListener(pageListener);
		editorSite.getWorkbenchWindow().removePerspectiveListener(pageListener);
		
		target.removeHTMLEditorEventListener(htmlEditorListener);
		HTMLSelectionMediator mediator = target.getSelectionMediator();
		if (mediator == null)
			return;
		mediator.removeHTMLSelectionListener(htmlEditorListener);
	}
	
	public void contributeToMenu(IMenuManager mm) {
		// The sub-menu manager is created once and reused for later calls. It wraps the first menu
		// manager passed in.
		if (sourceSubMenuManager == null) {
			sourceSubMenuManager = new SubMenuManager(mm);
		}
	}
	
	public void contributeToPopupMenu(IMenuManager mm) {
		if (extendedContributor != null) extendedContributor.contributeToPopupMenu(mm);
	}
	
	public void contributeToStatusLine(IStatusLineManager slm) {
		super.contributeToStatusLine(slm);
		statusLineManager = slm;
		// A new sub status line manager is made on each call. The earlier one is not disposed
		// here.
		sourceSubStatusManager = new SubStatusLineManager(slm);
		if (getSourceContributor() != null)
			getSourceContributor().contributeToStatusLine(sourceSubStatusManager);
		
		if (extendedContributor != null) extendedContributor.contributeToStatusLine(slm);
	}

	/**
	 * The item is only recorded in the group list. Nothing is added to tbm here.
	 */
	private void addToToolbar(IContributionItem item, IToolBarManager tbm, List group) {
		group.add(item);
	}

}
