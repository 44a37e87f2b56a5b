/*
 * Supplies the menus, toolbars, status line and key bindings for a multi-page HTML editor whose
 * active page is design (type 0), source (1) or preview (2). Actions live in a registry keyed by
 * id: the constructor builds a core set, and the rest are built on first lookup through a table
 * that maps ids to creator method names, which are called by reflection. On each editor or page
 * switch, setActions tears down and rebuilds the main menus, each filled only when first shown,
 * and rebinds the global edit handlers and key scopes. Workbench and editor listeners feed
 * updateActions, which batches state refreshes into one asynchronous UI-thread run.
 */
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
import com.ibm.etools.webedit.editor.actions.design.DisplayEditingSymbolsAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayFramesAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayFreeLayoutTablesAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayGridAction;
import com.ibm.etools.webedit.editor.actions.design.DisplayHideAllAction;
import com.ibm.etools.webedit.editor.actions.design.JSPPreferenceAction;
import com.ibm.etools.webedit.editor.actions.design.ShowEmbeddedFragmentAction;
import com.ibm.etools.webedit.taglib.vct.actions.VisualVCTAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.part.CoolItemGroupMarker;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAction;
import com.ibm.etools.webedit.editor.actions.design.EditFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleActionEx;
import com.ibm.etools.webedit.editor.actions.design.InsertBrAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageAction;
import com.ibm.etools.webedit.editor.actions.design.InsertLinkAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharDirectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertTableAction;
import com.ibm.etools.webedit.editor.actions.design.OpenOnSelectionAction;
import com.ibm.etools.webedit.editor.actions.design.ShowPropertyAction;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import org.eclipse.ui.actions.ActionFactory;
import com.ibm.etools.webedit.editor.actions.design.DeleteImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRevertAction;
import com.ibm.etools.webedit.editor.actions.design.EditEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.EditImagemapAction;
import com.ibm.etools.webedit.editor.actions.design.EditStyleAction;
import com.ibm.etools.webedit.editor.actions.design.EndEditOfEmbeddedDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFontAction;
import com.ibm.etools.webedit.editor.actions.design.FormatFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.SwitchActiveDocumentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertAppletAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBdoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertBgimgAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCommentAction;
import com.ibm.etools.webedit.editor.actions.design.InsertDateAction;
import com.ibm.etools.webedit.editor.actions.design.InsertEmbedAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertFreelayAction;
import com.ibm.etools.webedit.editor.actions.design.InsertHtmlAction;
import com.ibm.etools.webedit.editor.actions.design.InsertIFrameAction;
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
import com.ibm.etools.webedit.editor.actions.design.InsertMarqueeAction;
import com.ibm.etools.webedit.editor.actions.design.InsertObjectAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSSIAction;
import com.ibm.etools.webedit.editor.actions.design.InsertScriptAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpanAction;
import com.ibm.etools.webedit.editor.actions.design.InsertSpecialCharAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlAnchorAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlCardAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlDoAction;
import com.ibm.etools.webedit.editor.actions.design.InsertWmlOneventAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardBackwardAction;
import com.ibm.etools.webedit.editor.actions.design.MoveCardForwardAction;
import com.ibm.etools.webedit.editor.actions.design.RemoveCardAction;
import com.ibm.etools.webedit.editor.actions.design.ShowCustomTagPaletteAction;
import com.ibm.etools.webedit.editor.actions.design.AddCellsAction;
import com.ibm.etools.webedit.editor.actions.design.AddColumnPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.AddRowPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.ChangeTableViewAction;
import com.ibm.etools.webedit.editor.actions.design.DesignPageAddTaskAction;
import com.ibm.etools.webedit.editor.actions.design.DesignRedoAction;
import com.ibm.etools.webedit.editor.actions.design.DesignUndoAction;
import com.ibm.etools.webedit.editor.actions.design.EditHotMediaAction;
import com.ibm.etools.webedit.editor.actions.design.EstimatePageSizeAction;
import com.ibm.etools.webedit.editor.actions.design.FrameAttributesAction;
import com.ibm.etools.webedit.editor.actions.design.FramePagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.FreeLayAddRemoveSpacerFileAction;
import com.ibm.etools.webedit.editor.actions.design.InsertCaptionAction;
import com.ibm.etools.webedit.editor.actions.design.InsertImageFilePulldownAction;
import com.ibm.etools.webedit.editor.actions.design.LinkToPulldownAction;
import com.ibm.etools.webedit.editor.actions.design.NavigateFrameAction;
import com.ibm.etools.webedit.editor.actions.design.NewInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.OpenInFrameAction;
import com.ibm.etools.webedit.editor.actions.design.PagePropertyAction;
import com.ibm.etools.webedit.editor.actions.design.SetBodyMarginAction;
import com.ibm.etools.webedit.editor.actions.design.SplitCellsAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesAction;
import com.ibm.etools.webedit.editor.actions.design.SplitFramesSpecifiedAction;
import com.ibm.etools.webedit.editor.actions.design.TableChangeTextCellProportionatelyAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewCopyAction;
import com.ibm.etools.webedit.editor.actions.preview.PreviewSelectAllAction;
import com.ibm.etools.webedit.editor.actions.widget.converter.ConvertWidgetAction;
import org.eclipse.ui.ide.IDEActionFactory;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.actions.DeviceFilterAction;
import com.ibm.etools.deviceprofile.actions.LaunchWizardAction;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntryGroup;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.webedit.common.attrview.TagLabelProviderManager;
import com.ibm.etools.webedit.editor.internal.actions.override.HookAction;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.extension.PluggableCommandManager;
import java.util.Arrays;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.SubContributionItem;
import org.eclipse.swt.widgets.Shell;
import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.JSPEditDomain;
import com.ibm.etools.webedit.editor.WMLEditDomain;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassAction;
import com.ibm.etools.webedit.editor.actions.design.ApplyClassActionEx;
import com.ibm.etools.webedit.editor.actions.design.ShowStylesViewAction;
import com.ibm.etools.webedit.editor.internal.page.DefaultDefinitionSizeDecorator;
import com.ibm.etools.webedit.editor.internal.preference.PageDesignerPreferenceManager;
import com.ibm.etools.webedit.util.Debug;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IKeyBindingService;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.actions.preview.ChangePreviewViewerAction;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import com.ibm.etools.xve.renderer.internal.bidi.BidiTool;

