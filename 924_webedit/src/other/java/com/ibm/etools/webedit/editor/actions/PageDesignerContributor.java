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
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.AddColumnPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.AddRowPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.DeleteImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRevertAction;
import com.ibm.etools.webedit.editor.actions.design.EditEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EditFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.EditHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.EditImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleAction;
import com.ibm.etools.webedit.editor.actions.design.EndEditOfEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EstimatePageSizeAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFontAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.FrameAttributesAction;
import com.ibm.etools.webedit.editor.actions.design.FramePagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertAppletAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBdoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBgimgAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBrAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCaptionAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCommentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertDateAction;
import com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHtmlAction;
import com.ibm.etools.webedit.editor.actions.design.InsertIFrameAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageFilePulldownAction;
import com.ibm.etools.webedit.editor.actions.design.InsertInputFieldAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPBeanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPForwardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPGetPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPIncludeDirectiveAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPPluginAction;
import com.ibm.etools.webedit.editor.actions.design.InsertJSPSetPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.InsertKeywordAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLayerAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLinkAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLogoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertMarqueeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertObjectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertPhotoframeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertRolloverAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSSIAction;
import com.ibm.etools.webedit.editor.actions.design.InsertScriptAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharDirectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertTableAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlAnchorAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlCardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlDoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlOneventAction;
import com.ibm.etools.webedit.editor.actions.design.LinkToPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardBackwardAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardForwardAction;
import com.ibm.etools.webedit.editor.actions.design.NavigateFrameAction;
import com.ibm.etools.webedit.editor.actions.design.NewInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenOnSelectionAction;
import com.ibm.etools.webedit.editor.actions.design.PagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.RemoveCardAction;
import com.ibm.etools.webedit.editor.actions.design.SetBodyMarginAction;
import com.ibm.etools.webedit.editor.actions.design.ShowCustomTagPaletteAction;
import com.ibm.etools.webedit.editor.actions.design.ShowEmbeddedFragmentAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.actions.design.SplitCellsAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesSpecifiedAction;
import com.ibm.etools.webedit.editor.actions.design.SwitchActiveDocumentAction;
import com.ibm.etools.webedit.taglib.vct.actions.VisualVCTAction;
import org.eclipse.ui.actions.ActionFactory;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.actions.DeviceFilterAction;
import com.ibm.etools.deviceprofile.actions.LaunchWizardAction;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRedoAction;
import com.ibm.etools.webedit.editor.actions.design.DesignUndoAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewCopyAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewSelectAllAction;
import java.util.Arrays;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.page.HTMLSourcePage;
import com.ibm.etools.webedit.render.internal.bidi.BidiTool;
import com.ibm.etools.webedit.util.Debug;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.ide.IDEActionFactory;
import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.editor.page.DefaultDefinitionSizeDecorator;
import com.ibm.etools.webedit.editor.preference.BrowserInfo;
import com.ibm.etools.webedit.editor.preference.HTMLPreferenceManager;
import org.eclipse.jface.action.Action;
import com.ibm.etools.webedit.common.actions.ActionProviderListener;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.actions.preview.ChangePreviewViewerAction;
import com.ibm.etools.webedit.editor.page.IPreviewPage;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.sse.editor.jsp.ActionContributorJSP;
import com.ibm.sse.model.xml.document.XMLModel;
import java.util.EventObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.texteditor.IUpdate;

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

