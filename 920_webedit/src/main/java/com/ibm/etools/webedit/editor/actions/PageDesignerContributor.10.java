package com.ibm.etools.webedit.editor.actions;
import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.core.preview.PreviewDocumentUtil;
import com.ibm.etools.webedit.core.preview.PreviewViewerInfo;
import com.ibm.etools.webedit.core.preview.PreviewViewerRegistry;
import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.WebEditPlugin;
import com.ibm.etools.webedit.editor.actions.preview.ChangePreviewViewerAction;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.util.Debug;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.IExtendedContributor;
import org.eclipse.wst.sse.ui.internal.IPopupMenuContributor;
import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Action bar contributor for the multi-page HTML editor: it swaps global action handlers, key
 * binding scopes and menu contents depending on whether the active page is design (type 0) or
 * source (type 1).
 */
public class PageDesignerContributor extends MultiPageEditorActionBarContributor implements ActionProvider, ToolBarProvider, IPopupMenuContributor, IUpdateKeyBindings, IStructuredTextEditorDelayUpdate {
	/**
	 * Scope ids passed to the key binding service; design pages and other pages use separate
	 * scopes so shortcuts resolve to the right action set.
	 */
	private final String[] designPageContext = {new String("com.ibm.etools.webedit.editor.designPageScope")}; //$NON-NLS-1$
	private final String[] sourcePageContext = {new String("com.ibm.etools.webedit.editor.pageDesignerScope")}; //$NON-NLS-1$

	private HTMLEditDomain actionTarget; // the editor to which this action contributor now contributes

	private StructuredTextEditor lastSourceEditor;

	/**
	 * Initial capacity is sized for the large number of editor actions kept under string ids.
	 */
	private Map actions = new HashMap(260);

	private List designKeyBoundActions;

	private IMenuManager jspMenu;
	private SubMenuManager sourceSubMenuManager; // The sub menu manager for the source editor.

	private ActionContributor sourceContributorJSP;
	private ActionContributor currentsourceContributor;
	
	// SSE extensions.
	private IExtendedContributor extendedContributor;

	/**
	 * Only when this is an HTMLEditor can setEditActions skip the full menu rebuild and just
	 * refresh the file and edit items.
	 */
	private IEditorPart lastActiveEditor = null;

	// Set once the lazily created Edit menu items have been added.
	private boolean isEditEditMenuFilled;