/**
 * Serves one editor at a time. setActiveEditor picks the edit domain that most methods read
 * through getActionTarget, and all menu, key-binding and toolbar state below belongs to that
 * domain until the next switch. Other code reaches the actions through getAction, getToolBar,
 * addListener/removeListener, updatePageKeyBindings and updateStructuredTextEditor.
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor
	implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {

	/**
	 * Listeners told through stateChanged at the end of every ToolbarUpdater run; addListener
	 * keeps each listener in the list at most once. A Vector is used, so individual add and remove
	 * calls are synchronized.
	 */
	List actionProviderListeners = new Vector();

	/**
	 * Menu labels taken from ResourceHandler; each one titles the main menu of the same topic
	 * built by the setEdit* and setPreview* methods.
	 */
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
	
	/**
	 * Key binding scope ids. The design and preview pages get their own scope, while the source
	 * page uses the general editor scope; setEditActions, setPreviewActions and
	 * updatePageKeyBindings pass the matching one-element arrays below to
	 * IKeyBindingService.setScopes.
	 */
	private static final String PAGEDESIGNER_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.pageDesignerScope";
	private static final String DESIGN_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.designPageScope";
	private static final String PREVIEW_ACCELERATOR_SCOPE_ID = "com.ibm.etools.webedit.editor.previewPageScope";
	
	/**
	 * One-element scope arrays in the form setScopes expects, built once so each page switch
	 * reuses the same array.
	 */
	private final String[] designPageContext = new String[]{ new String(DESIGN_ACCELERATOR_SCOPE_ID) };
	private final String[] sourcePageContext = new String[]{ new String(PAGEDESIGNER_ACCELERATOR_SCOPE_ID) };
	private final String[] previewPageContext = new String[]{ new String(PREVIEW_ACCELERATOR_SCOPE_ID) };
	
	/**
	 * Saved by contributeToStatusLine and handed to each new action target in setActiveEditor; the
	 * previous target is given null, so only the active editor writes to the status line.
	 */
	private IStatusLineManager statusLineManager;
	/**
	 * Edit domain of the active editor, or null when the active editor is not an IPageDesigner.
	 * Methods reached only through setActions, such as the setEdit*MenuItems family, read its page
	 * type without a null check, because setActions returns early when it is null.
	 */
	private HTMLEditDomain actionTarget;

	/**
	 * Text editor behind the source page. setActiveEditor resets it, setActions fetches it lazily
	 * for the source page, and updateStructuredTextEditor replaces it; getSourceGlobalAction and
	 * the annotation actions use it.
	 */
	private StructuredTextEditor lastSourceEditor;

	/**
	 * Registry of all editor actions by id, read through getAction. designGlobalActions and
	 * previewGlobalActions hold the page-specific handlers for the workbench edit commands and are
	 * kept apart, so one id can resolve to a different action on each page.
	 */
	private Map actions = new HashMap(260);
	private Map designGlobalActions = new HashMap(10);
	private Map previewGlobalActions = new HashMap(10);
	
	/**
	 * designKeyBoundActions collects the actions registered with the key binding service while the
	 * design menus are built. currentKeyBoundActions points at it only during that build, so
	 * setRegisterAction records nothing at other times. updatePageKeyBindings replays the recorded
	 * list.
	 */
	private List designKeyBoundActions;
	private List currentKeyBoundActions;
	
	/**
	 * actionsToUpdate holds items refreshed on every ToolbarUpdater run, such as the toolbar
	 * combos and undo/redo. actionsForShortcut holds actions with an accelerator or command id,
	 * registered for keys when menus are rebuilt. dispose disposes any IContributionItem found in
	 * either list.
	 */
	private List actionsToUpdate = new ArrayList(20);
	private List actionsForShortcut = new ArrayList(50);
	
	/**
	 * Show/hide actions for toolbars whose checked state is stored per perspective.
	 * createToolBarActions makes the menu-toolbar actions; createActions makes the paragraph, font
	 * and style actions, which govern the combo toolbars. initActionSet and restoreToolBarState
	 * treat the two lists separately.
	 */
	private List toolBarMenuActions = new ArrayList();
	private List toolBarComboActions = new ArrayList();
	
	/**
	 * JSP menu of the latest design or source menu build. HTMLEditorListener.modelChanged compares
	 * its visibility with isJSPEnabled to decide whether the JSP and WML menus must be rebuilt; it
	 * is reset to null before every full rebuild.
	 */
	private IMenuManager jspMenu;
	
	/**
	 * Item lists of the toolbars contributed by contributeToToolBar; hideToolBars walks every list
	 * and removes its items from the toolbar manager.
	 */
	private List toolBars = new ArrayList();
	
	/**
	 * Items of each toolbar group as returned by getToolBar. contributeToToolBar fills only the
	 * paragraph, font and style lists, and getToolBar returns whatever the field holds, null
	 * included.
	 */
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
	
	/**
	 * Main-menu wrappers by menu path, kept so that the menu listeners added through them can be
	 * dropped when a menu is rebuilt or the contributor is disposed. Only SubContributionManager
	 * instances are stored, because removeMenuListener casts to that type.
	 */
	private HashMap menusToRemoveListener = new HashMap(3);
	
	/**
	 * Sub-managers over the main menu and status line through which the source page contributor
	 * adds its items; setActions shows them for the source page and hides them otherwise. Both
	 * must exist before setActions runs, since it calls setVisible on them without a null check,
	 * so contributeToMenu and contributeToStatusLine have to come first.
	 */
	private SubMenuManager sourceSubMenuManager;
	private SubStatusLineManager sourceSubStatusManager;
	/**
	 * Source page action contributor, created from the active model when first needed.
	 * currentsourceContributor stays null until getSourceContributor or setActiveSourceContributor
	 * selects it; disposeAllSouceContributors clears both, so the next editor gets a contributor
	 * for its own model.
	 */
	private ActionContributor sourceContributorJSP;
	private ActionContributor currentsourceContributor;

	/**
	 * Editor ids for which the constructor reads extension-defined actions once, through
	 * ExtendedEditorActionBuilder.
	 */
	private static final String[] EDITOR_IDS = new String[] {
		"com.ibm.etools.webedit.editor.HTMLEditor",
		"com.ibm.etools.webedit.editor.HTMLEditor.design" };

	/**
	 * Contributor for extension-defined actions. It can be null; every use checks for that, and
	 * dispose releases it.
	 */
	private IExtendedContributor extendedContributor;
	/**
	 * Preference flag recording that the default toolbar set of the web development perspective
	 * has been applied once; initActionSet reads and sets it.
	 */
	private static final String WEBPERSPECTIVE_ID = "org.eclipse.wst.web.ui.webDevPerspective";
	private static final String WEBPERSPECTIVE_ACTIONSET = "webperspective.actionset"; //$NON-NLS-1$
	/**
	 * Perspective id used as the prefix of the toolbar preference keys. It starts empty, so keys
	 * read before any perspective is known are the bare action ids.
	 */
	private String prevPerspectiveID = "";
	
	/**
	 * One listener object for both editor events and selection changes, so the same instance can
	 * be removed from the domain and from its selection mediator on a switch.
	 */
	private HTMLEditorListener htmlEditorListener = new HTMLEditorListener();
	class HTMLEditorListener
			implements HTMLSelectionListener, HTMLEditorEventListener {

		/**
		 * Any selection change may change which actions apply, so a batched refresh is requested.
		 */
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			updateActions();
		}

		/**
		 * Runs after the document model changes, for example when a page becomes or stops being
		 * JSP. The JSP and WML menus are rebuilt only when the main menu holds a jsp menu, which
		 * only the design/source build adds, and only when the JSP state no longer matches the
		 * visibility of the built JSP menu. Example: jspMenu visible gives cur true; if
		 * isJSPEnabled is now false, nex is false, so both menus are rebuilt and the action bars
		 * refreshed.
		 */
		public void modelChanged(EventObject event) {
			IActionBars ab = getActionBars();
			if (ab != null) {
				IMenuManager mm = ab.getMenuManager();
				if (mm != null) {
					IMenuManager menu = mm.findMenuUsingPath("jsp");
					if (menu != null) {
						boolean cur = jspMenu != null && jspMenu.isVisible();
						boolean nex = isJSPEnabled();
						if (cur != nex) {
							HTMLEditDomain domain = getActionTarget();
							if (domain != null) {
								// JSP first and WML second, the same order setEditActions uses;
								// both go right after the insert menu, so the one inserted later
								// sits closer to it.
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

	/**
	 * Pending refresh, or null when none is queued. updateActions checks it, so many requests made
	 * before the UI thread gets to the run cause a single run.
	 */
	private ToolbarUpdater toolbarUpdater = null;
	class ToolbarUpdater implements Runnable {
		/**
		 * Clearing the field first lets requests made during this run queue another pass instead
		 * of being lost. UpdateAction is tested before IUpdate, so an object implementing both is
		 * updated once.
		 */
		public void run() {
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
			// A CommandAction gets its delayed update and is then left enabled, whatever that
			// update decided. Other shortcut actions refresh through UpdateAction or IUpdate, like
			// the list above.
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
			// Once the actions are current, outside listeners are notified and the extension
			// contributor refreshes its own toolbar actions.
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

	/**
	 * MenuManager that reports itself visible even while empty. JFace hides a plain menu manager
	 * that has no visible children. The Apply Class submenu built in addStyleMenus stays empty
	 * until its own menu listener fills it on show, so without this class it would never appear.
	 */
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
		 * Always true, whatever the children or the visible flag say.
		 */
		public boolean isVisible() {
			return true;
		}
	}
	
	/**
	 * Moves the toolbar show/hide states to the perspective of the workbench page. The current
	 * checks are saved under the old perspective prefix, the prefix is switched, and each action's
	 * checked state is read from the key made of prefix plus action id, which gives false when the
	 * key was never set. Example: leaving perspective A for B with the font toolbar checked stores
	 * true under A plus its id, then reads B plus its id.
	 */
	private void initActionSet(IWorkbenchPage activatedPage) {
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();

		// Without a preference store there is nothing to save or read, so the states stay as they
		// are.
		if (store == null)
			return;
		IWorkbenchPage page = getPage();
		String persId = "";
		if (page != null) {
			IPerspectiveDescriptor pers = page.getPerspective();

			if (pers != null) {
				persId = pers.getId();

				// Same perspective as last time: the states are already correct, and saving and
				// reloading would only rewrite the same keys. With no perspective the id stays
				// empty and this check is skipped.
				if (persId != null && persId.equals(prevPerspectiveID)) {
					return;
				}
				if (persId == null) {
					persId = "";
				}
			}
		}

		// Must run before prevPerspectiveID changes; otherwise the current states would be written
		// under the new perspective's keys.
		saveToolBarState();
		prevPerspectiveID = persId;
		// Toggle action sets active state.
		for (int i = 0; i < toolBarMenuActions.size(); i++) {
			IAction a = (IAction) toolBarMenuActions.get(i);
			if (a != null) {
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
		// First visit to the web development perspective: the paragraph and format toolbars are
		// switched on and the flag is set, so later visits keep whatever the user chose. Only in
		// that case are the menu toolbars re-applied here; the combo toolbars are re-applied on
		// every perspective change below.
		if (WEBPERSPECTIVE_ID.equals(persId)) {
			boolean v = store.getBoolean(WEBPERSPECTIVE_ACTIONSET);

			if (!v) {
				// getAction builds the toolbar actions on demand if createToolBarActions has not
				// run yet, so the format action exists here.
				IAction a = getAction("com.ibm.etools.webedit.editor.toolbar.paragraph");

				a.setChecked(true);
				a = getAction("com.ibm.etools.webedit.editor.toolbar.format");
				a.setChecked(true);
				store.setValue(WEBPERSPECTIVE_ACTIONSET, true);
				restoreToolBarState(activatedPage, false); // Not in combo
			}
		}
		restoreToolBarState(activatedPage, true); // in combo
	}

	/**
	 * Part listener added to the target's workbench page. Activating the part of the current
	 * target reloads the toolbar states. Every activated editor is remembered in lastActiveEditor,
	 * which setActiveEditor compares to decide whether the menus must be rebuilt.
	 */
	private PartListener partListener = new PartListener();
	class PartListener implements IPartListener {
		public void partActivated(IWorkbenchPart part) {
			if (getActionTarget() != null && getActionTarget().equals(part.getAdapter(HTMLEditDomain.class))) {

				// The page passed on is used only to restore the toolbars; initActionSet reads the
				// perspective through getPage().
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

		/**
		 * Forgetting a closed editor makes the next setActiveEditor rebuild the menus, even if the
		 * same object were activated again.
		 */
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
	/**
	 * Window-level listener. Switching to a workbench page other than the target's hides this
	 * editor's toolbars, and a perspective switch reloads the toolbar states for the new
	 * perspective.
	 */
	class PageListener implements IPageListener, IPerspectiveListener {

		public void pageActivated(IWorkbenchPage page) {
			if (getActionTarget() != null && page != null) {
				// getActionTarget() is non-null here, and its part site is assumed to be set as
				// well.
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
	 * Builds the core actions, the design and preview global handlers and the annotation actions
	 * before any editor is attached; many others are built only when getAction first asks for
	 * them. Extension actions are read last.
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
	
	/**
	 * Fills a popup menu with contributed entries through PageDesignerMenuContributorManager,
	 * passing this contributor and the extension contributor.
	 */
	public void createContrinutedPopupMenus(IMenuManager parent) {
		PageDesignerMenuContributorManager.createContrinutedPopupMenus(parent, this, extendedContributor);
	}

	/**
	 * Releases in roughly the reverse of setup: menu wrappers, the source sub menu, the disposable
	 * toolbar items held in the update lists, the text-attribute listener, the source contributors
	 * and the extension contributor. The lists are cleared, so a later updateActions run has
	 * nothing stale to refresh.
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
	 * Keeps at most one wrapper per path. When a new menu replaces an old one, the old wrapper is
	 * disposed first so its listeners do not pile up. A menu that is not a SubContributionManager
	 * is not tracked, and a stale entry for a different menu is dropped.
	 */
	private void registerMenuToManageMenuListener(IMenuManager newMenu, String path) {
		IMenuManager oldMenu = (IMenuManager) menusToRemoveListener.get(path);
		if (oldMenu != null && oldMenu != newMenu) {
			removeMenuListener(oldMenu);
			menusToRemoveListener.remove(path);
		}
		if (newMenu instanceof SubContributionManager) {
			menusToRemoveListener.put(path, newMenu);
		}
	}
	
	/**
	 * Looks up a main menu by path and tracks it for listener cleanup; returns null when the path
	 * is absent.
	 */
	private IMenuManager getMainMenuToAddMenuListener(IMenuManager parent, String path) {
		IMenuManager newMenu = parent.findMenuUsingPath(path);
		registerMenuToManageMenuListener(newMenu, path);
		return newMenu;
	}
	
	/**
	 * Disposes every tracked wrapper and empties the table; called before each full menu rebuild
	 * and from dispose.
	 */
	private void removeAllMenuListener() {
		Iterator it = menusToRemoveListener.values().iterator();
		while (it.hasNext()) {
			IMenuManager mm = (IMenuManager) it.next();
			removeMenuListener(mm);
		}
		menusToRemoveListener.clear();
	}
	
	/**
	 * disposeManager on a JFace sub menu manager removes the menu listeners added through that
	 * wrapper, which is why these menus are tracked at all.
	 */
	private void removeMenuListener(IMenuManager menu) {
		((SubContributionManager)menu).disposeManager();
	}
	
	/**
	 * Attaches the part listener to the editor's workbench page, the page and perspective listener
	 * to its window, and the shared editor listener to the domain and its selection mediator. A
	 * domain with no site gets nothing; one with no mediator gets everything except the selection
	 * listener.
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
	 * Mirror of addHTMLEditDomainListener: removes the same listener instances from the same
	 * places.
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
	
	/**
	 * Only creates the source sub-manager, once; setActions builds the main menus when an editor
	 * or page becomes active.
	 */
	public void contributeToMenu(IMenuManager mm) {
		if (sourceSubMenuManager == null) {
			sourceSubMenuManager = new SubMenuManager(mm);
		}
	}
	
	/**
	 * Popup contributions come only from the extension contributor, when there is one.
	 */
	public void contributeToPopupMenu(IMenuManager mm) {
		if (extendedContributor != null) extendedContributor.contributeToPopupMenu(mm);
	}
	
	/**
	 * Keeps the status line for later targets, wraps it for the source contributor, and passes the
	 * plain one to the extension contributor. Each call makes a new wrapper.
	 */
	public void contributeToStatusLine(IStatusLineManager slm) {
		super.contributeToStatusLine(slm);
		statusLineManager = slm;
		sourceSubStatusManager = new SubStatusLineManager(slm);
		if (getSourceContributor() != null)
			getSourceContributor().contributeToStatusLine(sourceSubStatusManager);
		
		if (extendedContributor != null) extendedContributor.contributeToStatusLine(slm);
	}

	/**
	 * Records the item in the group list read by getToolBar and hideToolBars; nothing is placed on
	 * the toolbar manager here.
	 */
	private void addToToolbar(IContributionItem item, IToolBarManager tbm, List group) {
		group.add(item);
	}


/**
 * Lays out one coolbar group per toolbar id: a CoolItemGroupMarker, a start separator and an end
 * marker, so items can be added between them. Only the paragraph, font and style groups get items,
 * the combo contributions. These also go into actionsToUpdate, which keeps them refreshed and lets
 * dispose dispose them. Extension toolbar items follow the built-in groups.
 */
public void contributeToToolBar(IToolBarManager tbm) {
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.edit.start")); //$NON-NLS-1$
				
		tbm.add(new GroupMarker("toolbar.edit.end")); //$NON-NLS-1$

		// coolbar paragraph
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.paragraph.start")); //$NON-NLS-1$
		IContributionItem item = null;
		item = new ParagraphComboContribution("format.changeparagraph");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		if (paragraphToolBarItems == null) paragraphToolBarItems = new ArrayList();
		addToToolbar(item, tbm, paragraphToolBarItems);
		tbm.add(new GroupMarker("toolbar.paragraph.end")); //$NON-NLS-1$

		// coolbar font
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.font.start")); //$NON-NLS-1$

		item = new FaceComboContribution("format.font.face");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		if (fontToolBarItems == null) fontToolBarItems = new ArrayList();
		addToToolbar(item, tbm, fontToolBarItems);
					
		item = new ColorComboContribution("format.font.color");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		addToToolbar(item, tbm, fontToolBarItems);
		tbm.add(new GroupMarker("toolbar.font.end")); //$NON-NLS-1$
		
		// coolbar format
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.format"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.format.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.format.end")); //$NON-NLS-1$
		
		// coolbar view
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.view"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.view.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.view.end")); //$NON-NLS-1$
		
		// coolbar insert
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.insert"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.insert.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.insert.end")); //$NON-NLS-1$
		
		// coolbar form
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.form"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.form.start")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.form.end")); //$NON-NLS-1$
		
		// coolbar jsp
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.jsp"));  //$NON-NLS-1$
		tbm.add(new Separator("toolbar.jsp.start")); //$NON-NLS-1$
		// The JSP preference action is registered only once, even if this method runs again; it is
		// not put on the toolbar here and is reached through getAction.
		if(actions.get("jsp.preference.icon") == null){ //$NON-NLS-1$
		Action a = new JSPPreferenceAction("jsp.preference.icon", ResourceHandler.Change__ICON_Preference, ResourceHandler.Change_ICON_Preference , "jspopt.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		addAction("jsp.preference.icon", a); //$NON-NLS-1$
		}
		tbm.add(new GroupMarker("toolbar.jsp.end")); //$NON-NLS-1$
		
		// coolbar table
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.table.start")); //$NON-NLS-1$
		
		tbm.add(new GroupMarker("toolbar.table.end")); //$NON-NLS-1$
		
		// coolbar frame
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.frame.start")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.frame.end")); //$NON-NLS-1$

		// coolbar style
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
		tbm.add(new Separator("toolbar.style.start")); //$NON-NLS-1$
		item = new ClassComboContributionEx("format.class");  //$NON-NLS-1$
		actionsToUpdate.add(item);
		if (styleToolBarItems == null) styleToolBarItems = new ArrayList();
		addToToolbar(item, tbm, styleToolBarItems);
		
		// The tools group has a marker and an end marker but no start separator.
		tbm.add(new CoolItemGroupMarker("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
		tbm.add(new GroupMarker("toolbar.tools.end")); //$NON-NLS-1$

		
		// This order is the order of hideToolBars' walk: style, paragraph, font.
		toolBars.add(styleToolBarItems);
		toolBars.add(paragraphToolBarItems);
		toolBars.add(fontToolBarItems);
		
		if (extendedContributor != null)
			extendedContributor.contributeToToolBar(tbm);

	}

	/**
	 * Registers for keys every shortcut action that is an Action with an accelerator or command
	 * id. addAction made the same test when the action entered the list, so only actions whose key
	 * data changed since then are filtered out here.
	 */
	private void registerAllShortcutActions() {
		int num = actionsForShortcut.size();
		for (int i = 0; i < num; i++) {
			Object o = actionsForShortcut.get(i);
			if (	(o instanceof Action && 
				(((Action) o).getAccelerator() > 0 || ((Action)o).getActionDefinitionId() != null))) {
				setRegisterAction((Action) o);
			}
		}
	}

/**
 * Registers an action that is not refreshed on each update run.
 */
private void addAction(String id, IAction a) {
		addAction(id, a, false);
	}

	/**
	 * Puts the action in the registry, replacing any action with the same id, then sorts it: with
	 * update true into actionsToUpdate; otherwise into actionsForShortcut when it has an
	 * accelerator above zero or a command id. The test runs now, so a command id set after this
	 * call does not enlist the action. Example: the undo GlobalAction goes in with update true, so
	 * it is refreshed on every run but is not enlisted for keys.
	 */
	private void addAction(String id, IAction a, boolean update) {
		actions.put(id, a);
		if (update)
			actionsToUpdate.add(a);
		else if (a.getAccelerator() > 0 || a.getActionDefinitionId() != null)
			actionsForShortcut.add(a);
	}

/**
 * Spell-check action, registered as tools.spellcheck by createActions.
 */
private IAction createSpellCheckAction() {
		IAction action = new SedSpellCheckAction();
		return action;
	}

	/**
	 * Toggle actions of the Display menu, all starting unchecked. They are created in the
	 * constructor, so getAction finds them in the registry without going through the initializer
	 * table.
	 */
	private void createDisplayMenuActions() {
		IAction a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all", ResourceHandler.Show__All_UI_,1); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none", ResourceHandler._Hide_All_UI_,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", ResourceHandler._Line_Break_UI_,3,"display_symbol_lb.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", ResourceHandler._Comments_UI_,4,"display_symbol_comment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", ResourceHandler._Scripts_UI_,5,"display_symbol_script.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("display.editingsymbolsfor.jsp", ResourceHandler._JSP_Symbols_UI_,9,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.editingsymbolsfor.jsp", a); //$NON-NLS-1$
		a = new DisplayEditingSymbolsAction("display.editingsymbolsfor.hidden", ResourceHandler._Hidden_Symbols_UI_,10,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.editingsymbolsfor.hidden", a); //$NON-NLS-1$

		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.all", ResourceHandler.Show__All_UI_,1); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.all", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.none", ResourceHandler._Hide_All_UI_,2); //$NON-NLS-1$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.none", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.tables", ResourceHandler._Tables_UI_,"display_frame_table.gif",3); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.tables", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.forms", ResourceHandler._Forms_UI_,"display_frame_form.gif",4); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.forms", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes", ResourceHandler._Layout_Boxes_UI_,"display_frame_layoutbox.gif",5); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags", ResourceHandler._Custom_Tags_Unknown_Tags_UI_,"display_frame_unknowntag.gif",6); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags", a); //$NON-NLS-1$
		a = new DisplayFramesAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", ResourceHandler._JSP_Includes_UI_,"display_frame_JSPinclude.gif",7); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", a); //$NON-NLS-1$
		a = new DisplayFramesAction("display.showframesinreadonlyareas", ResourceHandler._Do_not_show_Object_Frames_in_ReadOnly_Areas_UI_,8); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.showframesinreadonlyareas", a); //$NON-NLS-1$
		a = new DisplayHideAllAction("display.hideall", ResourceHandler._Hide_All_UI_); //$NON-NLS-1$
		a.setChecked(false);
		addAction("display.hideall", a); //$NON-NLS-1$
		a = new VisualVCTAction("jsp.visualize.vct", ResourceHandler._Visually_Render_JSP_Components_UI_, ResourceHandler._Visually_Render_JSP_Components_UI_, ResourceHandler._Visually_Render_JSP_Components_UI_,  "vct_viz.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("jsp.visualize.vct", a); //$NON-NLS-1$
		a = new ShowEmbeddedFragmentAction("jsp.show.embedded.fragment", ResourceHandler.Show_Embedded__Documents_Inline_UI_, ResourceHandler.Show_Embedded__Documents_Inline_UI_, ResourceHandler.Show_Embedded__Documents_Inline_UI_,  "jspfragment.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("jsp.show.embedded.fragment", a); //$NON-NLS-1$
		a = new DisplayGridAction("display.showgrid", ResourceHandler._Grid_UI_, "display_grid.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("display.showgrid", a); //$NON-NLS-1$
		a = new DisplayFreeLayoutTablesAction("display.showfreelayouttables", ResourceHandler.Free__Layout_Tables_UI_, "display_fltable.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		a.setChecked(false);
		addAction("display.showfreelayouttables", a); //$NON-NLS-1$
	}

/**
	 * Builds the editor actions and registers each one under its identifier.
	 */
	private void createActions() {
		
		// Display actions come first; the rest follow, grouped by the menu or toolbar that shows
		// them.
		createDisplayMenuActions();
		
		IAction a;

		// UI PageDesigner Edit Menu
		a = new DesignPageAction("edit.removetag", ResourceHandler.Re_move_Tag_tCtrl_D_UI_);
		// Each command id is set before addAction, because addAction decides at that moment
		// whether the action is enlisted for keys.
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.RemoveTag");
		addAction("edit.removetag", a);
		
		a = new OpenOnSelectionAction("edit.openonselection", ResourceHandler.UI_OpenOnSelection);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.OpenSelection");
		addAction("edit.openonselection", a);
		
		a = new EditStyleActionEx("edit.editstyle", ResourceHandler.Edit_St_yle____UI_);
		addAction("edit.editstyle", a);
		
		a = new ShowPropertyAction("edit.attributes", ResourceHandler._Attributes____tCtrl_Alt_Enter_UI_, "attribute_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Attributes");
		addAction("edit.attributes", a);

		// UI PageDesigner View Menu
		IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
		// The show/hide actions for the combo toolbars are made here rather than in
		// createToolBarActions, because contributeToToolBar and initActionSet need them before any
		// menu is shown. At construction prevPerspectiveID is empty, so their state comes from the
		// bare action id key.
		ShowHideToolBarAction paragraph = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.paragraph", null, ResourceHandler._Paragraph_UI__UI_, this); //$NON-NLS-1$
		setActionCheckedStatus(store, paragraph);
		addAction(paragraph.getId(), paragraph);
		toolBarComboActions.add(paragraph);
		ShowHideToolBarAction font = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.font", null, ResourceHandler.Fo_nt_UI__UI_, this); //$NON-NLS-1$
		setActionCheckedStatus(store, font);
		addAction(font.getId(), font);
		toolBarComboActions.add(font);
		ShowHideToolBarAction style = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.style", "com.ibm.etools.webedit.actionset.style", ResourceHandler.UI__Style_1, this); //$NON-NLS-1$
		setActionCheckedStatus(store, style);
		addAction(style.getId(), style);
		toolBarComboActions.add(style);

		// UI PageDesigner Toolbar - Insert
		a = new InsertLinkAction("insert.link", ResourceHandler._Link____tCtrl_Q_UI_, ResourceHandler.Insert_Link_UI_, "link_edit.gif", (short)1);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertLink");
		addAction("insert.link", a);
		
		a = new InsertImageAction("insert.imagefile.fromfile", ResourceHandler.From__File____tCtrl_G_UI_, "image_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertImage");
		addAction("insert.imagefile.fromfile", a);
		
		a = new DesignPageAction("insert.paragraph.p", ResourceHandler._Normal_tCtrl_0_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertP");
		addAction("insert.paragraph.p", a);
		
		a = new DesignPageAction("insert.paragraph.h1", ResourceHandler.Heading__1_tCtrl_1_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH1");
		addAction("insert.paragraph.h1", a);
		
		a = new DesignPageAction("insert.paragraph.h2", ResourceHandler.Heading__2_tCtrl_2_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH2");
		addAction("insert.paragraph.h2", a);
		
		a = new DesignPageAction("insert.paragraph.h3", ResourceHandler.Heading__3_tCtrl_3_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH3");
		addAction("insert.paragraph.h3", a);
		
		a = new DesignPageAction("insert.paragraph.h4", ResourceHandler.Heading__4_tCtrl_4_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH4");
		addAction("insert.paragraph.h4", a);
		
		a = new DesignPageAction("insert.paragraph.h5", ResourceHandler.Heading__5_tCtrl_5_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH5");
		addAction("insert.paragraph.h5", a);
		
		a = new DesignPageAction("insert.paragraph.h6", ResourceHandler.Heading__6_tCtrl_6_UI_); 
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertH6");
		addAction("insert.paragraph.h6", a);

		a = new InsertTableAction("insert.table", ResourceHandler._Table____tCtrl_T_UI_, ResourceHandler.Insert_Table_UI_, "table_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertTable");
		addAction("insert.table", a);
		
		a = new DesignPageAction("insert.formandinputfields.form", ResourceHandler._Form_tCtrl_O_UI_,  ResourceHandler.Insert_Form_UI_, "form_obj.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertForm");
		addAction("insert.formandinputfields.form", a);
		
		a = new InsertBrAction("insert.br", ResourceHandler.Line__Break____tCtrl_Enter_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertBR");
		addAction("insert.br", a);
		
		a = new InsertSpecialCharDirectAction("insert.specialcharacter.nbsp", ResourceHandler._Non_breaking_Space_UI_, "nbsp");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertNBSP");
		addAction("insert.specialcharacter.nbsp", a);

		// emphasis
		a = new DesignPageAction("format.physicalemphasis.b",ResourceHandler._Bold_tCtrl_B_UI_,ResourceHandler.Bold_UI_,"bold_edit.gif");
		// The bold, italic and underline toggles start unchecked.
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatB");
		addAction("format.physicalemphasis.b", a);
		
		a = new DesignPageAction("format.physicalemphasis.i",ResourceHandler._Italic_tCtrl_I_UI_,ResourceHandler.Italic_UI_,"italic_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatI");
		addAction("format.physicalemphasis.i", a);
		
		a = new DesignPageAction("format.physicalemphasis.u",ResourceHandler._Underline_tCtrl_U_UI_,ResourceHandler.Underline_UI_,"underline_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.FormatU");
		addAction("format.physicalemphasis.u", a);
		
		// align
		a = new DesignPageAction("format.align.left",ResourceHandler._Left_tCtrl_L_UI_,ResourceHandler.Align_Left_UI_,"lmargin_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignLeft");
		addAction("format.align.left", a);

		a = new DesignPageAction("format.align.horizontalcenter",ResourceHandler._Horizontal_Center_tCtrl_E_UI_,ResourceHandler.Align_Horizontal_Center_UI_,"calign_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignHorizontalCenter");
		addAction("format.align.horizontalcenter", a);

		a = new DesignPageAction("format.align.right",ResourceHandler._Right_tCtrl_R_UI_,ResourceHandler.Align_Right_UI_,"ralign_edit.gif");
		a.setChecked(false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.AlignRight");
		addAction("format.align.right", a);

		// indent
		a = new DesignPageAction("format.indent.increase",ResourceHandler._Increase_tF8_UI_,ResourceHandler.Increase_Indent_UI_,"incindent_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.IncreaseIndent");
		addAction("format.indent.increase", a);
		
		a = new DesignPageAction("format.indent.decrease",ResourceHandler._Decrease_tShift_F8_UI_,ResourceHandler.Decrease_Indent_UI_,"decindent_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.DecreaseIndent");
		addAction("format.indent.decrease", a);

		// table
		a = new DesignPageAction("table.addrow.above",ResourceHandler.Add__Above_tCtrl_Shift_Q_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowAbove");
		addAction("table.addrow.above", a);
		
		a = new DesignPageAction("table.addrow.below",ResourceHandler.Add__Below_tCtrl_Shift_Z_UI_, ResourceHandler.Add_Row_UI_, "addrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddRowBelow");
		addAction("table.addrow.below", a);
		
		a = new DesignPageAction("table.addcolumn.left",ResourceHandler.Add_to__Left_tCtrl_Shift_A_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnLeft");
		addAction("table.addcolumn.left", a);
		
		a = new DesignPageAction("table.addcolumn.right",ResourceHandler.Add_to__Right_tCtrl_Shift_D_UI_, ResourceHandler.Add_Column_UI_, "addcolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableAddColumnRight");
		addAction("table.addcolumn.right", a);
		
		a = new DesignPageAction("table.selectrow", ResourceHandler.Select__Row_tCtrl_Shift_R_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectRow");
		addAction("table.selectrow", a);
		
		a = new DesignPageAction("table.selectcolumn", ResourceHandler.Select__Column_tCtrl_Shift_C_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSelectColumn");
		addAction("table.selectcolumn", a);
		
		a = new DesignPageAction("table.splitcellintorows",ResourceHandler.Split_Cell_into__Rows_tCtr_UI_,ResourceHandler.Split_into__Rows_UI_,"splitrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoRows");
		addAction("table.splitcellintorows", a);
		
		a = new DesignPageAction("table.splitcellintocolumns",ResourceHandler.Split_Cell_into__Columns_t_UI_,ResourceHandler.Split_into__Columns_UI_,"splitcolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableSplitCellIntoColumns");
		addAction("table.splitcellintocolumns", a);

		a = new DesignPageAction("table.joincell.withabove",ResourceHandler.With_Cell__Above_tShift_Al_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithAbove");
		addAction("table.joincell.withabove", a);
		
		a = new DesignPageAction("table.joincell.withbelow",ResourceHandler.With_Cell__Below_tShift_Al_UI_,ResourceHandler.Join_with_Cell_Below_UI_,"joinrow_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellWithBelow");
		addAction("table.joincell.withbelow", a);
		
		a = new DesignPageAction("table.joincell.onleft",ResourceHandler.With_Cell_on__Left_tShift__UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnLeft");
		addAction("table.joincell.onleft", a);
		
		a = new DesignPageAction("table.joincell.onright",ResourceHandler.With_Cell_on__Right_tShift_UI_,ResourceHandler.Join_with_Cell_on_Right_UI_,"joincolumn_edit.gif");
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinCellOnRight");
		addAction("table.joincell.onright", a);

		a = new DesignPageAction("table.joinselectedcells", ResourceHandler.Joi_n_Selected_Cells_tCtrl_UI_);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TableJoinSelectedCells");
		addAction("table.joinselectedcells", a);

		// free layout
		a = new EditFreelayAction("table.layout.select.cell", ResourceHandler._UI_Select_Te_xt_Cell__tCtrl_Shift_X_8);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.LayoutSelectCell");
		addAction("table.layout.select.cell", a );
		
		// Mode Change Actions
		a = new ModeChangeAction("page.design", ResourceHandler._Design_tShift_Alt_D_UI_, 0);
		// The number given to ModeChangeAction above matches the page types setActions switches
		// on: 0 for design here, 1 for source and 2 for preview below.
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Design");
		addAction("page.design", a);

		a = new ModeChangeSplitAction("page.split", ResourceHandler._UI_PageEditMenu_Split);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Split");
		addAction("page.split", a);

		a = new ModeChangeNextPaneAction("page.nextpane", ResourceHandler._UI_PageEditMenu_NextPane);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.NextPane");
		addAction("page.nextpane", a);

		a = new ModeChangeOrientationAction("page.splithorizontally", ResourceHandler._UI_PageEditMenu_SplitHorizontally, false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.SplitHorizontally");
		addAction("page.splithorizontally", a);

		a = new ModeChangeOrientationAction("page.splitvertically", ResourceHandler._UI_PageEditMenu_SplitVertically, true);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.SplitVertically");
		addAction("page.splitvertically", a);

		a = new ModeChangeAction("page.source", ResourceHandler._Source_tShift_Alt_S_UI_, 1);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Source");
		addAction("page.source", a);
		
		a = new ModeChangeAction("page.preview", ResourceHandler._Preview_tShift_Alt_P_UI_, 2);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Preview");
		addAction("page.preview", a);
		
		// True is given for the forward id and false for the backward one; the two actions differ
		// only in that flag and their ids.
		a = new ModeChangeTraverseAction("page.traverse.forward", "Travrse Next", true);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TraversePaneForward");
		addAction("page.traverse.forward", a);
		
		a = new ModeChangeTraverseAction("page.traverse.backward", "Travrse Next", false);
		a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.TraversePaneBackward");
		addAction("page.traverse.backward", a);
		
		// Pane-visibility actions for the Show Panes submenu, each given the same image for both
		// image slots.
		a = new ChangeVisiblePaneAction("show.preview.source", ResourceHandler._UI_Show_Panes_Preview_Source, PageDesignerPaneType.PREVIEW, 0, false);
		((ChangeVisiblePaneAction)a).setImages("mode_preview_source_obj.gif", "mode_preview_source_obj.gif");
		addAction("show.preview.source", a);
		
		a = new ChangeVisiblePaneAction("show.design.source", ResourceHandler._UI_Show_Panes_Design_Source, PageDesignerPaneType.DESIGN, 0, true);
		((ChangeVisiblePaneAction)a).setImages("mode_design_source_obj.gif", "mode_design_source_obj.gif");
		addAction("show.design.source", a);

		// Spell Check
		a = createSpellCheckAction();
		// Registered only when the creator returns an action.
		if (a != null) {
			a.setId("tools.spellcheck");
			addAction("tools.spellcheck", a);
		}


        // a no-op action for generic use
        a = new Action(){};
        // An Action with no run behavior, registered with a command id so it joins the shortcut
        // list; binding a key to that command makes the key do nothing in this editor.
        a.setId("com.ibm.etools.webedit.editor.actions.Nop");
        a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.Nop");
        addAction("com.ibm.etools.webedit.editor.actions.Nop", a);

        // for use with the control+space key combination
        a = new InsertSpecialCharDirectAction("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace", ResourceHandler._Non_breaking_Space_UI_, "nbsp");
        // A second non-breaking-space insert action with its own id and command id, so a separate
        // key binding can trigger the same insertion as insert.specialcharacter.nbsp.
        a.setId("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace");
        a.setActionDefinitionId("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace");
        addAction("com.ibm.etools.webedit.editor.actions.InsertCtrlSpace", a);

    }

	/**
	 * Maps each action id to the name of a creator method with no arguments;
	 * invokeActionInitializer builds it on first use.
	 */
	private HashMap actionInitializerMap = null;

/**
 * Guard flags: each creator method builds its group once and then sets its flag, so repeated
 * lookups do not create duplicate actions.
 */
private boolean isFormatActionsNotInitialized = true;

	private boolean isAddToSnippetsActionNotIntialized = true;

// Maps each action id to the name of the method that creates that action.
	private void initActionInitializerMap() {
		// Each id maps to one method; a later put for the same id replaces the earlier one. A
		// creator builds its whole group, so a single lookup miss registers every action in that
		// group.
		actionInitializerMap = new HashMap();
		String mn = "createFormatActions";
		actionInitializerMap.put("format.physicalemphasis.tt", mn);
		actionInitializerMap.put("format.physicalemphasis.s", mn);
		actionInitializerMap.put("format.physicalemphasis.blink", mn);
		actionInitializerMap.put("format.physicalemphasis.sup", mn);
		actionInitializerMap.put("format.physicalemphasis.sub", mn);
		actionInitializerMap.put("format.logicalemphasis.em", mn);
		actionInitializerMap.put("format.logicalemphasis.strong", mn);
		actionInitializerMap.put("format.logicalemphasis.code", mn);
		actionInitializerMap.put("format.logicalemphasis.samp", mn);
		actionInitializerMap.put("format.logicalemphasis.kbd", mn);
		actionInitializerMap.put("format.logicalemphasis.var", mn);
		actionInitializerMap.put("format.logicalemphasis.dfn", mn);
		actionInitializerMap.put("format.logicalemphasis.cite", mn);
		actionInitializerMap.put("format.font", mn);
		actionInitializerMap.put("format.removeformat", mn);
		actionInitializerMap.put("format.addstylerule", mn);
		actionInitializerMap.put("format.editstylerule", mn);
		actionInitializerMap.put("format.linktoss", mn);
		actionInitializerMap.put("format.linktonewss", mn);
		actionInitializerMap.put("format.align.top", mn);
		actionInitializerMap.put("format.align.verticalcenter", mn);
		actionInitializerMap.put("format.align.bottom", mn);
		actionInitializerMap.put("format.paragraph", mn);
		actionInitializerMap.put("format.list", mn);
		actionInitializerMap.put("format.backgroundandtextcolors", mn);
		actionInitializerMap.put("format.changeparagraph.p", mn);
		actionInitializerMap.put("format.changeparagraph.h1", mn);
		actionInitializerMap.put("format.changeparagraph.h2", mn);
		actionInitializerMap.put("format.changeparagraph.h3", mn);
		actionInitializerMap.put("format.changeparagraph.h4", mn);
		actionInitializerMap.put("format.changeparagraph.h5", mn);
		actionInitializerMap.put("format.changeparagraph.h6", mn);
		actionInitializerMap.put("format.changeparagraph.address", mn);
		actionInitializerMap.put("format.changeparagraph.blockquote", mn);
		actionInitializerMap.put("format.changeparagraph.pre", mn);
		actionInitializerMap.put("format.left_to_right", mn);
		actionInitializerMap.put("format.right_to_left", mn);
		actionInitializerMap.put("Layout.Tables.and.Cells", mn);
		
		// The constructor registers these ids, so getAction finds them in the registry before this
		// table is consulted.
		mn = "createDisplayMenuActions";
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.all", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.none", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.comments", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts", mn);
		actionInitializerMap.put("display.editingsymbolsfor.jsp", mn);
		actionInitializerMap.put("display.editingsymbolsfor.hidden", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.all", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.none", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.tables", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.forms", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.layoutboxes", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.customunknowntags", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.framesaround.embeddedfiles", mn);
		actionInitializerMap.put("display.showframesinreadonlyareas", mn);
		actionInitializerMap.put("display.hideall", mn);
		actionInitializerMap.put("jsp.visualize.vct", mn);
		actionInitializerMap.put("jsp.show.embedded.fragment", mn);
		actionInitializerMap.put("display.showgrid", mn);
		actionInitializerMap.put("display.showfreelayouttables", mn);
		
		mn = "createToolBarActions";
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.edit", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.format", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.view", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.insert", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.form", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.jsp", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.table", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.frame", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.tools", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.paragraph", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.font", mn);
		actionInitializerMap.put("com.ibm.etools.webedit.editor.toolbar.style", mn);
		actionInitializerMap.put("toolbar.reset", mn);
		
		mn = "createGlobalActions";
		// REVERT is created on demand, for example when setEditEditMenuItems installs the revert
		// handler for the design page.
		actionInitializerMap.put(ActionFactory.REVERT.getId(), mn);
		
		mn = "createFileActions";
		actionInitializerMap.put("file.saveactiveframe", mn);
		actionInitializerMap.put("file.saveactiveframeas", mn);
		actionInitializerMap.put("file.saveacthivesubmodel", mn);
		
		mn = "createEditActions";
		// These keys are the editor's own ActionConstants values; the design and preview maps use
		// the same keys.
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, mn);
		actionInitializerMap.put(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, mn);
		actionInitializerMap.put("edit.copyattributes.textattributes", mn);
		actionInitializerMap.put("edit.copyattributes.backgroundandtextcolors", mn);
		actionInitializerMap.put("edit.pasteas.html", mn);
		actionInitializerMap.put("edit.pasteas.text", mn);
		actionInitializerMap.put("edit.link.editlink", mn);
		actionInitializerMap.put("edit.link.removelink", mn);
		actionInitializerMap.put("edit.image.editimagemap", mn);
		actionInitializerMap.put("edit.image.deleteimagemap", mn);
		actionInitializerMap.put("edit.embeddeddocument.startediting", mn);
		actionInitializerMap.put("edit.embeddeddocument.endediting", mn);
		actionInitializerMap.put("edit.embeddeddocument.switchactivedoc", mn);
		
		mn = "createInsertActions";
		actionInitializerMap.put("insert.file", mn);
		actionInitializerMap.put("insert.keyword", mn);
		actionInitializerMap.put("insert.htmltag", mn);
		actionInitializerMap.put("insert.dateandtime", mn);
		actionInitializerMap.put("insert.ssi.include", mn);
		actionInitializerMap.put("insert.ssi.exec", mn);
		actionInitializerMap.put("insert.ssi.flastmod", mn);
		actionInitializerMap.put("insert.ssi.fsize", mn);
		actionInitializerMap.put("insert.ssi.echo", mn);
		actionInitializerMap.put("insert.ssi.config", mn);
		actionInitializerMap.put("insert.others.applet", mn);
		actionInitializerMap.put("insert.others.embed", mn);
		actionInitializerMap.put("insert.others.object", mn);
		actionInitializerMap.put("insert.others.iframe", mn);
		actionInitializerMap.put("insert.others.marguee", mn);
		actionInitializerMap.put("insert.others.div", mn);
		actionInitializerMap.put("insert.span.style", mn);
		actionInitializerMap.put("insert.span", mn);
		actionInitializerMap.put("insert.bdo", mn);
		actionInitializerMap.put("insert.others.comment", mn);
		actionInitializerMap.put("insert.link.anchor", mn);
		actionInitializerMap.put("insert.imagefile.fromgallery", mn);
		actionInitializerMap.put("insert.imagefile.fromurl", mn);
		actionInitializerMap.put("insert.backgroundimagefile.fromfile", mn);
		actionInitializerMap.put("insert.backgroundimagefile.fromgallery", mn);
		actionInitializerMap.put("insert.backgroundmusic.fromfile", mn);
		actionInitializerMap.put("insert.backgroundmusic.fromgallery", mn);
		actionInitializerMap.put("insert.paragraph.address", mn);
		actionInitializerMap.put("insert.paragraph.blockquote", mn);
		actionInitializerMap.put("insert.paragraph.pre", mn);
		actionInitializerMap.put("insert.list.ul", mn);
		actionInitializerMap.put("insert.list.ol", mn);
		actionInitializerMap.put("insert.list.dl", mn);
		actionInitializerMap.put("insert.hr", mn);
		actionInitializerMap.put("insert.formandinputfields.submitbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.resetbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.imagebutton", mn);
		actionInitializerMap.put("insert.formandinputfields.generalbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.extendedbutton", mn);
		actionInitializerMap.put("insert.formandinputfields.radiobutton", mn);
		actionInitializerMap.put("insert.formandinputfields.checkbox", mn);
		actionInitializerMap.put("insert.formandinputfields.textarea", mn);
		actionInitializerMap.put("insert.formandinputfields.textfield", mn);
		actionInitializerMap.put("insert.formandinputfields.fileselectionfield", mn);
		actionInitializerMap.put("insert.formandinputfields.listbox", mn);
		actionInitializerMap.put("insert.formandinputfields.optionmenu", mn);
		actionInitializerMap.put("insert.formandinputfields.fieldset", mn);
		actionInitializerMap.put("insert.script", mn);
		actionInitializerMap.put("insert.layoutframe", mn);
		actionInitializerMap.put("insert.specialcharacter", mn);
		
		mn = "createInsertOrTableActions";
		actionInitializerMap.put("insert.freelayout.table", mn);
		actionInitializerMap.put("insert.freelayout.cell", mn);
		
		mn = "createJSPInsertActions";
		actionInitializerMap.put("jsp.insert.bean", mn);
		actionInitializerMap.put("jsp.insert.expression", mn);
		actionInitializerMap.put("jsp.insert.scriptlet", mn);
		actionInitializerMap.put("jsp.insert.declaration", mn);
		actionInitializerMap.put("jsp.insert.include.directive", mn);
		actionInitializerMap.put("jsp.insert.include", mn);
		actionInitializerMap.put("jsp.insert.getproperty", mn);
		actionInitializerMap.put("jsp.insert.setproperty", mn);
		actionInitializerMap.put("jsp.insert.forward", mn);
		actionInitializerMap.put("jsp.insert.plugin", mn);
		actionInitializerMap.put("jsp.insert.comment", mn);
		actionInitializerMap.put("jsp.insert.custom", mn);
		
		// These two ids already appear above, and this put replaces their earlier entry. Both
		// actions exist from construction on, so getAction never reaches this entry for them.
		actionInitializerMap.put("jsp.visualize.vct", mn);
		actionInitializerMap.put("jsp.show.embedded.fragment", mn);
		
		mn = "createWMLInsertActions";
		actionInitializerMap.put("insert.wml.card", mn);
		actionInitializerMap.put("insert.wml.do", mn);
		actionInitializerMap.put("insert.wml.anchor", mn);
		actionInitializerMap.put("insert.wml.onevent", mn);
		actionInitializerMap.put("remove.wml.card", mn);
		actionInitializerMap.put("move.wml.card.forward", mn);
		actionInitializerMap.put("move.wml.card.backward", mn);
		
		mn = "createFrameActions";
		actionInitializerMap.put("page.openinframe", mn);
		actionInitializerMap.put("page.newinframe", mn);
		actionInitializerMap.put("frame.split.vertically", mn);
		actionInitializerMap.put("frame.split.horizontally", mn);
		actionInitializerMap.put("frame.split.specify", mn);
		actionInitializerMap.put("frame.delete", mn);
		actionInitializerMap.put("frame.attributes", mn);
		actionInitializerMap.put("frame.settingpageproperties", mn);
		actionInitializerMap.put("frame.prev", mn);
		actionInitializerMap.put("frame.next", mn);
		
		mn = "createTableActions";
		actionInitializerMap.put("table.insertcaption", mn);
		actionInitializerMap.put("table.changetextcell", mn);
		actionInitializerMap.put("table.add.specify", mn);
		actionInitializerMap.put("table.select", mn);
		actionInitializerMap.put("table.deleterow", mn);
		actionInitializerMap.put("table.deletecolumn", mn);
		actionInitializerMap.put("table.deletetable", mn);
		actionInitializerMap.put("table.splitcellspecify", mn);
		actionInitializerMap.put("table.copyrow", mn);
		actionInitializerMap.put("table.copycolumn", mn);
		actionInitializerMap.put("table.pasterow.above", mn);
		actionInitializerMap.put("table.pasterow.below", mn);
		actionInitializerMap.put("table.pastecolumn.left", mn);
		actionInitializerMap.put("table.pastecolumn.right", mn);
		actionInitializerMap.put("table.layout.select.forward", mn);
		actionInitializerMap.put("table.layout.select.backward", mn);
		actionInitializerMap.put("table.layout.select.table", mn);
		actionInitializerMap.put("table.layout.align.bottom", mn);
		actionInitializerMap.put("table.layout.align.hcenter", mn);
		actionInitializerMap.put("table.layout.align.left", mn);
		actionInitializerMap.put("table.layout.align.right", mn);
		actionInitializerMap.put("table.layout.align.top", mn);
		actionInitializerMap.put("table.layout.align.vcenter", mn);
		actionInitializerMap.put("table.layout.sameheight", mn);
		actionInitializerMap.put("table.layout.samewidth", mn);
		actionInitializerMap.put("table.layout.delete.cell", mn);
		
		mn = "createPageActions";
		actionInitializerMap.put("page.setBodyMargin", mn);
		actionInitializerMap.put("page.properties", mn);
		actionInitializerMap.put("page.size", mn);
		
		mn = "createToolsActions";
		actionInitializerMap.put("webbrowser", mn);		
		actionInitializerMap.put("tools.validatehtmlsyntax", mn);
		actionInitializerMap.put("tools.converttoxhtml", mn);	
		actionInitializerMap.put("tools.spellcheck", mn);
		actionInitializerMap.put("table.addrow.specify", mn);	
		actionInitializerMap.put("table.addcolumn.specify", mn);
		actionInitializerMap.put("insert.image.pulldown", mn);
		actionInitializerMap.put("table.add.row.pulldown", mn);
		actionInitializerMap.put("table.add.column.pulldown", mn);
		actionInitializerMap.put("style.linkto.pulldown", mn);
		actionInitializerMap.put("font.increase.size", mn);
		actionInitializerMap.put("font.decrease.size", mn);
		// The view ids double as action ids for the show/hide view actions created in
		// createToolsActions.
		actionInitializerMap.put(org.eclipse.ui.IPageLayout.ID_PROP_SHEET, mn);			// PropertySheet
		actionInitializerMap.put("com.ibm.iwt.ui.galleryView", mn);			// GalleryView
		actionInitializerMap.put("com.ibm.iwt.ui.thumbnailView", mn);			// Thumbnail view 
		actionInitializerMap.put("com.ibm.iwt.colorpalette.ColorPalette", mn);	// Color Palette
		actionInitializerMap.put("com.ibm.etools.webedit.css.styleoutline", mn);	// style outline
		actionInitializerMap.put("table.showborder", mn);						// show border
		actionInitializerMap.put("table.hideborder", mn);						// hide border
		actionInitializerMap.put("edit.hotmedia", mn);							// HotMedia
		
		mn = "createSnippetsActions";
		actionInitializerMap.put("snippets.add", mn);
	}

// Calls, by reflection, the method that creates the action with the given id.
	private void invokeActionInitializer(String actionID) {
		// Example: the first getAction("insert.hr") misses the registry; this table yields
		// createInsertActions, which is found by reflection and run, and getAction then finds the
		// action. getDeclaredMethod searches only the runtime class, for a method of that name
		// with no parameters, public or private. Any reflection failure is ignored, so an unknown
		// id, a missing method or a failing creator leaves the id unregistered and getAction
		// returns null.
		if (actionInitializerMap == null) {
			initActionInitializerMap();
		}
		String mn = (String) actionInitializerMap.get(actionID);
		if (mn != null) {
			try {
				Class[] argNone = new Class[0];
				Method method = getClass().getDeclaredMethod(mn, argNone);
				method.invoke(this, null);
			} catch (IllegalAccessException e) {
			} catch(InvocationTargetException e) {
			} catch(NoSuchMethodException e) {
			}
		}
	}

	/**
	 * Made with update true, so it is refreshed on each update run rather than enlisted for keys.
	 */
	public void createSnippetsActions() {
		if (isAddToSnippetsActionNotIntialized) {
			IAction a = new AddToSnippetsAction("snippets.add","AddToSnippets","",null);
			addAction("snippets.add", a, true);
			isAddToSnippetsActionNotIntialized = false;
		}
	}

	/**
	 * Creates every format action once. The group.align ids are not in the initializer table, so
	 * they exist only after this method has run, for example when the Format menu is first shown.
	 */
	public void createFormatActions() {
		if (isFormatActionsNotInitialized){
			IAction a;
			a = new DesignPageAction("format.physicalemphasis.tt",ResourceHandler._Fixed_UI_,null,"fixed_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.tt", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.s",ResourceHandler._Strikethrough_UI_,null,"overstrike_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.s", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.blink",ResourceHandler.Blin_k_UI_,null,"blink_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.blink", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.sup",ResourceHandler.Su_perscript_UI_,null,"sscript_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.sup", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.physicalemphasis.sub",ResourceHandler.Subs_cript_UI_,null,"sbscript_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$;
			a.setChecked(false);
			addAction("format.physicalemphasis.sub", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.em",ResourceHandler._Emphasis_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.em", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.strong",ResourceHandler._Strong_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.strong", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.code",ResourceHandler._Code_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.code", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.samp",ResourceHandler.Sa_mple_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.samp", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.kbd",ResourceHandler._Keyboard_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.kbd", a);//$NON-NLS-1$

			a = new DesignPageAction("format.logicalemphasis.var",ResourceHandler._Variable_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.var", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.dfn",ResourceHandler._Definition_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.dfn", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.logicalemphasis.cite",ResourceHandler.Ci_tation_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.logicalemphasis.cite", a);//$NON-NLS-1$
			
			a = new FormatFontAction("format.font",ResourceHandler._Font____UI_,"font_prop.gif");//$NON-NLS-1$
			a.setToolTipText(ResourceHandler.Change_Font_Attributes);
			addAction("format.font", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.removeformat",ResourceHandler._Remove_Format_UI_);
			addAction("format.removeformat", a);		 //$NON-NLS-1$
			
			a = new EditStyleActionEx("format.addstylerule",ResourceHandler._UI__Add_Style_Rule____8,ResourceHandler._UI_Add_Style_Rule_1,"add_style.gif"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("format.addstylerule", a);
			
			a = new EditStyleActionEx("format.editstylerule",ResourceHandler._UI__Edit_Style_Rule____9,ResourceHandler._UI_Edit_Style_Rule_2,"edit_style.gif"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("format.editstylerule", a);
			
			a = new EditStyleAction("format.linktoss",ResourceHandler._UI__Link_to_Style_Sheet____10,null,"add_link_style.gif"); //$NON-NLS-1$
			addAction("format.linktoss", a);
			
			a = new EditStyleAction("format.linktonewss",ResourceHandler._UI_Link_to__New_Style_Sheet____11,null,"add_new_link_style.gif"); //$NON-NLS-1$
			addAction("format.linktonewss", a);
		
			a = new DesignPageAction("group.align.left",ResourceHandler._UI_Group_Align_Along_Left_Action,ResourceHandler._UI_Group_Align_Along_Left_Action,"groupAlignLeft_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.left", a);

			a = new DesignPageAction("group.align.horizontal.center",ResourceHandler._UI_Group_Align_Along_Horizontal_Center_Action,ResourceHandler._UI_Group_Align_Along_Horizontal_Center_Action,"groupAlignHCenter_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.horizontal.center", a);

			a = new DesignPageAction("group.align.right",ResourceHandler._UI_Group_Align_Along_Right_Action,ResourceHandler._UI_Group_Align_Along_Right_Action,"groupAlignRight_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.right", a);

			a = new DesignPageAction("group.align.top",ResourceHandler._UI_Group_Align_Along_Top_Action,ResourceHandler._UI_Group_Align_Along_Top_Action,"groupAlignTop_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.top", a);

			a = new DesignPageAction("group.align.vertical.center",ResourceHandler._UI_Group_Align_Along_Vertical_Center_Action,ResourceHandler._UI_Group_Align_Along_Vertical_Center_Action,"groupAlignVCenter_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.vertical.center", a);
			
			a = new DesignPageAction("group.align.bottom",ResourceHandler._UI_Group_Align_Along_Bottom_Action,ResourceHandler._UI_Group_Align_Along_Bottom_Action,"groupAlignBottom_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.bottom", a);

			a = new DesignPageAction("group.align.width",ResourceHandler._UI_Group_Align_Width_Action,ResourceHandler._UI_Group_Align_Width_Action,"groupAlignWidth_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.width", a);

			a = new DesignPageAction("group.align.height",ResourceHandler._UI_Group_Align_Height_Action,ResourceHandler._UI_Group_Align_Height_Action,"groupAlignHeight_obj.GIF"); //$NON-NLS-1$  //$NON-NLS-2$
			addAction("group.align.height", a);
			
			a = new DesignPageAction("format.align.top",ResourceHandler._Top_UI_,ResourceHandler.Align_Top_UI_,"talign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.top", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.align.verticalcenter",ResourceHandler._Vertical_Center_UI_,ResourceHandler.Align_Vertical_Center_UI_,"malign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.verticalcenter", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.align.bottom",ResourceHandler._Bottom_UI_,ResourceHandler.Align_Bottom_UI_,"balign_edit.gif");//$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.align.bottom", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.paragraph",ResourceHandler._Paragraph____UI_);//$NON-NLS-1$
			addAction("format.paragraph", a);
			
			a = new DesignPageAction("format.list",ResourceHandler._List____UI_);//$NON-NLS-1$
			addAction("format.list", a);
			
			a = new DesignPageAction("format.backgroundandtextcolors",ResourceHandler.Set__Background_and_Text_C_UI_);//$NON-NLS-1$
			addAction("format.backgroundandtextcolors", a);

			a = new DesignPageAction("format.changeparagraph.p",ResourceHandler._Normal_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.p", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h1",ResourceHandler.Heading__1_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h1", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h2",ResourceHandler.Heading__2_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h2", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h3",ResourceHandler.Heading__3_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h3", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h4",ResourceHandler.Heading__4_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h4", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h5",ResourceHandler.Heading__5_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h5", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.h6",ResourceHandler.Heading__6_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.h6", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.address",ResourceHandler._Address_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.address", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.blockquote",ResourceHandler.Block__Quotation_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.blockquote", a);
			a.setChecked(false);
			
			a = new DesignPageAction("format.changeparagraph.pre",ResourceHandler._Preformatted_UI_);//$NON-NLS-1$
			a.setChecked(false);
			addAction("format.changeparagraph.pre", a);

			a = new DesignPageAction("format.left_to_right", ResourceHandler._UI_PDC_4, ResourceHandler._UI_PDC_5, "bidi_ltr_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.left_to_right", a);//$NON-NLS-1$
			
			a = new DesignPageAction("format.right_to_left", ResourceHandler._UI_PDC_6, ResourceHandler._UI_PDC_7, "bidi_rtl_edit.gif"); //$NON-NLS-1$ //$NON-NLS-2$
			a.setChecked(false);
			addAction("format.right_to_left", a);	//$NON-NLS-1$
			
			a = new FormatFreelayAction("Layout.Tables.and.Cells",ResourceHandler._UI_Layout_Tables_and_Cells____12); //$NON-NLS-1$
			addAction("Layout.Tables.and.Cells", a);
			
			isFormatActionsNotInitialized = false;
		}
	}

	/**
	 * Reads the checked state under the current perspective prefix, applies it, and stores it as
	 * the default for the bare action id. Example: prefix P and id T read key PT; if PT is unset
	 * the action starts unchecked and T's default becomes false.
	 */
	private void setActionCheckedStatus(IPreferenceStore prefStore, IAction action) {
		
		if(prefStore != null){
			
			boolean isChecked = prefStore.getBoolean(prevPerspectiveID + action.getId());
			prefStore.setDefault(action.getId(), isChecked);
			action.setChecked(isChecked);
			
		}
	}

private boolean isToolBarActionsNotInitialized = true;

	/**
	 * Builds the show/hide actions of the eight menu toolbars plus the reset action. Each
	 * show/hide action joins toolBarMenuActions, so per-perspective saving and restoring covers
	 * the menu toolbars only after this has run. The reset action joins no list and so has no
	 * stored state.
	 */
	public void createToolBarActions(){
		if(isToolBarActionsNotInitialized){
			
			IPreferenceStore prefStore = WebEditPlugin.getDefault().getPreferenceStore();
			
			IAction a;
			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.edit","com.ibm.etools.webedit.actionset.edit",ResourceHandler._Edit_UI_,this); //$NON-NLS-1$ //$NON-NLS-2$
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.format","com.ibm.etools.webedit.actionset.format",ResourceHandler.F_ormat_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.view","com.ibm.etools.webedit.actionset.view",ResourceHandler._View_UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.insert","com.ibm.etools.webedit.actionset.insert",ResourceHandler._Insert_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.form","com.ibm.etools.webedit.actionset.form",ResourceHandler._Form_and_Input_Fields_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.jsp","com.ibm.etools.webedit.actionset.jsp",ResourceHandler._JSP_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.table","com.ibm.etools.webedit.actionset.table",ResourceHandler.T_able_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.frame","com.ibm.etools.webedit.actionset.frame",ResourceHandler.Fra_me_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ShowHideToolBarAction("com.ibm.etools.webedit.editor.toolbar.tools","com.ibm.etools.webedit.actionset.tools",ResourceHandler._Tools_UI__UI_,this);
			setActionCheckedStatus(prefStore, a);
			addAction(a.getId(), a);
			toolBarMenuActions.add(a);

			a = new ResetToolBarAction("toolbar.reset",ResourceHandler.UI_Reset_1,this);
			addAction(a.getId(),a);
			
			isToolBarActionsNotInitialized = false;
		}
	}

private boolean isFileActionsNotInitialized = true;

/**
 * Save-frame actions used by the File menu that setCommonFileMenuItems builds; created once.
 */
public void createFileActions() {
	if (isFileActionsNotInitialized){

		IAction a;
		a = new SaveActiveFrameAction("file.saveactiveframe");
		addAction("file.saveactiveframe", a);

		a = new SaveActiveFrameAsAction("file.saveactiveframeas");
		addAction("file.saveactiveframeas", a);

		a = new SaveActiveSubDocumentAction("file.saveacthivesubmodel");
		addAction("file.saveacthivesubmodel", a);
		
		isFileActionsNotInitialized = false;
	}
}

private boolean isCreateGlobalActionsNotInitialized = true;

/**
 * The revert action for the design page, created once.
 */
public void createGlobalActions() {
	if(isCreateGlobalActionsNotInitialized){
		IAction a;
		a = new DesignRevertAction(ActionFactory.REVERT.getId());
		addAction(ActionFactory.REVERT.getId(), a);
		
		isCreateGlobalActionsNotInitialized = false;
	}
}

private boolean isEditActionsNotInitialized = true;

/**
 * Edit actions. The six global ones are made for the workbench command ids but stored under the
 * editor's own ActionConstants keys, with update true so each update run refreshes them.
 */
public void createEditActions() {
	if (isEditActionsNotInitialized){
		IAction a;

		a = new GlobalAction(ActionFactory.UNDO.getId(), ResourceHandler.Undo_UI_, ResourceHandler.Undo_UI_, "undo_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, a, true);

		a = new GlobalAction(ActionFactory.REDO.getId(), ResourceHandler.Redo_UI_, ResourceHandler.Redo_UI_, "redo_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, a, true);

		a = new GlobalAction(ActionFactory.CUT.getId(), ResourceHandler.Cut_UI_, ResourceHandler.Cut_UI_, "cut_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, a, true);

		a = new GlobalAction(ActionFactory.COPY.getId(), ResourceHandler.Copy_UI_, ResourceHandler.Copy_UI_, "copy_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, a,true);

		a = new GlobalAction(ActionFactory.PASTE.getId(), ResourceHandler.Paste_UI_, ResourceHandler.Paste_UI_, "paste_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, a, true);

		a = new GlobalAction(ActionFactory.DELETE.getId(),ResourceHandler.Delete_UI_, ResourceHandler.Delete_UI_, "delete_edit.gif", this); //$NON-NLS-1$ //$NON-NLS-2$
		addAction(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, a, true);
		
		a = new DesignPageAction("edit.copyattributes.textattributes",ResourceHandler._Text_Attributes_UI_,null,null); //$NON-NLS-1$
		addAction("edit.copyattributes.textattributes",a); //$NON-NLS-1$
		a = new DesignPageAction("edit.copyattributes.backgroundandtextcolors",ResourceHandler._Background_and_Text_Color_UI_); //$NON-NLS-1$
		addAction("edit.copyattributes.backgroundandtextcolors",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.pasteas.html",ResourceHandler._HTML_UI_); //$NON-NLS-1$
		addAction("edit.pasteas.html",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.pasteas.text",ResourceHandler._Text_UI_); //$NON-NLS-1$
		addAction("edit.pasteas.text",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.link.editlink",ResourceHandler._Edit_Link____UI_); //$NON-NLS-1$
		addAction("edit.link.editlink",a); //$NON-NLS-1$
		
		a = new DesignPageAction("edit.link.removelink",ResourceHandler._Remove_Link_UI_); //$NON-NLS-1$
		addAction("edit.link.removelink",a); //$NON-NLS-1$

		a = new EditImagemapAction("edit.image.editimagemap",ResourceHandler._Edit_Image_Map____UI_); //$NON-NLS-1$
		addAction("edit.image.editimagemap",a); //$NON-NLS-1$
		
		a = new DeleteImagemapAction("edit.image.deleteimagemap",ResourceHandler._Delete_Image_Map____UI_); //$NON-NLS-1$
		addAction("edit.image.deleteimagemap",a); //$NON-NLS-1$

		a = new EditEmbeddedDocumentAction("edit.embeddeddocument.startediting",ResourceHandler._UI_EMBED_DOC_0); //$NON-NLS-1$
		addAction("edit.embeddeddocument.startediting",a); //$NON-NLS-1$

		a = new EndEditOfEmbeddedDocumentAction("edit.embeddeddocument.endediting",ResourceHandler._UI_EMBED_DOC_1); //$NON-NLS-1$
		addAction("edit.embeddeddocument.endediting",a); //$NON-NLS-1$

		a = new SwitchActiveDocumentAction("edit.embeddeddocument.switchactivedoc",ResourceHandler._UI_EMBED_DOC_2); //$NON-NLS-1$
		addAction("edit.embeddeddocument.switchactivedoc",a); //$NON-NLS-1$
		isEditActionsNotInitialized = false;
	}
}

	private boolean isInsertActionsNotInitialized = true;

/**
	 * Creates the insert actions once and registers each one by its id.
	 */
	public void createInsertActions() {
		// Creates every insert action once, then the free layout table actions shared with the
		// table menu.
		if (isInsertActionsNotInitialized) {
			IAction a = null;

			a = new InsertFileAction(
				"insert.file", //$NON-NLS-1$
				ResourceHandler.Fil_e____UI_);
			addAction("insert.file", a); //$NON-NLS-1$

			a = new InsertKeywordAction(
				"insert.keyword", //$NON-NLS-1$
				ResourceHandler._Keyword____UI_);
			addAction("insert.keyword", a); //$NON-NLS-1$
			a = new InsertHtmlAction(
				"insert.htmltag", //$NON-NLS-1$
				ResourceHandler._HTML_Source____UI_);
			addAction("insert.htmltag", a); //$NON-NLS-1$
			a = new InsertDateAction(
				"insert.dateandtime", //$NON-NLS-1$
				ResourceHandler._Date_and_Time____UI_,
				"datetime_obj.gif"); //$NON-NLS-1$
			addAction("insert.dateandtime", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.include", //$NON-NLS-1$
					ResourceHandler._Insert_File____UI_,
					(short) 1);
			addAction("insert.ssi.include", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.exec", //$NON-NLS-1$
					ResourceHandler.E_xecute_Command____UI_,
					(short) 2);
			addAction("insert.ssi.exec", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.flastmod", //$NON-NLS-1$
					ResourceHandler.Show__Last_Update_Time____UI_,
					(short) 3);
			addAction("insert.ssi.flastmod", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.fsize", //$NON-NLS-1$
					ResourceHandler.Show_File__Size____UI_,
					(short) 4);
			addAction("insert.ssi.fsize", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.echo", //$NON-NLS-1$
					ResourceHandler._ECHO____UI_,
					(short) 5);
			addAction("insert.ssi.echo", a); //$NON-NLS-1$
			a =
				new InsertSSIAction(
					"insert.ssi.config", //$NON-NLS-1$
					ResourceHandler._CONFIG____UI_,
					(short) 6);
			addAction("insert.ssi.config", a); //$NON-NLS-1$
			a =
				new InsertAppletAction(
					"insert.others.applet", //$NON-NLS-1$
					ResourceHandler._Java_Applet____UI_,
					"javapplet_obj.gif"); //$NON-NLS-1$
			addAction("insert.others.applet", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.others.embed", //$NON-NLS-1$
					ResourceHandler._Plug_ins____UI_,
					"plugin_obj.gif", //$NON-NLS-1$
					(short) 3);
			addAction("insert.others.embed", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.others.embed", //$NON-NLS-1$
					ResourceHandler._Plug_ins____UI_,
					"flash_plugin_obj.gif", //$NON-NLS-1$
					(short) 3);
			addAction("insert.others.embed", a); //$NON-NLS-1$
			a =
				new InsertObjectAction(
					"insert.others.object", //$NON-NLS-1$
					ResourceHandler._Object____UI_);
			addAction("insert.others.object", a); //$NON-NLS-1$
			a =
				new InsertIFrameAction(
					"insert.others.iframe", //$NON-NLS-1$
					ResourceHandler._Inline_Frame____UI_);
			addAction("insert.others.iframe", a); //$NON-NLS-1$
			a =
				new InsertMarqueeAction(
					"insert.others.marguee", //$NON-NLS-1$
					ResourceHandler._Marquee____UI_);
			addAction("insert.others.marguee", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.others.div", //$NON-NLS-1$
					ResourceHandler.Style_Container___DIV__UI_);
			addAction("insert.others.div", a); //$NON-NLS-1$
			a =
				new InsertSpanAction(
					"insert.span.style", //$NON-NLS-1$
					ResourceHandler._SPAN_with_Style____UI_,
					null,
					true);
			addAction("insert.span.style", a); //$NON-NLS-1$
			a =
				new InsertSpanAction(
					"insert.span", //$NON-NLS-1$
					ResourceHandler._UI_SPA_N);
			addAction("insert.span", a); //$NON-NLS-1$
			a =
				new InsertBdoAction(
					"insert.bdo", //$NON-NLS-1$
					ResourceHandler._UI_PDC_0);
			addAction("insert.bdo", a); //$NON-NLS-1$
			a =
				new InsertCommentAction(
					"insert.others.comment", //$NON-NLS-1$
					ResourceHandler._Comments____UI_,
					(short) 1);
			addAction("insert.others.comment", a); //$NON-NLS-1$
			a =
				new InsertLinkAction(
					"insert.link.anchor", //$NON-NLS-1$
					ResourceHandler._Anchor____UI_,
					"link_edit.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.link.anchor", a); //$NON-NLS-1$
			a =
				new InsertImageAction(
					"insert.imagefile.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.imagefile.fromgallery", a); //$NON-NLS-1$
			a =
				new InsertImageAction(
					"insert.imagefile.fromurl", //$NON-NLS-1$
					ResourceHandler._Image_UI_,
					(short) 3);
			addAction("insert.imagefile.fromurl", a); //$NON-NLS-1$
			a =
				new InsertBgimgAction(
					"insert.backgroundimagefile.fromfile", //$NON-NLS-1$
					ResourceHandler.From__File____UI_,
					"bckimage_obj.gif"); //$NON-NLS-1$
			addAction("insert.backgroundimagefile.fromfile", a); //$NON-NLS-1$
			a =
				new InsertBgimgAction(
					"insert.backgroundimagefile.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.backgroundimagefile.fromgallery", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.backgroundmusic.fromfile", //$NON-NLS-1$
					ResourceHandler.From__File____UI_,
					"bckmusic_obj.gif"); //$NON-NLS-1$
			addAction("insert.backgroundmusic.fromfile", a); //$NON-NLS-1$
			a =
				new InsertEmbedAction(
					"insert.backgroundmusic.fromgallery", //$NON-NLS-1$
					ResourceHandler.From__Gallery____UI_,
					"gallery_obj.gif", //$NON-NLS-1$
					(short) 2);
			addAction("insert.backgroundmusic.fromgallery", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.address", //$NON-NLS-1$
					ResourceHandler._Address_UI_);
			addAction("insert.paragraph.address", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.blockquote", //$NON-NLS-1$
					ResourceHandler.Block__Quotation_UI_);
			addAction("insert.paragraph.blockquote", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.paragraph.pre", //$NON-NLS-1$
					ResourceHandler._Preformatted_UI_);
			addAction("insert.paragraph.pre", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.list.ul", //$NON-NLS-1$
					ResourceHandler._Bulleted_List_UI_,
					ResourceHandler.Insert_Bulleted_List_UI_,
					"bulletlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.ul", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.list.ol", //$NON-NLS-1$
					ResourceHandler._Ordered_List_UI_,
					ResourceHandler.Insert_Ordered_List_UI_,
					"orderedlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.ol", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.list.dl", //$NON-NLS-1$
					ResourceHandler._Definition_List_UI_,
					ResourceHandler.Insert_Definition_List_UI_,
					"definitionlist_edit.gif"); //$NON-NLS-1$
			addAction("insert.list.dl", a); //$NON-NLS-1$
			a =
				new DesignPageAction(
					"insert.hr", //$NON-NLS-1$
					ResourceHandler.Hori_zontal_Rule_UI_,
					ResourceHandler.Insert_Horizontal_Rule_UI_,
					"horzrule_obj.gif"); //$NON-NLS-1$
			addAction("insert.hr", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.submitbutton", //$NON-NLS-1$
					ResourceHandler._Submit_Button_UI_,
					"submbutton_obj.gif", //$NON-NLS-1$
					(short) 1,
					ResourceHandler.Insert_Submit_Button_UI_);
			addAction("insert.formandinputfields.submitbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.resetbutton", //$NON-NLS-1$
					ResourceHandler._Reset_Button_UI_,
					"resetbutton_obj.gif", //$NON-NLS-1$
					(short) 2,
					ResourceHandler.Insert_Reset_Button_UI_);
			addAction("insert.formandinputfields.resetbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.imagebutton", //$NON-NLS-1$
					ResourceHandler._Image_Button_UI_,
					(short) 3);
			addAction("insert.formandinputfields.imagebutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.generalbutton", //$NON-NLS-1$
					ResourceHandler._General_Button_UI_,
					(short) 4);
			addAction("insert.formandinputfields.generalbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.extendedbutton", //$NON-NLS-1$
					ResourceHandler._Extended_Button_UI_,
					(short) 8);
			addAction("insert.formandinputfields.extendedbutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.radiobutton", //$NON-NLS-1$
					ResourceHandler.Radio__Button_UI_,
					"radiobutton_obj.gif", //$NON-NLS-1$
					(short) 5,
					ResourceHandler.Insert_Radio_Button_UI_);
			addAction("insert.formandinputfields.radiobutton", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.checkbox", //$NON-NLS-1$
					ResourceHandler._Check_Box_UI_,
					"checkbox_obj.gif", //$NON-NLS-1$
					(short) 6,
					ResourceHandler.Insert_Check_Box_UI_);
			addAction("insert.formandinputfields.checkbox", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.textarea", //$NON-NLS-1$
					ResourceHandler.Text__Area_UI_,
					"textarea_obj.gif", //$NON-NLS-1$
					(short) 9,
					ResourceHandler.Insert_Text_Area_UI_);
			addAction("insert.formandinputfields.textarea", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.textfield", //$NON-NLS-1$
					ResourceHandler.Text__Field_UI_,
					"textfield_obj.gif", //$NON-NLS-1$
					(short) 7,
					ResourceHandler.Insert_Text_Field_UI_);
			addAction("insert.formandinputfields.textfield", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.fileselectionfield", //$NON-NLS-1$
					ResourceHandler.File_Selection_Fiel_d____UI_,
					null,
					(short) 13,
					ResourceHandler.File_Selection_Field);
			addAction("insert.formandinputfields.fileselectionfield", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.listbox", //$NON-NLS-1$
					ResourceHandler._List_Box_UI_,
					"listbox_obj.gif", //$NON-NLS-1$
					(short) 10,
					ResourceHandler.Insert_List_Box_UI_);
			addAction("insert.formandinputfields.listbox", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.optionmenu", //$NON-NLS-1$
					ResourceHandler._Drop_Down_Menu_UI_,
					"optmenu_obj.gif", //$NON-NLS-1$
					(short) 11,
					ResourceHandler.Insert_Drop_Down_Menu_UI_);
			addAction("insert.formandinputfields.optionmenu", a); //$NON-NLS-1$
			a =
				new InsertInputFieldAction(
					"insert.formandinputfields.fieldset", //$NON-NLS-1$
					ResourceHandler.Group_Bo_x_UI_,
					"fieldset_obj.gif", //$NON-NLS-1$
					(short) 12);
			addAction("insert.formandinputfields.fieldset", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"insert.script", //$NON-NLS-1$
					ResourceHandler._Script_UI_,
					"script_obj.gif"); //$NON-NLS-1$
			addAction("insert.script", a); //$NON-NLS-1$
			a =
				new InsertLayerAction(
					"insert.layoutframe", //$NON-NLS-1$
					ResourceHandler.La_yout_Frame____UI_,
					ResourceHandler.Insert_Layout_Frame_UI_,
					"frame_edit.gif"); //$NON-NLS-1$
			addAction("insert.layoutframe", a); //$NON-NLS-1$
			a =
				new InsertSpecialCharAction(
					"insert.specialcharacter", //$NON-NLS-1$
					ResourceHandler.Special_C_haracters____UI_);
			addAction("insert.specialcharacter", a); //$NON-NLS-1$
			
			////After done with creating all insert Actions,
			////Create all table common actions
			createInsertTableCommonActions();
			
			isInsertActionsNotInitialized = false;			
			
		}
	}

	private boolean isInsertOrTableActionsNotInitialized = true;

/**
	 * Creates the free layout table actions shared by the insert and table actions.
	 */
	public void createInsertTableCommonActions() {
		// Both the insert creator and the table creator call this, so the two free layout insert
		// actions exist whichever menu is built first.
		if (isInsertOrTableActionsNotInitialized) {
			IAction a = null;

			////Insert Free Layout Table
			a =
				new InsertFreelayAction(
					"insert.freelayout.table", //$NON-NLS-1$
					ResourceHandler._UI_F_ree_Layout_Table_1,
					"layout_table.gif"); //$NON-NLS-1$
			addAction("insert.freelayout.table", a); //$NON-NLS-1$
			
			////Insert Text Cell
			a =
				new InsertFreelayAction(
					"insert.freelayout.cell", //$NON-NLS-1$
					ResourceHandler._UI_Te_xt_Cell_tCtrl_X_2,
					"layout_cell.gif"); //$NON-NLS-1$
			addAction("insert.freelayout.cell", a); //$NON-NLS-1$
		}
	}

private boolean isJSPInsertActionsNotInitialized = true;

/**
	 * Creates the JSP insert actions once and registers each one by its id.
	 */
	public void createJSPInsertActions() {
		// JSP insert actions, created once when the JSP menu is first shown or when one of these
		// ids is first looked up.
		if (isJSPInsertActionsNotInitialized) {
			IAction a = null;
			a =
				new InsertJSPBeanAction(
					"jsp.insert.bean", //$NON-NLS-1$
					ResourceHandler.Insert__Bean____UI_,
					ResourceHandler.Insert_Bean_UI_,
					"jspusebean.gif"); //$NON-NLS-1$
			addAction("jsp.insert.bean", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"jsp.insert.expression", //$NON-NLS-1$
					ResourceHandler.Insert__Expression_UI_,
					ResourceHandler._UI_Insert_Expression,
					"jspexp.gif", //$NON-NLS-1$
					(short) 5);
			addAction("jsp.insert.expression", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"jsp.insert.scriptlet", //$NON-NLS-1$
					ResourceHandler.Insert__Scriptlet_UI_,
					ResourceHandler._UI_Insert_Scriptlet,
					"jspscr.gif", //$NON-NLS-1$
					(short) 4);
			addAction("jsp.insert.scriptlet", a); //$NON-NLS-1$
			a =
				new InsertScriptAction(
					"jsp.insert.declaration", //$NON-NLS-1$
					ResourceHandler.Insert__Declaration_UI_,
					ResourceHandler._UI_Insert_Declaration,
					"jspdecl.gif", //$NON-NLS-1$
					(short) 3);
			addAction("jsp.insert.declaration", a); //$NON-NLS-1$
			a =
				new InsertJSPIncludeDirectiveAction(
					"jsp.insert.include.directive", //$NON-NLS-1$
					ResourceHandler.Insert_Include__Directive____UI_,
					ResourceHandler.Insert_Include_Directive,
					"jspdir.gif"); //$NON-NLS-1$
			addAction("jsp.insert.include.directive", a); //$NON-NLS-1$
			a =
				new InsertJSPIncludeAction(
					"jsp.insert.include", //$NON-NLS-1$
					ResourceHandler.Insert__Include____UI_,
					ResourceHandler._UI_Insert_Include,
					"jspincl.gif"); //$NON-NLS-1$
			addAction("jsp.insert.include", a); //$NON-NLS-1$
			a =
				new InsertJSPGetPropertyAction(
					"jsp.insert.getproperty", //$NON-NLS-1$
					ResourceHandler.Insert__Get_Property____UI_,
					ResourceHandler._UI_Insert_Get_Property,
					"jspgetpr.gif"); //$NON-NLS-1$
			addAction("jsp.insert.getproperty", a); //$NON-NLS-1$
			a =
				new InsertJSPSetPropertyAction(
					"jsp.insert.setproperty", //$NON-NLS-1$
					ResourceHandler.Insert__Set_Property____UI_,
					ResourceHandler._UI_Insert_Set_Property,
					"jspsetpr.gif"); //$NON-NLS-1$
			addAction("jsp.insert.setproperty", a); //$NON-NLS-1$
			a =
				new InsertJSPForwardAction(
					"jsp.insert.forward", //$NON-NLS-1$
					ResourceHandler.Insert__Forward____UI_,
					ResourceHandler._UI_Insert_Forward,
					"jspforw.gif"); //$NON-NLS-1$
			addAction("jsp.insert.forward", a); //$NON-NLS-1$
			a =
				new InsertJSPPluginAction(
					"jsp.insert.plugin", //$NON-NLS-1$
					ResourceHandler.Insert__Plugin____UI_,
					ResourceHandler._UI_Insert_Plugin,
					"jspplug.gif"); //$NON-NLS-1$
			addAction("jsp.insert.plugin", a); //$NON-NLS-1$
			a =
				new InsertCommentAction(
					"jsp.insert.comment", //$NON-NLS-1$
					ResourceHandler.Insert__Comments____UI_,
					"jspcomment.gif", //$NON-NLS-1$
					(short) 2);
			addAction("jsp.insert.comment", a); //$NON-NLS-1$
			a =
				new ShowCustomTagPaletteAction(
					"jsp.insert.custom", //$NON-NLS-1$
					ResourceHandler.Insert_C_ustom____UI_,
					ResourceHandler._UI_Insert_Custom_Tag,
					"jsptaglib.gif"); //$NON-NLS-1$
			addAction("jsp.insert.custom", a); //$NON-NLS-1$
			isJSPInsertActionsNotInitialized = false;
		}
	}

private boolean isWMLInsertActionsNotInitialized = true;

/**
	 * Creates the WML insert and card actions once and registers each one by its id.
	 */
	public void createWMLInsertActions() {
		// WML card and insert actions, created once for the WML menu.
		if (isWMLInsertActionsNotInitialized) {
			IAction a = null;
			a =
				new InsertWmlCardAction(
					"insert.wml.card", //$NON-NLS-1$
					ResourceHandler._UI_Card_5 ,
					"card.gif"); //$NON-NLS-1$
			addAction("insert.wml.card", a); //$NON-NLS-1$
			a =
				new InsertWmlDoAction(
					"insert.wml.do", //$NON-NLS-1$
					ResourceHandler._UI_Do_6 ,
					"do_obj.gif", //$NON-NLS-1$
					(byte) 0);
			addAction("insert.wml.do", a); //$NON-NLS-1$
			a =
				new InsertWmlAnchorAction(
					"insert.wml.anchor", //$NON-NLS-1$
					ResourceHandler._UI_Anchor_7 ,
					"wmlanchor_obj.gif"); //$NON-NLS-1$
			addAction("insert.wml.anchor", a); //$NON-NLS-1$
			a =
				new InsertWmlOneventAction(
					"insert.wml.onevent", //$NON-NLS-1$
					ResourceHandler._UI_Insert__Onevent_3  ,
					"onevent_obj.gif"); //$NON-NLS-1$
			addAction("insert.wml.onevent", a); //$NON-NLS-1$
			a =
				new RemoveCardAction(
					"remove.wml.card", //$NON-NLS-1$
					ResourceHandler._UI__Delete_Card_4  );
			addAction("remove.wml.card", a); //$NON-NLS-1$
			a =
				new MoveCardForwardAction(
					"move.wml.card.forward", //$NON-NLS-1$
					ResourceHandler._UI_Move_Card__Forward_5  );
			addAction("move.wml.card.forward", a); //$NON-NLS-1$
			a =
				new MoveCardBackwardAction(
					"move.wml.card.backward", //$NON-NLS-1$
					ResourceHandler._UI_Move_Card__Backward_6  );
			addAction("move.wml.card.backward", a); //$NON-NLS-1$
			isWMLInsertActionsNotInitialized = false;
		}
	}

private boolean isFrameActionsNotInitialized = true;

/**
	 * Add menu actions for frames
	 */
	public void createFrameActions() {
		// Created once; the Display and Frame menus both call this when first shown.
		if (!isFrameActionsNotInitialized) return;
		IAction a;
		a = new OpenInFrameAction("page.openinframe",ResourceHandler.Open_in__Frame____UI_); //$NON-NLS-1$
		this.addAction("page.openinframe",a); //$NON-NLS-1$
		a = new NewInFrameAction("page.newinframe",ResourceHandler.New_in_Fram_e); //$NON-NLS-1$
		this.addAction("page.newinframe",a); //$NON-NLS-1$
		a = new SplitFramesAction("frame.split.vertically",ResourceHandler.Split__Vertically_UI_,ResourceHandler.Split_Vertically_UI_,"vframe_edit.gif",true); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.split.vertically",a); //$NON-NLS-1$
		a = new SplitFramesAction("frame.split.horizontally",ResourceHandler.Split__Horizontally_UI_,ResourceHandler.Split_Horizontally_UI_,"hframe_edit.gif",false); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.split.horizontally",a); //$NON-NLS-1$
		a = new SplitFramesSpecifiedAction("frame.split.specify",ResourceHandler._Specify_and_Split____UI_); //$NON-NLS-1$
		this.addAction("frame.split.specify",a); //$NON-NLS-1$
		a = new DesignPageAction("frame.delete",ResourceHandler._Delete_Frame_UI_,ResourceHandler.Delete_Frame_UI_,"remframe_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("frame.delete",a); //$NON-NLS-1$
		a = new FrameAttributesAction("frame.attributes",ResourceHandler.Frame__Attributes____UI_); //$NON-NLS-1$
		this.addAction("frame.attributes",a); //$NON-NLS-1$
		a = new FramePagePropertyAction("frame.settingpageproperties", ResourceHandler.Frameset__Page_Properties__UI_); //$NON-NLS-1$
		this.addAction("frame.settingpageproperties", a); //$NON-NLS-1$
		a = new NavigateFrameAction("frame.prev",ResourceHandler._Previous_Frame,false); //$NON-NLS-1$
		this.addAction("frame.prev",a); //$NON-NLS-1$
		a = new NavigateFrameAction("frame.next",ResourceHandler._Next_Frame,true); //$NON-NLS-1$
		this.addAction("frame.next",a); //$NON-NLS-1$
		isFrameActionsNotInitialized = false;
	}

private boolean isTableActionsNotInitialized = true;

public void createTableActions() {
		// Created once. The add-spacer action is added with update true and so is refreshed on
		// each run; the remove-spacer action is enlisted for keys only if it has an accelerator or
		// command id. The shared free layout insert actions are made at the end.
		if (!isTableActionsNotInitialized) return;
		IAction a;
		a = new InsertCaptionAction("table.insertcaption",ResourceHandler.Insert_Ta_ble_Caption____UI_); //$NON-NLS-1$
		this.addAction("table.insertcaption",a); //$NON-NLS-1$
		a = new TableChangeTextCellProportionatelyAction("table.changetextcell",ResourceHandler.Change_Text_Cell_Proportionate_UI_); //$NON-NLS-1$
		a.setChecked(false);
		this.addAction("table.changetextcell",a); //$NON-NLS-1$
		a = new AddCellsAction("table.add.specify",ResourceHandler.Specify_and__Add____UI_,false); //$NON-NLS-1$
		this.addAction("table.add.specify",a); //$NON-NLS-1$
		a = new DesignPageAction("table.select",ResourceHandler.S_elect_Table_UI_); //$NON-NLS-1$
		this.addAction("table.select",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deleterow",ResourceHandler.Delete_Ro_w_UI_,ResourceHandler.Delete_Row_UI_,"remrow_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.deleterow",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deletecolumn",ResourceHandler.Delete_Colu_mn_UI_,ResourceHandler.Delete_Column_UI_,"remcolumn_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.deletecolumn",a); //$NON-NLS-1$
		a = new DesignPageAction("table.deletetable",ResourceHandler._Delete_Table_UI_); //$NON-NLS-1$
		this.addAction("table.deletetable",a); //$NON-NLS-1$
		a = new SplitCellsAction("table.splitcellspecify",ResourceHandler.Specify_and_Sp_lit____UI_); //$NON-NLS-1$
		this.addAction("table.splitcellspecify",a); //$NON-NLS-1$
		a = new DesignPageAction("table.copyrow",ResourceHandler.C_opy_Row_UI_); //$NON-NLS-1$
		this.addAction("table.copyrow",a); //$NON-NLS-1$
		a = new DesignPageAction("table.copycolumn",ResourceHandler.Co_py_Column_UI_); //$NON-NLS-1$
		this.addAction("table.copycolumn",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pasterow.above",ResourceHandler.Row__Above_UI_); //$NON-NLS-1$
		this.addAction("table.pasterow.above",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pasterow.below",ResourceHandler.Row__Below_UI_); //$NON-NLS-1$
		this.addAction("table.pasterow.below",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pastecolumn.left",ResourceHandler.Column_On__Left_UI_); //$NON-NLS-1$
		this.addAction("table.pastecolumn.left",a); //$NON-NLS-1$
		a = new DesignPageAction("table.pastecolumn.right",ResourceHandler.Column_On__Right_UI_); //$NON-NLS-1$
		this.addAction("table.pastecolumn.right",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.forward",ResourceHandler._UI_Select__Forward_13); //$NON-NLS-1$
		this.addAction("table.layout.select.forward",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.backward",ResourceHandler._UI_Select_Bac_kward_14); //$NON-NLS-1$
		this.addAction("table.layout.select.backward",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.select.table",ResourceHandler._UI_Select_Free_La_yout_Table_7); //$NON-NLS-1$
		this.addAction("table.layout.select.table",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.bottom",ResourceHandler._UI_Align_Bottom_16); //$NON-NLS-1$
		this.addAction("table.layout.align.bottom",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.hcenter",ResourceHandler._UI_Align_Horizontal_Center_17); //$NON-NLS-1$
		this.addAction("table.layout.align.hcenter",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.left",ResourceHandler._UI_Align_Left_18); //$NON-NLS-1$
		this.addAction("table.layout.align.left",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.right",ResourceHandler._UI_Align_Right_19); //$NON-NLS-1$
		this.addAction("table.layout.align.right",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.top",ResourceHandler._UI_Align_Top_20); //$NON-NLS-1$
		this.addAction("table.layout.align.top",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.align.vcenter",ResourceHandler._UI_Align_Vertical_Center_21); //$NON-NLS-1$
		this.addAction("table.layout.align.vcenter",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.sameheight",ResourceHandler._UI_Same_Height_22); //$NON-NLS-1$
		this.addAction("table.layout.sameheight",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.samewidth",ResourceHandler._UI_Same_Width_23); //$NON-NLS-1$
		this.addAction("table.layout.samewidth",a); //$NON-NLS-1$
		a = new EditFreelayAction("table.layout.delete.cell",ResourceHandler._UI_Delete_t_ext_cell_9); //$NON-NLS-1$
		this.addAction("table.layout.delete.cell",a); //$NON-NLS-1$
		a = new ChangeTableViewAction("table.change.view.free.layout",ResourceHandler.To__Free_Layout_Area_UI_); //$NON-NLS-1$
		this.addAction("table.change.view.free.layout",a); //$NON-NLS-1$
		a = new ChangeTableViewAction("table.change.view.standard",ResourceHandler.To__Standard_Table_UI_); //$NON-NLS-1$
		this.addAction("table.change.view.standard",a); //$NON-NLS-1$
		a = new FreeLayAddRemoveSpacerFileAction("table.add.spacer.for.null.gif",ResourceHandler._Insert_Spacer_File_UI_); //$NON-NLS-1$
		this.addAction("table.add.spacer.for.null.gif",a,true); //$NON-NLS-1$
		a = new FreeLayAddRemoveSpacerFileAction("table.remove.spacer.for.null.gif",ResourceHandler._Remove_Spacer_File_UI_); //$NON-NLS-1$
		this.addAction("table.remove.spacer.for.null.gif",a,false); //$NON-NLS-1$
		createInsertTableCommonActions();
		isTableActionsNotInitialized = false;
	}

private boolean isPageActionsNotInitialized = true;

/**
	 * Add menu actions for pages
	 *
	 */
	public void createPageActions() {
		// Page-level actions for the Page menu, created once.
		if (!isPageActionsNotInitialized) return;
		IAction a;
		a = new SetBodyMarginAction("page.setBodyMargin",ResourceHandler._UI_Set__body_margin____10); //$NON-NLS-1$
		this.addAction("page.setBodyMargin",a); //$NON-NLS-1$
		a = new PagePropertyAction("page.properties",ResourceHandler.Page_Pr_operties____UI_); //$NON-NLS-1$
		this.addAction("page.properties",a); //$NON-NLS-1$
		a = new EstimatePageSizeAction("page.size",ResourceHandler.UI_Page_Si_ze_5); //$NON-NLS-1$
		this.addAction("page.size",a); //$NON-NLS-1$
		isPageActionsNotInitialized = false;
	}

	private boolean isConvertWidgetActionsInitialized = false;

/**
 * Unlike the other creators, this one uses a positive flag. Its ids are not in the initializer
 * table, so the actions are registered only when this method is called directly.
 */
public void createConvertWidgetActions() {
		if (isConvertWidgetActionsInitialized) return;
		IAction a;
		a = new ConvertWidgetAction("page.convertWidgetMenu", "page.convertWidgetMenu"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("page.convertWidgetMenu", a); //$NON-NLS-1$
		a = new ConvertWidgetAction("page.convertWidget", "page.convertWidget"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("page.convertWidget", a); //$NON-NLS-1$
		isConvertWidgetActionsInitialized = true;
	}

private boolean isToolsActionsNotInitialized = true;

/**
 * Actions for the Tools menu and several toolbar pulldowns, created once; the pulldown actions
 * receive this contributor as an argument.
 */
public void createToolsActions() {
		if (!isToolsActionsNotInitialized) return;
		IAction a;
		a = new BrowserAction("webbrowser",ResourceHandler.Launch_Browser,ResourceHandler.Launch_Browser,"open_webrows.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("webbrowser",a); //$NON-NLS-1$
		a = new ValidateAction("tools.validatehtmlsyntax",ResourceHandler._Validate_HTML_Syntax_UI_); //$NON-NLS-1$
		this.addAction("tools.validatehtmlsyntax",a); //$NON-NLS-1$
		a = new ConvertToXHTMLAction("tools.converttoxhtml",ResourceHandler._Convert_To_XHTML); //$NON-NLS-1$
		this.addAction("tools.converttoxhtml",a); //$NON-NLS-1$
		
		a = new AddCellsAction("table.addrow.specify",ResourceHandler._Specify_and_Add____UI_,true); //$NON-NLS-1$
		this.addAction("table.addrow.specify",a); //$NON-NLS-1$
		a = new AddCellsAction("table.addcolumn.specify",ResourceHandler._Specify_and_Add____UI_,false); //$NON-NLS-1$
		this.addAction("table.addcolumn.specify",a); //$NON-NLS-1$
		a = new InsertImageFilePulldownAction("insert.image.pulldown", ResourceHandler.Insert_Image_File_UI_,ResourceHandler.Insert_Image_File_UI_,"image_obj.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("insert.image.pulldown",a); //$NON-NLS-1$
		a = new AddRowPulldownAction("table.add.row.pulldown", ResourceHandler.Add_Row_UI_,ResourceHandler.Add_Row_UI_,"addrow_edit.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.add.row.pulldown",a); //$NON-NLS-1$
		a = new AddColumnPulldownAction("table.add.column.pulldown", ResourceHandler.Add_Column_UI_,ResourceHandler.Add_Column_UI_,"addcolumn_edit.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("table.add.column.pulldown",a); //$NON-NLS-1$
		a = new LinkToPulldownAction("style.linkto.pulldown", ResourceHandler._UI_Link_to_Style_Sheet_27,ResourceHandler._UI_Link_to_Style_Sheet_28,"add_link_style.gif",this); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("style.linkto.pulldown", a); //$NON-NLS-1$
		a = new DesignPageAction("font.increase.size",ResourceHandler.Increase_Font_Size_UI_,ResourceHandler.Increase_Font_Size_UI_,"largefont_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("font.increase.size",a); //$NON-NLS-1$
		a = new DesignPageAction("font.decrease.size",ResourceHandler.Decrease_Font_Size_UI_,ResourceHandler.Decrease_Font_Size_UI_,"smallfont_edit.gif"); //$NON-NLS-2$//$NON-NLS-1$
		this.addAction("font.decrease.size",a); //$NON-NLS-1$

		a = new ShowHideViewAction("org.eclipse.ui.views.PropertySheet",ResourceHandler.Properties_View,ResourceHandler.Show_Properties_View,ResourceHandler.Hide_Properties_View,"attrview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("org.eclipse.ui.views.PropertySheet",a); //$NON-NLS-1$
		
        a = new ShowHideViewAction("com.ibm.iwt.ui.galleryView",ResourceHandler.Gallery_View_UI_,ResourceHandler.Show_Gallery_View_UI_,ResourceHandler.Hide_Gallery_View_UI_,"show_galleryview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.ui.galleryView",a); //$NON-NLS-1$

		a = new ShowHideViewAction("com.ibm.iwt.ui.thumbnailView",ResourceHandler.Thumbnail_View_UI_,ResourceHandler.Show_Thumbnail_View_UI_,ResourceHandler.Hide_Thumbnail_View_UI_,"show_thumbnailview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.ui.thumbnailView",a); //$NON-NLS-1$
		
		a = new ShowHideViewAction("com.ibm.iwt.colorpalette.ColorPalette",ResourceHandler.Colors_View_UI_,ResourceHandler.Show_Colors_View_UI_,ResourceHandler.Hide_Colors_View_UI_,"show_colourpalview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.iwt.colorpalette.ColorPalette",a); //$NON-NLS-1$
		
		a = new ShowHideViewAction("com.ibm.etools.webedit.css.styleoutline",ResourceHandler.Styles_View_UI_,ResourceHandler.Show_Styles_View_UI_,ResourceHandler.Hide_Styles_View_UI_,"show_styleview.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		this.addAction("com.ibm.etools.webedit.css.styleoutline",a); //$NON-NLS-1$
		
		a = new DesignPageAction("table.showborder",ResourceHandler.UI_MENU_Show_Ta_ble_Frame_25); 
		this.addAction("table.showborder",a); //$NON-NLS-1$
		
		a = new DesignPageAction("table.hideborder",ResourceHandler.UI_MENU_Hide_Ta_ble_Frame_26); //$NON-NLS-1$
		this.addAction("table.hideborder",a); //$NON-NLS-1$
		
		a = new EditHotMediaAction("edit.hotmedia",ResourceHandler.UI_MENU_Edit__HotMedia); //$NON-NLS-1$
		this.addAction("edit.hotmedia",a); //$NON-NLS-1$
		
		isToolsActionsNotInitialized = false;
	}

/**
	 * 
	 * Create Global actions for the design view and put them into
	 * the design global action registry.
	 */
	private void createDesignGlobalActions() {
		// Design-page handlers for the workbench edit commands. Each gets the standard workbench
		// command id, so registering it with the key binding service in getDesignGlobalAction
		// makes the usual keys reach it on the design page.
		IAction a = new DesignUndoAction(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO);
		a.setActionDefinitionId("org.eclipse.ui.edit.undo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO, a);
		
		a = new DesignRedoAction(com.ibm.etools.webedit.common.actions.ActionConstants.REDO);
		a.setActionDefinitionId("org.eclipse.ui.edit.redo"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.REDO, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.CUT, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE, a);
		
		a = new DesignPageAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, null);
		a.setActionDefinitionId("org.eclipse.ui.edit.selectAll"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, a);	

		// The shared find/replace action gets its editor in setActiveEditor.
		findReplaceAction.setActionDefinitionId("org.eclipse.ui.edit.findReplace"); //$NON-NLS-1$
		designGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.FIND, findReplaceAction);
		
		a = new DesignPageAddTaskAction(IDEActionFactory.ADD_TASK.getId());
		designGlobalActions.put(IDEActionFactory.ADD_TASK.getId(), a);
	}

/**
	 * 
	 * Create the previous/next annotation actions for the source view.
	 */
	private void createSourceGlobalActions() {
		// Annotation navigation actions for the source page, bound to the navigate previous/next
		// commands; setEditNavigateMenuItems gives them the source editor or null.
		fPreviousAnnotation = new GotoAnnotationAction("Previous_annotation", false); //$NON-NLS-1$
		fPreviousAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.previous"); //$NON-NLS-1$
		fNextAnnotation= new GotoAnnotationAction("Next_annotation", true); //$NON-NLS-1$
		fNextAnnotation.setActionDefinitionId("org.eclipse.ui.navigate.next"); //$NON-NLS-1$
	}

/**
	 * 
	 * Create Global actions for the preview view and put them into
	 * the preview global action registry.
	 */
	private void createPreviewGlobalActions() {
		// The preview page offers only copy and select all; setPreviewEditMenuItems clears the
		// other edit handlers.
		previewGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.COPY, new PreviewCopyAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY));
		previewGlobalActions.put(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL, new PreviewSelectAllAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL));
	}

/**
 * Called when an editor's domain goes away. The listeners are detached and the references dropped
 * only when it is the current target; the toolbar states are saved in every case. disposed must
 * not be null.
 */
public void editorDisposed(HTMLEditDomain disposed) {
		/*
		 * The disposed domain is the current action target, so disconnect
		 * from it and release references to it.
		 */
		if(disposed.equals(getActionTarget())){
			removeHTMLEditDomainListener(getActionTarget());
		    getActionTarget().setStatusLineManager(null);
			setActionTarget(null);
			this.lastSourceEditor = null;
		}
		saveToolBarState();
	}

/**
	 * Get an action from the action registry. If the action id is null
	 * return null. On the preview page the preview global actions are
	 * searched first, then the action registry. If it still isn't found
	 * the appropriate action initializer is called and the registry
	 * is searched again.
	 */
	@Override
	public IAction getAction(String id) {
		// Lookup order: on the preview page (type 2) the preview handlers first, then the
		// registry, then the creator named in the initializer table followed by a second registry
		// lookup. Example: on the preview page the preview COPY key yields the PreviewCopyAction,
		// even though createEditActions registers a GlobalAction under the same key. Returns null
		// when no source knows the id.
		if (id == null) return null;
		
		IAction a = null;
		
		HTMLEditDomain domain = getActionTarget();
		if (domain != null) {
			switch(domain.getActivePageType()) {
				case 2: // preview page
					a = (IAction)this.previewGlobalActions.get(id);
					break;
				default:
					break;
			}
		}
		if (a == null) {
				a = (IAction)this.actions.get(id);
		}
		if (a == null) {
				invokeActionInitializer(id);
				a = (IAction)this.actions.get(id);
		}
		return a;
	}

HTMLEditDomain getActionTarget() {
		return actionTarget;
	}

/**
	 * Look for a global action in the designGlobalActions, if not found return null. 
	 * If the action has a definition id it is registered.
	 * 
	 * @param id
	 * @return the design global action, or null
	 */
	private IAction getDesignGlobalAction(String id) {
		// Every fetch registers the action for keys again; during the first design menu build
		// setRegisterAction also records it for updatePageKeyBindings.
		if (id == null) return null;
		IAction a =  (IAction)designGlobalActions.get(id);
		if(a==null) return null;
		if(a.getActionDefinitionId() != null) {
			setRegisterAction(a);
		}
		return a;		
	}

/**
 * Source-page handlers come from the text editor's own actions. An action with an override id is
 * wrapped in a HookAction built with that id; one with a command id is registered for keys.
 * Returns null when no source editor is known.
 */
private IAction getSourceGlobalAction(String id) {
    	if (id == null) return null;
    	StructuredTextEditor ste = lastSourceEditor;
    	if (ste == null) return null;
    	
        IAction ret = ste.getAction(id);
        if (ret != null) {
        	String overrideActionId = HookAction.getOverrideActionId(ret);
        	if (overrideActionId != null) {
        		ret = new HookAction(ret, overrideActionId);
        	}
        }
        if (ret != null && ret.getActionDefinitionId() != null) {
        	setRegisterAction(ret);
        }
        return ret;
    }

/**
 * Preview handler for the id, registered for keys when it carries a command id; null when the
 * preview map has none.
 */
private IAction getPreviewGlobalAction(String id) {
    	if (id == null) return null;
        IAction ret = (IAction) previewGlobalActions.get(id);
        if (ret == null)
            return null;
        if (ret.getActionDefinitionId() != null) {
        	setRegisterAction(ret);
        }
        return ret;
    }

   /**
    * Item list of the named toolbar group, or null for an unknown id; id must not be null.
    */
   public List getToolBar(String id) {
        if (id.equals("com.ibm.etools.webedit.editor.toolbar.edit")) return editToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.view")) return viewToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.insert")) return insertToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.form")) return formToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.jsp")) return jspToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.format")) return formatToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.style")) return styleToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.table")) return tableToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.frame")) return frameToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.tools")) return toolsToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.paragraph")) return paragraphToolBarItems;
	    if (id.equals("com.ibm.etools.webedit.editor.toolbar.font")) return fontToolBarItems;
        return null;
    }

/**
 * Toolbar manager of the action bars, or null before action bars exist.
 */
public IToolBarManager getToolBarManager() {
        IActionBars actionBars = getActionBars();
        return (actionBars != null) ? actionBars.getToolBarManager() : null;
    }

/**
 * Removes every recorded toolbar item from the manager and forces a relayout. The items stay in
 * their lists and are not disposed, so they can be shown again.
 */
private void hideToolBars() {
        IToolBarManager tbm = getToolBarManager();
        if (tbm == null) return;
        for (int i = 0; i < toolBars.size(); i ++) {
            List tb = (List) toolBars.get(i);
            for (int j = 0; j < tb.size(); j ++) {
                IContributionItem item = (IContributionItem) tb.get(j);
                tbm.remove(item);
            }
        }
        tbm.update(true);
    }

/**
 * Refreshes the actions of a menu just before it shows. Items contributed through a sub-manager
 * are unwrapped first. An UpdateAction held by the item is updated directly; otherwise the action
 * is looked up again by item id through getAction, which can also create it, and the revert action
 * is told the menu is about to show before its update.
 */
public void menuUpdate(IMenuManager mm) {
		IContributionItem[] items = mm.getItems();
		for (int i = 0; i < items.length; i ++) {
			IContributionItem item = items[i];
			if (item instanceof SubContributionItem)
				item = ((SubContributionItem)item).getInnerItem();
			if (item instanceof ActionContributionItem) {
				IAction action = ((ActionContributionItem)item).getAction();
				if (action instanceof UpdateAction)
					((UpdateAction)action).update();
				else {
					action = getAction(item.getId());
                    if (action instanceof DesignRevertAction) {
                        ((DesignRevertAction) action).menuAboutToShow();
                    }
                    if (action instanceof UpdateAction) {
					    ((UpdateAction)action).update();
                    }
				}
				// On WML documents the preview item is disabled after its update.
				if(isWMLEnabled() && item.getId() == "page.preview"){ //$NON-NLS-1$
					action.setEnabled(false);					
				}
			}
		}
	}

/**
	 * update menu item for target device.
	 */
	public void targetDeviceMenuAboutToShow(IMenuManager menu) {
		// Rebuilds a device menu from the registry category whose id is the menu id. Entries are
		// ordered by name: name, delimiter and id are joined into one string, the strings are
		// sorted, and the id is cut back out after the first delimiter. Example: names B (id x)
		// and A (id y) give the strings A-y and B-x, so the menu lists y before x. The category
		// must not be null.
		String categoryId = menu.getId();
		menu.removeAll();
		DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();			
		DeviceProfileEntryGroup category = devReg.getCategory(categoryId);

		if (category.size() != 0) {
			// find entries for the current category and create
			// properly configured menu items for them
			Iterator profiles = category.getEntries();
			Object[] idArray  = new Object[category.size()];			
			// Separator placed between name and id; since the name comes first, sorting the joined
			// strings orders the entries by name.
			char delimiter    = (char)25;    // name and id is delimited by this char
			int i=0;
			while (profiles.hasNext()) {
				DeviceProfileEntry entry = (DeviceProfileEntry) profiles.next();
				idArray[i] = new StringBuilder(String.valueOf(entry.getName())).append(delimiter).append(entry.getId()).toString(); //$NON-NLS-1$
				i++;
			}
			
			Arrays.sort(idArray);
			
			for (int index=0; index < idArray.length; index++) {
				String nameId = (String)idArray[index];	
				String id = nameId.substring(nameId.indexOf(delimiter)+1, nameId.length());								
				DeviceProfileEntry entry = null;

				entry = devReg.getProfileWithNoRefresh(id);

				// A lookup that returns null is tried once more before the entry is skipped.
				if (entry == null) {
					entry = devReg.getProfileWithNoRefresh(id);   // retry the lookup once
				}
				
				if (entry != null && entry.isEnabled()) {
					// A plain entry becomes a selectable device. A group entry becomes a submenu
					// that fills itself through this same method when shown, holding a None
					// placeholder until then so it is not empty.
					if (!entry.isEntryTypeFor(DeviceProfileEntryGroup.class)) {
						menu.add(new ChangeDeviceAction(entry.getId(), entry.getName(), null));
					} else {
						IMenuManager subMenu = new MenuManager(entry.getId(), entry.getId());
						subMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager menu) {
								targetDeviceMenuAboutToShow(menu);
							}
						});
						subMenu.add(new ChangeDeviceAction(null, ResourceHandler._UI_None_30, null));
						menu.add(subMenu);
					}
				}					
			}
		} else {
			// An empty category shows only a None choice.
			menu.add(new ChangeDeviceAction(null, ResourceHandler._UI_None_29, null));
		}
		
		// Only the root category gets the filter and new-device items at its end.
		if (!category.getName().equals("com.ibm.etools.deviceprofileROOT_CATEGORY")) return; //$NON-NLS-1$

		menu.add(new Separator());
		menu.add(new DeviceFilterAction(ResourceHandler._UI_Device__Filter_, null));
		menu.add(new LaunchWizardAction(ResourceHandler._UI_Device__New_, null));
	}

/**
 * Re-applies the checked states to the toolbars: combo true walks the combo toolbar actions, false
 * walks the menu toolbar actions, and each calls updateToolbar for the page. The toolbar is then
 * refreshed. The shell layout is queued on the UI thread so that it runs after the toolbar
 * changes, and the disposed check covers a window closed in between.
 */
private void restoreToolBarState(IWorkbenchPage activatedPage, boolean combo) {
        if (combo) {
            for (int i = 0; i < toolBarComboActions.size(); i ++) {
                ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarComboActions.get(i);
                if (action != null) {
                	action.updateToolbar(activatedPage);
                }
            }
        } else {
	        for (int i = 0; i < toolBarMenuActions.size(); i ++) {
	            ShowHideToolBarAction action = (ShowHideToolBarAction) toolBarMenuActions.get(i);
	            if (action != null) {
	            	action.updateToolbar(activatedPage);
	            }
	    	}
        }
        IToolBarManager tbm = getToolBarManager();
        if (tbm != null) {
            tbm.update(true);
        }
        
        if (getActionTarget() == null) return;
        final Shell shell = getActionTarget().getPartSite().getShell();
	    if (shell == null) return;
	    shell.getDisplay().asyncExec(new Runnable() {
	        public void run() {
	            if (!shell.isDisposed()) {
	                shell.layout();
	            }
	        }
	    });
	}

/**
 * Writes each toolbar action's checked state under the current prefix plus its id. Example: prefix
 * P and id T store the state under PT. Called before the prefix changes and when an editor is
 * disposed.
 */
private void saveToolBarState() {
        IPreferenceStore store = WebEditPlugin.getDefault().getPreferenceStore();
        if (store == null) return;

	    for (int i = 0; i < toolBarMenuActions.size(); i ++) {
	        IAction action = (IAction) toolBarMenuActions.get(i);
	        if (action != null) {
	            store.setValue(new StringBuilder(String.valueOf(prevPerspectiveID)).append(action.getId()).toString(), action.isChecked()); //$NON-NLS-1$
	        }
	    }
        for (int i = 0; i < toolBarComboActions.size(); i ++) {
            IAction action = (IAction) toolBarComboActions.get(i);
            if (action != null) {
                store.setValue(new StringBuilder(String.valueOf(prevPerspectiveID)).append(action.getId()).toString(), action.isChecked()); //$NON-NLS-1$
            }
        }
    }

/**
 * Brings the main menu, the global handlers and the key scopes in line with the target's active
 * page. force true rebuilds every menu; false lets setEditActions or setPreviewActions refresh
 * only File and Edit when the menus for that page are already in place. After a full rebuild the
 * extension contributor adds its items to the main menu. Contributed menu items are added every
 * time, and the action bars are updated last.
 */
private void setActions(boolean force) {
		if (getActionTarget() == null) return;
		IActionBars actionBars= getActionBars();
		if (actionBars == null) return;
		IMenuManager mm= actionBars.getMenuManager();
		if (mm == null) return;
	
        boolean ext = false;
		switch (getActionTarget().getActivePageType()) {
			case 0: { // design page
                // Recording happens only on the first design build: the list is created together
                // with currentKeyBoundActions, and later builds leave currentKeyBoundActions null,
                // so the list keeps the first registrations. The finally block stops recording
                // even if the build throws.
                if (designKeyBoundActions == null) {
                    currentKeyBoundActions = designKeyBoundActions = new ArrayList(52);
                }
                try {
                    // The source contributor lets go of its editor while design is active.
                    if (getSourceContributor() != null) {
    					getSourceContributor().setActiveEditor(null);
    				}
    				ext = setEditActions(mm, force);
                } finally {
                    currentKeyBoundActions = null;
                }
				// The source sub menu and status line are hidden, so the source contributor's
				// items do not show on the design page.
				sourceSubMenuManager.setVisible(false);
				sourceSubStatusManager.setVisible(false);
				break;
			}
			case 1: { // source page
				// When the source editor is not known yet, it is fetched from the editor's source
				// page before the menus that use it are built.
				if (lastSourceEditor == null) {
					HTMLEditDomain target = getActionTarget();
					if (target instanceof IPageDesigner) {
						IPageDesigner htmlEditor = (IPageDesigner) target;
						HTMLSourcePage sp = htmlEditor.getSourcePage(true);
						if (sp != null) {
							lastSourceEditor = sp.getEditor();
						}
					}
				}
				ext = setEditActions(mm, force);
				sourceSubMenuManager.setVisible(true);
				sourceSubStatusManager.setVisible(true);
                // The contributor is detached, selected and then attached to the current source
                // editor, so it never keeps an editor from an earlier switch.
                clearActiveEditorInSourceContributors();
				setActiveSourceContributor();
				if (getSourceContributor() != null) {
					getSourceContributor().setActiveEditor(lastSourceEditor);
				}
				break;
			}
			case 2: { // preview page
				// Preview has no text editor, so the source contributor is detached and the source
				// sub menu and status line are hidden.
				if (getSourceContributor() != null) {
					getSourceContributor().setActiveEditor(null);
				}
				ext = setPreviewActions(mm, force);
				sourceSubMenuManager.setVisible(false);
				sourceSubStatusManager.setVisible(false);
				break;
			}
			default:
				break;
        }
		
        if (ext && extendedContributor != null) {
            extendedContributor.contributeToMenu(mm);
        }
		PageDesignerMenuContributorManager.createContributedMenuItems(mm, this, extendedContributor);

		actionBars.updateActionBars();
	}

/**
 * Switches the contributor to a new editor. The target domain comes from the editor's adapter when
 * the editor is an IPageDesigner, and is null otherwise. Listeners and the status line move from
 * the old domain to the new one when the domain changed or the last activated part is not the
 * target object, and the source editor is re-read without creating the page. Menus are rebuilt in
 * full only when targetEditor differs from the last activated editor. targetEditor must not be
 * null, since its site is read at the end.
 */
public void setActiveEditor(IEditorPart targetEditor) {
        // The shared PluggableCommandManager and the tag label reader map are cleared before the
        // new editor is set up.
        PluggableCommandManager.getInstance().clear();		
        TagLabelProviderManager.clearReaderMap();
		HTMLEditDomain prevTarget = getActionTarget();
		IPageDesigner htmlEditor = null;
		if(targetEditor instanceof IPageDesigner){
			htmlEditor = (IPageDesigner)targetEditor;
			setActionTarget((HTMLEditDomain)targetEditor.getAdapter(HTMLEditDomain.class));
		}else{
			setActionTarget(null);
		}
		if (prevTarget != getActionTarget() || lastActiveEditor != getActionTarget()) {
            TextAttributesChecker.getInstance().selectionChanged(null); // notify reset status to text attributes checker.
			if (prevTarget != null) {
				removeHTMLEditDomainListener(prevTarget);
				prevTarget.setStatusLineManager(null);
			}
			if (getActionTarget() != null) {
				addHTMLEditDomainListener(getActionTarget());
				getActionTarget().setStatusLineManager(statusLineManager);
			}
			if (lastSourceEditor != null) {
				lastSourceEditor = null;
			}
			if (htmlEditor != null) {
				// getSourcePage(false) is used here, while setActions uses true when the source
				// page becomes active.
				HTMLSourcePage sp = htmlEditor.getSourcePage(false);
				if (sp != null) {
					lastSourceEditor = sp.getEditor();
				}
			}
		}
        
        // The shared find/replace action and the extension contributor follow the editor on every
        // call, even when the target did not change.
        findReplaceAction.setEditor(targetEditor);

        if (extendedContributor != null) {
            extendedContributor.setActiveEditor(targetEditor);
        }
        
		if (lastActiveEditor != targetEditor) {
            // Source contributors are built from the active model, so they are dropped to get one
            // for the new editor's model; then all menus are rebuilt.
            disposeAllSouceContributors();
			setActions(true);
		}
		updateActions();
		// Queued layout on the UI thread, so the shell lays out after the toolbars and menus have
		// changed; skipped once the shell is disposed.
		final Shell shell = targetEditor.getSite().getShell();
	    if (shell != null) {
		    shell.getDisplay().asyncExec(new Runnable() {
	            public void run() {
	                if (!shell.isDisposed()) {
	                    shell.layout();
	                }
	            }
	        });
	    }
	}

/**
 * Called when the editor switches pages. All menus are rebuilt for the page type the target
 * reports, then a refresh is queued.
 */
public void setActivePage(IEditorPart editor) {
		setActions(true);
		updateActions();
	}

/**
 * Prepares the workbench File menu for the active editor and tracks it for listener cleanup. Two
 * placeholders, a saveframe marker and a frame separator, go after Save All, which must be in the
 * menu or insertAfter throws. The listener replaces them on first show and refreshes the items on
 * every show; the filled flag is reset here so a rebuilt menu fills again.
 */
protected void setCommonFileMenuItems(IMenuManager mm) {
		if (mm == null) return;
		
		IMenuManager fm = getMainMenuToAddMenuListener(mm, "file"); //$NON-NLS-1$ // menu id

        // make sure that the menu manager is visible
        if (fm == null) return;
        fm.setVisible(true);
		fm.removeAll();
		
		fm.insertAfter(ActionFactory.SAVE_ALL.getId(), new GroupMarker("saveframe")); //$NON-NLS-1$
		fm.insertAfter("saveframe", new Separator("frame")); //$NON-NLS-1$ //$NON-NLS-2$
		
		isCommonFileMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				// Placeholder swap traced: start with Save All, saveframe, frame. Add the
				// save-subdocument action after frame, drop frame, add a frame separator after
				// saveframe again, drop saveframe, put the new Save Frame submenu before frame,
				// drop frame. Result: Save All, then the Save Frame submenu, then the
				// save-subdocument action.
				if (!isCommonFileMenuFilled) {
					isCommonFileMenuFilled = true;
					createFileActions();
					menu.insertAfter("frame", getAction("file.saveacthivesubmodel")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.remove("frame");
					menu.insertAfter("saveframe", new Separator("frame")); //$NON-NLS-1$ //$NON-NLS-2$
			        menu.remove("saveframe");
			        MenuManager subMenu = new MenuManager(ResourceHandler.Save__Frame_UI_, "saveframe"); //$NON-NLS-1$
			        subMenu.add(new GroupMarker("saveframe.ext")); //$NON-NLS-1$
			        subMenu.add(getAction("file.saveactiveframe"));
			        subMenu.add(getAction("file.saveactiveframeas"));
					subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});
			        menu.insertBefore("frame", subMenu); //$NON-NLS-1$
			        menu.remove("frame");
				}
				menuUpdate(menu);
			}
		};
		fm.addMenuListener(listener);
	}

	/**
	 * Placeholder item added to menus that are filled only when shown. A menu with no visible item
	 * is hidden and never shows, so its listener would never run; each listener removes the
	 * placeholder by its id on first fill.
	 */
	IAction emptyAction = new Action() {
		public String getId() {
			return "webedit.empty"; //$NON-NLS-1$
		}
	};

/**
 * Toolbar menu for the preview page. Any existing toolbar menu is removed, and a new plain
 * MenuManager is inserted after the Edit menu; it is not a sub-manager, so it is not tracked for
 * cleanup. The placeholder keeps it visible until the listener fills it.
 */
private void setCommonToolbarMenuItems(IMenuManager mm) {
		if (mm == null) return;

		IMenuManager menu = mm.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if (menu != null) {
			mm.remove(menu);
		}
		menu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar"); //$NON-NLS-1$

		menu.removeAll();
		menu.setVisible(true);
		isCommonToolbarMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isCommonToolbarMenuFilled) {
					isCommonToolbarMenuFilled = true;
					createToolBarActions();
					menu.remove(emptyAction.getId());
					menu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format"));					
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font"));
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style"));
					menu.add(new Separator());
					menu.add(getAction("toolbar.reset")); //$NON-NLS-1$
					menu.add(new GroupMarker("additions")); //$NON-NLS-1$
				}
				menuUpdate(menu);
			}
		};

		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("edit", menu); //$NON-NLS-1$
	}

/**
	 * Return the type based on the IMenuManager.findMenuUsingPath
	 * @param mm - IMenuManager
	 * @return 0 with a table menu, 1 with an insert menu, 2 with a page menu, otherwise -1
	 */
	private int getPageTypeForMenu(IMenuManager mm) {
		// Tells which menu set the main menu holds. Table and insert menus exist only after a
		// design/source build; a page menu without them means the preview build. Example: after
		// setPreviewActions the menus are file, edit, toolbar, page and tools, so the result is 2.
		IMenuManager menu = mm.findMenuUsingPath("table"); 	//$NON-NLS-1$
		if (menu != null) {
			return 0;
		}
		menu = mm.findMenuUsingPath("insert");		//$NON-NLS-1$
		if (menu != null)
			return 1;

		menu = mm.findMenuUsingPath("page");		//$NON-NLS-1$
		if (menu != null)
			return 2;
		return -1;
	}

/**
 * Adds the Style submenu to the Format menu. The Apply Class submenu is cleared and rebuilt on
 * every show from StyleClassUtil, so it always reflects the current selection; the style rule,
 * link and show-styles entries below it are fixed.
 */
private void addStyleMenus(IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._UI__Style_31, "format.style");
		subMenu.add(new GroupMarker ("format.style.ext")); //$NON-NLS-1$
		MenuManager subSubMenu = new StyleMenuManager(ResourceHandler._UI_Apply__Class_32, "format.applyclass");
		subSubMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
			    menu.removeAll();
			    // StyleClassUtil decides whether class changes apply to the current selection; the
			    // three fixed entries are enabled only when they do.
			    boolean isValid = StyleClassUtil.isValid();
			    String classValue = null;
			    if (isValid)
			    	classValue = StyleClassUtil.getSelectedClass();
			    
				// The no-class entry is checked when the selection is valid and carries no class
				// or an empty one.
				ApplyClassAction action = new ApplyClassActionEx("format.classnotspecified", ApplyClassAction.CLASS_NOT_SPECIFIED);
				action.setEnabled(isValid);
				action.setChecked(isValid && ((classValue == null) || classValue.equals("")));
				menu.add(action);
				// add 'new' style...
				ApplyClassAction browseAction = new ApplyClassActionEx("format.newandapplyclass", ApplyClassAction.CLASS_BROWSE, true, false);
				browseAction.setEnabled(isValid);
				browseAction.setChecked(false);
				menu.add(browseAction);
				// add Add style...
				action = new ApplyClassActionEx("format",ApplyClassAction.ADD_AND_APPLY_CLASS, false, true);
				action.setEnabled(isValid);
				action.setChecked(false);
				menu.add(action);
				
				// With no applicable classes the browse entry is disabled; otherwise a separator
				// comes before the class entries.
				String classes[] = StyleClassUtil.getApplicableClasses();
				if ((classes == null) || (classes.length == 0)) {
					// no classes that apply but support for adding class to element
					browseAction.setEnabled(false);
				} else {
					menu.add(new Separator("format.applicableclasses"));
					
					for (int i = 0; i < classes.length; i++) {
						// Each applicable class gets an action whose id is format.class plus the
						// class name.
						action = new ApplyClassActionEx("format.class." + classes[i], classes[i]);
						action.setEnabled(isValid);
						boolean styleApplied = ((classValue != null) && (action.getText().equals(classValue)));
						action.setChecked(styleApplied);
						// only applied styles are listed
						if (styleApplied)
							menu.add(action);
					}
				}
				
				menu.add(new GroupMarker("additions"));
			}
		});
		subMenu.add(subSubMenu);
		subMenu.add(new Separator("format.stylerule"));
		subMenu.add(getAction("format.addstylerule"));
		subMenu.add(getAction("format.editstylerule"));
		subMenu.add(new Separator("format.linkto"));
		subMenu.add(getAction("format.linktoss"));
		subMenu.add(getAction("format.linktonewss"));
		subMenu.add(new Separator("format.showappliedclass"));
		IAction sa = new ShowStylesViewAction("format.showappliedclassview", ResourceHandler._UI_SHOW_APPLIED_STYLES, null, 391);
		subMenu.add(sa);
		sa = new ShowStylesViewAction("format.showrulelistclassview", ResourceHandler._UI_SHOW_ALL_STYLES, null, 390);
		subMenu.add(sa);
		subMenu.add(new GroupMarker("additions"));
		menu.add(subMenu);
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
	}

/**
 * True only when the target is a WMLEditDomain that reports WML; false with no target.
 */
private boolean isWMLEnabled() {
		if (getActionTarget() != null && getActionTarget() instanceof WMLEditDomain) {
			return ((WMLEditDomain) getActionTarget()).isWML();
		}
		return false;
	}

/**
 * True only when the target is a JSPEditDomain that reports JSP enabled.
 */
private boolean isJSPEnabled() {
		if (getActionTarget() != null && getActionTarget() instanceof JSPEditDomain) {
			return ((JSPEditDomain) getActionTarget()).isJSPEnabled();
		}
		return false;
	}

/**
 * Asks the editor rather than the domain. A JSPEditDomain target is cast to HTMLEditor, so such
 * targets must be HTMLEditor instances.
 */
private boolean isJSPEnabledForEditor() {
		HTMLEditDomain domain = getActionTarget();
		
		if (domain != null && domain instanceof JSPEditDomain) {
			return ((HTMLEditor) domain).isJSPEnabledForEditor();
		}
		
		return false;
	}

/**
 * Target Device submenu under the root category id, inserted after id. It starts with a None
 * placeholder so it shows; targetDeviceMenuAboutToShow replaces its contents on every show.
 */
private void addDeviceMenus(String id, IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._Target_Device, "com.ibm.etools.deviceprofileROOT_CATEGORY");
		subMenu.add(new ChangeDeviceAction(null, "None", null));
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				targetDeviceMenuAboutToShow(menu);
			}

		});
		menu.insertAfter(id, subMenu);
	}

/**
 * Preview viewer submenu; the None placeholder keeps it visible until previewViewerMenuAboutToShow
 * rebuilds it on show.
 */
private void addPreviewViewerMenus(IMenuManager menu) {
		IMenuManager subMenu = new MenuManager(ResourceHandler._UI_Preview_viewer);
		subMenu.add(new ChangeDeviceAction(null, "None", null));
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				previewViewerMenuAboutToShow(menu);
			}

		});
		menu.add(subMenu);
	}

/**
	 * @param mm IMenuManager
	 */
	private void addBrowserSubMenu(IMenuManager mm) {
		// add web browser sub menu
		MenuManager subMenu = new MenuManager(ResourceHandler._Web_Browser_UI_, "webbrowser");
		// Fixed frame: the launch-browser action, then start and end markers that bound the area
		// the listener below refills.
		subMenu.add(new GroupMarker ("webbrowser.ext")); //$NON-NLS-1$
		subMenu.add(getAction("webbrowser"));
		subMenu.add(new GroupMarker ("additional_browsers_start"));
		subMenu.add(new GroupMarker ("additional_browsers_end"));
		subMenu.add(new GroupMarker ("additions"));
							 
		mm.add(subMenu);
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(final IMenuManager menu) {
				// Items added on the last show all carry the additional_browsers id and are
				// removed first; the loop walks a snapshot array, so the removals do not disturb
				// it.
				IContributionItem[] items = menu.getItems();
				if(items != null) {
					for (int i = 0; i < items.length; i++) {
						IContributionItem item = items[i];
						if("additional_browsers".equals(item.getId()))
							menu.remove(item);
					}
				}
				// insert default browser - 640x480
				Action d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__640x480__1, "open_webrows.gif");
				// Each default size is inserted before the start marker, so the three appear in
				// the order 640x480, 800x600, 1024x768.
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(640, 480);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				// insert default browser - 800x600
				d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__800x600__3,"open_webrows.gif");
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(800, 600);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				// insert default browser - 1024x768
				d = new DefaultBrowserAction("webbrowser", ResourceHandler.UI_Default_Web_Browser__1024x768__5, "open_webrows.gif");
				DefaultDefinitionSizeDecorator.registerDefaultBrowserSize(1024, 768);
				d.setId("additional_browsers");
				menu.insertBefore("additional_browsers_start", d);
				
				PageDesignerPreferenceManager prefManager = PageDesignerPreferenceManager.getInstance();
				BrowserInfo[] browsers = prefManager.getBrowserInfo();
				if(browsers != null && browsers.length > 0) {
					// Configured browsers are walked backwards and each is inserted right after
					// the start marker, which restores array order. Example: for A and B,
					// inserting B gives start, B; inserting A then gives start, A, B.
					for (int i = browsers.length-1; i >= 0; i--) {
						BrowserInfo bi = browsers[i];
						Action a = new LaunchProgramAction(bi.getName(), bi.getPath());
						a.setId("additional_browsers");
						menu.insertAfter("additional_browsers_start", a);
					}
				}

			    menuUpdate(menu);
			}
		});
		subMenu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
}

/**
 * Prepares the preview page, setting the preview key scope first. Without force, when the last
 * editor is an HTMLEditor and the preview menus are already in place, only File and Edit are
 * refreshed and false is returned. Otherwise every menu is removed and the preview set is rebuilt
 * in anchor order (File, Edit, Toolbar after Edit, Page after Toolbar, Tools after Page), the
 * shortcut actions are registered, and true is returned so setActions adds the extension menus.
 */
private boolean setPreviewActions(IMenuManager mm, boolean force) {
		if (mm == null)
			return false;
		IKeyBindingService svc = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (svc != null)
			svc.setScopes(previewPageContext);
		// the preview menus are already in place: only refresh the file and edit menus
		if (!force && lastActiveEditor != null && lastActiveEditor instanceof HTMLEditor && getPageTypeForMenu(mm) == 2) {
			setCommonFileMenuItems(mm);
			setPreviewEditMenuItems(mm);
			if (extendedContributor != null) {
				// The extension contributor is given a temporary manager holding only File and
				// Edit, so it adds to just those menus. removeAll comes before dispose because
				// disposing a MenuManager disposes its items, which here are the real menus.
				MenuManager dummy = new MenuManager();
				IMenuManager menu = mm.findMenuUsingPath("file");
				if (menu != null)
					dummy.add(menu);
				menu = mm.findMenuUsingPath("edit");
				if (menu != null)
					dummy.add(menu);
				extendedContributor.contributeToMenu(dummy);
				dummy.removeAll();
				dummy.dispose();
			}
			return false;
		}
		removeAllMenuListener();
		mm.removeAll();
		jspMenu = null;
		setCommonFileMenuItems(mm);
		setPreviewEditMenuItems(mm);
		setCommonToolbarMenuItems(mm);
		setPreviewPageMenuItems(mm);
		setPreviewToolsMenuItems(mm);
		setPreviewNavigateMenuItems(mm);
		registerAllShortcutActions();
		return true;
	}

/**
 * Design shortcuts are unregistered first so they stop applying on the read-only preview. Every
 * edit handler is cleared except copy and select all, which get the preview actions. The Edit menu
 * is emptied and afterwards only refreshes its items when shown. Action bars must exist here.
 */
protected void setPreviewEditMenuItems(IMenuManager mm) {
		unregisterDesignActions();
		IActionBars ab = getActionBars();

		// Since Preview menu is "read-only", remove all editing actions
		ab.setGlobalActionHandler(ActionFactory.UNDO.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.REDO.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.CUT.getId(), null);

		ab.setGlobalActionHandler(ActionFactory.COPY.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY));
		ab.setGlobalActionHandler(ActionFactory.PASTE.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.DELETE.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getPreviewGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL));
		ab.setGlobalActionHandler(ActionFactory.FIND.getId(), null);
		ab.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null);
		ab.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.REVERT.getId(), null);

		IMenuManager menu = getMainMenuToAddMenuListener(mm, "edit"); 		//$NON-NLS-1$
		// Debug.assertion reports a missing Edit menu; the null check then returns without
		// touching it.
		Debug.assertion(menu != null, "Failed to get Edit menu."); //$NON-NLS-1$
		if (menu == null)
			return;
		menu.removeAll();
		menu.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
			    menuUpdate(manager);
			}
		});
		menu.setVisible(true);
	}

/**
 * Unregisters the design global actions from the key binding service of the target's editor site;
 * without a target nothing happens.
 */
private void unregisterDesignActions() {
		IKeyBindingService svc = getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null;
		if (svc != null) {
			IAction[] actionArray = { //
			(IAction) designGlobalActions.get(ActionFactory.UNDO.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.REDO.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.CUT.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.COPY.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.PASTE.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.DELETE.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.SELECT_ALL.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.FIND.getId()), //
			(IAction) designGlobalActions.get(IDEActionFactory.BOOKMARK.getId()), //
			(IAction) designGlobalActions.get(IDEActionFactory.ADD_TASK.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.PRINT.getId()), //
			(IAction) designGlobalActions.get(ActionFactory.REVERT.getId()) };
			for (int i = 0; i < actionArray.length && actionArray[i] != null; i++) {
				svc.unregisterAction(actionArray[i]);
			}
		}
	}

/**
 * Page menu for the preview build. It starts with page.ext, the viewer submenu and additions, so
 * it is not empty and shows. The first show adds the mode and pane entries; every show refreshes
 * them.
 */
private void setPreviewPageMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("page");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(PAGE_MENU_LABEL, "page");
		menu.add(new GroupMarker("page.ext"));
		menu.setVisible(true);
		isPreviewPageMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
		    public void menuAboutToShow(IMenuManager menu) {
		    	if (!isPreviewPageMenuFilled) {
		    		isPreviewPageMenuFilled = true;
		    		createPageActions();
					menu.insertBefore("page.ext", getAction("page.design"));
					menu.insertBefore("page.ext", getAction("page.source"));
					menu.insertBefore("page.ext", getAction("page.split"));
					menu.insertAfter("page.ext", getAction("page.preview"));
					// Items inserted after show.panes.separator end up in reverse order of
					// insertion. Traced result: design, source, split, page.ext, preview,
					// show.panes.separator, separator, split horizontally, split vertically,
					// separator, Show Panes, next pane, separator, viewer submenu, additions.
					menu.insertAfter("page.preview", new Separator ("show.panes.separator"));
					menu.insertAfter("show.panes.separator", new Separator ());
					menu.insertAfter("show.panes.separator", getAction("page.nextpane"));
					
					IMenuManager showPanesMenu = new MenuManager(ResourceHandler._UI_Show_Panes_Menu, "show.panes");
					showPanesMenu.add(getAction("show.design.source"));
					showPanesMenu.add(getAction("show.preview.source"));
					menu.insertAfter("show.panes.separator", showPanesMenu);
					
					IMenuListener showPanesListener = new IMenuListener() {
						public void menuAboutToShow(IMenuManager showPanesMenu) {
						    menuUpdate(showPanesMenu);
						}
					};
					showPanesMenu.addMenuListener(showPanesListener);

					
					menu.insertAfter("show.panes.separator", new Separator());
					menu.insertAfter("show.panes.separator", getAction("page.splitvertically"));
					menu.insertAfter("show.panes.separator", getAction("page.splithorizontally"));
					menu.insertAfter("show.panes.separator", new Separator());
		    	}
		    	menuUpdate(menu);
	
			}
		};
		 menu.addMenuListener(listener);
		addPreviewViewerMenus(menu);
		menu.add(new GroupMarker("additions"));
		
		mm.insertAfter("toolbar", menu);
}

/**
 * Tools menu for the preview build; the placeholder keeps it visible until the first show adds the
 * browser submenu and the check and additions markers.
 */
protected void setPreviewToolsMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("tools");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(TOOLS_MENU_LABEL, "tools");
		menu.add(new GroupMarker("tools.ext"));
		menu.setVisible(true);
		isPreviewToolsMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
		    public void menuAboutToShow(IMenuManager menu) {
		    	if (!isPreviewToolsMenuFilled) {
		    		isPreviewToolsMenuFilled = true;
					createToolsActions();
					menu.remove(emptyAction.getId());
					addBrowserSubMenu(menu);
					menu.add(new GroupMarker("check"));
					menu.add(new GroupMarker("additions"));
		    }
			menuUpdate(menu);
		    }
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("page", menu);
	}

/**
 * The preview page has no text editor, so the annotation actions lose theirs and the next/previous
 * handlers are cleared.
 */
private void setPreviewNavigateMenuItems(IMenuManager mm) {
		IActionBars ab = getActionBars();
		if (ab == null)
			return;
		fNextAnnotation.setEditor(null);
		fPreviousAnnotation.setEditor(null);

		ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
		ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);

		ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
		ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);

	}

/**
 * Queues one ToolbarUpdater run unless one is already pending. Must be called on the UI thread,
 * since Display.getCurrent returns null on other threads.
 */
public void updateActions() {
		if (toolbarUpdater == null) {
			toolbarUpdater = new ToolbarUpdater();
			// refresh the action bars later on the UI thread
			Display d=Display.getCurrent();
		    d.asyncExec(toolbarUpdater);
		}
	}

/**
 * Removing first keeps each listener in the list at most once.
 */
public void addListener(ActionProviderListener listener) {
		actionProviderListeners.remove(listener);
		actionProviderListeners.add(listener);
	}

public void removeListener(ActionProviderListener listener) {
		actionProviderListeners.remove(listener);
	}

/**
 * Registers the action with the key binding service of the target's editor site; without a target
 * nothing happens. During the first design build the action is also recorded for
 * updatePageKeyBindings.
 */
private void setRegisterAction(IAction action) {
		IKeyBindingService svc = (getActionTarget() != null ? getActionTarget().getEditorSite().getKeyBindingService() : null);
		if (svc != null) {
			svc.registerAction(action);
			if (currentKeyBoundActions != null)
				currentKeyBoundActions.add(action);
		}
	}

// open file with marked prefix = "pagetemplate.", eg "pagetemplate.opentemplatewith"
	private void addPageTemplateMenus(IMenuManager tplMenu){
		// Adds two Open With submenus, one for page templates and one for fragments. Each is built
		// over its own resource provider with phantom resources allowed and is followed by a
		// properties separator.
		if (tplMenu == null)
			return;
		IMenuManager tplOpenTplMenu = new MenuManager(ResourceHandler._UI_Open_Page__Template_with_34, "pagetemplate.opentemplatewith"); //$NON-NLS-1$
		TplTemplateResourceProvider tplProvider=new TplTemplateResourceProvider(this);
		tplProvider.setAllowPhantom(true);
		tplOpenTplMenu.add(new GrayedOpenWithMenu(getPage(),tplProvider));
		tplMenu.add(tplOpenTplMenu);
		tplMenu.add(new Separator("properties"));
		
		tplOpenTplMenu = new MenuManager(ResourceHandler._UI_Open_Page__Fragment_with_35, "pagetemplate.openfragmentwith"); //$NON-NLS-1$
		TplFragmentResourceProvider frgProvider=new TplFragmentResourceProvider(this);
		frgProvider.setAllowPhantom(true);
		tplOpenTplMenu.add(new GrayedOpenWithMenu(getPage(),frgProvider));
		tplMenu.add(tplOpenTplMenu);
		tplMenu.add(new Separator("properties"));	
	
	}

/**
	 * Fills the specified menu.
	 * 
	 * @param menu the menu to fill
	 */
	public void previewViewerMenuAboutToShow(IMenuManager menu) {
		// Rebuilt on every show. Entries appear only when the preview part is an IPreviewPage. The
		// viewer type comes from the active document, or is 0 when there is no model, and the
		// registry supplies the viewers for it in order. An icon is used only when
		// createImage(false) yields an image; that call returns null on failure instead of a
		// default image.
		menu.removeAll();
		HTMLEditDomain domain = getActionTarget();
		if (domain != null) {
			PreviewPart part = domain.getPreviewPart();
			if (part instanceof IPreviewPage) {
				int tagId = 0;
				IDOMModel model = domain.getActiveModel();
				if (model != null) {
					tagId = PreviewDocumentUtil.getViewerType(model.getDocument());
				}
					List showList = PreviewViewerRegistry.getPreviewViewers(tagId);
				if (showList != null) {
					if (showList.size() != 0) {
						int max = showList.size();

						for (int i = 0; i < max; i++) {
						PreviewViewerInfo info = (PreviewViewerInfo) showList.get(i);
							// need to check for invalid/non-existent images
							ImageDescriptor desc = info.getIconImage();
							if( desc != null && desc.createImage(false) != null ){
								menu.add(new ChangePreviewViewerAction(info, info.getIconImage()));
							}
							else{
								menu.add(new ChangePreviewViewerAction(info, null));
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the source contributor, creating it from the active model when none exists; null
	 * when the manager has none for that model.
	 */
	private ActionContributor getSourceContributor() {
		if(currentsourceContributor==null){
			if (sourceContributorJSP != null) {
				currentsourceContributor = sourceContributorJSP;
			}else{
				sourceContributorJSP = currentsourceContributor = createSourceActionContributor();
			}
		}
		return currentsourceContributor;
	}

private void setActionTarget(HTMLEditDomain domain) {
		actionTarget = domain;
	}

/**
 * Makes the source contributor current, creating it first when needed.
 */
private void setActiveSourceContributor() {
		if(sourceContributorJSP == null ){
			sourceContributorJSP = createSourceActionContributor();
		}
		currentsourceContributor = sourceContributorJSP;
	}

/**
 * The contributor is chosen for the active model and initialized with this contributor's action
 * bars and page while its lock is held.
 */
private ActionContributor createSourceActionContributor(){
		ActionContributor ac = PageDesignerSourceActionContributorManager.getSourceActionContributor(getActiveModel());
		if(ac==null)
			return null;
		synchronized(ac){
			// init the contributor
			ac.init(getActionBars(), getPage());
		}
		return ac;
	}

	/**
	 * Drops the current selection and disposes the contributor, so the next lookup builds a fresh
	 * one.
	 */
	private void disposeAllSouceContributors() {
		currentsourceContributor=null;
		if (sourceContributorJSP != null) {
			sourceContributorJSP.dispose();
			sourceContributorJSP = null;
		}
	}

/**
 * Detaches the editor from the source contributor, if one exists, without disposing it.
 */
private void clearActiveEditorInSourceContributors() {
		if(sourceContributorJSP != null){
			sourceContributorJSP.setActiveEditor(null);
		}
	}

// Updates key bound actions active for design.
	public void updatePageKeyBindings(IEditorPart activeEditor) {

		// Re-applies the design key scope and registers the recorded design actions again. With no
		// target, the domain is taken from the editor or from ActionUtil only to read the page
		// type; the key binding service still comes from the target, so nothing is registered
		// without one. Only the design page is handled, and only after the first design build has
		// recorded actions.
		HTMLEditDomain domain = getActionTarget();
		if(domain==null){
			if(activeEditor instanceof HTMLEditDomain){
				domain=(HTMLEditDomain)activeEditor;
			}else{
				domain=ActionUtil.getActiveHTMLEditDomain();
			}
		}
		if(domain==null)
			return;
		
		int type=domain.getActivePageType();
		if(type==0 && designKeyBoundActions!=null){

			IKeyBindingService keyBindingService = getActionTarget() != null ? 
											getActionTarget().getEditorSite().getKeyBindingService() : null;

			if (keyBindingService != null) {
				// Set the context.
				keyBindingService.setScopes(designPageContext);
			
				for (Iterator itr = designKeyBoundActions.iterator(); itr.hasNext();) {
					Object action = itr.next();
					if (action instanceof IAction)
						keyBindingService.registerAction((IAction)action);
				}
			}
		}

	}

/**
 * Only records the editor. Later source handler lookups and the annotation actions use it, but the
 * menus are not rebuilt here.
 */
public void updateStructuredTextEditor(StructuredTextEditor newEditor) {
		lastSourceEditor=newEditor;
	}

	/**
	 * Builds the menus for the design or source page, setting that page's key scope first; on the
	 * source page the key binding service must exist. Without createActions, when the last editor
	 * is an HTMLEditor and the design/source menus are present, only File and Edit are refreshed
	 * and false is returned.
	 */
	private boolean setEditActions(IMenuManager menuManager, boolean createActions){

		if(menuManager==null)
			return false;
		
		IKeyBindingService keyBindingService = getActionTarget() != null ? 
						getActionTarget().getEditorSite().getKeyBindingService() : null;

		if(getActionTarget().getActivePageType()==0){
			if (keyBindingService != null) {
				keyBindingService.setScopes(designPageContext);
			}
		}else if(getActionTarget().getActivePageType()==1){
			keyBindingService.setScopes(sourcePageContext);
		}
		if(!createActions && lastActiveEditor != null 
				&& lastActiveEditor instanceof HTMLEditor 
				&& (getPageTypeForMenu(menuManager)==0
				 || getPageTypeForMenu(menuManager)==1)){
			// re-add the edit menu items so that newly added menu items are shown again
			setCommonFileMenuItems(menuManager);// insert file menu items from the right HTMLEditor
			setEditEditMenuItems(menuManager);
			
			if (extendedContributor != null) {
				// A temporary manager holding only File and Edit lets the extension contributor
				// (design) or the source contributor (source) add to those menus alone; removeAll
				// before dispose keeps the real menus from being disposed with it.
				MenuManager new_menuManager = new MenuManager();
				IMenuManager sm = menuManager.findMenuUsingPath("file");
				if (sm != null)
					new_menuManager.add(sm);

				IMenuManager edit_imnu = menuManager.findMenuUsingPath("edit");
				if (edit_imnu != null)
					new_menuManager.add(edit_imnu);
				if (getActionTarget().getActivePageType() == 0) {
					extendedContributor.contributeToMenu(new_menuManager);
				} else if (getActionTarget().getActivePageType() == 1 && getSourceContributor() != null) {
					getSourceContributor().contributeToMenu(new_menuManager);
				}
				new_menuManager.removeAll();
				new_menuManager.dispose();
			}
			return false;
		}
	
		// Full rebuild: the old wrappers and all menu items go, then the menus are added in anchor
		// order. Each menu after Edit is inserted after an earlier one (display after edit,
		// toolbar after display, insert after toolbar, JSP and WML after insert, format after jsp,
		// table after format, frame after table, page after frame, tools after page). An anchor
		// that is not yet present makes insertAfter throw, so these calls must keep this order.
		removeAllMenuListener();
	
		menuManager.removeAll();
			
		jspMenu = null;
		setCommonFileMenuItems(menuManager);// insert file menu items from the right HTMLEditor
		setEditEditMenuItems(menuManager);
		setEditDisplayMenuItems(menuManager);
		setEditToolbarMenuItems(menuManager);
		setEditInsertMenuItems(menuManager);
		setEditJSPMenuItems(menuManager);
		setEditWMLMenuItems(menuManager);
		setEditFormatMenuItems(menuManager);		
		setEditTableMenuItems(menuManager);
		setEditFrameMenuItems(menuManager);
		setEditPageMenuItems(menuManager);
		setEditToolsMenuItems(menuManager);
		setEditNavigateMenuItems(menuManager);
		
		// On the source page the source contributor adds its menu items through the source
		// sub-manager, which setActions shows.
		if (getActionTarget().getActivePageType()==1 && getSourceContributor()!=null) {
			getSourceContributor().contributeToMenu(sourceSubMenuManager);
		} 
		registerAllShortcutActions();
		return true;
	}

/**
 * Installs the global edit handlers for the page and prepares the Edit menu. Design gets the
 * design handlers, registered for keys as they are fetched; source gets the text editor's actions
 * for the same commands; bookmark and print have no design handler. The menu is emptied, given an
 * additions marker, and filled on first show.
 */
private void setEditEditMenuItems(final IMenuManager menuManager) {
		IActionBars ab=getActionBars();
		if(ab==null)return;

		if(getActionTarget().getActivePageType()==0){
			ab.setGlobalActionHandler(ActionFactory.UNDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.UNDO));
			ab.setGlobalActionHandler(ActionFactory.REDO.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.REDO));
			ab.setGlobalActionHandler(ActionFactory.CUT.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.CUT));
			ab.setGlobalActionHandler(ActionFactory.COPY.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.COPY));
			ab.setGlobalActionHandler(ActionFactory.PASTE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.PASTE));
			ab.setGlobalActionHandler(ActionFactory.DELETE.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE));
			ab.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.SELECT_ALL));
			ab.setGlobalActionHandler(ActionFactory.FIND.getId(), getDesignGlobalAction(com.ibm.etools.webedit.common.actions.ActionConstants.FIND));
			ab.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), null );
			ab.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), getDesignGlobalAction(IDEActionFactory.ADD_TASK.getId()) );
			ab.setGlobalActionHandler(ActionFactory.PRINT.getId(), null);
			// Revert goes through getAction, so the first design build creates it through the
			// initializer table.
			ab.setGlobalActionHandler(ActionFactory.REVERT.getId(), getAction(ActionFactory.REVERT.getId()) );

		}else if(getActionTarget().getActivePageType()==1){
			ab.setGlobalActionHandler(ActionFactory.UNDO.getId(), getSourceGlobalAction(ActionFactory.UNDO.getId()));
			ab.setGlobalActionHandler(ActionFactory.REDO.getId(), getSourceGlobalAction(ActionFactory.REDO.getId()));
			ab.setGlobalActionHandler(ActionFactory.CUT.getId(), getSourceGlobalAction(ActionFactory.CUT.getId()));
			ab.setGlobalActionHandler(ActionFactory.COPY.getId(), getSourceGlobalAction(ActionFactory.COPY.getId()));
			ab.setGlobalActionHandler(ActionFactory.PASTE.getId(), getSourceGlobalAction(ActionFactory.PASTE.getId()));
			ab.setGlobalActionHandler(ActionFactory.DELETE.getId(), getSourceGlobalAction(ActionFactory.DELETE.getId()));
			ab.setGlobalActionHandler(ActionFactory.SELECT_ALL.getId(), getSourceGlobalAction(ActionFactory.SELECT_ALL.getId()));
			ab.setGlobalActionHandler(ActionFactory.FIND.getId(), getSourceGlobalAction(ActionFactory.FIND.getId()));
			ab.setGlobalActionHandler(IDEActionFactory.BOOKMARK.getId(), getSourceGlobalAction(IDEActionFactory.BOOKMARK.getId()));
			ab.setGlobalActionHandler(IDEActionFactory.ADD_TASK.getId(), getSourceGlobalAction(IDEActionFactory.ADD_TASK.getId()));
			ab.setGlobalActionHandler(ActionFactory.PRINT.getId(), getSourceGlobalAction(ActionFactory.PRINT.getId()));
			ab.setGlobalActionHandler(ActionFactory.REVERT.getId(), getSourceGlobalAction(ActionFactory.REVERT.getId()));

		}
		
		IMenuManager menuManager2 = getMainMenuToAddMenuListener(menuManager, "edit"); //$NON-NLS-1$
		Debug.assertion(menuManager2 != null, "Failed to get Edit menu."); //$NON-NLS-1$
		if (null == menuManager2) {
			return;
		}
		
		// make sure "Edit" menu is not hidden.
		menuManager2.removeAll();
		menuManager2.setVisible(true);

		WebEditPlugin plugin = WebEditPlugin.getDefault();
		Debug.assertion(plugin != null, "Failed to get WebEditPlugin."); //$NON-NLS-1$
		if (null == plugin) {
			return;
		}
		
		menuManager2.add(new GroupMarker("additions")); //$NON-NLS-1$
		
		this.isEditEditMenuFilled = false;

		// The first show builds the items, anchored on the workbench Copy, Paste and Delete items
		// and on the additions marker, which must all be present by then. Copy Attributes, Link,
		// Image and Edit Style appear only if the design page is active at that first show.
		IMenuListener l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				if (!isEditEditMenuFilled) {
					isEditEditMenuFilled = true;
					// don't create the actions until edit menu is shown
					createEditActions();
					
					HTMLEditDomain domain = getActionTarget();
					
					// Add Copy Attributes submenu - populated in MenuListener below.
					// only show for design
					if (domain != null && domain.getActivePageType() == 0) {
						MenuManager cpMenuManager = new MenuManager(ResourceHandler.C_opy_Attributes_UI_);
						cpMenuManager.add(new GroupMarker("copyattributes.ext")); //$NON-NLS-1$
						cpMenuManager.add(getAction("edit.copyattributes.textattributes")); //$NON-NLS-1$
						cpMenuManager.add(getAction("edit.copyattributes.backgroundandtextcolors")); //$NON-NLS-1$
						cpMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
						manager.insertAfter(ActionFactory.COPY.getId(), cpMenuManager);
						cpMenuManager.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}
						});
					}

					// Add Paste As submenu - populated in MenuListener below.
					MenuManager paMenuManager = new MenuManager(ResourceHandler.Paste_A_s_UI_);
					paMenuManager.add(new GroupMarker("pasteas.ext")); //$NON-NLS-1$
					paMenuManager.add(getAction("edit.pasteas.html")); //$NON-NLS-1$
					paMenuManager.add(getAction("edit.pasteas.text")); //$NON-NLS-1$
					paMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
					manager.insertAfter(ActionFactory.PASTE.getId(), paMenuManager);
					paMenuManager.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});
					
					// Now add "Remove tag" action.
					manager.insertAfter(ActionFactory.DELETE.getId(), getAction("edit.removetag")); //$NON-NLS-1$

					if(domain!=null && domain.getActivePageType() == 0) {
						
						manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, new Separator("linkandimage")); //$NON-NLS-1$
						// Add Links submenu - populated in MenuListener below.
						MenuManager lnMenuManager = new MenuManager(ResourceHandler._Link_UI_, "link"); //$NON-NLS-1$
						lnMenuManager.add(new GroupMarker("link.ext")); //$NON-NLS-1$
						lnMenuManager.add(getAction("edit.link.editlink")); //$NON-NLS-1$
						lnMenuManager.add(getAction("edit.link.removelink")); //$NON-NLS-1$
						lnMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
						manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, lnMenuManager);
						lnMenuManager.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}
						});
						// Add Image submenu - populated in MenuListener below.
						MenuManager imMenuManager = new MenuManager(ResourceHandler._Image_UI_, "image"); //$NON-NLS-1$
						imMenuManager.add(new GroupMarker("image.ext")); //$NON-NLS-1$
						imMenuManager.add(getAction("edit.image.editimagemap")); //$NON-NLS-1$
						imMenuManager.add(getAction("edit.image.deleteimagemap")); //$NON-NLS-1$
						imMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
						manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, imMenuManager);
						imMenuManager.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}
						});
					}
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, new Separator("sourcerelated")); //$NON-NLS-1$
					// Add Edit menu items information for sourceEditor actions.
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, getAction("edit.openonselection")); //$NON-NLS-1$
					
					// Now add style and event scripts.
					// only show for design
					if(domain!=null && domain.getActivePageType() == 0) {
						manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, new Separator("styleeventscripts")); //$NON-NLS-1$
						manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, getAction("edit.editstyle")); //$NON-NLS-1$
					}
		
					// Now add properties.
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, new Separator("properties")); //$NON-NLS-1$
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, getAction("edit.attributes")); //$NON-NLS-1$
		
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, new Separator("edit.embeddeddocument.start")); //$NON-NLS-1$
					// Add Embedded Document submenu - populated in MenuListener below.
					MenuManager cpMenuManager = new MenuManager(ResourceHandler._UI_EMBED_DOC_3, "edit.embeddeddocument"); //$NON-NLS-1$
					cpMenuManager.add(new GroupMarker("edit.embeddeddocument.ext")); //$NON-NLS-1$
					cpMenuManager.add(getAction("edit.embeddeddocument.startediting")); //$NON-NLS-1$
					cpMenuManager.add(getAction("edit.embeddeddocument.endediting")); //$NON-NLS-1$
					cpMenuManager.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, cpMenuManager);
					cpMenuManager.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});
					manager.insertBefore(IWorkbenchActionConstants.MB_ADDITIONS, getAction("edit.embeddeddocument.switchactivedoc")); //$NON-NLS-1$
				}
				menuUpdate(manager);
			}
		};
		menuManager2.addMenuListener(l);
	}