/**
	 * Builds every action of the editor and registers each under a string key through addAction;
	 * an action created here but never passed to addAction cannot be found under any key.
	 */
	private void createActions() {
		IAction action;

		// file
		addAction("file.saveactiveframe", new SaveActiveFrameAction("file.saveactiveframe"));
		addAction("file.saveactiveframeas", new SaveActiveFrameAsAction("file.saveactiveframeas"));
		// The key is spelled "saveacthivesubmodel" and must be used exactly as written when
		// looking this action up.
		addAction("file.saveacthivesubmodel", new SaveActiveSubDocumentAction("file.saveacthivesubmodel"));

		// Revert is created under the workbench's standard REVERT id so it can stand in for the
		// global revert command.
		DesignRevertAction revertAction = new DesignRevertAction(ActionFactory.REVERT.getId());
		// The third argument true is passed only for the revert and the global edit actions (undo,
		// redo, cut, copy, paste, delete), marking them apart from the editor-local actions.
		addAction(ActionFactory.REVERT.getId(), revertAction, true);
		
		// Undo and redo carry the workbench UNDO/REDO ids as their own id but are registered under
		// the editor's ActionConstants keys, so lookups must use the ActionConstants key, not the
		// workbench id.
		GlobalAction undoAction = new GlobalAction(ActionFactory.UNDO.getId(), ResourceHandler.getString("Undo_UI_"), ResourceHandler.getString("Undo_UI_"), "undo_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO, undoAction, true);
		GlobalAction redoAction = new GlobalAction(ActionFactory.REDO.getId(), ResourceHandler.getString("Redo_UI_"), ResourceHandler.getString("Redo_UI_"), "redo_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO, redoAction, true);
		
		// Cut, copy, paste and delete follow the same pattern as undo: workbench id on the action,
		// ActionConstants key in the registry, and this contributor passed in as the last
		// argument.
		GlobalAction cutAction = new GlobalAction(ActionFactory.CUT.getId(), ResourceHandler.getString("Cut_UI_"), ResourceHandler.getString("Cut_UI_"), "cut_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, cutAction, true);
		GlobalAction copyAction = new GlobalAction(ActionFactory.COPY.getId(), ResourceHandler.getString("Copy_UI_"), ResourceHandler.getString("Copy_UI_"), "copy_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, copyAction, true);
		GlobalAction pasteAction = new GlobalAction(ActionFactory.PASTE.getId(), ResourceHandler.getString("Paste_UI_"), ResourceHandler.getString("Paste_UI_"), "paste_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, pasteAction, true);
		GlobalAction deleteAction = new GlobalAction(ActionFactory.DELETE.getId(), ResourceHandler.getString("Delete_UI_"), ResourceHandler.getString("Delete_UI_"), "delete_edit.gif", this);
		addAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, deleteAction, true);
		
		DesignPageAction designAction;
		// Only this constructor call passes explicit nulls for the tooltip and image; the other
		// DesignPageAction calls use the shorter two-argument form.
		designAction = new DesignPageAction("edit.copyattributes.textattributes", ResourceHandler.getString("&Text_Attributes_UI_"), null, null);
		addAction("edit.copyattributes.textattributes", designAction);
		designAction = new DesignPageAction("edit.copyattributes.backgroundandtextcolors", ResourceHandler.getString("&Background_and_Text_Color_UI_"));
		addAction("edit.copyattributes.backgroundandtextcolors", designAction);
		designAction = new DesignPageAction("edit.pasteas.html", ResourceHandler.getString("&HTML_UI_"));
		addAction("edit.pasteas.html", designAction);
		designAction = new DesignPageAction("edit.pasteas.text", ResourceHandler.getString("&Text_UI_"));
		addAction("edit.pasteas.text", designAction);

		designAction = new DesignPageAction("edit.removetag", ResourceHandler.getString("Re&move_Tag_tCtrl+D_UI_"));
		// The definition id ties the action to a key-binding command; the key sequence shown in
		// the label text is only display and is not bound by this line.
		designAction.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.RemoveTag"); //$NON-NLS-1$
		addAction("edit.removetag", designAction);

		designAction = new DesignPageAction("edit.link.editlink", ResourceHandler.getString("&Edit_Link..._UI_"));
		addAction("edit.link.editlink", designAction);
		designAction = new DesignPageAction("edit.link.removelink", ResourceHandler.getString("&Remove_Link_UI_"));
		addAction("edit.link.removelink", designAction);
		
		// The edit and delete image-map actions use their own action classes rather than
		// DesignPageAction.
		action = new EditImagemapAction("edit.image.editimagemap", ResourceHandler.getString("&Edit_Image_Map..._UI_"));
		addAction("edit.image.editimagemap", action);
		action = new DeleteImagemapAction("edit.image.deleteimagemap", ResourceHandler.getString("&Delete_Image_Map..._UI_"));
		addAction("edit.image.deleteimagemap", action);
		
		action = new OpenOnSelectionAction("edit.openonselection", ResourceHandler.getString("UI_OpenOnSelection"));
		// Binding to the OpenSelection command lets a key press reach this action; without
		// setActionDefinitionId the shortcut would not trigger it.
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.OpenSelection");		 //$NON-NLS-1$
		addAction("edit.openonselection", action);

		EditStyleAction editStyleAction = new EditStyleAction("edit.editstyle", ResourceHandler.getString("Edit_St&yle..._UI_"));
		addAction("edit.editstyle", editStyleAction);

		// Unlike most edit actions, this one is given an icon as well as a label.
		action = new ShowPropertyAction("edit.attributes", ResourceHandler.getString("&Attributes..._tCtrl+Alt+Enter_UI_"), "attribute_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Attributes"); //$NON-NLS-1$
		addAction("edit.attributes", action);
		
		// embedded documents
		EditEmbeddedDocumentAction ae = new EditEmbeddedDocumentAction("edit.embeddeddocument.startediting", ResourceHandler.getString("_UI_EMBED_DOC_0"));
		addAction("edit.embeddeddocument.startediting", ae);
		EndEditOfEmbeddedDocumentAction ae2 = new EndEditOfEmbeddedDocumentAction("edit.embeddeddocument.endediting", ResourceHandler.getString("_UI_EMBED_DOC_1"));
		addAction("edit.embeddeddocument.endediting", ae2);
		SwitchActiveDocumentAction ae3 = new SwitchActiveDocumentAction("edit.embeddeddocument.switchactivedoc", ResourceHandler.getString("_UI_EMBED_DOC_2"));
		addAction("edit.embeddeddocument.switchactivedoc", ae3);

		// visibility of toolbar menu item
		IPreferenceStore pstore = WebEditPlugin.getDefault().getPreferenceStore();		
		IAction sha;
		// First argument is the toolbar id (also the action id and preference key); second is an
		// action-set id, which is null for the paragraph and font combo toolbars.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.edit", "com.ibm.etools.webedit.actionset.edit", ResourceHandler.getString("&Edit_UI_"), this);
		// When no preference store is available the checked state is left at the action's own
		// default instead of being read.
		if (null != pstore) {
			// The default is false, so a toolbar with no stored setting starts unchecked.
			pstore.setDefault(sha.getId(), false);
			// The stored value is read back after the default is set, so a missing entry gives
			// false rather than an undefined value.
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		// Registered under its own id, so the registry key and the preference key match for every
		// toolbar action.
		addAction(sha.getId(), sha);
		// Menu-style toolbars go into toolBarMenuActions; the paragraph, font and style toolbars
		// below go into toolBarComboActions instead.
		toolBarMenuActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.format", "com.ibm.etools.webedit.actionset.format", ResourceHandler.getString("F&ormat_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.view", "com.ibm.etools.webedit.actionset.view", ResourceHandler.getString("&View_UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.insert", "com.ibm.etools.webedit.actionset.insert", ResourceHandler.getString("&Insert_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.form", "com.ibm.etools.webedit.actionset.form", ResourceHandler.getString("&Form_and_Input_Fields_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.jsp", "com.ibm.etools.webedit.actionset.jsp", ResourceHandler.getString("&JSP_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.table", "com.ibm.etools.webedit.actionset.table", ResourceHandler.getString("T&able_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.frame", "com.ibm.etools.webedit.actionset.frame", ResourceHandler.getString("Fra&me_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.tools", "com.ibm.etools.webedit.actionset.tools", ResourceHandler.getString("&Tools_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarMenuActions.add(sha);
		// The paragraph toolbar passes null as its action-set id, as does the font toolbar below;
		// the style toolbar has one.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.paragraph", null, ResourceHandler.getString("&Paragraph_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		// From here the toolbars go into toolBarComboActions, not toolBarMenuActions.
		toolBarComboActions.add(sha);	
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.font", null, ResourceHandler.getString("Fo&nt_UI__UI_"), this);
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarComboActions.add(sha);	
		// The style toolbar is a combo toolbar but, unlike paragraph and font, has an action-set
		// id.
		sha = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.style", "com.ibm.etools.webedit.actionset.style", ResourceHandler.getString("UI_&Style_1"), this); //$NON-NLS-1$
		
		if (null != pstore) {
			pstore.setDefault(sha.getId(), false);
			sha.setChecked(pstore.getBoolean(sha.getId()));
		}
		addAction(sha.getId(), sha);
		toolBarComboActions.add(sha);
		
		// reset toolbar
		action = new ResetToolBarAction("toolbar.reset", ResourceHandler.getString("UI&Reset_1"), this); //$NON-NLS-1$
		addAction(action.getId(), action);
		

		// insert
		addAction("insert.freelayout.table", new InsertFreelayAction("insert.freelayout.table", ResourceHandler.getString("_UI_F&ree_Layout_Table_1"), "layout_table.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.freelayout.cell", new InsertFreelayAction("insert.freelayout.cell", ResourceHandler.getString("_UI_Te&xt_Cell_tCtrl+X_2"), "layout_cell.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		// The short argument selects the link kind: 1 for a link here, 2 for an anchor below; both
		// share the same icon.
		action = new InsertLinkAction("insert.link", ResourceHandler.getString("&Link..._tCtrl+Q_UI_"), ResourceHandler.getString("Insert_Link_UI_"), "link_edit.gif", (short) 1); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertLink"); //$NON-NLS-1$
		addAction("insert.link", action);
		action = new InsertLinkAction("insert.link.anchor", ResourceHandler.getString("&Anchor..._UI_"), "link_edit.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.link.anchor", action);
		
		
		// Image file submenu
		action = new InsertImageAction("insert.imagefile.fromfile", ResourceHandler.getString("From_&File..._tCtrl+G_UI_"), "image_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertImage"); //$NON-NLS-1$
		addAction("insert.imagefile.fromfile", action);
		action = new InsertImageAction("insert.imagefile.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.imagefile.fromgallery", action);
		action = new InsertImageAction("insert.imagefile.fromurl", ResourceHandler.getString("From_&URL..._UI_"), (short) 3); //$NON-NLS-1$
		addAction("insert.imagefile.fromurl", action);
		
		// Background image file submenu
		action = new InsertBgimgAction("insert.backgroundimagefile.fromfile", ResourceHandler.getString("From_&File..._UI_"), "bckimage_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundimagefile.fromfile", action);
		action = new InsertBgimgAction("insert.backgroundimagefile.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundimagefile.fromgallery", action);

		// Background music file submenu
		action = new InsertEmbedAction("insert.backgroundmusic.fromfile", ResourceHandler.getString("From_&File..._UI_"), "bckmusic_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundmusic.fromfile", action);
		action = new InsertEmbedAction("insert.backgroundmusic.fromgallery", ResourceHandler.getString("From_&Gallery..._UI_"), "gallery_obj.gif", (short) 2); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.backgroundmusic.fromgallery", action);
		
		action = new InsertRolloverAction("insert.rolloverimage", ResourceHandler.getString("Rollo&ver_Image..._UI_"), "rollimage_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.rolloverimage", action);
		action = new InsertLogoAction("insert.logo", ResourceHandler.getString("L&ogo..._UI_"), "logo_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.logo", action);
		action = new InsertPhotoframeAction("insert.photoframe", ResourceHandler.getString("Photo_F&rame..._UI_"), "photoframe_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.photoframe", action);

		// Paragraph and heading inserts share DesignPageAction and differ only by id; the ids that
		// end in p and h1 to h6 also get command ids for keyboard shortcuts.
		action = new DesignPageAction("insert.paragraph.p", ResourceHandler.getString("&Normal_tCtrl+0_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertP"); //$NON-NLS-1$
		addAction("insert.paragraph.p", action);
		action = new DesignPageAction("insert.paragraph.h1", ResourceHandler.getString("Heading_&1_tCtrl+1_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH1"); //$NON-NLS-1$
		addAction("insert.paragraph.h1", action);
		action = new DesignPageAction("insert.paragraph.h2", ResourceHandler.getString("Heading_&2_tCtrl+2_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH2"); //$NON-NLS-1$
		addAction("insert.paragraph.h2", action);
		action = new DesignPageAction("insert.paragraph.h3", ResourceHandler.getString("Heading_&3_tCtrl+3_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH3"); //$NON-NLS-1$
		addAction("insert.paragraph.h3", action);
		action = new DesignPageAction("insert.paragraph.h4", ResourceHandler.getString("Heading_&4_tCtrl+4_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH4"); //$NON-NLS-1$
		addAction("insert.paragraph.h4", action);
		action = new DesignPageAction("insert.paragraph.h5", ResourceHandler.getString("Heading_&5_tCtrl+5_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH5"); //$NON-NLS-1$
		addAction("insert.paragraph.h5", action);
		action = new DesignPageAction("insert.paragraph.h6", ResourceHandler.getString("Heading_&6_tCtrl+6_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH6"); //$NON-NLS-1$
		addAction("insert.paragraph.h6", action);
		// Address, block quotation and preformatted have no command id and so no key binding.
		designAction = new DesignPageAction("insert.paragraph.address", ResourceHandler.getString("&Address_UI_"));
		addAction("insert.paragraph.address", designAction);
		designAction = new DesignPageAction("insert.paragraph.blockquote", ResourceHandler.getString("Block_&Quotation_UI_"));
		addAction("insert.paragraph.blockquote", designAction);
		designAction = new DesignPageAction("insert.paragraph.pre", ResourceHandler.getString("&Preformatted_UI_"));
		addAction("insert.paragraph.pre", designAction);
		// The list inserts use the four-argument form, giving a tooltip and icon for toolbar use.
		designAction = new DesignPageAction("insert.list.ul", ResourceHandler.getString("&Bulleted_List_UI_"), ResourceHandler.getString("Insert_Bulleted_List_UI_"), "bulletlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.ul", designAction);
		designAction = new DesignPageAction("insert.list.ol", ResourceHandler.getString("&Ordered_List_UI_"), ResourceHandler.getString("Insert_Ordered_List_UI_"), "orderedlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.ol", designAction);
		designAction = new DesignPageAction("insert.list.dl", ResourceHandler.getString("&Definition_List_UI_"), ResourceHandler.getString("Insert_Definition_List_UI_"), "definitionlist_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.list.dl", designAction);
		action = new InsertTableAction("insert.table", ResourceHandler.getString("&Table..._tCtrl+T_UI_"), ResourceHandler.getString("Insert_Table_UI_"), "table_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertTable"); //$NON-NLS-1$
		addAction("insert.table", action);
		designAction = new DesignPageAction("insert.hr", ResourceHandler.getString("Hori&zontal_Rule_UI_"), ResourceHandler.getString("Insert_Horizontal_Rule_UI_"), "horzrule_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.hr", designAction);
		action = new DesignPageAction("insert.formandinputfields.form", ResourceHandler.getString("&Form_tCtrl+O_UI_"), ResourceHandler.getString("Insert_Form_UI_"), "form_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertForm"); //$NON-NLS-1$
		addAction("insert.formandinputfields.form", action);

		// InsertInputFieldAction is told which field to build by the short code; codes 1 to 13 are
		// used once each in this block, not in numeric order.
		action = new InsertInputFieldAction("insert.formandinputfields.submitbutton", ResourceHandler.getString("&Submit_Button_UI_"), "submbutton_obj.gif", (short) 1, ResourceHandler.getString("Insert_Submit_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.submitbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.resetbutton", ResourceHandler.getString("&Reset_Button_UI_"), "resetbutton_obj.gif", (short) 2, ResourceHandler.getString("Insert_Reset_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.resetbutton", action);
		// Image, general and extended buttons use the short constructor with no icon or tooltip.
		action = new InsertInputFieldAction("insert.formandinputfields.imagebutton", ResourceHandler.getString("&Image_Button_UI_"), (short) 3);
		addAction("insert.formandinputfields.imagebutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.generalbutton", ResourceHandler.getString("&General_Button_UI_"), (short) 4);
		addAction("insert.formandinputfields.generalbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.extendedbutton", ResourceHandler.getString("&Extended_Button_UI_"), (short) 8);
		addAction("insert.formandinputfields.extendedbutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.radiobutton", ResourceHandler.getString("Radio_&Button_UI_"), "radiobutton_obj.gif", (short) 5, ResourceHandler.getString("Insert_Radio_Button_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.radiobutton", action);
		action = new InsertInputFieldAction("insert.formandinputfields.checkbox", ResourceHandler.getString("&Check_Box_UI_"), "checkbox_obj.gif", (short) 6, ResourceHandler.getString("Insert_Check_Box_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.checkbox", action);
		action = new InsertInputFieldAction("insert.formandinputfields.textarea", ResourceHandler.getString("Text_&Area_UI_"), "textarea_obj.gif", (short) 9, ResourceHandler.getString("Insert_Text_Area_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.textarea", action);
		action = new InsertInputFieldAction("insert.formandinputfields.textfield", ResourceHandler.getString("Text_&Field_UI_"), "textfield_obj.gif", (short) 7, ResourceHandler.getString("Insert_Text_Field_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.textfield", action);
		
		// The file selection field passes a null icon while still giving a tooltip.
		action = new InsertInputFieldAction("insert.formandinputfields.fileselectionfield", ResourceHandler.getString("File_Selection_Fiel&d..._UI_"), null, (short) 13, ResourceHandler.getString("File_Selection_Field")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.fileselectionfield", action);		
		action = new InsertInputFieldAction("insert.formandinputfields.listbox", ResourceHandler.getString("&List_Box_UI_"), "listbox_obj.gif", (short) 10, ResourceHandler.getString("Insert_List_Box_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.listbox", action);
		action = new InsertInputFieldAction("insert.formandinputfields.optionmenu", ResourceHandler.getString("&Option_Menu_UI_"), "optmenu_obj.gif", (short) 11, ResourceHandler.getString("Insert_Option_Menu_UI_")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.optionmenu", action);
		// Group box passes an icon but no tooltip, through a four-argument form.
		action = new InsertInputFieldAction("insert.formandinputfields.fieldset", ResourceHandler.getString("Group_Bo&x_UI_"), "fieldset_obj.gif", (short) 12); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.formandinputfields.fieldset", action);

		action = new InsertScriptAction("insert.script", ResourceHandler.getString("&Script_UI_"), "script_obj.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.script", action);

		action = new InsertLayerAction("insert.layoutframe", ResourceHandler.getString("La&yout_Frame..._UI_"), ResourceHandler.getString("Insert_Layout_Frame_UI_"), "frame_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("insert.layoutframe", action);

		action = new InsertBrAction("insert.br", ResourceHandler.getString("Line_&Break..._tCtrl+Enter_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertBR"); //$NON-NLS-1$
		addAction("insert.br", action);
		action = new InsertSpecialCharAction("insert.specialcharacter", ResourceHandler.getString("Special_C&haracters..._UI_"));
		addAction("insert.specialcharacter", action);

		// The final argument is the entity name inserted directly, with no dialog, unlike the
		// special-character action above.
		action = new InsertSpecialCharDirectAction("insert.specialcharacter.nbsp", ResourceHandler.getString("&Non-breaking_Space_UI_"), "nbsp");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertNBSP"); //$NON-NLS-1$
		addAction("insert.specialcharacter.nbsp", action);

		action = new InsertFileAction("insert.file", ResourceHandler.getString("Fil&e..._UI_"));
		addAction("insert.file", action);
		action = new InsertKeywordAction("insert.keyword", ResourceHandler.getString("&Keyword..._UI_"));
		addAction("insert.keyword", action);
		action = new InsertHtmlAction("insert.htmltag", ResourceHandler.getString("&HTML_Source..._UI_"));
		addAction("insert.htmltag", action);
		action = new InsertDateAction("insert.dateandtime", ResourceHandler.getString("&Date_and_Time..._UI_"), "datetime_obj.gif");
		addAction("insert.dateandtime", action);
		// The SSI inserts share InsertSSIAction; the short values 1 to 6 pick the directive and
		// match the order of the ids.
		action = new InsertSSIAction("insert.ssi.include", ResourceHandler.getString("&Insert_File..._UI_"), (short) 1);
		addAction("insert.ssi.include", action);
		action = new InsertSSIAction("insert.ssi.exec", ResourceHandler.getString("E&xecute_Command..._UI_"), (short) 2);
		addAction("insert.ssi.exec", action);
		action = new InsertSSIAction("insert.ssi.flastmod", ResourceHandler.getString("Show_&Last_Update_Time..._UI_"), (short) 3);
		addAction("insert.ssi.flastmod", action);
		action = new InsertSSIAction("insert.ssi.fsize", ResourceHandler.getString("Show_File_&Size..._UI_"), (short) 4);
		addAction("insert.ssi.fsize", action);
		action = new InsertSSIAction("insert.ssi.echo", ResourceHandler.getString("&ECHO..._UI_"), (short) 5);
		addAction("insert.ssi.echo", action);
		action = new InsertSSIAction("insert.ssi.config", ResourceHandler.getString("&CONFIG..._UI_"), (short) 6);
		addAction("insert.ssi.config", action);
		action = new InsertAppletAction("insert.others.applet", ResourceHandler.getString("&Java_Applet..._UI_"), "javapplet_obj.gif");
		addAction("insert.others.applet", action);
		action = new InsertHotMediaAction("insert.others.hotmedia", ResourceHandler.getString("&HotMedia..._UI_"));
		addAction("insert.others.hotmedia", action);
		// Same class as background music, with code 3 for a general embed.
		action = new InsertEmbedAction("insert.others.embed", ResourceHandler.getString("&Plug-ins..._UI_"), "plugin_obj.gif", (short) 3);
		addAction("insert.others.embed", action);
		action = new InsertObjectAction("insert.others.object", ResourceHandler.getString("&Object..._UI_"));
		addAction("insert.others.object", action);
		action = new InsertIFrameAction("insert.others.iframe", ResourceHandler.getString("&Inline_Frame..._UI_"));
		addAction("insert.others.iframe", action);
		// The id is spelled "marguee" and must be looked up exactly so.
		action = new InsertMarqueeAction("insert.others.marguee", ResourceHandler.getString("&Marquee..._UI_"));
		addAction("insert.others.marguee", action);
		action = new DesignPageAction("insert.others.div", ResourceHandler.getString("Style_Container_(&DIV)_UI_"));
		addAction("insert.others.div", action);

		// The true flag and null tooltip distinguish the styled SPAN from the plain one below.
		action = new InsertSpanAction("insert.span.style", ResourceHandler.getString("&SPAN_with_Style..._UI_"), null, true);
		addAction("insert.span.style", action);
		action = new InsertSpanAction("insert.span", ResourceHandler.getString("SPA&N"));
		addAction("insert.span", action);
		action = new InsertBdoAction("insert.bdo", ResourceHandler.getString("_UI_PDC_0"));
		addAction("insert.bdo", action);

		// Comment inserts share InsertCommentAction: code 1 here, code 2 for the JSP comment
		// later.
		action = new InsertCommentAction("insert.others.comment", ResourceHandler.getString("&Comments..._UI_"), (short) 1);
		addAction("insert.others.comment", action);

		// WML
		action = new InsertWmlCardAction("insert.wml.card", ResourceHandler.getString("_UI_Card_5"), "card.gif");
		addAction("insert.wml.card", action);
		// The byte argument 0 is passed as given to the WML do action.
		action = new InsertWmlDoAction("insert.wml.do", ResourceHandler.getString("_UI_Do_6"), "do_obj.gif", (byte) 0);
		addAction("insert.wml.do", action);
		action = new InsertWmlAnchorAction("insert.wml.anchor", ResourceHandler.getString("_UI_Anchor_7"), "wmlanchor_obj.gif");
		addAction("insert.wml.anchor", action);
		action = new InsertWmlOneventAction("insert.wml.onevent", ResourceHandler.getString("_UI_Insert_&Onevent_3"), "onevent_obj.gif");
		addAction("insert.wml.onevent", action);
		action = new RemoveCardAction("remove.wml.card", ResourceHandler.getString("_UI_&Delete_Card_4"));
		addAction("remove.wml.card", action);
		action = new MoveCardForwardAction("move.wml.card.forward", ResourceHandler.getString("_UI_Move_Card_&Forward_5"));
		addAction("move.wml.card.forward", action);
		action = new MoveCardBackwardAction("move.wml.card.backward", ResourceHandler.getString("_UI_Move_Card_&Backward_6"));
		addAction("move.wml.card.backward", action);

		action = new InsertJSPBeanAction("jsp.insert.bean", ResourceHandler.getString("Insert_&Bean..._UI_"), ResourceHandler.getString("Insert_Bean_UI_"), "jspusebean.gif");
		addAction("jsp.insert.bean", action);
		// Expression, scriptlet and declaration reuse InsertScriptAction with codes 5, 4 and 3;
		// the plain script insert above uses the short constructor.
		action = new InsertScriptAction("jsp.insert.expression", ResourceHandler.getString("Insert_&Expression_UI_"), ResourceHandler.getString("Insert_Expression"), "jspexp.gif", (short) 5);
		addAction("jsp.insert.expression", action);
		action = new InsertScriptAction("jsp.insert.scriptlet", ResourceHandler.getString("Insert_&Scriptlet_UI_"), ResourceHandler.getString("Insert_Scriptlet"), "jspscr.gif", (short) 4);
		addAction("jsp.insert.scriptlet", action);
		action = new InsertScriptAction("jsp.insert.declaration", ResourceHandler.getString("Insert_&Declaration_UI_"), ResourceHandler.getString("Insert_Declaration"), "jspdecl.gif", (short) 3);
		addAction("jsp.insert.declaration", action);

		action = new InsertJSPIncludeDirectiveAction("jsp.insert.include.directive", ResourceHandler.getString("Insert_Include_&Directive..._UI_"), ResourceHandler.getString("Insert_Include_Directive"), "jspdir.gif");
		addAction("jsp.insert.include.directive", action);
		action = new InsertJSPIncludeAction("jsp.insert.include", ResourceHandler.getString("Insert_&Include..._UI_"), ResourceHandler.getString("Insert_Include"), "jspincl.gif");
		addAction("jsp.insert.include", action);
		action = new InsertJSPGetPropertyAction("jsp.insert.getproperty", ResourceHandler.getString("Insert_&Get_Property..._UI_"), ResourceHandler.getString("Insert_Get_Property"), "jspgetpr.gif");
		addAction("jsp.insert.getproperty", action);
		action = new InsertJSPSetPropertyAction("jsp.insert.setproperty", ResourceHandler.getString("Insert_&Set_Property..._UI_"), ResourceHandler.getString("Insert_Set_Property"), "jspsetpr.gif");
		addAction("jsp.insert.setproperty", action);
		action = new InsertJSPForwardAction("jsp.insert.forward", ResourceHandler.getString("Insert_&Forward..._UI_"), ResourceHandler.getString("Insert_Forward"), "jspforw.gif");
		addAction("jsp.insert.forward", action);
		action = new InsertJSPPluginAction("jsp.insert.plugin", ResourceHandler.getString("Insert_&Plugin..._UI_"), ResourceHandler.getString("Insert_Plugin"), "jspplug.gif");
		addAction("jsp.insert.plugin", action);
		action = new InsertCommentAction("jsp.insert.comment", ResourceHandler.getString("Insert_&Comments..._UI_"), "jspcomment.gif", (short) 2);
		addAction("jsp.insert.comment", action);
		action = new ShowCustomTagPaletteAction("jsp.insert.custom", ResourceHandler.getString("Insert_C&ustom..._UI_"), ResourceHandler.getString("Insert_Custom_Tag"), "jsptaglib.gif");
		addAction("jsp.insert.custom", action);
		// The VCT action gets a label, a show text and a hide text, so it toggles.
		action = new VisualVCTAction("jsp.visualize.vct", ResourceHandler.getString("Visualize_VCT"), ResourceHandler.getString("Visualize_VCT"), ResourceHandler.getString("Hide_VCT"), "vct_viz.gif");
		addAction("jsp.visualize.vct", action); 
		action = new ShowEmbeddedFragmentAction("jsp.show.embedded.fragment", ResourceHandler.getString("_UI_PDC_1"), ResourceHandler.getString("_UI_PDC_2"), ResourceHandler.getString("_UI_PDC_3"), "jspfragment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("jsp.show.embedded.fragment", action);
		// Set after registering, so the fragment action starts unchecked whatever its constructor
		// set.
		action.setChecked(false); // off at start


		// format -- physical emphasis
		action = new DesignPageAction("format.physicalemphasis.b", ResourceHandler.getString("&Bold_tCtrl+B_UI_"), ResourceHandler.getString("Bold_UI_"), "bold_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatB"); //$NON-NLS-1$
		addAction("format.physicalemphasis.b", action);
		action = new DesignPageAction("format.physicalemphasis.i", ResourceHandler.getString("&Italic_tCtrl+I_UI_"), ResourceHandler.getString("Italic_UI_"), "italic_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatI"); //$NON-NLS-1$
		addAction("format.physicalemphasis.i", action);
		action = new DesignPageAction("format.physicalemphasis.u", ResourceHandler.getString("&Underline_tCtrl+U_UI_"), ResourceHandler.getString("Underline_UI_"), "underline_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatU"); //$NON-NLS-1$
		addAction("format.physicalemphasis.u", action);
		action = new DesignPageAction("format.physicalemphasis.tt", ResourceHandler.getString("&Fixed_UI_"), null, "fixed_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.tt", action);
		action = new DesignPageAction("format.physicalemphasis.s", ResourceHandler.getString("&Strikethrough_UI_"), null, "overstrike_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.s", action);
		action = new DesignPageAction("format.physicalemphasis.blink", ResourceHandler.getString("Blin&k_UI_"), null, "blink_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.blink", action);
		action = new DesignPageAction("format.physicalemphasis.sup", ResourceHandler.getString("Su&perscript_UI_"), null, "sscript_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.sup", action);
		action = new DesignPageAction("format.physicalemphasis.sub", ResourceHandler.getString("Subs&cript_UI_"), null, "sbscript_edit.gif");
		action.setChecked(false);
		addAction("format.physicalemphasis.sub", action);
		// format -- logical emphasis
		action = new DesignPageAction("format.logicalemphasis.em", ResourceHandler.getString("&Emphasis_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.em", action);
		action = new DesignPageAction("format.logicalemphasis.strong", ResourceHandler.getString("&Strong_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.strong", action);
		action = new DesignPageAction("format.logicalemphasis.code", ResourceHandler.getString("&Code_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.code", action);
		action = new DesignPageAction("format.logicalemphasis.samp", ResourceHandler.getString("Sa&mple_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.samp", action);
		action = new DesignPageAction("format.logicalemphasis.kbd", ResourceHandler.getString("&Keyboard_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.kbd", action);
		action = new DesignPageAction("format.logicalemphasis.var", ResourceHandler.getString("&Variable_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.var", action);
		action = new DesignPageAction("format.logicalemphasis.dfn", ResourceHandler.getString("&Definition_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.dfn", action);
		action = new DesignPageAction("format.logicalemphasis.cite", ResourceHandler.getString("Ci&tation_UI_"));
		action.setChecked(false);
		addAction("format.logicalemphasis.cite", action);
		// Tooltip is set after construction because this constructor takes no tooltip argument.
		action = new FormatFontAction("format.font", ResourceHandler.getString("&Font..._UI_"), "font_prop.gif");
		action.setToolTipText(ResourceHandler.getString("Change_Font_Attributes"));
		addAction("format.font", action);
		action = new DesignPageAction("format.removeformat", ResourceHandler.getString("&Remove_Format_UI_"));
		addAction("format.removeformat", action);

		// Add and edit style rule are registered inline with no further setup.
		addAction("format.addstylerule", new EditStyleAction("format.addstylerule", ResourceHandler.getString("_UI_&Add_Style_Rule..._8"), ResourceHandler.getString("_UI_Add_Style_Rule_1"), "add_style.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.editstylerule", new EditStyleAction("format.editstylerule", ResourceHandler.getString("_UI_&Edit_Style_Rule..._9"), ResourceHandler.getString("_UI_Edit_Style_Rule_2"), "edit_style.gif")); //$NON-NLS-1$ //$NON-NLS-2$
		action = new EditStyleAction("format.linktoss", ResourceHandler.getString("_UI_&Link_to_Style_Sheet..._10"), null, "add_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.linktoss", action);
		action = new EditStyleAction("format.linktonewss", ResourceHandler.getString("_UI_Link_to_&New_Style_Sheet..._11"), null, "add_new_link_style.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("format.linktonewss", action);
		// format -- alignment
		action = new DesignPageAction("format.align.left", ResourceHandler.getString("&Left_tCtrl+L_UI_"), ResourceHandler.getString("Align_Left_UI_"), "lmargin_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignLeft"); //$NON-NLS-1$
		addAction("format.align.left", action);
		action = new DesignPageAction("format.align.horizontalcenter", ResourceHandler.getString("&Horizontal_Center_tCtrl+E_UI_"), ResourceHandler.getString("Align_Horizontal_Center_UI_"), "calign_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignHorizontalCenter"); //$NON-NLS-1$
		addAction("format.align.horizontalcenter", action);
		action = new DesignPageAction("format.align.right", ResourceHandler.getString("&Right_tCtrl+R_UI_"), ResourceHandler.getString("Align_Right_UI_"), "ralign_edit.gif");
		action.setChecked(false);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignRight"); //$NON-NLS-1$
		addAction("format.align.right", action);
		action = new DesignPageAction("format.align.top", ResourceHandler.getString("&Top_UI_"), ResourceHandler.getString("Align_Top_UI_"), "talign_edit.gif");
		action.setChecked(false);
		addAction("format.align.top", action);
		action = new DesignPageAction("format.align.verticalcenter", ResourceHandler.getString("&Vertical_Center_UI_"), ResourceHandler.getString("Align_Vertical_Center_UI_"), "malign_edit.gif");
		action.setChecked(false);
		addAction("format.align.verticalcenter", action);
		action = new DesignPageAction("format.align.bottom", ResourceHandler.getString("&Bottom_UI_"), ResourceHandler.getString("Align_Bottom_UI_"), "balign_edit.gif");
		action.setChecked(false);
		addAction("format.align.bottom", action);

		// format -- indent
		action = new DesignPageAction("format.indent.increase", ResourceHandler.getString("&Increase_tF8_UI_"), ResourceHandler.getString("Increase_Indent_UI_"), "incindent_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.IncreaseIndent"); //$NON-NLS-1$
		addAction("format.indent.increase", action);
		action = new DesignPageAction("format.indent.decrease", ResourceHandler.getString("&Decrease_tShift+F8_UI_"), ResourceHandler.getString("Decrease_Indent_UI_"), "decindent_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.DecreaseIndent"); //$NON-NLS-1$
		addAction("format.indent.decrease", action);

		action = new DesignPageAction("format.paragraph", ResourceHandler.getString("&Paragraph..._UI_"));
		addAction("format.paragraph", action);
		action = new DesignPageAction("format.list", ResourceHandler.getString("&List..._UI_"));
		addAction("format.list", action);
		action = new DesignPageAction("format.backgroundandtextcolors", ResourceHandler.getString("Set_&Background_and_Text_C_UI_"));
		addAction("format.backgroundandtextcolors", action);
		// format -- paragraph
		action = new DesignPageAction("format.changeparagraph.p", ResourceHandler.getString("&Normal_UI_"));
		action.setChecked(false);
		// setChecked(false) is repeated after registering; the second call is kept so the action
		// is unchecked after addAction as well.
		addAction("format.changeparagraph.p", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h1", ResourceHandler.getString("Heading_&1_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h1", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h2", ResourceHandler.getString("Heading_&2_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h2", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h3", ResourceHandler.getString("Heading_&3_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h3", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h4", ResourceHandler.getString("Heading_&4_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h4", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h5", ResourceHandler.getString("Heading_&5_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h5", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.h6", ResourceHandler.getString("Heading_&6_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.h6", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.address", ResourceHandler.getString("&Address_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.address", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.blockquote", ResourceHandler.getString("Block_&Quotation_UI_"));
		action.setChecked(false);
		addAction("format.changeparagraph.blockquote", action); action.setChecked(false);
		action = new DesignPageAction("format.changeparagraph.pre", ResourceHandler.getString("&Preformatted_UI_"));
		action.setChecked(false);
		// The last paragraph entry has no repeated setChecked after registering.
		addAction("format.changeparagraph.pre", action);	

		// format -- text direction
		action = new DesignPageAction("format.left_to_right", ResourceHandler.getString("_UI_PDC_4"), ResourceHandler.getString("_UI_PDC_5"), "bidi_ltr_edit.gif");
		action.setChecked(false);
		addAction("format.left_to_right", action);		
		action = new DesignPageAction("format.right_to_left", ResourceHandler.getString("_UI_PDC_6"), ResourceHandler.getString("_UI_PDC_7"), "bidi_rtl_edit.gif");
		action.setChecked(false);
		addAction("format.right_to_left", action);
		
		addAction("Layout.Tables.and.Cells", new FormatFreelayAction("Layout.Tables.and.Cells", ResourceHandler.getString("_UI_Layout_Tables_and_Cells..._12"))); //$NON-NLS-1$

		// frames -- construct
		action = new SplitFramesAction("frame.split.vertically", ResourceHandler.getString("Split_&Vertically_UI_"), ResourceHandler.getString("Split_Vertically_UI_"), "vframe_edit.gif", true);
		addAction("frame.split.vertically", action);
		action = new SplitFramesAction("frame.split.horizontally", ResourceHandler.getString("Split_&Horizontally_UI_"), ResourceHandler.getString("Split_Horizontally_UI_"), "hframe_edit.gif", false);
		addAction("frame.split.horizontally", action);
		action = new SplitFramesSpecifiedAction("frame.split.specify", ResourceHandler.getString("&Specify_and_Split..._UI_"));
		addAction("frame.split.specify", action);
		action = new DesignPageAction("frame.delete", ResourceHandler.getString("&Delete_Frame_UI_"), ResourceHandler.getString("Delete_Frame_UI_"), "remframe_edit.gif");
		addAction("frame.delete", action);
		action = new FrameAttributesAction("frame.attributes", ResourceHandler.getString("Frame_&Attributes..._UI_"));
		addAction("frame.attributes", action);
		action = new FramePagePropertyAction("frame.settingpageproperties", ResourceHandler.getString("Frameset_&Page_Properties._UI_"));
		addAction("frame.settingpageproperties", action);
		// frames -- change
		action = new NavigateFrameAction("frame.prev", ResourceHandler.getString("&Previous_Frame"), false);
		addAction("frame.prev", action);
		action = new NavigateFrameAction("frame.next", ResourceHandler.getString("&Next_Frame"), true);
		addAction("frame.next", action);

		// table -- construct
		action = new InsertCaptionAction("table.insertcaption", ResourceHandler.getString("Insert_Ta&ble_Caption..._UI_"));
		addAction("table.insertcaption", action);
		action = new DesignPageAction("table.addrow.above", ResourceHandler.getString("Add_&Above_tCtrl+Shift+Q_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowAbove"); //$NON-NLS-1$
		addAction("table.addrow.above", action);
		action = new DesignPageAction("table.addrow.below", ResourceHandler.getString("Add_&Below_tCtrl+Shift+Z_UI_"), ResourceHandler.getString("Add_Row_UI_"), "addrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowBelow"); //$NON-NLS-1$
		addAction("table.addrow.below", action);
		action = new DesignPageAction("table.addcolumn.left", ResourceHandler.getString("Add_to_&Left_tCtrl+Shift+A_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnLeft"); //$NON-NLS-1$
		addAction("table.addcolumn.left", action);
		action = new DesignPageAction("table.addcolumn.right", ResourceHandler.getString("Add_to_&Right_tCtrl+Shift+D_UI_"), ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnRight"); //$NON-NLS-1$
		addAction("table.addcolumn.right", action);
		// The false flag matches the column specify action below, while the row specify action
		// passes true.
		action = new AddCellsAction("table.add.specify", ResourceHandler.getString("Specify_and_&Add..._UI_"), false);
		addAction("table.add.specify", action);

		// table -- selection and deletion
		action = new DesignPageAction("table.selectrow", ResourceHandler.getString("Select_&Row_tCtrl+Shift+R_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectRow"); //$NON-NLS-1$
		addAction("table.selectrow", action);
		action = new DesignPageAction("table.selectcolumn", ResourceHandler.getString("Select_&Column_tCtrl+Shift+C_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectColumn"); //$NON-NLS-1$
		addAction("table.selectcolumn", action);
		designAction = new DesignPageAction("table.select", ResourceHandler.getString("S&elect_Table_UI_"));
		addAction("table.select", designAction);
		designAction = new DesignPageAction("table.deleterow", ResourceHandler.getString("Delete_Ro&w_UI_"), ResourceHandler.getString("Delete_Row_UI_"), "remrow_edit.gif");
		addAction("table.deleterow", designAction);
		designAction = new DesignPageAction("table.deletecolumn", ResourceHandler.getString("Delete_Colu&mn_UI_"), ResourceHandler.getString("Delete_Column_UI_"), "remcolumn_edit.gif");
		addAction("table.deletecolumn", designAction);
		designAction = new DesignPageAction("table.deletetable", ResourceHandler.getString("&Delete_Table_UI_"));
		addAction("table.deletetable", designAction);

		// table -- split cells
		action = new DesignPageAction("table.splitcellintorows", ResourceHandler.getString("Split_Cell_into_&Rows_tCtr_UI_"), ResourceHandler.getString("Split_Cell_into_Rows_UI_"), "splitrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoRows"); //$NON-NLS-1$
		addAction("table.splitcellintorows", action);
		action = new DesignPageAction("table.splitcellintocolumns", ResourceHandler.getString("Split_Cell_into_&Columns_t_UI_"), ResourceHandler.getString("Split_Cell_into_Columns_UI_"), "splitcolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoColumns"); //$NON-NLS-1$
		addAction("table.splitcellintocolumns", action);
		action = new SplitCellsAction("table.splitcellspecify", ResourceHandler.getString("Specify_and_Sp&lit..._UI_"));
		addAction("table.splitcellspecify", action);

		// table -- join cells
		action = new DesignPageAction("table.joincell.withabove", ResourceHandler.getString("With_Cell_&Above_tShift+Al_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithAbove"); //$NON-NLS-1$
		addAction("table.joincell.withabove", action);
		action = new DesignPageAction("table.joincell.withbelow", ResourceHandler.getString("With_Cell_&Below_tShift+Al_UI_"), ResourceHandler.getString("Join_with_Cell_Below_UI_"), "joinrow_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithBelow"); //$NON-NLS-1$
		addAction("table.joincell.withbelow", action);
		action = new DesignPageAction("table.joincell.onleft", ResourceHandler.getString("With_Cell_on_&Left_tShift+_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnLeft"); //$NON-NLS-1$
		addAction("table.joincell.onleft", action);
		action = new DesignPageAction("table.joincell.onright", ResourceHandler.getString("With_Cell_on_&Right_tShift_UI_"), ResourceHandler.getString("Join_with_Cell_on_Right_UI_"), "joincolumn_edit.gif");
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnRight"); //$NON-NLS-1$
		addAction("table.joincell.onright", action);
		action = new DesignPageAction("table.joinselectedcells", ResourceHandler.getString("Joi&n_Selected_Cells_tCtrl_UI_"));
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinSelectedCells"); //$NON-NLS-1$
		addAction("table.joinselectedcells", action);
		// table -- copy/paste
		action = new DesignPageAction("table.copyrow", ResourceHandler.getString("C&opy_Row_UI_"));
		addAction("table.copyrow", action);
		action = new DesignPageAction("table.copycolumn", ResourceHandler.getString("Co&py_Column_UI_"));
		addAction("table.copycolumn", action);
		action = new DesignPageAction("table.pasterow.above", ResourceHandler.getString("&Above_UI_"));
		addAction("table.pasterow.above", action);
		action = new DesignPageAction("table.pasterow.below", ResourceHandler.getString("&Below_UI_"));
		addAction("table.pasterow.below", action);
		action = new DesignPageAction("table.pastecolumn.left", ResourceHandler.getString("On_&Left_UI_"));
		addAction("table.pastecolumn.left", action);
		action = new DesignPageAction("table.pastecolumn.right", ResourceHandler.getString("On_&Right_UI_"));
		addAction("table.pastecolumn.right", action);

		// free layout tables and cells

		action = new EditFreelayAction("table.layout.select.forward", ResourceHandler.getString("_UI_Select_&Forward_13")); //$NON-NLS-1$
		addAction("table.layout.select.forward", action);
		action = new EditFreelayAction("table.layout.select.backward", ResourceHandler.getString("_UI_Select_Bac&kward_14")); //$NON-NLS-1$
		addAction("table.layout.select.backward", action);
		action = new EditFreelayAction("table.layout.select.table", ResourceHandler.getString("_UI_Select_Free_La&yout_Table_7")); //$NON-NLS-1$
		addAction("table.layout.select.table", action);
		action = new EditFreelayAction("table.layout.select.cell", ResourceHandler.getString("_UI_Select_Te&xt_Cell__tCtrl+Shift+X_8")); //$NON-NLS-1$
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.LayoutSelectCell"); //$NON-NLS-1$
		addAction("table.layout.select.cell", action);
		action = new EditFreelayAction("table.layout.align.bottom", ResourceHandler.getString("_UI_Align_Bottom_16")); //$NON-NLS-1$
		addAction("table.layout.align.bottom", action);
		action = new EditFreelayAction("table.layout.align.hcenter", ResourceHandler.getString("_UI_Align_Horizontal_Center_17")); //$NON-NLS-1$
		addAction("table.layout.align.hcenter", action);
		action = new EditFreelayAction("table.layout.align.left", ResourceHandler.getString("_UI_Align_Left_18")); //$NON-NLS-1$
		addAction("table.layout.align.left", action);
		action = new EditFreelayAction("table.layout.align.right", ResourceHandler.getString("_UI_Align_Right_19")); //$NON-NLS-1$
		addAction("table.layout.align.right", action);
		action = new EditFreelayAction("table.layout.align.top", ResourceHandler.getString("_UI_Align_Top_20")); //$NON-NLS-1$
		addAction("table.layout.align.top", action);
		action = new EditFreelayAction("table.layout.align.vcenter", ResourceHandler.getString("_UI_Align_Vertical_Center_21")); //$NON-NLS-1$
		addAction("table.layout.align.vcenter", action);
		action = new EditFreelayAction("table.layout.sameheight", ResourceHandler.getString("_UI_Same_Height_22")); //$NON-NLS-1$
		addAction("table.layout.sameheight", action);
		action = new EditFreelayAction("table.layout.samewidth", ResourceHandler.getString("_UI_Same_Width_23")); //$NON-NLS-1$
		addAction("table.layout.samewidth", action);
		action = new EditFreelayAction("table.layout.delete.cell", ResourceHandler.getString("_UI_Delete_t&ext_cell_9")); //$NON-NLS-1$
		addAction("table.layout.delete.cell", action);

		// page -- view mode (0 design, 1 source, 2 preview)
		action = new ModeChangeAction("page.design", ResourceHandler.getString("&Design_tShift+Alt+D_UI_"), 0);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Design"); //$NON-NLS-1$
		addAction("page.design", action);
		action = new ModeChangeAction("page.source", ResourceHandler.getString("&Source_tShift+Alt+S_UI_"), 1);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Source"); //$NON-NLS-1$
		addAction("page.source", action);
		action = new ModeChangeAction("page.preview", ResourceHandler.getString("&Preview_tShift+Alt+P_UI_"), 2);
		action.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Preview"); //$NON-NLS-1$
		addAction("page.preview", action);
		action = new OpenInFrameAction("page.openinframe", ResourceHandler.getString("Open_in_&Frame..._UI_"));
		addAction("page.openinframe", action);
		action = new NewInFrameAction("page.newinframe", ResourceHandler.getString("New_in_Fram&e"));
		addAction("page.newinframe", action);

		// page -- view mode for free layout page
		action = new EditModeChangeAction("page.editStandard", ResourceHandler.getString("_UI_St&andard_24"), false); //$NON-NLS-1$
		addAction("page.editStandard", action);
		action = new EditModeChangeAction("page.editFreelayout", ResourceHandler.getString("_UI_&FreeLayout_25"), true); //$NON-NLS-1$
		addAction("page.editFreelayout", action);
		action = new SetBodyMarginAction("page.setBodyMargin", ResourceHandler.getString("_UI_Set_&body_margin..._10")); //$NON-NLS-1$
		addAction("page.setBodyMargin", action);
		action = new PagePropertyAction("page.properties", ResourceHandler.getString("Page_Pr&operties..._UI_"));
		addAction("page.properties", action);
		action = new EstimatePageSizeAction("page.size", ResourceHandler.getString("UI_Page_Si&ze_5"));
		addAction("page.size", action);
		action = new BrowserAction("webbrowser", ResourceHandler.getString("Launch_Browser"), ResourceHandler.getString("Launch_Browser"), "open_webrows.gif");
		addAction("webbrowser", action);
		action = new ValidateAction("tools.validatehtmlsyntax", ResourceHandler.getString("&Validate_HTML_Syntax_UI_"));
		addAction("tools.validatehtmlsyntax", action);
		action = new ConvertToXHTMLAction("tools.converttoxhtml", ResourceHandler.getString("&Convert_To_XHTML"));
		addAction("tools.converttoxhtml", action);
		// The spell check action may be absent; it is registered only when one is created, and its
		// id is set here because it is not given in the constructor.
		action = createSpellCheckAction();
		if (action != null) {
			action.setId("tools.spellcheck");
			addAction("tools.spellcheck", action);
		}
		// Row specify passes true and column specify false, matching the earlier table.add.specify
		// call.
		action = new AddCellsAction("table.addrow.specify", ResourceHandler.getString("&Specify_and_Add..._UI_"), true);
		addAction("table.addrow.specify", action);
		action = new AddCellsAction("table.addcolumn.specify", ResourceHandler.getString("&Specify_and_Add..._UI_"), false);
		addAction("table.addcolumn.specify", action);
		//pulldown action
		action = new InsertImageFilePulldownAction("insert.image.pulldown", ResourceHandler.getString("Insert_Image_File_UI_"), ResourceHandler.getString("Insert_Image_File_UI_"), "image_obj.gif", this);
		addAction("insert.image.pulldown", action);
		action = new AddRowPulldownAction("table.add.row.pulldown", ResourceHandler.getString("Add_Row_UI_"), ResourceHandler.getString("Add_Row_UI_"), "addrow_edit.gif", this);
		addAction("table.add.row.pulldown", action);
		action = new AddColumnPulldownAction("table.add.column.pulldown", ResourceHandler.getString("Add_Column_UI_"), ResourceHandler.getString("Add_Column_UI_"), "addcolumn_edit.gif", this);
		addAction("table.add.column.pulldown", action);
		action = new LinkToPulldownAction("style.linkto.pulldown", ResourceHandler.getString("_UI_Link_to_Style_Sheet_27"), ResourceHandler.getString("_UI_Link_to_Style_Sheet_28"), "add_link_style.gif", this);
		addAction("style.linkto.pulldown", action);
		
		//increase/decrease font size action
		action = new DesignPageAction("font.increase.size", ResourceHandler.getString("Increase_Font_Size_UI_"), ResourceHandler.getString("Increase_Font_Size_UI_"), "largefont_edit.gif");
		addAction("font.increase.size", action);
		action = new DesignPageAction("font.decrease.size", ResourceHandler.getString("Decrease_Font_Size_UI_"), ResourceHandler.getString("Decrease_Font_Size_UI_"), "smallfont_edit.gif");
		addAction("font.decrease.size", action);

		// Switchable views
		action = new ShowHideViewAction("org.eclipse.ui.views.PropertySheet", ResourceHandler.getString("Attributes_View"), ResourceHandler.getString("Show_Attributes_View"), ResourceHandler.getString("Hide_Attributes_View"), "attrview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("org.eclipse.ui.views.PropertySheet", action);
		action = new ShowHideViewAction("com.ibm.iwt.ui.galleryView", ResourceHandler.getString("Gallery_View_UI_"), ResourceHandler.getString("Show_Gallery_View_UI_"), ResourceHandler.getString("Hide_Gallery_View_UI_"), "show_galleryview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.ui.galleryView", action);
		action = new ShowHideViewAction("com.ibm.iwt.ui.thumbnailView", ResourceHandler.getString("Thumbnail_View_UI_"), ResourceHandler.getString("Show_Thumbnail_View_UI_"), ResourceHandler.getString("Hide_Thumbnail_View_UI_"), "show_thumbnailview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.ui.thumbnailView", action);
		action = new ShowHideViewAction("com.ibm.iwt.colorpalette.ColorPalette", ResourceHandler.getString("Colors_View_UI_"), ResourceHandler.getString("Show_Colors_View_UI_"), ResourceHandler.getString("Hide_Colors_View_UI_"), "show_colourpalview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.iwt.colorpalette.ColorPalette", action);
		action = new ShowHideViewAction("com.ibm.etools.webedit.css.styleoutline", ResourceHandler.getString("Styles_View_UI_"), ResourceHandler.getString("Show_Styles_View_UI_"), ResourceHandler.getString("Hide_Styles_View_UI_"), "show_styleview.gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		addAction("com.ibm.etools.webedit.css.styleoutline", action);

		// Show and hide table border are separate actions, not one toggle.
		action = new DesignPageAction("table.showborder", ResourceHandler.getString("UI_MENU_Show_Ta&ble_Frame_25"));
		addAction("table.showborder", action);
		action = new DesignPageAction("table.hideborder", ResourceHandler.getString("UI_MENU_Hide_Ta&ble_Frame_26"));
		addAction("table.hideborder", action);

		action = new EditHotMediaAction("edit.hotmedia", ResourceHandler.getString("UI_MENU_Edit_&HotMedia"));
		addAction("edit.hotmedia", action);
	}

private void createDesignGlobalActions() {
		IAction action = null;
		action = new DesignUndoAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO);
		((DesignUndoAction) action).setActionDefinitionId("org.eclipse.ui.edit.undo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO, action);
		action = new DesignRedoAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO);
		((DesignRedoAction) action).setActionDefinitionId("org.eclipse.ui.edit.redo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.REDO, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.CUT, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE, action);
		action = new DesignPageAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, null);
		((DesignPageAction) action).setActionDefinitionId("org.eclipse.ui.edit.selectAll"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, action);

		// The find/replace action is one shared field instance rather than a fresh object like the
		// others.
		findReplaceAction.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.FIND, findReplaceAction);
	}

private void createSourceGlobalActions() {
		fPreviousAnnotation = new GotoAnnotationAction("Previous_error", false); //$NON-NLS-1$
		fPreviousAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.previous"); //$NON-NLS-1$

		fNextAnnotation = new GotoAnnotationAction("Next_error", true); //$NON-NLS-1$
		fNextAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.next"); //$NON-NLS-1$
	}

private void createPreviewGlobalActions() {
		previewGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.COPY, new PreviewCopyAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		previewGlobalActions.put(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL, new PreviewSelectAllAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL));
	}

public void editorDisposed(HTMLEditDomain actionTarget) {
		// Only the editor currently targeted is detached; disposing another editor leaves the
		// current target alone, but toolbar state is saved either way.
		if (actionTarget.equals(getActionTarget())) {
			removeHTMLEditDomainListener(getActionTarget());
			getActionTarget().setStatusLineManager(null);
			setActionTarget(null);
			lastSourceEditor = null;
		}
		saveToolBarState();
	}

public IAction getAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = actions.get(actionId);
		if (action == null) {
			return null;
		}
		// Each call wraps the stored action in a fresh EventAction, so callers never get the
		// shared instance; actions with a command definition ID are also registered so key
		// bindings reach them.
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}

HTMLEditDomain getActionTarget() {
		return actionTarget;
	}

private IAction getDesignGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = designGlobalActions.get(actionId);
		if (action == null) {
			return null;
		}
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}

private IAction getSourceGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		// Source actions come from the last source editor; before any source page has been shown
		// this returns null.
		if (null == lastSourceEditor)
			return null;
		IAction action = lastSourceEditor.getAction(actionId);
		// Actions without a definition ID are returned but not registered for key bindings.
		if (action != null && action.getActionDefinitionId() != null) {
			setRegisterAction(action);
		}
		return action;
	}

private IAction getPreviewGlobalAction(String actionId) {
		if (actionId == null)
			return null;
		Object action = previewGlobalActions.get(actionId);
		if (action == null) {
			return null;
		}
		EventAction eventAction = new EventAction((IAction) action);
		if (eventAction.getActionDefinitionId() != null) {
			setRegisterAction(eventAction);
		}
		return eventAction;
	}

/**
	 * Returns the live item vector for a known toolbar ID, or null for any other ID; a null ID
	 * throws.
	 */
	public Vector getToolBar(String id) {
		if (id.equals("com.ibm.etools.webedit.editor.toolbar.edit")) { //$NON-NLS-1$ 
			return editToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.view")) { //$NON-NLS-1$ 
			return viewToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.insert")) { //$NON-NLS-1$ 
			return insertToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.form")) { //$NON-NLS-1$ 
			return formToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.jsp")) { //$NON-NLS-1$ 
			return jspToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.format")) { //$NON-NLS-1$ 
			return formatToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.style")) { //$NON-NLS-1$ 
			return styleToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.table")) { //$NON-NLS-1$ 
			return tableToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.frame")) { //$NON-NLS-1$ 
			return frameToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.tools")) { //$NON-NLS-1$ 
			return toolsToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.paragraph")) { //$NON-NLS-1$ 
			return paragraphToolBarItems;
		} else if (id.equals("com.ibm.etools.webedit.editor.toolbar.font")) { //$NON-NLS-1$ 
			return fontToolBarItems;
		}
		return null;
	}

public IToolBarManager getToolBarManager() {
		IActionBars actionBars = getActionBars();
		if (null != actionBars)
			return actionBars.getToolBarManager();
		return null;
	}

// hide toolbars
	private void hideToolBars() {
		IToolBarManager toolBarManager = getToolBarManager();
		if (null == toolBarManager)
			return;
		// Every item of every registered toolbar is removed, then the manager is refreshed once
		// rather than per item.
		for (int toolBarCount = 0; toolBarCount < toolBars.size(); toolBarCount++) {
			Vector itemsVector = (Vector) toolBars.get(toolBarCount);
			for (int itemCount = 0; itemCount < itemsVector.size(); itemCount++) {
				toolBarManager.remove((IContributionItem) itemsVector.get(itemCount));
			}
		}

		toolBarManager.update(true);
	}

public void menuAboutToShow(IMenuManager mgr) {
		IContributionItem[] items = mgr.getItems();
		for (int i = 0; i < items.length; i++) {
			IContributionItem ci = items[i];
			// Items contributed through sub-managers are wrapped, so the inner item is unwrapped
			// before checking for an action.
			if (ci instanceof SubContributionItem) {
				ci = ((SubContributionItem) ci).getInnerItem();
			}
			if (ci instanceof ActionContributionItem) {
				IAction a = ((ActionContributionItem) ci).getAction();
				if (a instanceof UpdateAction) {
					((UpdateAction) a).update();
				} else {
					// When the menu holds a plain action, the UpdateAction registered under the
					// same item ID is updated instead, so enablement still refreshes.
					IAction b = getAction(ci.getId());
					if (b instanceof UpdateAction) {
						((UpdateAction) b).update();
					}
				}
			}
		}
	}

public void targetDeviceMenuAboutToShow(IMenuManager mgr) {
		String categoryID = mgr.getId();
		// The menu is rebuilt from the registry every time it opens, so stale entries never
		// linger; the category ID comes from the menu's own ID.
		mgr.removeAll();
		DeviceProfileEntryProvider provider = DeviceProfileRegistry.getInstance();
		DeviceProfileEntryGroup category = provider.getCategory(categoryID);
		// An empty category still gets a single "None" entry so the menu is never blank.
		if (category.size() == 0) { // new list is empty
			mgr.add(new ChangeDeviceAction(null, ResourceHandler.getString("_UI_None_29"), null)); //$NON-NLS-1$
		} else {
			Iterator itr = category.getEntries();
			Object[] entries = new Object[category.size()];
			int order = 0;
			// separates the name from the id so that entries sort by name
			char delim = 25;
			while (itr.hasNext()) {
				DeviceProfileEntry element = (DeviceProfileEntry) itr.next();
				// Joining name, delimiter and ID lets a plain string sort order entries by display
				// name; two entries with the same name then fall back to ID order, so neither is
				// lost.
				entries[order] = element.getName() + delim + element.getId();
				order++;
			}
			Arrays.sort(entries);
			for (int i = 0; i < entries.length; i++) {
				String entry = (String) entries[i];
				// The entry ID is everything after the first control-25 delimiter, so an ID may
				// itself contain the delimiter but a name must not, or the ID is cut wrong.
				String entryID = entry.substring(entry.indexOf(delim) + 1, entry.length());
				DeviceProfileEntry item = provider.getProfileWithNoRefresh(entryID);
				if (item == null) {
					item = provider.getProfileWithNoRefresh(entryID);
				}
				if (item != null && item.isEnabled()) {
					if (!item.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
						mgr.add(new ChangeDeviceAction(item.getId(), item.getName(), null));
					} else {
						// A nested group becomes a submenu whose ID is the group ID; its listener
						// calls this method again on open, so deeper levels are filled lazily and
						// recursively.
						MenuManager manager = new MenuManager(item.getId(), item.getId());
						manager.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								targetDeviceMenuAboutToShow(manager);
							}
						});
						// This placeholder keeps the submenu non-empty so it can open; it is
						// replaced when the listener rebuilds the submenu.
						manager.add(new ChangeDeviceAction(null, ResourceHandler.getString("_UI_None_30"), null)); //$NON-NLS-1$

						mgr.add(manager);
					}
				}
			}
		}
		// The separator, filter and wizard actions are added only to the root category menu, not
		// to nested group submenus.
		if (!category.getName().equals("com.ibm.etools.deviceprofileROOT_CATEGORY")) //$NON-NLS-1$ 
			return;
		mgr.add(new Separator());
		mgr.add(new DeviceFilterAction(ResourceHandler.getString("_UI_Device_&Filter_"), null)); //$NON-NLS-1$
		mgr.add(new LaunchWizardAction(ResourceHandler.getString("_UI_Device_&New_"), null)); //$NON-NLS-1$
	}

// update toolbars from the show/hide toolbar actions
	private void restoreToolBarState(boolean isCombo) {
		// Combo and menu show/hide actions are kept apart; only the chosen set pushes its state
		// into the toolbars.
		if (isCombo) {
			for (int i = 0; i < toolBarComboActions.size(); ++i) {
				ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarComboActions.get(i);
				if (null != action)
					action.updateToolbar();
			}
		} else {
			for (int i = 0; i < toolBarMenuActions.size(); ++i) {
				ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarMenuActions.get(i);
				if (null != action)
					action.updateToolbar();
			}
		}
		IToolBarManager toolBarManager = getToolBarManager();
		if (null != toolBarManager)
			toolBarManager.update(true);

		if (null == getActionTarget())
			return;
		final Shell shell = getActionTarget().getPartSite().getShell();
		if (null == shell)
			return;
		// Layout is deferred so it runs after the toolbar update settles, and is skipped if the
		// shell was disposed meanwhile.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if (!shell.isDisposed())
					shell.layout();
			}
		});
	}

// save toolbar state
	private void saveToolBarState() {
		final IPreferenceStore preferenceStore = WebEditPlugin.getDefault().getPreferenceStore();
		if (null == preferenceStore)
			return;

		for (int i = 0; i < toolBarMenuActions.size(); ++i) {
			IAction action = (IAction) toolBarMenuActions.get(i);
			if (null != action) {
				// Keys are prefixed with the previous perspective ID, so each perspective keeps
				// its own visible-toolbar set; with an empty prefix the bare action ID is used.
				preferenceStore.setValue(prevPerspectiveID + action.getId(), action.isChecked());
			}
		}


		for (int i = 0; i < toolBarComboActions.size(); ++i) {
			IAction action = (IAction) toolBarComboActions.get(i);
			if (null != action) {
				preferenceStore.setValue(prevPerspectiveID + action.getId(), action.isChecked());
			}
		}
	}

/*
	 * Sets the actions that should appear in the main menus
	 */
	private void setActions(boolean designWindow) {
		if (getActionTarget() == null) {
			return;
		}
		IActionBars actionBars = getActionBars();
		if (actionBars == null) {
			return;
		}
		IMenuManager menuManager = null;
		menuManager = actionBars.getMenuManager();
		if (menuManager == null) {
			return;
		}
		int activePageType = getActionTarget().getActivePageType();
		boolean enableStatusLine = false;
		// page types: 0 design, 1 source, 2 preview
		switch (activePageType) {
			case 0 :
				enableStatusLine = setDesignActions(menuManager, designWindow);
				break;
			case 1 :
				enableStatusLine = setSourceActions(menuManager, designWindow);
				break;
			case 2 :
				enableStatusLine = setPreviewActions(menuManager, designWindow);
				break;

			default :
				break;
		}

		if (enableStatusLine && extendedContributor != null) {
			extendedContributor.contributeToMenu(menuManager);
		}
		// show/hide sub menu manager & sub status line manager only for the source page
		boolean isSourcePage = (getActionTarget().getActivePageType() == 1);
		sourceSubMenuManager.setVisible(isSourcePage);
		sourceSubStatusManager.setVisible(isSourcePage);
		// tell the source contributor which editor to delegate actions to
		if (isSourcePage) {
			// Other source contributors are cleared first so only one delegates to the source
			// editor at a time.
			clearActiveEditorInSourceContributors();
			setActiveSourceContributor();
			getSourceContributor().setActiveEditor(lastSourceEditor);
		} else {
			// Clearing the active editor off the source page stops source actions from acting on a
			// hidden editor.
			getSourceContributor().setActiveEditor(null);
		}
		actionBars.updateActionBars();
	}

public void setActiveEditor(IEditorPart targetEditor) {

		// make sure the old target is disconnected from all the actions
		// and the new one is connected
		HTMLEditDomain oldTarget = getActionTarget();
		HTMLEditor newHTMLEditor = null;

		if(targetEditor instanceof HTMLEditor) {
			newHTMLEditor = (HTMLEditor)targetEditor;
			setActionTarget((HTMLEditDomain) targetEditor.getAdapter(HTMLEditDomain.class));
		} else
			setActionTarget(null);

		// Listeners and the status line are moved only when the edit domain really changes;
		// reactivating the same editor keeps its existing wiring and its cached source editor.
		if (oldTarget != getActionTarget()) {
			if (oldTarget != null) {
				removeHTMLEditDomainListener(oldTarget);
				// The old domain is detached from the shared status line so it cannot write status
				// after another editor has taken over.
				oldTarget.setStatusLineManager(null);
			}

			if (getActionTarget() != null) {
				addHTMLEditDomainListener(getActionTarget());
				getActionTarget().setStatusLineManager(statusLineManager);
			}

			// The cached source editor belongs to the previous domain and must not leak into the
			// new one, even when the new target is null.
			if (lastSourceEditor != null) {
				lastSourceEditor = null;
			}
			if (newHTMLEditor != null) {
				HTMLSourcePage htmlSourcePage = newHTMLEditor.getSourcePage();
				if (null != htmlSourcePage) {
					lastSourceEditor = htmlSourcePage.getEditor();
				} else {
					// the source page is not there yet; pick it up a little later
					Display.getCurrent().asyncExec(new Runnable() {
						public void run() {
							// Deferred twice, first to the end of the current event queue and then
							// another 200 ms, so the multi-page editor has time to create its
							// source page before it is fetched again.
							Display.getCurrent().timerExec(200, new Runnable() {
								public void run() {
									// The editor may have changed or closed before the timer
									// fires; this reads the current action target, not the editor
									// captured at scheduling time, and does nothing unless it is
									// still an HTMLEditor.
									if (actionTarget instanceof HTMLEditor) {
										// Passing true differs from the plain getSourcePage() call
										// used when the page already existed; if it still returns
										// null, the source editor stays unset and no further retry
										// is scheduled.
										HTMLSourcePage htmlSrcEditor = ((HTMLEditor) actionTarget).getSourcePage(true);
										if (null != htmlSrcEditor) {
											lastSourceEditor = htmlSrcEditor.getEditor();
											// Actions are refreshed as soon as the source editor
											// is known, because the edit menu's Add Task handler
											// is taken from lastSourceEditor.
											updateActions();
											IKeyBindingService keyBindingService = actionTarget.getEditorSite().getKeyBindingService();
											if (keyBindingService != null) {
												// Page type 0 is design, 1 is source and 2 is
												// preview; any other value leaves the key binding
												// scopes as they were.
												switch (actionTarget.getActivePageType()) {
													case 0 : {
														keyBindingService.setScopes(designPageScopes);
														break;
													}
													case 1 : {
														keyBindingService.setScopes(sourcePageScopes);
														break;
													}
													case 2 : {
														keyBindingService.setScopes(previewPageScopes);
														break;
													}
												}
											}
										}
									}
								}
							});
						}
					});
				}
			}
		}
		// Find/replace and the extended contributor follow every activation, not only domain
		// changes, because a non-HTML editor also becomes their target.
		findReplaceAction.setEditor(targetEditor);
		if (extendedContributor != null) {
			extendedContributor.setActiveEditor(targetEditor);
		}

		// A full menu rebuild is forced only when the active editor itself changed; switching back
		// to the same editor just refreshes enablement below.
		if (this.lastActiveEditor != targetEditor) {
			// update enablement for editor item, like dialog's menu item
			setActions(true);
		}
		updateActions();

		// The relayout is posted asynchronously so it runs after the menu and toolbar changes
		// above have been applied; the shell is checked again because it may be disposed by then.
		Shell shell = targetEditor.getSite().getShell();
		if(null != shell){
			final Shell finalShell = shell;
			shell.getDisplay().asyncExec(new Runnable(){
				public void run() {
					if(!finalShell.isDisposed())
						finalShell.layout();
				}
			});
		}
	}

/**
	 * Called on every page switch inside the editor, so the menus are always rebuilt for the newly
	 * shown page.
	 */
	public void setActivePage(IEditorPart targetEditor) {
		// update enablement for editor item, like dialog's menu item
		setActions(true);
		updateActions();
	}

/**
	 * Rebuilds the File menu in place; it returns quietly when either the given menu or its "file"
	 * submenu is missing.
	 */
	protected void setCommonFileMenuItems(IMenuManager menu) {

		if (null == menu) {
			return;
		}

		IMenuManager fileMenu = getMainMenuToAddMenuListener(menu, "file");
		if (null == fileMenu) {
			return;
		}
		fileMenu.removeAll();
		fileMenu.addMenuListener(this);
		fileMenu.setVisible(true);

		// Save Sub Model
		fileMenu.insertAfter(ActionFactory.SAVE_ALL.getId(), getAction("file.saveacthivesubmodel")); //$NON-NLS-1$

		// Save Frame
		MenuManager saveframesubmenu = new MenuManager(ResourceHandler.getString("Save_&Frame_UI_"), "saveframe"); //$NON-NLS-1$	//$NON-NLS-2$
		saveframesubmenu.add(new GroupMarker("saveframe.ext")); //$NON-NLS-1$				
		saveframesubmenu.add(getAction("file.saveactiveframe")); //$NON-NLS-1$
		saveframesubmenu.add(getAction("file.saveactiveframeas")); //$NON-NLS-1$
		saveframesubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		fileMenu.insertAfter(ActionFactory.SAVE_ALL.getId(), saveframesubmenu);
		saveframesubmenu.addMenuListener(this);
	}

/**
	 * Any existing "toolbar" menu is removed first, so repeated rebuilds never leave two Toolbar
	 * menus; the new one is placed right after the Edit menu.
	 */
	private void setCommonToolbarMenuItems(IMenuManager menu) {

		if (null == menu) {
			return;
		}

		// first remove the old toolbar menu
		IMenuManager oldtoolbarMenu = menu.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if (null != oldtoolbarMenu) {
			menu.remove(oldtoolbarMenu);
		}

		// Toolbar Menu
		IMenuManager toolbarMenu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar");//$NON-NLS-1$
		toolbarMenu.setVisible(true);
		toolbarMenu.addMenuListener(this);

		toolbarMenu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
		toolbarMenu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
		toolbarMenu.add(new Separator());
		toolbarMenu.add(getAction("toolbar.reset")); //$NON-NLS-1$

		// Every submenu ends with an "additions" group and starts with a "<id>.ext" group so that
		// contributed items have fixed anchor points.
		toolbarMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.insertAfter("edit", toolbarMenu); //$NON-NLS-1$

	}

/**
	 * Guesses which page the current menu bar was built for from the menus it holds: a "table"
	 * menu means design (0), "insert" means 1 and "page" means 2. The checks run in this order
	 * because a menu bar can contain more than one of these menus. It returns -1 when none is
	 * present.
	 */
	private int getPageTypeForMenu(IMenuManager menu) {
		if (menu.findMenuUsingPath("table") != null) { //$NON-NLS-1$
			return 0;
		} else if (menu.findMenuUsingPath("insert") != null) { //$NON-NLS-1$
			return 1;
		} else if (menu.findMenuUsingPath("page") != null) { //$NON-NLS-1$
			return 2;
		}
		return -1;
	}

/**
	 * Returns true only when the whole menu bar was rebuilt. With update false, an HTMLEditor
	 * still active and a design menu already in place, only File and Edit are refreshed and false
	 * is returned.
	 */
	private boolean setDesignActions(IMenuManager menu, boolean update) {

		if (null == menu) {
			return false;
		}
		
		IKeyBindingService keyBindingService = getActionTarget() != null ? 
				getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (keyBindingService != null) {
			keyBindingService.setScopes(designPageScopes);
		}

		// The instanceof test already excludes null, so the separate null check adds nothing.
		if (!update && this.lastActiveEditor != null && this.lastActiveEditor instanceof HTMLEditor
				&& getPageTypeForMenu(menu) == 0) {
			setCommonFileMenuItems(menu);
			setDesignEditMenuItems(menu);
			if(extendedContributor != null) {
				// The extended contributor only sees File and Edit through a throwaway manager;
				// the manager is emptied before dispose so disposing it does not also dispose the
				// real submenus.
				MenuManager tempMenu = new MenuManager();
				IMenuManager fileMenu = menu.findMenuUsingPath("file");
				if(fileMenu!=null)
					tempMenu.add(fileMenu);
				IMenuManager editMenu = menu.findMenuUsingPath("edit");
				if(editMenu!=null)
					tempMenu.add(editMenu);
				extendedContributor.contributeToMenu(tempMenu);
				tempMenu.removeAll();
				tempMenu.dispose();
			}

			return false;
		}

		// Listeners are removed before clearing so the old menus no longer call back into this
		// contributor.
		removeAllMenuListener();
		menu.removeAll();

		// remove the cached menu refs
		jspMenu = null;

		// first part of title bar
		// File
		setCommonFileMenuItems(menu);
		setDesignEditMenuItems(menu);

		// The order of these calls sets the order of menus on the bar. Toolbar is inserted after
		// "edit" and Format after "jsp", so those anchor menus must exist before the calls that
		// insert after them.
		setCommonToolbarMenuItems(menu);

		setDesignInsertMenuItems(menu);
		setDesignJSPMenuItems(menu);
		setDesignWMLMenuItems(menu);
		setDesignFormatMenuItems(menu);
		setDesignTableMenuItems(menu);
		setDesignFrameMenuItems(menu);
		setDesignPageMenuItems(menu);
		setDesignToolsMenuItems(menu);

		// last part of title bar
		setDesignNavigateMenuItems(menu);

		return true;
	}

/**
	 * Global handlers are rebound every time, because the source page registers its own handlers
	 * for the same ids.
	 */
	private void setDesignEditMenuItems(IMenuManager menu) {

		final IActionBars bars = getActionBars();

		bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.UNDO));
		bars.setGlobalActionHandler(ActionFactory.REDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.REDO));
		bars.setGlobalActionHandler(ActionFactory.CUT.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.CUT));
		bars.setGlobalActionHandler(ActionFactory.COPY.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.COPY));
		bars.setGlobalActionHandler(ActionFactory.PASTE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.PASTE));
		bars.setGlobalActionHandler(ActionFactory.DELETE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.DELETE));
		bars.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.SELECT_ALL));
		bars.setGlobalActionHandler(ActionFactory.FIND.getId(), getDesignGlobalAction(com.ibm.etools.webedit.core.actions.ActionConstants.FIND));

		// reset the enablement of the bookmark action...
		bars.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);

		//add the add task (to do) option
		StructuredTextEditor sourceEditor = lastSourceEditor;			
		// Add Task is available only once the source editor is known; otherwise the previous
		// handler is left as it was.
		if (sourceEditor != null) {
			bars.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), sourceEditor.getAction(IDEActionFactory.ADD_TASK.getId()));
		}

		bars.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);

		bars.setGlobalActionHandler(ActionFactory.REVERT.getId(), getAction(ActionFactory.REVERT.getId()));

		IMenuManager editMenu = getMainMenuToAddMenuListener(menu, "edit");
		// A missing Edit menu is reported in debug builds, but it only ends the method here; the
		// global handlers above have already been set.
		Debug.assertion(null != editMenu, "Failed to get Edit menu.");//$NON-NLS-1$
		if (null == editMenu) {
			return;
		}	
		editMenu.removeAll();
		editMenu.addMenuListener(this);
		editMenu.setVisible(true);

		WebEditPlugin plugin = WebEditPlugin.getDefault();
		Debug.assertion(null != plugin, "Failed to get WebEditPlugin.");//$NON-NLS-1$
		if (null == plugin) {
			return;
		}

		// Copy Attributes
		MenuManager copyattrubitesmenu = new MenuManager(ResourceHandler.getString("C&opy_Attributes_UI_")); //$NON-NLS-1$
		copyattrubitesmenu.add(new GroupMarker("copyattributes.ext"));//$NON-NLS-1$
		copyattrubitesmenu.add(getAction("edit.copyattributes.textattributes"));//$NON-NLS-1$
		copyattrubitesmenu.add(getAction("edit.copyattributes.backgroundandtextcolors")); //$NON-NLS-1$
		copyattrubitesmenu.add(new GroupMarker("additions"));//$NON-NLS-1$		
		// Insertion after COPY, PASTE and DELETE depends on those ids being present in the Edit
		// menu that is obtained here.
		editMenu.insertAfter(ActionFactory.COPY.getId(), copyattrubitesmenu);
		copyattrubitesmenu.addMenuListener(this);

		// Paste As
		MenuManager pasteasmenu = new MenuManager(ResourceHandler.getString("Paste_A&s_UI_")); //$NON-NLS-1$
		pasteasmenu.add(new GroupMarker("pasteas.ext"));//$NON-NLS-1$
		pasteasmenu.add(getAction("edit.pasteas.html"));//$NON-NLS-1$
		pasteasmenu.add(getAction("edit.pasteas.text"));//$NON-NLS-1$

		pasteasmenu.add(new GroupMarker("additions"));//$NON-NLS-1$		
		editMenu.insertAfter(ActionFactory.PASTE.getId(), pasteasmenu);
		pasteasmenu.addMenuListener(this);

		editMenu.insertAfter(ActionFactory.DELETE.getId(), getAction("edit.removetag")); //$NON-NLS-1$

		// Hyperlink 
		editMenu.add(new Separator("linkandimage")); //$NON-NLS-1$
		MenuManager linksubmenu = new MenuManager(ResourceHandler.getString("&Link_UI_"), "link");//$NON-NLS-1$	//$NON-NLS-2$
		linksubmenu.add(new GroupMarker("link.ext"));//$NON-NLS-1$
		linksubmenu.add(getAction("edit.link.editlink"));//$NON-NLS-1$
		linksubmenu.add(getAction("edit.link.removelink"));//$NON-NLS-1$
		linksubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$
		editMenu.add(linksubmenu);
		linksubmenu.addMenuListener(this);

		// Image Menu 
		MenuManager imagesubmenu = new MenuManager(ResourceHandler.getString("&Image_UI_"), "image");//$NON-NLS-1$	//$NON-NLS-2$
		imagesubmenu.add(new GroupMarker("image.ext"));//$NON-NLS-1$
		imagesubmenu.add(getAction("edit.image.editimagemap"));//$NON-NLS-1$
		imagesubmenu.add(getAction("edit.image.deleteimagemap"));//$NON-NLS-1$
		imagesubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$
		editMenu.add(imagesubmenu);
		imagesubmenu.addMenuListener(this);

		editMenu.add(new Separator("sourcerelated")); //$NON-NLS-1$
		editMenu.add(getAction("edit.openonselection"));//$NON-NLS-1$

		editMenu.add(new Separator("styleeventscripts")); //$NON-NLS-1$
		editMenu.add(getAction("edit.editstyle"));//$NON-NLS-1$

		editMenu.add(new Separator("properties")); //$NON-NLS-1$
		editMenu.add(getAction("edit.attributes"));//$NON-NLS-1$

		editMenu.add(new Separator("edit.embeddeddocument.start"));//$NON-NLS-1$

		MenuManager embdocsubmenu = new MenuManager(ResourceHandler.getString(
				"_UI_EMBED_DOC_3"), "edit.embeddeddocument");//$NON-NLS-1$	//$NON-NLS-2$
		embdocsubmenu.add(new GroupMarker("edit.embeddeddocument.ext"));//$NON-NLS-1$
		embdocsubmenu.add(getAction("edit.embeddeddocument.startediting"));//$NON-NLS-1$ 
		embdocsubmenu.add(getAction("edit.embeddeddocument.endediting"));//$NON-NLS-1$
		embdocsubmenu.add(new GroupMarker("additions"));//$NON-NLS-1$

		editMenu.add(embdocsubmenu);
		embdocsubmenu.addMenuListener(this);

		editMenu.add(getAction("edit.embeddeddocument.switchactivedoc"));//$NON-NLS-1$
	}

/**
	 * Always rebuilds the Format menu from scratch, replacing any existing one, and inserts it
	 * after "jsp". That means setDesignJSPMenuItems must have run first for the placement to work.
	 */
	protected void setDesignFormatMenuItems(IMenuManager menu) {

		// remove the old one and add a new format menu

		IMenuManager oldFormatMenu = menu.findMenuUsingPath("format"); //$NON-NLS-1$
		if (null != oldFormatMenu) {
			menu.remove(oldFormatMenu);
		}
		final IMenuManager formatMenu = new MenuManager(FORMAT_MENU_LABEL, "format"); //$NON-NLS-1$
		formatMenu.add(new GroupMarker("format.ext")); //$NON-NLS-1$
		formatMenu.setVisible(true);
		formatMenu.addMenuListener(this);

		// Physical Emphasis
		MenuManager physicalemphasissubmenu = new MenuManager(ResourceHandler.getString("Physical_E&mphasis_UI_"), "physicalemphasis"); //$NON-NLS-1$	//$NON-NLS-2$
		physicalemphasissubmenu.add(new GroupMarker("physicalemphasis.ext")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.b")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.i")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.u")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.tt")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.s")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.blink")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.sup")); //$NON-NLS-1$
		physicalemphasissubmenu.add(getAction("format.physicalemphasis.sub")); //$NON-NLS-1$
		physicalemphasissubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(physicalemphasissubmenu);
		physicalemphasissubmenu.addMenuListener(this);

		// Logical Emphasis
		MenuManager logicalemphasissubmenu = new MenuManager(ResourceHandler.getString("Logical_&Emphasis_UI_"), "logicalemphasis"); //$NON-NLS-1$	//$NON-NLS-2$
		logicalemphasissubmenu.add(new GroupMarker("logicalemphasis.ext")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.em")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.strong")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.code")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.samp")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.kbd")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.var")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.dfn")); //$NON-NLS-1$
		logicalemphasissubmenu.add(getAction("format.logicalemphasis.cite")); //$NON-NLS-1$
		logicalemphasissubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(logicalemphasissubmenu);
		logicalemphasissubmenu.addMenuListener(this);

		// Font
		formatMenu.add(getAction("format.font")); //$NON-NLS-1$


		// Remove Format
		formatMenu.add(getAction("format.removeformat")); //$NON-NLS-1$

		// Styles
		addStyleMenus(formatMenu);

		formatMenu.add(new Separator("alignindent")); //$NON-NLS-1$
		// Align
		MenuManager alignsubmenu = new MenuManager(ResourceHandler.getString("&Align_UI_"), "align"); //$NON-NLS-1$	//$NON-NLS-2$
		alignsubmenu.add(new GroupMarker("align.ext")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.left")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.horizontalcenter")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.right")); //$NON-NLS-1$
		alignsubmenu.add(new Separator("top")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.top")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.verticalcenter")); //$NON-NLS-1$
		alignsubmenu.add(getAction("format.align.bottom")); //$NON-NLS-1$
		alignsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(alignsubmenu);
		alignsubmenu.addMenuListener(this);

		// Indent
		MenuManager indentsubmenu = new MenuManager(ResourceHandler.getString("&Indent_UI_"), "indent"); //$NON-NLS-1$	//$NON-NLS-2$
		indentsubmenu.add(new GroupMarker("indent.ext")); //$NON-NLS-1$
		indentsubmenu.add(getAction("format.indent.increase")); //$NON-NLS-1$
		indentsubmenu.add(getAction("format.indent.decrease")); //$NON-NLS-1$
		indentsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(indentsubmenu);
		indentsubmenu.addMenuListener(this);

		// Direction (bidi related)
		if (BidiTool.getInstance().isBidiEnabled()) {
			MenuManager directionsubmenu = new MenuManager(ResourceHandler.getString("_UI_PDC_8"), "direction"); //$NON-NLS-1$	//$NON-NLS-2$
			directionsubmenu.add(new GroupMarker("direction.ext")); //$NON-NLS-1$
			directionsubmenu.add(getAction("format.left_to_right")); //$NON-NLS-1$
			directionsubmenu.add(getAction("format.right_to_left")); //$NON-NLS-1$
			directionsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
			formatMenu.add(directionsubmenu);
			directionsubmenu.addMenuListener(this);
		}

		// paragraphs and lists
		formatMenu.add(new Separator("paragraphlist")); //$NON-NLS-1$

		MenuManager paragraphsubmenu = new MenuManager(ResourceHandler.getString("&Paragraph_UI_"), "paragraph"); //$NON-NLS-1$	//$NON-NLS-2$
		paragraphsubmenu.add(new GroupMarker("paragraph.ext")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.p")); //$NON-NLS-1$
		paragraphsubmenu.add(new Separator("h")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h1")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h2")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h3")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h4")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h5")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.h6")); //$NON-NLS-1$
		paragraphsubmenu.add(new Separator("address")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.address")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.blockquote")); //$NON-NLS-1$
		paragraphsubmenu.add(getAction("format.changeparagraph.pre")); //$NON-NLS-1$
		paragraphsubmenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(paragraphsubmenu);
		paragraphsubmenu.addMenuListener(this);


		formatMenu.add(getAction("format.list")); //$NON-NLS-1$

		// background and text colors
		formatMenu.add(getAction("format.backgroundandtextcolors")); //$NON-NLS-1$

		formatMenu.add(new GroupMarker("additions")); //$NON-NLS-1$

		menu.insertAfter("jsp", formatMenu); //$NON-NLS-1$
	}

// Menu manager that is always visible.
  static public class StyleMenuManager extends MenuManager {
    private final PageDesignerContributor owner;

    public StyleMenuManager(PageDesignerContributor owner) {
        super();
        this.owner = owner;
    }
	public StyleMenuManager (PageDesignerContributor owner, String title) {
		super(title);
        this.owner = owner;
	}
	public StyleMenuManager (PageDesignerContributor owner, String title, String id) {
		super(title, id);
        this.owner = owner;
	}

	public boolean isVisible() {
		return true;
	}
  }

/**
   * Builds the Style submenu and adds it to mgr. Its Apply Class child has no fixed items; they
   * are rebuilt from the current selection each time it opens.
   */
  private void addStyleMenus(IMenuManager mgr) {
  	// The ids given here ("format.style", "format.applyclass" and the group markers) let other
  	// contributions find and extend these menus by path.
  	IMenuManager parent = new MenuManager(ResourceHandler.getString("_UI_&Style_31"),"format.style");
  	parent.add(new GroupMarker("format.style.ext"));
  	MenuManager manager = new StyleMenuManager(this, ResourceHandler.getString("_UI_Apply_&Class_32"), "format.applyclass"); //$NON-NLS-1$ //$NON-NLS-2$
  	// Runs on every open. The menu is cleared first so entries from the last open do not pile up;
  	// the order of the rebuilt items is then fixed by the adds below.
  	manager.addMenuListener(new IMenuListener() {
  		public void menuAboutToShow(IMenuManager manager) {
  			manager.removeAll();
  			// When the selection is not valid, every entry is still listed but disabled, and none
  			// is checked.
  			boolean isValid = StyleClassUtil.isValid();
  			String cs = null;
  			if (isValid)
  				cs = StyleClassUtil.getSelectedClass();
			manager.add(new GroupMarker("format.applyclass.ext"));
  			IAction action = new ApplyClassAction("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED);
  			action.setEnabled(isValid);
  			// "Class not specified" is checked only when a class can be applied and none is
  			// currently selected.
  			action.setChecked(isValid && cs == null);
  			manager.add(action);
  			String classes[] = StyleClassUtil.getApplicableClasses();
  			// A null result leaves only the "not specified" entry, with no separator after it.
  			if (classes != null) {
  				manager.add(new Separator("format.applicableclasses"));
  				for (int i = 0 ; i < classes.length ; i++)  {
  					action = new ApplyClassAction("format.class." + classes[i], classes[i]);
  					action.setEnabled(isValid);
  					// An entry is checked when its text equals the selected class. With no
  					// selection (cs null), nothing here is checked.
  					action.setChecked(cs != null && action.getText().equals(cs));
  					manager.add(action);
  				}
  			}
  			manager.add(new GroupMarker("additions"));
  		}
  	});
  	parent.add(manager);
  	parent.add(new Separator("format.stylerule"));
  	parent.add(getAction("format.addstylerule"));
  	parent.add(getAction("format.editstylerule"));
  	parent.add(new Separator("format.linkto"));
  	parent.add(getAction("format.linktoss"));
  	parent.add(getAction("format.linktonewss"));
  	parent.add(new Separator("format.showappliedclass"));
  	parent.add(new ShowStylesViewAction("format.showappliedclassview", ResourceHandler.getString("_UI_SHOW_APPLIED_STYLES")));

  	parent.add(new GroupMarker("additions"));
  	mgr.add(parent);
  	parent.addMenuListener(this);
  }

// Setting the design mode  frame menu items
  private void setDesignFrameMenuItems(IMenuManager menuMgr) {		
	  // Any existing "frame" menu is removed before a new one is built, so repeated calls replace
	  // the menu rather than adding a second copy. The insert, JSP and page setters use the same
	  // pattern.
	  IMenuManager mgr = menuMgr.findMenuUsingPath("frame");
	  if (null != mgr)
		  menuMgr.remove(mgr);
	  mgr = new MenuManager(FRAME_MENU_LABEL, "frame");
	  mgr.add(new GroupMarker("frame.ext"));

	  // Frame menu is hidden in WML.
	  boolean v = !isWMLEnabled();
	  mgr.setVisible(v);

	  mgr.addMenuListener(this);
	  mgr.add( getAction("page.openinframe"));
	  mgr.add( getAction("page.newinframe"));

	  mgr.add(new Separator("frame"));

	  IMenuManager menu = new MenuManager(
	  		ResourceHandler.getString("&Split_Frame_UI_"),
	  		"splitframe");
		menu.add(new GroupMarker("splitframe.ext"));

		menu.add( getAction("frame.split.vertically"));
		menu.add( getAction("frame.split.horizontally"));
		menu.add( getAction("frame.split.specify"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

		mgr.add( getAction("frame.delete"));
		mgr.add( getAction("frame.attributes"));
		mgr.add(new Separator("prevnextframe"));
		mgr.add( getAction("frame.prev"));
		mgr.add( getAction("frame.next"));

	  mgr.add(new Separator("properties"));
	  mgr.add( getAction("frame.settingpageproperties"));
	  mgr.add(new GroupMarker("additions"));
	  
	  // insertAfter needs an item with id "table" already in menuMgr; JFace throws
	  // IllegalArgumentException if the id is missing. The page menu is later placed after
	  // "frame", so this method must run before setDesignPageMenuItems.
	  menuMgr.insertAfter("table", mgr);
  }

// Setting the design mode  insert menu items
  protected void setDesignInsertMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("insert");
	  if (null != mgr)
		  menuMgr.remove(mgr);
	  mgr = new MenuManager(INSERT_MENU_LABEL, "insert");
	  mgr.add(new GroupMarker("insert.ext"));
	  mgr.setVisible(true);
	  mgr.addMenuListener(this);

	  mgr.add( getAction("insert.link"));
	  mgr.add( getAction("insert.link.anchor"));

	  IMenuManager menu = new MenuManager(
	  		ResourceHandler.getString("&Image_File_UI_"),
	  		"imagefile");
	  menu.add(new GroupMarker("imagefile.ext"));

		menu.add( getAction("insert.imagefile.fromfile"));
		menu.add( getAction("insert.imagefile.fromurl"));
		menu.add(new GroupMarker("additions"));

  	mgr.add(menu);
  	menu.addMenuListener(this);

	  menu =new MenuManager(
	  	ResourceHandler.getString("Back&ground_Image_File_UI_"),
	  	"backgroundimagefile");
	  menu.add(new GroupMarker("backgroundimagefile.ext"));

		menu.add( getAction("insert.backgroundimagefile.fromfile"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);

	  menu = new MenuManager(
	  		ResourceHandler.getString("Background_&Music_UI_"),
	  		"backgroundmusic");
	  menu.add(new GroupMarker("backgroundmusic.ext"));

		menu.add( getAction("insert.backgroundmusic.fromfile"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);

	  mgr.add(new Separator("freelayout.table.cell"));
	  mgr.add( getAction("insert.freelayout.table"));
	  mgr.add( getAction("insert.freelayout.cell"));
	  mgr.add(new Separator("paragraphlist"));

		menu = new MenuManager(
			ResourceHandler.getString("&Paragraph_UI_"),
			"paragraph");
		menu.add(new GroupMarker("paragraph.ext"));

		menu.add( getAction("insert.paragraph.p"));
		menu.add(new Separator("h"));
		menu.add( getAction("insert.paragraph.h1"));
		menu.add( getAction("insert.paragraph.h2"));
		menu.add( getAction("insert.paragraph.h3"));
		menu.add( getAction("insert.paragraph.h4"));
		menu.add( getAction("insert.paragraph.h5"));
		menu.add( getAction("insert.paragraph.h6"));

		menu.add(new Separator("address"));
		menu.add( getAction("insert.paragraph.address"));
		menu.add( getAction("insert.paragraph.blockquote"));
		menu.add( getAction("insert.paragraph.pre"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

		menu = new MenuManager(
			ResourceHandler.getString("Li&st_UI_"),
			"list");
		menu.add(new GroupMarker("list.ext"));

		menu.add( getAction("insert.list.ul"));
		menu.add( getAction("insert.list.ol"));
		menu.add( getAction("insert.list.dl"));
		menu.add(new GroupMarker("additions"));

		mgr.add(menu);
		menu.addMenuListener(this);

	  mgr.add( getAction("insert.table"));

	  mgr.add( getAction("insert.hr"));

	  mgr.add(new Separator("form"));

		menu = new MenuManager(
			ResourceHandler.getString("&Form_and_Input_Fields_UI_"),
			"formandinputfields");
		menu.add(new GroupMarker("formandinputfields.ext"));

		menu.add( getAction("insert.formandinputfields.form"));
		menu.add(new Separator("submitbutton"));
		menu.add( getAction("insert.formandinputfields.submitbutton"));
		menu.add( getAction("insert.formandinputfields.resetbutton"));
		menu.add( getAction("insert.formandinputfields.imagebutton"));
		menu.add( getAction("insert.formandinputfields.generalbutton"));
		menu.add( getAction("insert.formandinputfields.extendedbutton"));
		
		menu.add(new Separator("radiobutton"));
		menu.add( getAction("insert.formandinputfields.radiobutton"));
		menu.add( getAction("insert.formandinputfields.checkbox"));

		menu.add(new Separator("textarea"));		
		menu.add( getAction("insert.formandinputfields.textarea"));
		menu.add( getAction("insert.formandinputfields.textfield"));
		menu.add( getAction("insert.formandinputfields.fileselectionfield"));

		menu.add(new Separator("listbox"));
		menu.add( getAction("insert.formandinputfields.listbox"));
		menu.add( getAction("insert.formandinputfields.optionmenu"));
		menu.add( getAction("insert.formandinputfields.fieldset"));

		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
		menu.addMenuListener(this);

	  mgr.add(new Separator("dynamic"));
	  mgr.add( getAction("insert.script"));

	  mgr.add(new Separator("layoutframe"));
	  mgr.add( getAction("insert.layoutframe"));

	  mgr.add(new Separator("br"));
	  mgr.add( getAction("insert.br"));

	  mgr.add( getAction("insert.specialcharacter"));
	  mgr.add( getAction("insert.specialcharacter.nbsp"));
	  mgr.add( getAction("insert.file"));
	  mgr.add( getAction("insert.keyword"));

	  mgr.add(new Separator("dateandtime"));
	  mgr.add( getAction("insert.dateandtime"));

		menu = new MenuManager(
			ResourceHandler.getString("&SSI_UI_"),
			"ssi");
		menu.add(new GroupMarker("ssi.ext"));

		menu.add( getAction("insert.ssi.include"));

		menu.add( getAction("insert.ssi.exec"));
		menu.add( getAction("insert.ssi.flastmod"));
		menu.add( getAction("insert.ssi.fsize"));
		menu.add( getAction("insert.ssi.echo"));
		menu.add( getAction("insert.ssi.config"));
		menu.add(new GroupMarker("additions"));

  	mgr.add(menu);
		menu.addMenuListener(this);

		menu = new MenuManager(
			ResourceHandler.getString("O&thers_UI_"),
			"others");
		menu.add(new GroupMarker("others.ext"));

		menu.add( getAction("insert.others.applet"));
		menu.add( getAction("insert.others.hotmedia"));
		menu.add( getAction("insert.others.embed"));
		menu.add( getAction("insert.others.object"));
		menu.add( getAction("insert.others.iframe"));
		menu.add( getAction("insert.others.marguee"));

		menu.add( getAction("insert.others.div"));
		menu.add( getAction("insert.span.style"));
		menu.add( getAction("insert.span"));
		// The bdo (bidirectional override) entry is added only when bidi support is on. The check
		// happens when the menu is built, so a later change in that setting does not show up until
		// the menu is rebuilt.
		if (BidiTool.getInstance().isBidiEnabled()) {
			menu.add(getAction("insert.bdo"));
		}
		menu.add(new Separator("comment"));
		menu.add( getAction("insert.others.comment"));
		menu.add( getAction("insert.htmltag"));
		menu.add(new GroupMarker("additions"));
		mgr.add(menu);
  	menu.addMenuListener(this);
	  mgr.add(new GroupMarker("additions"));
	  
	  // Requires an item with id "toolbar" in menuMgr. The JSP and WML menus are placed after
	  // "insert", so this method must run before those setters.
	  menuMgr.insertAfter("toolbar", mgr);	
  }

// WML
  private boolean isWMLEnabled() {
  	// Returns false rather than failing when no target is set or the target is some other edit
  	// domain.
  	if (getActionTarget() != null && getActionTarget() instanceof WMLEditDomain) {
  		return ((WMLEditDomain) getActionTarget()).isWML();
	}
	return false;
  }

/**
   * Builds the WML tag menu. It is shown only when the target is a WML edit domain.
   */
  private void setDesignWMLMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("wml");
	  if (null != mgr)
		  menuMgr.remove("wml");
	  
	  mgr = new MenuManager(WML_MENU_LABEL, "wml.tags");
	  boolean visible = isWMLEnabled();
	  mgr.setVisible(visible);

	  mgr.addMenuListener(this);

	  mgr.add(new GroupMarker("wml.tags.ext"));

	  mgr.add( getAction("insert.wml.card"));
	  mgr.add( getAction("insert.wml.do"));
	  mgr.add( getAction("insert.wml.anchor"));
	  mgr.add( getAction("insert.wml.onevent"));

	  mgr.add(new Separator("wml.card"));
	  
	  mgr.add( getAction("remove.wml.card"));

	  mgr.add(new Separator("move.wml.card"));
	  
	  mgr.add( getAction("move.wml.card.forward"));
	  mgr.add( getAction("move.wml.card.backward"));
	  mgr.add(new GroupMarker("additions"));
	  
	  mgr.addMenuListener(this);
	  
	  mgr.add(new GroupMarker("additions"));
	  
	  if (isJSPEnabled())
	  	menuMgr.insertAfter("insert", mgr);
	  else
	  	menuMgr.insertAfter("insert", mgr);
  }

// Setting the design mode  navigation menu items
  private void setDesignNavigateMenuItems(IMenuManager menuMgr) {
  	// With no action bars there is nothing to reset, so the method returns before touching the
  	// annotation actions.
  	IActionBars bars = getActionBars();
  	if(null == bars)
		return;

	  // fNextAnnotation and fPreviousAnnotation start as null. They must be assigned before this
	  // runs, or these calls throw NullPointerException. Detaching the editor and clearing the
	  // four global handlers leaves Next, Previous and the annotation commands without a handler
	  // in design mode.
	  fNextAnnotation.setEditor(null);
	  fPreviousAnnotation.setEditor(null);
  	bars.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
  	bars.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);
	  bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
	  bars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);
  }

private boolean isJSPEnabled() {
  	// Same rule as isWMLEnabled: false unless the target is a JSPEditDomain that reports JSP as
  	// enabled.
  	if (getActionTarget() != null && getActionTarget() instanceof JSPEditDomain) {
  		return ((JSPEditDomain) getActionTarget()).isJSPEnabled();
	}
	return false;
  }

private void setDesignJSPMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("jsp");
	  if (null != mgr)
		  menuMgr.remove("jsp");
  		
	  // The menu is always built and inserted. Only its visibility depends on JSP being enabled,
	  // so the "jsp" id stays in place for other contributions to find.
	  mgr = new MenuManager(JSP_MENU_LABEL, "jsp");
	  mgr.add(new GroupMarker("jsp.ext"));
	  boolean v = isJSPEnabled();
	  mgr.setVisible(v);
	  mgr.addMenuListener(this);

	  mgr.add( getAction("jsp.insert.bean"));
	  mgr.add(new Separator("jsp.expression"));
	  mgr.add( getAction("jsp.insert.expression"));
	  mgr.add( getAction("jsp.insert.scriptlet"));
	  mgr.add( getAction("jsp.insert.declaration"));
	  mgr.add(new Separator("jsp.include.directive"));
	  mgr.add( getAction("jsp.insert.include.directive"));
	  mgr.add( getAction("jsp.insert.include"));
	  mgr.add( getAction("jsp.insert.getproperty"));
	  mgr.add( getAction("jsp.insert.setproperty"));
	  mgr.add( getAction("jsp.insert.forward"));
	  mgr.add( getAction("jsp.insert.plugin"));

	  mgr.add(new Separator("jsp.comment"));
	  mgr.add( getAction("jsp.insert.comment"));

	  mgr.add(new Separator("jsp.custom"));
	  mgr.add( getAction("jsp.insert.custom"));
	  mgr.add( getAction("jsp.visualize.vct"));
	  mgr.add( getAction("jsp.show.embedded.fragment"));

	  mgr.add(new GroupMarker("additions"));
	  menuMgr.insertAfter("insert", mgr);

	  // Keeps a reference to the menu just inserted. Each call replaces it with the new instance.
	  jspMenu = mgr;
  }

// Setting the design mode  page menu items
  protected void setDesignPageMenuItems(IMenuManager menuMgr) {
	  IMenuManager mgr = menuMgr.findMenuUsingPath("page");
	  if (null != mgr)
		  menuMgr.remove(mgr);

	  mgr = new MenuManager(PAGE_MENU_LABEL, "page");
	  mgr.add(new GroupMarker("page.ext"));
	  mgr.setVisible(true);
	  mgr.addMenuListener(this);
	  
	  mgr.add( getAction("page.design"));
	  mgr.add( getAction("page.source"));
	  mgr.add( getAction("page.preview"));
  	
	  mgr.add(new Separator("properties"));
	  IMenuManager lmgr = new MenuManager(
	  	ResourceHandler.getString("_UI_&Layout_Mode_2"),
	  	"page.layoutMode");
	  lmgr.add(getAction("page.editStandard"));
	  lmgr.add(getAction("page.editFreelayout"));
	  mgr.add(lmgr);
	  lmgr.addMenuListener(this);
	  
	  // Layout mode (standard or free layout) is hidden for WML pages. The rest of the page menu
	  // stays visible.
	  lmgr.setVisible(!isWMLEnabled());

	  mgr.add(new Separator("properties"));
	  addPageTemplateMenus(mgr);
	  
	  mgr.add(new Separator("properties"));
	  mgr.add( getAction("page.setBodyMargin"));
	  mgr.add( getAction("page.properties"));
	  mgr.add( getAction("page.size"));
	  addDeviceMenus(mgr);
	  mgr.add(new GroupMarker("additions"));
	  
	  menuMgr.insertAfter("frame", mgr);
  }

/**
   * The device submenu starts with a single "None" entry. Its remaining content is handled by
   * targetDeviceMenuAboutToShow each time the menu opens.
   */
  private void addDeviceMenus(IMenuManager manager) {
  	IMenuManager dmgr = new MenuManager(
  	  ResourceHandler.getString("&Target_Device"), "com.ibm.etools.deviceprofileROOT_CATEGORY");
  	dmgr.add(new ChangeDeviceAction(null, "None", null));
  	dmgr.addMenuListener(new IMenuListener() {
	  	public void menuAboutToShow(IMenuManager m) {
		  targetDeviceMenuAboutToShow(m);
	  	}
  	});
  	
  	manager.add(dmgr);
  }

/**
   * This menu has no id, so it cannot be found by path the way the other menus are.
   */
  private void addPreviewViewerMenus(IMenuManager manager) {
  	IMenuManager dmgr = new MenuManager(ResourceHandler.getString("_UI_Preview_viewer"));
  	dmgr.add(new ChangeDeviceAction(null, "None", null));
  	dmgr.addMenuListener(new IMenuListener() {
	  	public void menuAboutToShow(IMenuManager m) {
		  previewViewerMenuAboutToShow(m);
	  	}
  	});
  	manager.add(dmgr);
  }

static {
		// Labels are looked up once, when the class loads, and are shared by every instance.
		TABLE_MENU_LABEL = ResourceHandler.getString("T&able_UI_"); //$NON-NLS-1$
		PAGE_MENU_LABEL = ResourceHandler.getString("Pa&ge_UI_"); //$NON-NLS-1$
		TOOLS_MENU_LABEL = ResourceHandler.getString("&Tools_UI_"); //$NON-NLS-1$
	}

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

// Queues toolbar updates so that they run once, asynchronously,
	// instead of on every change.
	class ToolbarUpdater implements Runnable {
		public void run() {
			// Cleared first so that any update requested while this pass runs queues a fresh pass
			// instead of being dropped.
			toolbarUpdater = null;

			int size = actionsToUpdate.size();
			Object action;
			for (int i = 0; i < size; i++) {
				action = actionsToUpdate.get(i);
				if (action instanceof UpdateAction)
					((UpdateAction) action).update();
				else if (action instanceof IUpdate)
					((IUpdate) action).update();
			}
			size = actionsForShortcut.size();
			for (int i = 0; i < size; i++) {
				action = actionsForShortcut.get(i);
				// Shortcut command actions get a delayed state refresh but are then forced
				// enabled, so their key bindings stay live whatever the current selection allows.
				if (action instanceof CommandAction) {
					((CommandAction) action).delayedUpdate();
					((CommandAction) action).setEnabled(true);
				} else {
					if (action instanceof UpdateAction)
						((UpdateAction) action).update();
					else if (action instanceof IUpdate)
						((IUpdate) action).update();
				}
			}
			// Listeners are told only after every action has been refreshed, so stateChanged
			// observers see the final enablement.
			size = actionProviderListeners.size();
			for (int i = 0; i < size; i++) {
				ActionProviderListener listener = (ActionProviderListener) actionProviderListeners.get(i);
				listener.stateChanged();
			}
			if (extendedContributor != null)
				extendedContributor.updateToolbarActions();
		}
	}

private void setSourceFormatMenuItems(IMenuManager menu) {

		// Remove previous contributions
		IMenuManager formatMenu = menu.findMenuUsingPath("format"); //$NON-NLS-1$
		if (null != formatMenu)
			menu.remove(formatMenu);

		// Add format Menu
		formatMenu = new MenuManager(FORMAT_MENU_LABEL, "format"); //$NON-NLS-1$
		formatMenu.add(new GroupMarker("format.ext")); //$NON-NLS-1$
		formatMenu.setVisible(true);
		formatMenu.addMenuListener(this);

		MenuManager subMenu = new MenuManager(ResourceHandler.getString("Physical_E&mphasis_UI_"), "physicalemphasis");	 //$NON-NLS-1$ //$NON-NLS-2$
		subMenu.add(new GroupMarker("physicalemphasis.ext")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.b")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.i")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.u")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.tt")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.s")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.blink")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.sup")); //$NON-NLS-1$
		subMenu.add(getAction("format.physicalemphasis.sub")); //$NON-NLS-1$
		subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(subMenu);
		subMenu.addMenuListener(this);

		subMenu = new MenuManager(ResourceHandler.getString("Logical_&Emphasis_UI_"), "logicalemphasis");	 //$NON-NLS-1$ //$NON-NLS-2$
		subMenu.add(new GroupMarker("logicalemphasis.ext")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.em")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.strong")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.code")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.samp")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.kbd")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.var")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.dfn")); //$NON-NLS-1$
		subMenu.add(getAction("format.logicalemphasis.cite")); //$NON-NLS-1$
		subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
		formatMenu.add(subMenu);
		subMenu.addMenuListener(this);

		formatMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
	
		// Insert format Menu after the JSP menu
		menu.insertAfter("jsp", formatMenu); //$NON-NLS-1$

	}

private void setSourceWMLMenuItems(IMenuManager menu) {
		setDesignWMLMenuItems(menu);
	}

private void setSourceNavigateMenuItems(IMenuManager navigateMenu) {

		IActionBars actionBars = getActionBars();
		if (null == actionBars)
			return;

		// fNextAnnotation and fPreviousAnnotation must already be created before this runs, and
		// lastSourceEditor should be the editor they act on.
		fNextAnnotation.setEditor(lastSourceEditor);
		fPreviousAnnotation.setEditor(lastSourceEditor);
		actionBars.setGlobalActionHandler(
		ActionFactory.NEXT.getId(),
			fNextAnnotation);
		actionBars.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), fPreviousAnnotation);
		// The same annotation actions are bound to both the generic next and previous handlers and
		// the text-editor annotation command IDs, so either binding moves between annotations.
		actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", fNextAnnotation); //$NON-NLS-1$
		actionBars.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", fPreviousAnnotation); //$NON-NLS-1$

	}

private void setSourceJSPMenuItems(IMenuManager menu) {
		setDesignJSPMenuItems(menu);
	}

private void setSourceInsertMenuItems(IMenuManager menu) {
		setDesignInsertMenuItems(menu);
	}

protected void setSourcePageMenuItems(IMenuManager menu) {

		// Remove previous contributions
		IMenuManager pageMenu = menu.findMenuUsingPath("page"); //$NON-NLS-1$
		if (null != pageMenu)
			menu.remove(pageMenu);

		// Add pageMenu
		pageMenu = new MenuManager(PAGE_MENU_LABEL, "page"); //$NON-NLS-1$
		pageMenu.add(new GroupMarker("page.ext")); //$NON-NLS-1$
		pageMenu.setVisible(true);
		pageMenu.addMenuListener(this);

		pageMenu.add(getAction("page.design")); //$NON-NLS-1$
		pageMenu.add(getAction("page.source")); //$NON-NLS-1$
		pageMenu.add(getAction("page.preview")); //$NON-NLS-1$
		pageMenu.add(new Separator("properties")); //$NON-NLS-1$
		addPageTemplateMenus(pageMenu);

		pageMenu.add(new GroupMarker("additions")); //$NON-NLS-1$

		// Add Page Menu	
		menu.insertAfter("format", pageMenu); //$NON-NLS-1$
	}

private void setSourceToolsMenuItems(IMenuManager menu) {
		// Remove previous contributions
		IMenuManager toolsMenu = menu.findMenuUsingPath("tools"); //$NON-NLS-1$
		if (null != toolsMenu)
			menu.remove(toolsMenu);

		// Add tools Menu
		toolsMenu = new MenuManager(TOOLS_MENU_LABEL, "tools"); //$NON-NLS-1$
		toolsMenu.add(new GroupMarker("tools.ext")); //$NON-NLS-1$
		toolsMenu.setVisible(true);
		toolsMenu.addMenuListener(this);

		addBrowserSubMenu(toolsMenu);
		
		toolsMenu.add(new GroupMarker("check")); //$NON-NLS-1$
		// Spell check is optional and is added only when that action is registered.
		if (getAction("tools.spellcheck") != null) //$NON-NLS-1$
			toolsMenu.add(getAction("tools.spellcheck")); //$NON-NLS-1$

		// The validate action must be registered; its label switches between WML and HTML on every
		// rebuild.
		IAction validateHTMLAction = getAction("tools.validatehtmlsyntax"); //$NON-NLS-1$
		validateHTMLAction.setText(isWMLEnabled() ? ResourceHandler.getString("_UI_&Validate_WML_Syntax_11") : ResourceHandler.getString("&Validate_HTML_Syntax_UI_")); //$NON-NLS-1$
		toolsMenu.add(validateHTMLAction);
		// Conversion to XHTML is offered only for non-WML documents.
		if (!isWMLEnabled())
			toolsMenu.add(getAction("tools.converttoxhtml")); //$NON-NLS-1$

		toolsMenu.add(new Separator("tools.launch.tools")); //$NON-NLS-1$
		addLaunchToolMenu(toolsMenu);
		toolsMenu.add(new GroupMarker("additions")); //$NON-NLS-1$

		// Insert tools Menu after the page menu
		menu.insertAfter("page", toolsMenu); //$NON-NLS-1$

	}

private void updateActions() {
		// Coalesces bursts of selection and model events: only one ToolbarUpdater is queued at a
		// time, and later calls are ignored until it runs. Display.getCurrent() is null off the UI
		// thread, so this must be called from the UI thread.
		if (toolbarUpdater == null) {
			toolbarUpdater = new ToolbarUpdater();
			Display.getCurrent().asyncExec(toolbarUpdater);
		}
	}

/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.actions.ActionProvider#addListener(com.ibm.etools.webedit.common.actions.ActionProviderListener)
	 */
	public void addListener(ActionProviderListener listener) {
		// Removing before adding keeps each listener registered once and moves a re-added listener
		// to the end of the notification order.
		actionProviderListeners.remove(listener);
		actionProviderListeners.add(listener);
	}

/* (non-Javadoc)
	 * @see com.ibm.etools.webedit.common.actions.ActionProvider#removeListener(com.ibm.etools.webedit.common.actions.ActionProviderListener)
	 */
	public void removeListener(ActionProviderListener listener) {
		actionProviderListeners.remove(listener);
	}

//////////////////////////////////////////////////////////////
	// KeyBindings
	//////////////////////////////////////////////////////////////
	private void setRegisterAction(IAction a) {
		// Registration is skipped when there is no target edit domain, so actions registered
		// before a target is set get no key binding.
		IKeyBindingService service = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (service != null) {
			service.registerAction(a);
		}
	}

/*===============================================*
	 * Page Template menu -                          *
	 *===============================================*/
	private void addPageTemplateMenus(IMenuManager menuManager) {
		IMenuManager pageMenuElement = new MenuManager(ResourceHandler.getString("_UI_Page_&Template_33"), "pagetemplate"); //$NON-NLS-1$ //$NON-NLS-2$

		final IWorkbenchPage localWorkbenchPage = this.getPage();

		MenuManager menuElement = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Template_with_34"), "pagetemplate.opentemplatewith");  //$NON-NLS-2$ //$NON-NLS-1$
		// GrayedOpenWithMenu for page template
		TplTemplateResourceProvider resourceProvider = new TplTemplateResourceProvider(this);
		// Phantom resources are allowed, so the open-with menus can list entries whose files do
		// not yet exist.
		resourceProvider.setAllowPhantom(true);
		menuElement.add(new GrayedOpenWithMenu(localWorkbenchPage, resourceProvider));
		pageMenuElement.add(menuElement);
		pageMenuElement.add(new Separator("properties"));		 //$NON-NLS-1$

		menuElement = new MenuManager(ResourceHandler.getString("_UI_Open_Page_&Fragment_with_35"), "pagetemplate.openfragmentwith");  //$NON-NLS-2$ //$NON-NLS-1$
		// GrayedOpenWithMenu for page fragment
		TplFragmentResourceProvider fragmentResourceProvider = new TplFragmentResourceProvider(this);
		fragmentResourceProvider.setAllowPhantom(true);
		menuElement.add(new GrayedOpenWithMenu(localWorkbenchPage, fragmentResourceProvider));
		pageMenuElement.add(menuElement);
		pageMenuElement.add(new Separator("properties"));		 //$NON-NLS-1$

		menuManager.add(pageMenuElement);
	}

public void previewViewerMenuAboutToShow(IMenuManager menuManager) {
		// The menu is cleared on every showing and rebuilt from the registry, so entries never
		// carry over from a previous document.
		menuManager.removeAll();
		if(!(getActionTarget().getPreviewPart() instanceof IPreviewPage)){
			return;
		}
		// Stays 0 when there is no active model; that value is then passed to the registry as the
		// preferred viewer type.
		int preferTypeID = 0;
		XMLModel xmlModel = getActionTarget().getActiveModel();
		if(xmlModel != null){
			preferTypeID = PreviewDocumentUtil.getViewerType(xmlModel.getDocument());
		}
		List infos = PreviewViewerRegistry.getPreviewViewers(preferTypeID);
		if(infos == null || infos.size() == 0){
			return;
			
		}
		int size = infos.size();
		for(int i = 0; i < size; i++){
			PreviewViewerInfo viewerInfo =(PreviewViewerInfo) infos.get(i);
			ImageDescriptor desc = viewerInfo.getIconImage();
			// An icon is used only if an image can actually be created from its descriptor;
			// otherwise the viewer is listed without one.
			if(desc != null && desc.createImage(false) != null){
				menuManager.add(new ChangePreviewViewerAction(viewerInfo,viewerInfo.getIconImage()));
			}
			else{
				menuManager.add(new ChangePreviewViewerAction(viewerInfo,null));
			}
		}
	}

/**
	 * Lazily creates the shared JSP contributor the first time one is needed and reuses it after
	 * that.
	 */
	private ActionContributor getSourceContributor() {
		if (null == currentsourceContributor) {
			if (null != sourceContributorJSP)
				currentsourceContributor = sourceContributorJSP;
			else {
				sourceContributorJSP = new ActionContributorJSP();
				currentsourceContributor = sourceContributorJSP;
			}
		}
		return currentsourceContributor;
	}

private void setActionTarget(HTMLEditDomain domain) {
		actionTarget = domain;
	}

private void setActiveSourceContributor() {
		if (null == sourceContributorJSP)
			sourceContributorJSP = new ActionContributorJSP();

		currentsourceContributor = sourceContributorJSP;
	}

private void disposeAllSouceContributors() {
		// Only the current reference is cleared, while sourceContributorJSP keeps pointing at the
		// disposed instance.
		currentsourceContributor = null;
		if (sourceContributorJSP != null)
			sourceContributorJSP.dispose();
	}

/*===============================================*
	 * Utility methods                               *
	 *===============================================*/
	private void clearActiveEditorInSourceContributors() {
		if (sourceContributorJSP != null)
			sourceContributorJSP.setActiveEditor(null);
	}

class HTMLEditorListener implements HTMLSelectionListener, HTMLEditorEventListener {
		/* (non-Javadoc)
		 * @see com.ibm.etools.webedit.selection.HTMLSelectionListener#selectionChanged(com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent)
		 */
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			updateActions();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener#modelChanged(java.util.EventObject)
		 */
		public void modelChanged(EventObject event) {
			//Update JSP menu when Document Model is changed
			IActionBars bars = getActionBars();
			if (null != bars) {
				IMenuManager menuManager = bars.getMenuManager();
				if (null != menuManager) {
					IMenuManager jspMenuManager = menuManager.findMenuUsingPath("jsp"); //$NON-NLS-1$
					if(jspMenuManager != null){
						boolean modelChanged = false;
						// The JSP menu is rebuilt only when its visibility no longer matches
						// whether JSP is enabled for the new model; otherwise the menu bar is left
						// alone.
						boolean isShownInMenu = (jspMenu != null) && jspMenu.isVisible();
						if (isShownInMenu != isJSPEnabled()) {
							modelChanged = true;
						}
						
						if (modelChanged) {
							// The page type values follow the switch labels here: 1 is the source
							// page and 0 the design page. Any other page leaves the menus
							// untouched but still calls updateActionBars.
							switch (getActionTarget().getActivePageType()) {
								case 1 : // source page
									setSourceJSPMenuItems(menuManager);
									setSourceWMLMenuItems(menuManager);
									break;
								case 0 : // design page
									setDesignJSPMenuItems(menuManager);
									setDesignWMLMenuItems(menuManager);
									break;
								default :
							}
							bars.updateActionBars();
						}
					}
				}
			}
			// Runs whether or not the menus were rebuilt, because a model change can alter action
			// enablement too.
			updateActions();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener#pageChanged(com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent)
		 */
		public void pageChanged(HTMLEditorPageChangedEvent e) {
		}

	}

class PartListener implements IPartListener {
		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPartListener#partActivated(org.eclipse.ui.IWorkbenchPart)
		 */
		public void partActivated(IWorkbenchPart part) {
			// The action set is re-initialised only when the activated part adapts to the edit
			// domain this contributor currently targets.
			if (getActionTarget() != null && getActionTarget().equals(part.getAdapter(HTMLEditDomain.class))) {
				initActionSet();
			}
			if (part instanceof IEditorPart) {
				lastActiveEditor = (IEditorPart) part;
			}
		}

		/*
		 * @see IPartListener#partBroughtToTop(IWorkbenchPart)
		 */
		public void partBroughtToTop(IWorkbenchPart part) {
		}

		/*
		 * @see IPartListener#partClosed(IWorkbenchPart)
		 */
		public void partClosed(IWorkbenchPart part) {
			if (part == lastActiveEditor)
				lastActiveEditor = null;
		}

		/*
		 * @see IPartListener#partDeactivated(IWorkbenchPart)
		 */
		public void partDeactivated(IWorkbenchPart part) {
		}

		/*
		 * @see IPartListener#partOpened(IWorkbenchPart)
		 */
		public void partOpened(IWorkbenchPart part) {
		}
	}
}
