package com.ibm.etools.webedit.editor.actions;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.ActionProviderListener;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorPageChangedEvent;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.actions.preview.ChangePreviewViewerAction;
import com.ibm.etools.webedit.editor.page.IPreviewPage;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.sse.editor.GotoAnnotationAction;
import com.ibm.sse.editor.StructuredTextEditor;
import com.ibm.sse.editor.extension.IExtendedContributor;
import com.ibm.sse.editor.extension.IPopupMenuContributor;
import com.ibm.sse.editor.jsp.ActionContributorJSP;
import com.ibm.sse.editor.ui.ActionContributor;
import com.ibm.sse.model.xml.document.XMLModel;
import java.util.EventObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IPageListener;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IPerspectiveListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.ui.texteditor.IUpdate;

public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements IMenuListener, ActionProvider, ToolBarProvider, IPopupMenuContributor {
	private static final String FORMAT_MENU_LABEL = ResourceHandler.getString("F&ormat_UI_"); //$NON-NLS-1$
	private static final String PAGE_MENU_LABEL = ResourceHandler.getString("Pa&ge_UI_"); //$NON-NLS-1$
	private static final String TOOLS_MENU_LABEL = ResourceHandler.getString("&Tools_UI_"); //$NON-NLS-1$

	// The edit domain to which the actions are targeted
	private HTMLEditDomain actionTarget;
	private StructuredTextEditor lastSourceEditor;
	private Map actions = new HashMap(20);

	private Vector actionsToUpdate = new Vector();
	private Vector actionsForShortcut = new Vector();

	private IMenuManager jspMenu;

	private ActionContributor sourceContributorJSP;
	private ActionContributor currentsourceContributor;

	private IExtendedContributor extendedContributor;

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
	private ToolbarUpdater toolbarUpdater = null;

	private GotoAnnotationAction fNextAnnotation = null;
	private GotoAnnotationAction fPreviousAnnotation = null;

	private IEditorPart lastActiveEditor = null;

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

	//===============================================
	// ActionProvider methods
	//===============================================

	List actionProviderListeners = new Vector();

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

	/*===============================================*
	 * Preview page menu                           *
	 *===============================================*/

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

	class PageListener implements IPageListener, IPerspectiveListener {
		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPageListener#pageActivated(org.eclipse.ui.IWorkbenchPage)
		 */
		public void pageActivated(IWorkbenchPage page) {
			if ((null == getActionTarget()) || (null == page)) {
				return;
			}
			// A page other than the one hosting the target editor has become active, so this
			// editor's toolbars are hidden.
			if (!page.equals(getActionTarget().getPartSite().getPage())) {
				hideToolBars();
			}
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPageListener#pageClosed(org.eclipse.ui.IWorkbenchPage)
		 */
		public void pageClosed(IWorkbenchPage page) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPageListener#pageOpened(org.eclipse.ui.IWorkbenchPage)
		 */
		public void pageOpened(IWorkbenchPage page) {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPerspectiveListener#perspectiveActivated(org.eclipse.ui.IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor)
		 */
		public void perspectiveActivated(IWorkbenchPage page, IPerspectiveDescriptor perspective) {
			initActionSet();
		}

		/* (non-Javadoc)
		 * @see org.eclipse.ui.IPerspectiveListener#perspectiveChanged(org.eclipse.ui.IWorkbenchPage, org.eclipse.ui.IPerspectiveDescriptor, java.lang.String)
		 */
		public void perspectiveChanged(IWorkbenchPage page, IPerspectiveDescriptor perspective, String changeId) {
		}
	}
	
	/**
	 * A menu manager that always reports itself as visible, so it is shown even when it has no
	 * items. The contributor argument is not used.
	 */
	public static class StyleMenuManager extends MenuManager {
		
		public StyleMenuManager(PageDesignerContributor contributor) {
			super();
		}

		public StyleMenuManager(PageDesignerContributor contributor, String text) {
			super(text);
		}

		public StyleMenuManager(PageDesignerContributor contributor, String text, String id) {
			super(text, id);
		}

	   public boolean isVisible() {
	      return true;
	   }

	}
}