/**
	 * Display menu
	 */
	protected void setEditDisplayMenuItems(IMenuManager mm) {
		// Display menu after Edit. The first show builds the frame actions, the editing-symbols
		// and frames-around submenus and the remaining toggles. The JSP toggles are added only if
		// the editor is JSP-enabled at that moment, and the built menu keeps that choice until it
		// is rebuilt.
		IMenuManager menu = mm.findMenuUsingPath("display"); //$NON-NLS-1$
		if (menu != null) mm.remove(menu);

		menu = new MenuManager(DISPLAY_MENU_LABEL, "display");  //$NON-NLS-1$
		menu.add(new GroupMarker("display.ext")); //$NON-NLS-1$
		menu.setVisible(true);
		menu.removeAll();
		isEditDisplayMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditDisplayMenuFilled) {
					isEditDisplayMenuFilled = true;
					createFrameActions();
					menu.remove(emptyAction.getId());

					// add editingsymbolfor
					IMenuManager subMenu = new MenuManager(EDITING_SYMBOLS_FOR_MENU_LABEL, "display.editingsymbolsfor"); //$NON-NLS-1$
					subMenu.add(new GroupMarker("display.editingsymbolsfor.ext")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.all")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.none")); //$NON-NLS-1$
					subMenu.add(new Separator("display.list0")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.linebreaks")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.comments")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.editingsymbolsfor.scripts")); //$NON-NLS-1$
					subMenu.add(getAction("display.editingsymbolsfor.jsp")); //$NON-NLS-1$
					subMenu.add(getAction("display.editingsymbolsfor.hidden")); //$NON-NLS-1$
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// add framesaround
					subMenu = new MenuManager(FRAMES_AROUND_MENU_LABEL, "display.framesaround"); //$NON-NLS-1$
					subMenu.add(new GroupMarker("display.framesaround.ext")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.all")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.none")); //$NON-NLS-1$
					subMenu.add(new Separator("display.list1")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.tables")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.forms")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.layoutboxes")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.customunknowntags")); //$NON-NLS-1$
					subMenu.add(getAction("com.ibm.etools.webedit.editor.framesaround.embeddedfiles")); //$NON-NLS-1$
					subMenu.add(new Separator());
					subMenu.add(getAction("display.showframesinreadonlyareas")); //$NON-NLS-1$
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					menu.add(getAction("display.hideall")); //$NON-NLS-1$
					menu.add(new Separator("display.list2"));//$NON-NLS-1$
					// add visualize control tag
					// add jsp edit mode 
					if (isJSPEnabledForEditor()) {
						menu.add(getAction("jsp.visualize.vct")); //$NON-NLS-1$
						menu.add(getAction("jsp.show.embedded.fragment")); //$NON-NLS-1$
					} 

					// others
					menu.add(new Separator("display.list3")); //$NON-NLS-1$
					menu.add(getAction("display.showgrid")); //$NON-NLS-1$
					menu.add(getAction("display.showfreelayouttables")); //$NON-NLS-1$
				}
				menuUpdate(menu);
			}};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("edit", menu); //$NON-NLS-1$
	}