	// open file with marked prefix = "pagetemplate.", eg "pagetemplate.opentemplatewith"
	private void addPageTemplateMenus(IMenuManager tplMenu){
		// A null menu is tolerated so callers need not check whether the template menu exists.
		if (tplMenu == null)
			return;
		IMenuManager tplOpenTplMenu = new MenuManager(ResourceHandler._UI_Open_Page__Template_with_34, "pagetemplate.opentemplatewith"); //$NON-NLS-1$
		TplTemplateResourceProvider tplProvider=new TplTemplateResourceProvider(this);
		// Phantom resources are allowed so the Open With submenu can be shown even when no real
		// template file is resolved; the menu then greys entries.
		tplProvider.setAllowPhantom(true);
		tplOpenTplMenu.add(new GrayedOpenWithMenu(getPage(),tplProvider));
		tplMenu.add(tplOpenTplMenu);
		tplMenu.add(new Separator("properties"));
		
		// The variable is reused for the fragment submenu; the first submenu was already added to
		// tplMenu, so reassigning it loses nothing.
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
		// The menu is rebuilt from scratch each time it is shown, so stale viewer entries from a
		// previous document never remain.
		menu.removeAll();
		HTMLEditDomain domain = getActionTarget();
		if (domain != null) {
			PreviewPart part = domain.getPreviewPart();
			if (part instanceof IPreviewPage) {
				// With no active model the registry is asked for viewers of type 0.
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
							// Creating the image checks that the descriptor actually resolves; an
							// icon that cannot be loaded is replaced by a text-only action instead
							// of a broken image.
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
	 * Lazily creates the source contributor and caches it in both fields; returns null when the
	 * manager has no contributor for the active model, so every caller must check.
	 */
	private ActionContributor getSourceContributor() {
		if(currentsourceContributor==null){
			if (sourceContributorJSP != null) {
				currentsourceContributor = sourceContributorJSP;
			}else{
				// Both fields point to the same instance, so disposing sourceContributorJSP also
				// invalidates currentsourceContributor.
				sourceContributorJSP = currentsourceContributor = createSourceActionContributor();
			}
		}
		return currentsourceContributor;
	}

	private void setActionTarget(HTMLEditDomain domain) {
		actionTarget = domain;
	}

	private void setActiveSourceContributor() {
		if(sourceContributorJSP == null ){
			sourceContributorJSP = createSourceActionContributor();
		}
		currentsourceContributor = sourceContributorJSP;
	}

	private ActionContributor createSourceActionContributor(){
		// The contributor is chosen by the active model, so it must be created only after a model
		// is available.
		ActionContributor ac = PageDesignerSourceActionContributorManager.getSourceActionContributor(getActiveModel());
		if(ac==null)
			return null;
		// The contributor instance may be shared through the manager, so initialization is
		// serialized on it.
		synchronized(ac){
			// init the contributor
			ac.init(getActionBars(), getPage());
		}
		return ac;
	}
	/**
	 * currentsourceContributor is cleared first so getSourceContributor never hands out a disposed
	 * instance.
	 */
	private void disposeAllSouceContributors() {
		currentsourceContributor=null;
		if (sourceContributorJSP != null) {
			sourceContributorJSP.dispose();
			sourceContributorJSP = null;
		}
	}

	private void clearActiveEditorInSourceContributors() {
		if(sourceContributorJSP != null){
			sourceContributorJSP.setActiveEditor(null);
		}
	}

	// Updates key bound actions active for design.
	public void updatePageKeyBindings(IEditorPart activeEditor) {

		// When no action target is set yet, the editor passed in or the workbench's active HTML
		// edit domain is used to read the page type.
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
		// Key-bound design actions are registered only for the design page and only after that
		// list exists.
		if(type==0 && designKeyBoundActions!=null){

			// The service is taken from the action target only; a domain found through the
			// fallback above does not supply it, so nothing is registered then.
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
	
	public void updateStructuredTextEditor(StructuredTextEditor newEditor) {
		lastSourceEditor=newEditor;
	}
	
	/**
	 * Returns true only when the whole menu bar was rebuilt; false means either no menu or only
	 * the file and edit items were refreshed. getActionTarget() must be non-null here.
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
		// Fast path: when actions already exist and the previous editor was an HTMLEditor on a
		// design or source page, only the file and edit menus are refreshed instead of rebuilding
		// every menu.
		if(!createActions && lastActiveEditor != null 
				&& lastActiveEditor instanceof HTMLEditor 
				&& (getPageTypeForMenu(menuManager)==0
				 || getPageTypeForMenu(menuManager)==1)){
			// re-add the edit menu items so that newly added menu items are shown again
			setCommonFileMenuItems(menuManager);// insert file menu items from the right HTMLEditor
			setEditEditMenuItems(menuManager);
			
			if (extendedContributor != null) {
				// A temporary manager holds only the file and edit menus so extended contributors
				// add items there and nowhere else; it is emptied and disposed right after.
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
	
		// Old menu listeners must be removed before the menus are cleared, or they would fire
		// against menus that are rebuilt below.
		removeAllMenuListener();
	
		menuManager.removeAll();
			
		// Reset so the JSP menu is created again for the new page by setEditJSPMenuItems.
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
		
		// Source page items go into the sub menu manager so they can be removed as a group when
		// switching pages.
		if (getActionTarget().getActivePageType()==1 && getSourceContributor()!=null) {
			getSourceContributor().contributeToMenu(sourceSubMenuManager);
		} 
		// Shortcuts are registered after all menus exist, so every action referenced by a binding
		// has been created.
		registerAllShortcutActions();
		return true;
	}

	private void setEditEditMenuItems(final IMenuManager menuManager) {
		IActionBars ab=getActionBars();
		if(ab==null)return;

		// Global handlers are swapped per page: design uses the page designer's own actions,
		// source delegates to the text editor. On design, Bookmark and Print are set to null,
		// which disables them there.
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
		
		// The additions marker is the anchor for every insertBefore in the listener below, so it
		// must be added before the listener runs.
		menuManager2.add(new GroupMarker("additions")); //$NON-NLS-1$
		
		// Cleared on each rebuild so the lazy fill runs again once for the new page.
		this.isEditEditMenuFilled = false;

		IMenuListener l = new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// The fill runs only on the first show after a rebuild; later shows just refresh
				// enablement through menuUpdate.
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
						// Inserted relative to the standard Copy, Paste and Delete ids, so those
						// items must already be in the Edit menu when it is first shown.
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
				// Runs on every show, including the first, so enablement follows the current
				// selection.
				menuUpdate(manager);
			}
		};
		menuManager2.addMenuListener(l);
	}
}