/**
	 * Toolbar menu
	 */
	private void setEditToolbarMenuItems(IMenuManager mm) {
		// Toolbar menu for the design and source pages, inserted after Display; its first show
		// lists the show/hide action of every toolbar and the reset action.
		if (mm == null) return;
			
		IMenuManager menu = mm.findMenuUsingPath("toolbar"); //$NON-NLS-1$
		if ( menu != null) mm.remove(menu);

		menu = new MenuManager(TOOLBAR_MENU_LABEL, "toolbar"); //$NON-NLS-1$
		menu.removeAll();
		menu.setVisible(true);
		isEditToolbarMenuFilled = false;

		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditToolbarMenuFilled) {
					isEditToolbarMenuFilled = true;
					createToolBarActions();
					menu.remove(emptyAction.getId());
					menu.add(new GroupMarker("toolbar.ext")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.edit")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.format")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.view")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.insert")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.form")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.jsp")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.table")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.frame")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.tools")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.paragraph")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.font")); //$NON-NLS-1$
					menu.add(getAction("com.ibm.etools.webedit.editor.toolbar.style")); //$NON-NLS-1$
					menu.add(new Separator());
					menu.add(getAction("toolbar.reset")); //$NON-NLS-1$
					menu.add(new GroupMarker("additions")); //$NON-NLS-1$
				}	
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("display", menu); //$NON-NLS-1$
	}

/**
	 * Insert menu
	 */
	protected void setEditInsertMenuItems(IMenuManager mm) {
		// Insert menu after Toolbar. Its items go before the additions marker, so they keep their
		// listed order ahead of later contributions; the first show builds all insert actions.
		IMenuManager menu = mm.findMenuUsingPath("insert"); //$NON-NLS-1$
		if (menu != null) mm.remove(menu);
		menu = new MenuManager(INSERT_MENU_LABEL, "insert"); //$NON-NLS-1$
		menu.add(new GroupMarker("insert.ext")); //$NON-NLS-1$
		menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.setVisible(true);
		isEditInsertMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditInsertMenuFilled) {
					isEditInsertMenuFilled = true;
					menu.remove(emptyAction.getId());
					createInsertActions();
					menu.insertBefore( "additions", getAction("insert.link")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.link.anchor")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.imagefile.fromurl")); //$NON-NLS-1$ //$NON-NLS-2$
					MenuManager subMenu = 
						new MenuManager(ResourceHandler._Paragraph_UI_, "paragraph");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("paragraph.ext")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.p")); //$NON-NLS-1$
						subMenu.add( new Separator( "h" )); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h1")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h2")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h3")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h4")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h5")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.h6")); //$NON-NLS-1$
						subMenu.add( new Separator( "address" )); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.address")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.blockquote")); //$NON-NLS-1$
						subMenu.add( getAction("insert.paragraph.pre")); //$NON-NLS-1$
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// list
					subMenu = 
						new MenuManager(ResourceHandler.Li_st_UI_, "list");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("list.ext")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.ul")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.ol")); //$NON-NLS-1$
						subMenu.add(getAction("insert.list.dl")); //$NON-NLS-1$
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// hr, script, br
					menu.insertBefore( "additions", getAction("insert.hr")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.script")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.br")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.specialcharacter")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.specialcharacter.nbsp")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.file")); //$NON-NLS-1$ //$NON-NLS-2$
					subMenu = 
						new MenuManager(ResourceHandler.O_thers_UI_, "others");  //$NON-NLS-1$
					{
						subMenu.add(new GroupMarker("others.ext")); //$NON-NLS-1$

						MenuManager subSubMenu = 
							new MenuManager(ResourceHandler.Back_ground_Image_File_UI_, "backgroundimagefile");  //$NON-NLS-1$
						{
							subSubMenu.add(new GroupMarker("backgroundimagefile.ext")); //$NON-NLS-1$
							subSubMenu.add(getAction("insert.backgroundimagefile.fromfile")); //$NON-NLS-1$
						}
						subMenu.add(subSubMenu);
						subSubMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}});

						subSubMenu = 
							new MenuManager(ResourceHandler.Background__Music_UI_, "backgroundmusic");  //$NON-NLS-1$
						{
							subSubMenu.add(new GroupMarker("backgroundmusic.ext")); //$NON-NLS-1$
							subSubMenu.add(getAction("insert.backgroundmusic.fromfile")); //$NON-NLS-1$
						}
						subMenu.add(subSubMenu);
						subSubMenu.addMenuListener(new IMenuListener() {
							public void menuAboutToShow(IMenuManager manager) {
								menuUpdate(manager);
							}});
						{
							subMenu.add(getAction("insert.keyword")); //$NON-NLS-1$
						}						

						subMenu.add(getAction("insert.dateandtime")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.applet")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.embed")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.object")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.iframe")); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.marguee")); //$NON-NLS-1$
						// The bdo item is offered only when bidi support is enabled.
						if (BidiTool.getInstance().isBidiEnabled())
							subMenu.add(getAction("insert.bdo")); //$NON-NLS-1$

						subMenu.add(new Separator( "comment" )); //$NON-NLS-1$
						subMenu.add(getAction("insert.others.comment")); //$NON-NLS-1$
						subMenu.add(getAction("insert.htmltag")); //$NON-NLS-1$
						subMenu.add(new GroupMarker("additions")); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$

					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

					// paragraph, list, script, others
					menu.insertBefore( "additions", new Separator("paragraphlist")); //$NON-NLS-1$ //$NON-NLS-2$

					// Tables
					menu.insertBefore( "additions", getAction("insert.table")); //$NON-NLS-1$ //$NON-NLS-2$
					// The free layout insert actions exist here because createInsertActions made
					// the shared table actions.
					menu.insertBefore("additions", new Separator("freelayout.table.cell")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore("additions", getAction("insert.freelayout.table")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore("additions", getAction("insert.freelayout.cell")); //$NON-NLS-1$ //$NON-NLS-2$
						
					// Layout frame 
				
					menu.insertBefore( "additions", new Separator("layoutframe")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.layoutframe")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.others.div")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.span.style")); //$NON-NLS-1$ //$NON-NLS-2$
					menu.insertBefore( "additions", getAction("insert.span")); //$NON-NLS-1$ //$NON-NLS-2$

					// SSI
					menu.insertBefore( "additions", new Separator("ssi") ); //$NON-NLS-1$ //$NON-NLS-2$
					subMenu = 
						new MenuManager(ResourceHandler._SSI_UI_, "ssi");  //$NON-NLS-1$
					{
						subMenu.add( new GroupMarker("ssi.ext") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.include") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.exec") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.flastmod") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.fsize") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.echo") ); //$NON-NLS-1$
						subMenu.add( getAction("insert.ssi.config") ); //$NON-NLS-1$
						subMenu.add( new GroupMarker("additions") ); //$NON-NLS-1$
					}
					menu.insertBefore( "additions", subMenu); //$NON-NLS-1$

					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});

				}
				menuUpdate(menu);	
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("toolbar", menu); //$NON-NLS-1$
	}

/**
	 * JSP menu
	 */
	private void setEditJSPMenuItems(IMenuManager mm) {
		// JSP menu after Insert. It is always built so that Format can anchor on it, but it is
		// shown only when JSP is enabled; jspMenu keeps it for modelChanged.
		IMenuManager menu = mm.findMenuUsingPath("jsp"); //$NON-NLS-1$
		if ( menu != null) mm.remove("jsp"); //$NON-NLS-1$
		menu = new MenuManager(JSP_MENU_LABEL, "jsp"); //$NON-NLS-1$
		menu.add(new GroupMarker("jsp.ext")); //$NON-NLS-1$
		menu.add(new GroupMarker("additions")); //$NON-NLS-1$
		menu.setVisible(isJSPEnabled());
		isEditJSPMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditJSPMenuFilled) {
					isEditJSPMenuFilled = true;
					createJSPInsertActions();
					menu.remove(emptyAction.getId());
					menu.add(getAction("jsp.insert.bean")); //$NON-NLS-1$
					menu.add(new Separator("jsp.expression")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.expression")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.scriptlet")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.declaration")); //$NON-NLS-1$
					menu.add(new Separator("jsp.include.directive")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.include.directive")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.include")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.getproperty")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.setproperty")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.forward")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.plugin")); //$NON-NLS-1$
					menu.add(new Separator("jsp.comment")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.comment")); //$NON-NLS-1$

					// custom jsp
					menu.add(new Separator("jsp.custom")); //$NON-NLS-1$
					menu.add(getAction("jsp.insert.custom")); //$NON-NLS-1$
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);
		mm.insertAfter("insert", menu); //$NON-NLS-1$
		jspMenu = menu;
	}

/**
 * WML menu, shown only for WML documents and inserted right after Insert, so in a full rebuild it
 * lands before the JSP menu.
 */
private void setEditWMLMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("wml");
		if (menu != null) {
			mm.remove("wml");
		}

		menu = new MenuManager(WML_MENU_LABEL, "wml.tags");
		menu.setVisible(isWMLEnabled());
		isEditWMLMenuFilled = false;
		IMenuListener listener = new IMenuListener()  {
			public void menuAboutToShow(IMenuManager menu) {
				if (isEditWMLMenuFilled == false) {
					isEditWMLMenuFilled = true;
					createWMLInsertActions();
					menu.remove(emptyAction.getId());
	
					menu.add(new GroupMarker("wml.tags.ext"));
					menu.add(getAction("insert.wml.card"));
					menu.add(getAction("insert.wml.do"));
					menu.add(getAction("insert.wml.anchor"));
					menu.add(getAction("insert.wml.onevent"));
					menu.add(new Separator("wml.card"));
					menu.add(getAction("remove.wml.card"));
					menu.add(new Separator("move.wml.card"));
					menu.add(getAction("move.wml.card.forward"));
					menu.add(getAction("move.wml.card.backward"));
					menu.add(new GroupMarker("additions"));
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);

		if (isJSPEnabled()) {
			mm.insertAfter("insert", menu);
		}
		else {
			mm.insertAfter("insert", menu);
		}
	}

/**
 * Format menu after JSP. The first show builds the format actions and submenus; the Style submenu
 * is added only if the design page is active at that point, and the direction submenu only with
 * bidi support.
 */
protected void setEditFormatMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("format");
		if (menu != null) {
			mm.remove(menu);
		}

		menu = new MenuManager(FORMAT_MENU_LABEL, "format");
		menu.add(new GroupMarker("format.ext"));
		menu.setVisible(true);
		isEditFormatMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (isEditFormatMenuFilled == false) {
					isEditFormatMenuFilled = true;
					createFormatActions();
					menu.remove(emptyAction.getId());
					MenuManager subMenu = new MenuManager(ResourceHandler.Physical_E_mphasis_UI_, "physicalemphasis"); 
					subMenu.add(new GroupMarker("physicalemphasis.ext"));
					subMenu.add(getAction("format.physicalemphasis.b"));
					subMenu.add(getAction("format.physicalemphasis.i"));
					subMenu.add(getAction("format.physicalemphasis.u"));
					subMenu.add(getAction("format.physicalemphasis.tt"));
					subMenu.add(getAction("format.physicalemphasis.s"));
					subMenu.add(getAction("format.physicalemphasis.blink"));
					subMenu.add(getAction("format.physicalemphasis.sup"));
					subMenu.add(getAction("format.physicalemphasis.sub"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					subMenu = new MenuManager(ResourceHandler.Logical__Emphasis_UI_, "logicalemphasis"); 
					subMenu.add(new GroupMarker("logicalemphasis.ext"));
					subMenu.add(getAction("format.logicalemphasis.em"));
					subMenu.add(getAction("format.logicalemphasis.strong"));
					subMenu.add(getAction("format.logicalemphasis.code"));
					subMenu.add(getAction("format.logicalemphasis.samp"));
					subMenu.add(getAction("format.logicalemphasis.kbd"));
					subMenu.add(getAction("format.logicalemphasis.var"));
					subMenu.add(getAction("format.logicalemphasis.dfn"));
					subMenu.add(getAction("format.logicalemphasis.cite"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(getAction("format.font"));
					menu.add(getAction("format.removeformat"));
					// Style classes are offered only on the design page.
					if (getActionTarget().getActivePageType() == 0) {
						addStyleMenus(menu);
					}
					subMenu = new MenuManager(ResourceHandler._UI_Group_Align_Menu);
					subMenu.add(getAction("group.align.left"));
					subMenu.add(getAction("group.align.horizontal.center"));
					subMenu.add(getAction("group.align.right"));
					subMenu.add(new Separator("group.align.separator1"));
					subMenu.add(getAction("group.align.top"));
					subMenu.add(getAction("group.align.vertical.center"));
					subMenu.add(getAction("group.align.bottom"));
					subMenu.add(new Separator("group.align.separator2"));
					subMenu.add(getAction("group.align.width"));
					subMenu.add(getAction("group.align.height"));
					
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(new Separator("alignindent"));
					subMenu = new MenuManager(ResourceHandler._Align_UI_, "align");
					subMenu.add(new GroupMarker("align.ext"));
					subMenu.add(getAction("format.align.left"));
					subMenu.add(getAction("format.align.horizontalcenter"));
					subMenu.add(getAction("format.align.right"));
					subMenu.add(new Separator("top"));
					subMenu.add(getAction("format.align.top"));
					subMenu.add(getAction("format.align.verticalcenter"));
					subMenu.add(getAction("format.align.bottom"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					subMenu = new MenuManager(ResourceHandler._Indent_UI_, "indent");
					subMenu.add(new GroupMarker("indent.ext"));
					subMenu.add(getAction("format.indent.increase"));
					subMenu.add(getAction("format.indent.decrease"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					// Text direction submenu, only when bidi support is enabled
					if (BidiTool.getInstance().isBidiEnabled()) {
						subMenu = new MenuManager(ResourceHandler._UI_PDC_8, "direction");
						subMenu.add(new GroupMarker("direction.ext"));
						subMenu.add(getAction("format.left_to_right"));
						subMenu.add(getAction("format.right_to_left"));
						subMenu.add(new GroupMarker("additions"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
					}
					menu.add(new Separator("paragraphlist"));
					subMenu = new MenuManager(ResourceHandler._Paragraph_UI_, "paragraph");
					subMenu.add(new GroupMarker("paragraph.ext"));
					subMenu.add(getAction("format.changeparagraph.p"));
					subMenu.add(new Separator("h"));
					subMenu.add(getAction("format.changeparagraph.h1"));
					subMenu.add(getAction("format.changeparagraph.h2"));
					subMenu.add(getAction("format.changeparagraph.h3"));
					subMenu.add(getAction("format.changeparagraph.h4"));
					subMenu.add(getAction("format.changeparagraph.h5"));
					subMenu.add(getAction("format.changeparagraph.h6"));
					subMenu.add(new Separator("address"));
					subMenu.add(getAction("format.changeparagraph.address"));
					subMenu.add(getAction("format.changeparagraph.blockquote"));
					subMenu.add(getAction("format.changeparagraph.pre"));
					subMenu.add(new GroupMarker("additions"));

					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
						menuUpdate(manager);
					}});
					menu.add(getAction("format.list"));
					menu.add(getAction("format.backgroundandtextcolors"));
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);

		mm.insertAfter("jsp", menu);
	}

/**
 * Table menu after Format. Its first show always adds the insert-table item; every other item and
 * submenu is added only if the design page is active at that first show.
 */
private void setEditTableMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("table");
		if (menu != null) {
			mm.remove(menu);
		}

		menu = new MenuManager(TABLE_MENU_LABEL, "table");
		menu.add(new GroupMarker("table.ext"));
		menu.setVisible(true);
		isEditTableMenuFilled = false;
		IMenuListener listener = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (isEditTableMenuFilled == false) {
					isEditTableMenuFilled = true;
					createTableActions();
					menu.remove(emptyAction.getId());
					menu.add(getAction("insert.table"));
					if (getActionTarget().getActivePageType() == 0) {
						menu.add(getAction("insert.freelayout.table"));
						menu.add(getAction("insert.freelayout.cell"));
						MenuManager subMenu = new MenuManager(ResourceHandler.C_hange_Table_Type_UI_);
						subMenu.add(getAction("table.change.view.standard"));
						subMenu.add(getAction("table.change.view.free.layout"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Adjust_Table_Structure_UI_);
						subMenu.add(getAction("table.add.spacer.for.null.gif"));
						subMenu.add(getAction("table.remove.spacer.for.null.gif"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
	
						menu.add(new Separator("caption"));
						menu.add(getAction("table.insertcaption"));
						menu.add(getAction("table.changetextcell"));
						menu.add(new Separator("add"));
						menu.add(getAction("table.addrow.below"));
						menu.add(getAction("table.addcolumn.right"));
						menu.add(getAction("table.add.specify"));
						menu.add(new Separator(com.ibm.etools.webedit.common.actions.ActionConstants.DELETE));
						subMenu = new MenuManager(ResourceHandler._Delete_UI_);
						subMenu.add(getAction("table.deleterow"));
						subMenu.add(getAction("table.deletecolumn"));
						subMenu.add(getAction("table.deletetable"));
						subMenu.add(getAction("table.layout.delete.cell"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						menu.add(new Separator("split"));
						subMenu = new MenuManager(ResourceHandler.Sp_lit_Cell_UI_);
						subMenu.add(getAction("table.splitcellintorows"));
						subMenu.add(getAction("table.splitcellintocolumns"));
						subMenu.add(getAction("table.splitcellspecify"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Join_Cell_UI_, "joincell");
						subMenu.add(new GroupMarker("joincell.ext"));
						subMenu.add(getAction("table.joincell.withabove"));
						subMenu.add(getAction("table.joincell.withbelow"));
						subMenu.add(getAction("table.joincell.onleft"));
						subMenu.add(getAction("table.joincell.onright"));
						subMenu.add(new GroupMarker("additions"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						menu.add(getAction("table.joinselectedcells"));
	
						menu.add(new Separator("select"));
						subMenu = new MenuManager(ResourceHandler._Select_UI_);
						subMenu.add(getAction("table.selectrow"));
						subMenu.add(getAction("table.selectcolumn"));
						subMenu.add(getAction("table.select"));
						subMenu.add(getAction("table.layout.select.table"));
						subMenu.add(getAction("table.layout.select.cell"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Copy_UI_);
						subMenu.add(getAction("table.copyrow"));
						subMenu.add(getAction("table.copycolumn"));
						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
						subMenu = new MenuManager(ResourceHandler._Paste_UI_);
						subMenu.add(new GroupMarker("pasterow.ext"));
						subMenu.add(getAction("table.pasterow.above"));
						subMenu.add(getAction("table.pasterow.below"));
						subMenu.add(new GroupMarker("additions"));
						subMenu.add(new GroupMarker("pastecolumn.ext"));
						subMenu.add(getAction("table.pastecolumn.left"));
						subMenu.add(getAction("table.pastecolumn.right"));
						subMenu.add(new GroupMarker("additions"));

						menu.add(subMenu);
						subMenu.addMenuListener(new IMenuListener() { public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}});
					}
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(listener);
		menu.add(emptyAction);

		mm.insertAfter("format", menu);
	}

/**
 * Frame menu after Table, hidden for WML documents; the first show builds the frame actions and
 * items.
 */
private void setEditFrameMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("frame");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(FRAME_MENU_LABEL, "frame");
		menu.add(new GroupMarker("frame.ext"));
		menu.setVisible(!isWMLEnabled());
		IMenuListener l;
		isEditFrameMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditFrameMenuFilled) {
					isEditFrameMenuFilled = true;
					createFrameActions();
					menu.remove(emptyAction.getId());

					menu.add(getAction("page.openinframe"));
					menu.add(getAction("page.newinframe"));

					menu.add(new Separator("frame"));

					MenuManager subMenu = new MenuManager(
							ResourceHandler._Split_Frame_UI_, "splitframe");
					subMenu.add(new GroupMarker("splitframe.ext"));
					subMenu.add(getAction("frame.split.vertically"));
					subMenu.add(getAction("frame.split.horizontally"));
					subMenu.add(getAction("frame.split.specify"));
					subMenu.add(new GroupMarker("additions"));
					menu.add(subMenu);
					subMenu.addMenuListener(new IMenuListener() {
						public void menuAboutToShow(IMenuManager manager) {
							menuUpdate(manager);
						}
					});

					menu.add(getAction("frame.delete"));
					menu.add(getAction("frame.attributes"));

					menu.add(new Separator("prevnextframe"));
					menu.add(getAction("frame.prev"));
					menu.add(getAction("frame.next"));

					menu.add(new Separator("properties"));
					menu.add(getAction("frame.settingpageproperties"));
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};


		menu.addMenuListener(l);

		menu.add(emptyAction);
		mm.insertAfter("table", menu);
	}

/**
 * Page menu after Frame. The template submenu sits between the pagetemplate.begin and
 * pagetemplate.end separators from the start, so the menu is never empty. The first show adds the
 * page mode items before begin and the device and page setting items after end.
 */
protected void setEditPageMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("page");
		if (menu != null)
			mm.remove(menu);

		menu = new MenuManager(PAGE_MENU_LABEL, "page");
		menu.add(new GroupMarker("page.ext"));
		menu.setVisible(true);

		menu.add(new GroupMarker("additions"));

		menu.removeAll();

		menu.add(new Separator("pagetemplate.begin"));
		IMenuManager menu2 = new MenuManager(ResourceHandler._UI_Page__Template_33,
				"pagetemplate");
		addPageTemplateMenus(menu2);
		menu.add(menu2);

		menu.add(new Separator("pagetemplate.end"));


		IMenuListener l;
		isEditPageMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditPageMenuFilled) {
					isEditPageMenuFilled = true;
					createPageActions();

					// Page Edit menu
					menu.insertBefore("pagetemplate.begin", getAction("page.design"));
					menu.insertBefore("pagetemplate.begin", getAction("page.source"));
					menu.insertBefore("pagetemplate.begin", getAction("page.split"));
					menu.insertBefore("pagetemplate.begin", getAction("page.preview"));

					menu.insertBefore("pagetemplate.begin", new Separator("properties"));

					// layout menu(split)
					menu.insertBefore("pagetemplate.begin",
									getAction("page.splithorizontally"));
					menu.insertBefore("pagetemplate.begin",
									getAction("page.splitvertically"));

					menu.insertBefore("pagetemplate.begin",
							new Separator("properties"));

					// Show Panes is left out for WML documents.
					if (!isWMLEnabled()) {
						IMenuManager showPanesMenu = new MenuManager(ResourceHandler._UI_Show_Panes_Menu, "show.panes");
						showPanesMenu.add(getAction("show.design.source"));
						showPanesMenu.add(getAction("show.preview.source"));
						menu.insertBefore("pagetemplate.begin", showPanesMenu);
						// keep the show panes actions up to date
						IMenuListener wmlListener = new IMenuListener() {
							public void menuAboutToShow(IMenuManager showPanesMenu) {
								menuUpdate(showPanesMenu);
							}
						};
						showPanesMenu.addMenuListener(wmlListener); 
					}
					menu.insertBefore("pagetemplate.begin", getAction("page.nextpane"));

					// Items inserted after pagetemplate.end end up in reverse order of insertion:
					// body margin, properties, size, then the Target Device submenu.
					addDeviceMenus("pagetemplate.end", menu);
					menu.insertBefore("pagetemplate.begin", new Separator("properties"));

					// page format menu
					menu.insertAfter("pagetemplate.end", getAction("page.size"));
					menu.insertAfter("pagetemplate.end", getAction("page.properties"));
					menu.insertAfter("pagetemplate.end", getAction("page.setBodyMargin"));

				}
				menuUpdate(menu);
			}
		};


		menu.addMenuListener(l);
		mm.insertAfter("frame", menu);
	}

/**
 * Tools menu after Page. The first show adds the browser submenu, spell check when it is
 * registered, validation worded for WML or HTML, and XHTML conversion for documents that are not
 * WML.
 */
protected void setEditToolsMenuItems(IMenuManager mm) {
		IMenuManager menu = mm.findMenuUsingPath("tools");
		if (menu != null)
			mm.remove(menu);
		menu = new MenuManager(TOOLS_MENU_LABEL, "tools");
		menu.add(new GroupMarker("tools.ext"));
		menu.setVisible(true);
		IMenuListener l;
		isEditToolsMenuFilled = false;

		l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager menu) {
				if (!isEditToolsMenuFilled) {
					isEditToolsMenuFilled = true;
					createToolsActions();
					menu.remove(emptyAction.getId());

					addBrowserSubMenu(menu);

					menu.add(new GroupMarker("check"));
					if (getAction("tools.spellcheck") != null) {
						menu.add(getAction("tools.spellcheck"));
					}

					IAction validateAction = getAction("tools.validatehtmlsyntax");
					validateAction
							.setText(isWMLEnabled() ? ResourceHandler._UI__Validate_WML_Syntax_11 : ResourceHandler._Validate_HTML_Syntax_UI_); 
					menu.add(validateAction);
					
					if(!isWMLEnabled()){
						menu.add(getAction("tools.converttoxhtml"));
					}
					
					menu.add(new GroupMarker("additions"));
				}
				menuUpdate(menu);
			}
		};
		menu.addMenuListener(l);
		menu.add(emptyAction);
		mm.insertAfter("page", menu);
	}

/**
 * On design the annotation actions lose their editor and the navigation handlers are cleared. On
 * source they are bound to the last source editor and serve next/previous and the annotation
 * commands. Other page types leave the handlers as they are.
 */
private void setEditNavigateMenuItems(IMenuManager mm) {
		IActionBars ab = this.getActionBars();
		if (ab == null)
			return;

		if (getActionTarget().getActivePageType() == 0) {
			fNextAnnotation.setEditor(null);
			fPreviousAnnotation.setEditor(null);
			ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), null);
			ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), null);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", null);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", null);
		} else if (getActionTarget().getActivePageType() == 1) {
			fNextAnnotation.setEditor(lastSourceEditor);
			fPreviousAnnotation.setEditor(lastSourceEditor);
			ab.setGlobalActionHandler(ActionFactory.NEXT.getId(), fNextAnnotation);
			ab.setGlobalActionHandler(ActionFactory.PREVIOUS.getId(), fPreviousAnnotation);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoNextAnnotation", fNextAnnotation);
			ab.setGlobalActionHandler("org.eclipse.ui.edit.text.gotoPreviousAnnotation", fPreviousAnnotation);
		}
	}

	/**
	 * Active model of the target, or null without a target.
	 */
	private IDOMModel getActiveModel() {
		if (getActionTarget() != null) {
			return getActionTarget().getActiveModel();
		}
		return null;
	}
}
