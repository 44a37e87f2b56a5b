/*
 * Runs a two-page editor over a site structure file: a graphical tree page with a flyout palette
 * and a pane of pages not yet in the site, and a details table page. setInput asks
 * SiteModelManager for the file's model container and makes the container's command stack the edit
 * domain's stack. Listeners on the container re-derive page state and keep the pages pane in step
 * as children are added, removed or re-pointed. Workspace callbacks (handleResource*,
 * handleContentReplaced, handleMarkerChanged) map files to page models by their project-relative
 * src path. init must run before createPages, and dispose releases the container last because
 * getComponent reads through it.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.properties.AttributesViewTabbedPropertySheetPage;
import com.ibm.etools.siteedit.attrview.SiteEditorContextProvider;
import com.ibm.etools.siteedit.internal.builder.NewlyPageManager;
import com.ibm.etools.siteedit.internal.builder.util.BuildFileCollector;
import com.ibm.etools.siteedit.internal.builder.util.BuildUtil;
import com.ibm.etools.siteedit.internal.builder.util.SpeculativeBuildUtil;
import com.ibm.etools.siteedit.internal.builder.util.ui.DirtyEditorUtil;
import com.ibm.etools.siteedit.internal.core.preference.SitePreferenceManager;
import com.ibm.etools.siteedit.internal.core.util.ISiteResourceChangeListener;
import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteModelTemplateUtil;
import com.ibm.etools.siteedit.internal.core.util.SiteResourceUtil;
import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.newpagepane.CustomSashForm;
import com.ibm.etools.siteedit.newpagepane.NewlyCreatedPagePane;
import com.ibm.etools.siteedit.palette.SitePaletteCustomizer;
import com.ibm.etools.siteedit.palette.SitePalettePage;
import com.ibm.etools.siteedit.palette.SitePaletteTransferDragSourceListener;
import com.ibm.etools.siteedit.palette.SitePaletteViewerImpl;
import com.ibm.etools.siteedit.preference.SiteDesignerPreference;
import com.ibm.etools.siteedit.site.edit.PageEditPart;
import com.ibm.etools.siteedit.site.edit.SiteDesignerKeyHandler;
import com.ibm.etools.siteedit.site.edit.SiteEditPartFactory;
import com.ibm.etools.siteedit.site.edit.SiteScalableFreeformRootEditPart;
import com.ibm.etools.siteedit.site.edit.SiteTreeEditPart;
import com.ibm.etools.siteedit.site.edit.VisualStateModifiableEditPart;
import com.ibm.etools.siteedit.site.edit.dnd.SiteDragDropUtil;
import com.ibm.etools.siteedit.site.editor.actions.CancelCutAction;
import com.ibm.etools.siteedit.site.editor.actions.CellEditorActionHandler;
import com.ibm.etools.siteedit.site.editor.actions.ShowPagesToAddAction;
import com.ibm.etools.siteedit.site.editor.actions.SiteActionManager;
import com.ibm.etools.siteedit.site.editor.actions.ZoomFitAllAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomFitHeightAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomFitToSelectionAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomFitWidthAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomHundredPercentAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomInAction;
import com.ibm.etools.siteedit.site.editor.actions.ZoomOutAction;
import com.ibm.etools.siteedit.site.editor.clipboard.SiteClipboardController;
import com.ibm.etools.siteedit.site.editor.clipboard.SiteClipboardImpl;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.SiteComponentType;
import com.ibm.etools.siteedit.site.model.SiteComponentVisitor;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.model.SiteModelContainer;
import com.ibm.etools.siteedit.site.model.SiteModelContainerAdapter;
import com.ibm.etools.siteedit.site.model.SiteModelListener;
import com.ibm.etools.siteedit.site.model.SiteModelManager;
import com.ibm.etools.siteedit.site.model.SiteModelProperty;
import com.ibm.etools.siteedit.site.model.SiteModelUtil2;
import com.ibm.etools.siteedit.site.model.SiteNotifyItem;
import com.ibm.etools.siteedit.site.model.WebprojectModel;
import com.ibm.etools.siteedit.site.model.command.SiteCommandStack;
import com.ibm.etools.siteedit.site.ui.FindSharedPageTraverser;
import com.ibm.etools.siteedit.site.util.RealizeUtil;
import com.ibm.etools.siteedit.site.util.SiteDesignerUtil;
import com.ibm.etools.siteedit.site.util.SiteStateSettingManager;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.siteedit.util.Logger;
import com.ibm.etools.siteedit.util.SiteHelpUtil;
import com.ibm.etools.siteedit.util.SiteUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.Viewport;
import org.eclipse.draw2d.parts.ScrollableThumbnail;
import org.eclipse.draw2d.parts.Thumbnail;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.views.palette.PalettePage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.Assert;
import org.eclipse.jface.util.DelegatingDropAdapter;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseTrackAdapter;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.contexts.IContextActivation;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.PageBook;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SiteEditorPart
	extends MultiPageEditorPartWithFlyoutPalette
	implements ISiteDesigner, SiteEditDomain, CommandStackListener,ISelectionListener, IPropertyChangeListener, ITabbedPropertySheetPageContributor, IGotoMarker {

	// /////////////////////////////////////////////////////////////////////
	// CommandStack listener support

	private boolean savePreviouslyNeeded = false;

	/**
	 * Called by the command stack and also directly with a null event after the external dirty
	 * flag is set. PROP_DIRTY fires only on the first change into the dirty state, tracked by
	 * savePreviouslyNeeded, but fires on every change while clean. Any stack change also empties
	 * the clipboard.
	 */
	public void commandStackChanged(EventObject e) {
		// Refreshes the enablement of the stack-driven actions first.
		actionManager.updateStackActions();

		if (isDirty()) {
			if (!savePreviouslyNeeded()) {
				setSavePreviouslyNeeded(true);
				firePropertyChange(IEditorPart.PROP_DIRTY);
			}
		} else {
			setSavePreviouslyNeeded(false);
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
		
		// Clear the clipboard
		if (siteClipboard != null) {
			// Emptied only when it holds something, so an empty clipboard does not raise a clear
			// notification.
			if(!siteClipboard.isEmpty()) {
				siteClipboard.clear();				
			}
		}
	}
	
	private OutlinePage outlinePage; // Page for the IContentOutlinePage for this
								// editor's outline view
	private SiteModelContainer siteModelContainer;

	/**
	 * Tree edit part rebuilt by setContents; the outline page shows it when that page is created
	 * later.
	 */
	SiteTreeEditPart treeContents;

	
	/**
	 * One instance serves as both the active and the default tool of the edit domain.
	 */
	private SiteSelectionTool siteSelTool = null;
	private SelectionSynchronizer synchronizer = null;
	
	private KeyHandler sharedKeyHandler;

	private SiteFileSynchronizer fileSynchronizer = null;	
	/**
	 * True for the whole of doSave, so handleContentReplaced ignores the change made by the
	 * editor's own write.
	 */
	private boolean nowSaving = false;
	/**
	 * Raised by handleResourceRemoved; while true, handleContentReplaced ignores changes to the
	 * editor's own file.
	 */
	private boolean handlingDeletedFile = false;
	
	/**
	 * Set by end() when a change batch left the container's synchronization stamp updated;
	 * handleContentReplaced then consumes it once instead of reloading.
	 */
	private boolean sitexmlChangedByLinksBuilder = false;
	
	/**
	 * Indexes returned by addPage; the information index changes when that page is removed and
	 * added again in handleContentReplaced.
	 */
	private int siteStructurePageIndex = 0;
	private int informationPageIndex = 0;
	
	SitePageInformationViewer siteinfo = null;
	
	private SiteMarkerUpdater siteMarkerUpdater = null;

	private CustomSashForm sashForm = null;
	private NewlyCreatedPagePane newlyCreatedPagePane = null;
	
	private TabbedPropertySheetPage tabbedPropertySheetPage;
	
	private SiteEditorContextProvider editorContextProvider;
	
	private SiteClipboardController   siteClipboard;
	
	private FindSharedPageTraverser sharedPageTraverser;
		
	private IContextActivation activatedContext;	
	
	/**
	 * Built in the field initializer with this, before the constructor body runs, so other fields
	 * are not yet assigned when create receives the editor.
	 */
	SiteActionManager actionManager = SiteActionManager.create(this);
		
	/**
	 * Creates the SiteEditorPart.
	 */
	public SiteEditorPart() {
		super();
	}

	/**
	 * Used by getEditDomain when the superclass has no domain yet.
	 */
	protected DefaultEditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}

	/*
	 * @see IEditorPart#init(IEditorSite, IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) {
		// The order matters: setInput replaces the edit domain's command stack with the
		// container's stack, so the stack listener is added only afterwards and lands on the stack
		// that is used. If no container is found, the listener goes on the domain's default stack.
		// The context activated at the end is kept so dispose can deactivate it.
		setSite(site);
		siteSelTool = new SiteSelectionTool(this);
        getEditDomain().setActiveTool(siteSelTool);
        getEditDomain().setDefaultTool(siteSelTool);        
		setInput(input);
		getEditDomain().getCommandStack().addCommandStackListener(this);
		init();
		getSite().getWorkbenchWindow().getSelectionService().addSelectionListener(this);
		IActionBars bars = site.getActionBars();
		if (bars != null)
			actionManager.setEditorGlobalAction(bars);
		
		// Associate my editor-specific context with the editor
		IWorkbenchPartSite iwps = getSite();
		IContextService contextService = (IContextService) iwps.getService(IContextService.class);
		activatedContext = contextService.activateContext("com.ibm.etools.siteedit.siteDesignerScope");
	}

	/**
	 * Builds the action registry and registers for preference changes; dispose removes that
	 * listener again.
	 */
	protected void init()  {
		initActionRegistry();		
		registerPreferenceManager();
	}
		
	/*
	 * @see MultiPageEditorPart#setInput(IEditorInput)
	 */
	public void setInput(IEditorInput input) {
		// Non-file inputs fail at the cast; a null file or a missing container ends the method
		// early, before any listener or helper is installed and before the part name is set.
		super.setInput(input);
		
		IFile openFile = ((IFileEditorInput) input).getFile();
		if (openFile == null)
		  return; /* !! */
		siteModelContainer = 
			SiteModelManager.getDefault().getModelContainerForEdit(openFile);
		if (siteModelContainer == null) 
		  return;  /* !! */
		
		// From here on, undo, redo and dirty state come from the shared container's stack.
		getEditDomain().setCommandStack(siteModelContainer.getCommandStack());
		
		// Refresh the views when the site model is replaced
		siteModelContainer.addListener(new SiteModelContainerAdapter() {
			public void preModelReplaced(SiteModelContainer container) {
			}
			// When the whole model is swapped, as after reload, it is re-derived in full and the
			// viewers are rebuilt on the new model.
			public void postModelReplaced(SiteModelContainer container) {
				refineSiteModel(container.getSiteModel(), true);
				setContents(container.getSiteModel());
				if (siteinfo != null) {
					siteinfo.reloadPages(container.getSiteModel());
				}
			}
		});
		
		siteModelContainer.addListener(new SiteModelListener(){
			// A page added to the site is re-derived together with its subtree and removed from
			// the pages-to-add pane.
			public void postChildAdded(SiteComponent child) {
				refineSiteModel(child, true);
				addRemoveFileInNewlyPane(child, false);
			}

			// Pages leaving the site are offered again in the pages-to-add pane.
			public void preChildRemoved(SiteComponent child) {
				addRemoveFileInNewlyPane(child, true);
			}

			public void postPropertyChanged(SiteComponentEvent event) {
				if(event.sc instanceof PageModel){
					// A page's src changed: the page now points at newFile, so newFile leaves the
					// pane and the file it pointed at before goes back into the pane.
					if (event.property == SiteModelProperty.SRC) {
						refineSiteModel(event.sc, false);
						IFile newFile = SiteModelResUtil.getIFile(event.sc);
						IFile oldFile = SiteUtil.fileForProjectRelative(getComponent(),
								(String) event.oldValue);
						// When the old and new paths resolve to the same file, oldFile is set to
						// null so nothing is added back to the pane.
						if (oldFile!=null && oldFile.equals(newFile)) {
							// Src value not changed.
							oldFile=null;
						}
						// Requires a real change: a new file when no old one remains, or two
						// different files.
						Assert.isTrue(oldFile==null?(newFile!=null):!oldFile.equals(newFile));
						getNewlyCreatedPagePane().removeFile(newFile);
						getNewlyCreatedPagePane().addFile(oldFile);
						
						// if old file src is different, then mark dirty manually
						SiteCommandStack stack = (SiteCommandStack) getModelContainer().getCommandStack();
						if (stack != null) {
							// A src change does not go through a command, so the stack is marked
							// dirty by hand and commandStackChanged re-evaluates the dirty state.
							if (stack.isExtDirty() == false) {
								stack.setExtDirty(true);								
								commandStackChanged(null);
							}
						}
						
					}
				}
				// Applies to any component type; marks dirty only when the old value differs from
				// the current one and no command is running, so undo and redo do not set the flag
				// themselves.
				if (event.property == SiteModelProperty.SRC) {
					if (event.oldValue != null && !event.oldValue.equals(event.property.getProperty(event.sc))) {
						 if (getModelContainer().getCommandStack() instanceof SiteCommandStack) {
							 SiteCommandStack stack = (SiteCommandStack) getModelContainer().getCommandStack();
							 if (stack != null) {
								 if (stack.isCommandRunning() == false) {    // this is a modify, not undo/redo 
								     if (stack.isExtDirty() == false) {
									     stack.setExtDirty(true);								
									     commandStackChanged(null);
								     }
								 } 
							 } 
						 } 
					} 
				} 
			}
		});
		// Derives realize state, navigation and missing IDs for the whole tree before any view
		// shows it.
		refineSiteModel(getSiteModel(), true);
		installFileSynchronizer();
		installLinkBuilderListner();
		installMarkerUpdater(); 

		// Migrates stored view settings for this component onto the model before reading the
		// focused root from them.
		SiteStateSettingManager sssm = SiteStateSettingManager.getInstance(getComponent());
		sssm.migrate(getSiteModel());
		
		// The viewer exists only when the input is set after the pages were created; on first open
		// createSiteStructurePage sets the contents itself.
		if ( getGraphicalViewer() != null )
			setContents(sssm.getFocusedRoot(getSiteModel()));
		
		String titleStr = ResourceHandler._UI_SITE_EDITOR_Navigation____1;		 				 		
		titleStr = titleStr + " " + WebComponentUtil.encodeComponentToText(getComponent(), true);			
		setPartName(titleStr);
	}

	// also passes the viewer on as the selection provider for quick actions
	protected void setGraphicalViewer(GraphicalViewer viewer) 
	{
		super.setGraphicalViewer(viewer);
		actionManager.setQuickActionSelectionProvider(viewer);
	}
	
	/**
	 * Initializes the ActionRegistry.
	 */
	protected void initActionRegistry() {
		// Stack actions are updated right away so undo and redo start with the right enablement.
		actionManager.initActionRegistry();
		actionManager.updateStackActions();
	}


	/*
	 * @see MultiPageEditorPart#createPages()
	 */
	protected void createPages() {
		// The structure page is created first, so its index is taken before the information
		// page's.
		createSiteStructurePage();
		createInformationPage();
	}

	/**
	 * Collapses the pages pane unless it is pinned; with no page manager the pane counts as
	 * unpinned.
	 */
	void closeNewPagePane(){
		NewlyPageManager npm = NewlyPageManager.getInstance(getComponent());
		boolean bPinOpen = false;
		if(npm != null)
			bPinOpen = npm.getPinState();
		if(!bPinOpen)
			sashForm.maxUp();		
	}

	/**
	 * Expands the pane only when the stored sash state asks for it; unlike closeNewPagePane, this
	 * does not check the manager for null.
	 */
	void openNewPagePane(){
		NewlyPageManager npm = NewlyPageManager.getInstance(getComponent());
		if(npm.getSashState())
			sashForm.downClicked();		
	}
	
	/**
	 * The visitor returns true for every node, so all pages in the subtree are handled. bAdd true
	 * puts the pages' files into the pane, false takes them out; each path is resolved against the
	 * component.
	 */
	void addRemoveFileInNewlyPane(final SiteComponent sc, final boolean bAdd){
		if(sc == null)
			return;
		sc.accept(new SiteComponentVisitor(){
			public boolean visit(SiteComponent sc){
				if(sc.getType() == SiteComponentType.PAGE){
					IFile file = SiteUtil.fileForProjectRelative(getComponent(),
							((PageModel)sc).getSRC());
					if (bAdd)
						getNewlyCreatedPagePane().addFile(file);
					else
						getNewlyCreatedPagePane().removeFile(file);
					return true;
				}
				return true;
			}
		});
	}
	
	private void createSiteStructurePage() {
		// Builds the structure page: a custom sash holding the pages pane and the flyout palette
		// with the graphical canvas. The viewer, its zoom actions, its key and mouse handling and
		// its drag and drop are set up here, before the sash is added as a page.
		sashForm = new CustomSashForm(getContainer(), SWT.NONE, 2);

		SashForm paneBase = new SashForm(sashForm, SWT.NONE );
        SiteGraphicalViewer viewer = createGraphicalViewer();

		SiteScalableFreeformRootEditPart root = new SiteScalableFreeformRootEditPart();
		// Adds named zoom modes that the zoom manager lists beside the numeric levels.
		List<String> zoomLevels = new ArrayList<String> (5);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Zoom_In);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Zoom_Out);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Zoom_to_Fit);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Fit_to_Width);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Fit_to_Height);
		zoomLevels.add(ResourceHandler._UI_SITE_EDITOR__ZoomLevel_Fit_to_Selection);

		root.getZoomManager().setZoomLevelContributions(zoomLevels);

		// Numeric zoom steps from 5% up to 400%; zoom in and out move between neighbouring
		// entries.
		double[] zoomLevelValues = new double[]{0.05, 0.1,0.25,0.50, 0.75, 1.0, 1.25, 1.5, 1.75, 2,4};
		 
		root.getZoomManager().setZoomLevels(zoomLevelValues);
		
		// Each zoom action is bound to this root's zoom manager, so it must be built after the
		// root.
		IAction zoomIn = new ZoomInAction(root.getZoomManager());
		IAction zoomOut = new ZoomOutAction(root.getZoomManager());

		IAction zoomFitAll  = new ZoomFitAllAction(root.getZoomManager());

		IAction zoomFitToSelection  = new ZoomFitToSelectionAction(root.getZoomManager());

		IAction zoomFitHeight  = new ZoomFitHeightAction(root.getZoomManager());
		IAction zoomFitWidth  = new ZoomFitWidthAction(root.getZoomManager());
		IAction zoomHundredPercentWidth  = new ZoomHundredPercentAction(root.getZoomManager());

		getActionRegistry().registerAction(zoomOut);
		getActionRegistry().registerAction(zoomIn);
		getActionRegistry().registerAction(zoomFitAll );
		getActionRegistry().registerAction(zoomFitToSelection );

		getActionRegistry().registerAction(zoomFitHeight);
		getActionRegistry().registerAction(zoomFitWidth);
		getActionRegistry().registerAction(zoomHundredPercentWidth);
		
		// Registered with the key binding service as well, so the actions' key bindings work in
		// this editor.
		getSite().getKeyBindingService().registerAction(zoomIn);
		getSite().getKeyBindingService().registerAction(zoomOut);
		getSite().getKeyBindingService().registerAction(zoomFitAll);
		getSite().getKeyBindingService().registerAction(zoomFitToSelection);
		getSite().getKeyBindingService().registerAction(zoomFitHeight);
		getSite().getKeyBindingService().registerAction(zoomFitWidth);
		getSite().getKeyBindingService().registerAction(zoomHundredPercentWidth);
		
			
		// Replaces the ScalableRootEditPart set by createGraphicalViewer with the root whose zoom
		// manager was configured above.
		viewer.setRootEditPart(root);
		viewer.setEditPartFactory(new SiteEditPartFactory(getComponent()));

		setGraphicalViewer(viewer);
		// hookViewer sets the same selection provider again further down.
		getSite().setSelectionProvider(getGraphicalViewer());
                
		getGraphicalViewer().setEditDomain(getEditDomain());
		// The palette root comes from the site palette page; see getPaletteRoot.
		getGraphicalViewer().getEditDomain().setPaletteRoot(getPaletteRoot());

		FlyoutPaletteComposite flyoutPalette = createFlyoutPaletteComposite(sashForm);              
		Canvas structureCanvas = (Canvas)getGraphicalViewer().createControl(flyoutPalette);
		flyoutPalette.setGraphicalControl(structureCanvas);
		
		// Drops are disabled on the sash and the pages pane; only the graphical viewer accepts
		// them, as set up further down.
		SiteDragDropUtil.disableDropTarget(sashForm);
		newlyCreatedPagePane = new NewlyCreatedPagePane(this);
		Control pagesToAddPane = newlyCreatedPagePane.createPaneArea(paneBase);
		SiteDragDropUtil.disableDropTarget(pagesToAddPane);

		// Moving the mouse into the canvas collapses the pages pane unless it is pinned.
		structureCanvas.addMouseTrackListener(new MouseTrackAdapter() {
			public void mouseEnter(MouseEvent e) {
				closeNewPagePane();
			}
		});

		// The show-pages action is wired to the sash and pane only when it is registered with that
		// type.
		IAction action = getActionRegistry().getAction("preference.display.pages.pane");
		if (action != null && action instanceof ShowPagesToAddAction) {
			ShowPagesToAddAction targetAction = (ShowPagesToAddAction) action;
            targetAction.setSash(sashForm);
			targetAction.setNewlyCreatedPagePane(newlyCreatedPagePane);
            sashForm.setAction(targetAction);
		}		

		Display display = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay();
		getGraphicalViewer().getControl().setBackground(display.getSystemColor(SWT.COLOR_LIST_BACKGROUND));
		getContainer().layout();
		
		getEditDomain().addViewer(getGraphicalViewer());
		hookViewer(getGraphicalViewer());
		
		// The page index is taken from addPage and used by setActivePage and pageChange.
		siteStructurePageIndex = addPage(sashForm);
		setPageText(siteStructurePageIndex, ResourceHandler._UI_SITE_EDITOR_Navigation_1);
		
		SiteStateSettingManager sssm = SiteStateSettingManager.getInstance(getComponent());			
		setContents(sssm.getFocusedRoot(getSiteModel()));
		
		// Key handling is a chain: site handler first, then the standard GEF viewer handler, then
		// the shared handler with the Escape binding.
		KeyHandler keyHandler = new SiteDesignerKeyHandler(getGraphicalViewer(), this);
		KeyHandler viewerKeyHandler = new GraphicalViewerKeyHandler(
			getGraphicalViewer());
		KeyHandler commonKeyHandler = getCommonKeyHandler();
		
		keyHandler.setParent(viewerKeyHandler);
		viewerKeyHandler.setParent(commonKeyHandler);
		getGraphicalViewer().setKeyHandler(keyHandler);
		
		ContextMenuProvider provider = new SiteContextMenuProvider(
			getGraphicalViewer(), getActionRegistry(), actionManager.getContexeMenuContributor());
		getGraphicalViewer().setContextMenu(provider);

		// Drag'n'Drop Support
		DelegatingDropAdapter dropAdapter = SiteDragDropUtil.createGraphicalDropTargetListener(getGraphicalViewer()); 
		// Move, copy and link drops are accepted with the transfers the delegating adapter
		// supports.
		SiteDragDropUtil.addDropSupport(getGraphicalViewer(), DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK, dropAdapter.getTransfers(), dropAdapter);
		sashForm.setNewlyPageManager(NewlyPageManager.getInstance(getComponent()));
		// show all the sash border 
		sashForm.setSashBorders(new boolean[]{true,true});			

		SiteHelpUtil.setHelp(structureCanvas, SiteHelpUtil.SD_MAIN_INFOPOP);   
	}

	private void createInformationPage() {
		// Builds the details page as a ViewForm around the page information viewer and fills it
		// from the whole site model.
		ViewForm viewForm = new ViewForm(getContainer(), SWT.NONE );
		siteinfo = new SitePageInformationViewer(viewForm,getComponent());
		siteinfo.setEditorPart(this);
		viewForm.setContent(siteinfo.getControl());
	
		informationPageIndex = addPage(viewForm);
		setPageText(informationPageIndex, ResourceHandler._UI_SITE_EDITOR_Detail_2);
		siteinfo.reloadPages(getSiteModel());		
		
		SiteHelpUtil.setHelp(siteinfo.getControl(), SiteHelpUtil.SD_MAIN_INFOPOP);   
	}


	/**
	 * Creates the viewer with a plain scalable root; createSiteStructurePage replaces that root.
	 */
	protected SiteGraphicalViewer createGraphicalViewer() {
		SiteGraphicalViewer viewer = new SiteGraphicalViewer(this);
		viewer.setRootEditPart(new ScalableRootEditPart());
		viewer.setEditPartFactory(new SiteEditPartFactory(getComponent()));
		return viewer;
	}

	/**
	 * Created once and shared by the graphical viewer and the outline viewer; Escape runs
	 * CancelCutAction, which cancels a pending cut.
	 */
	protected KeyHandler getCommonKeyHandler() {
		if (sharedKeyHandler == null) {
			sharedKeyHandler = new KeyHandler();
			sharedKeyHandler.put(
				KeyStroke.getPressed(SWT.ESC, 27, 0),
				new CancelCutAction(this));
		}
		return sharedKeyHandler;
	}

	/**
	 * Keeps selection in step between this viewer and the others hooked to the same synchronizer,
	 * such as the outline tree.
	 */
	protected void hookViewer(EditPartViewer viewer) {
		getSelectionSynchronizer().addViewer(viewer);
		getSite().setSelectionProvider(viewer);
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		if (synchronizer == null)
			synchronizer = new SelectionSynchronizer();
		return synchronizer;
	}

	/**
	 * @see MultiPageEditorPart#dispose()
	 */
	public void dispose() {
		// Tears down in roughly the reverse of setup. Page info and state settings are saved
		// first, while getComponent still resolves. Workbench and stack listeners are removed
		// before the superclass dispose. The container is released last and the field set to null,
		// after which getComponent returns null.
		if (activatedContext != null) {
			IContextService contextService = (IContextService) getSite().getService(IContextService.class);
			contextService.deactivateContext(activatedContext);
		}

		if(editorContextProvider != null)
			editorContextProvider.dispose();

		SiteStateSettingManager settingsMgr = SiteStateSettingManager.getInstance(getComponent()); 
  		// Page info is saved and released before the settings manager that holds it is reset and
  		// disposed.
  		if (siteinfo != null){
  			siteinfo.savePageInfo();
  			siteinfo.releaseSitePageInfo(); 
  			siteinfo.saveSettings();
  		}
  		
  		settingsMgr.setInitialize();
  		settingsMgr.dispose();
  		NewlyPageManager npm = NewlyPageManager.getInstance(getComponent());
  		if(npm != null){
  			npm.save();
  			npm.dispose();
  		}
	
  		getSite().getWorkbenchWindow().getSelectionService().removeSelectionListener(this);
  		getEditDomain().getCommandStack().removeCommandStackListener(this);
  		getEditDomain().setDefaultTool(null);
  		
  		actionManager.dispose();
        
		uninstallFileSynchronizer();
		uninstallLinkBuilderListner();
		uninstallMarkerUpdater();
		
		super.dispose();
		unregisterPreferenceManager();

		// Rolls back the navigation bars generated speculatively for the component while the
		// editor was open.
		SpeculativeBuildUtil.rollbackSpeculativeNavBarGeneration(getComponent());
		
		if (siteModelContainer != null) {
			siteModelContainer.release();
			siteModelContainer=null;
		}
	}

	/**
	 * If the container's file is the .website-config file and the site model has at least one
	 * top-level child, the project gets the site runtime nature before the save runs. A cancel
	 * coming from the monitor is swallowed, any other cancel is rethrown, and other failures are
	 * logged. nowSaving is reset in finally, whatever the result.
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			nowSaving = true;
			if (siteModelContainer != null) {
				IFile websiteConfigFile = siteModelContainer.getFile();
				if (websiteConfigFile != null && websiteConfigFile.getName().equals(".website-config")) {
					// if there are pages present in site editor add runtime nature
					int noOfChildern = -1;
					SiteModel siteModel = getSiteModel();
					if (siteModel != null) {
						SiteComponent[] siteComponent = siteModel.getChildren();
						if (siteComponent != null) noOfChildern = siteComponent.length; 
					}
					if(noOfChildern > 0) {
						WebComponentUtil.addWebSiteRuntimeNature(websiteConfigFile.getProject());
					}
				}
			} 
			createSaveBlock().run(monitor);
		} catch (OperationCanceledException e) {
			if (! monitor.isCanceled())
				throw e;
		} catch (InvocationTargetException e) {
			com.ibm.etools.siteedit.util.Logger.log(e);
		} catch (InterruptedException e) {
			com.ibm.etools.siteedit.util.Logger.log(e);
		} finally{
			nowSaving = false;
		}
	}

	/**
	 * The container is captured when the block is created. Running inside a
	 * WorkspaceModifyOperation batches resource changes; with auto-build on, the files the build
	 * collector names are saved in their dirty editors after the site file is written.
	 */
	private IRunnableWithProgress createSaveBlock() {
		final SiteModelContainer container = this.siteModelContainer;
		return new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
				throws CoreException, InvocationTargetException, InterruptedException {
				
				container.save(monitor);
				
				if (ResourcesPlugin.getWorkspace().isAutoBuilding()) {
					BuildFileCollector bfc = new BuildFileCollector(getComponent());		
					bfc.setShowSaveForDirtyInstance(true);				
					bfc.handleAll();
					if (!bfc.getSaveTargetFiles().isEmpty()) {
						Collection c =  bfc.getSaveTargetFiles(); 
						DirtyEditorUtil.Factory.create().saveAllDirtyEditor((IFile[]) c.toArray(new IFile[c.size()]),SiteEditorPart.this);
					}
				}				
			}
		};
	}

	/**
	 * Save As behavior is not supported
	 */
	public void doSaveAs() {
		// do nothing
	}

	/**
	 * Answers workbench adapter requests. The clipboard, editor context provider and shared-page
	 * traverser are created on first request and then reused. Requests for IDOMModel or IProject
	 * throw a RuntimeException; unknown keys go to the superclass.
	 */
	public Object getAdapter(Class key) {
		if (key == ZoomManager.class) {
			// The zoom manager is looked up as a viewer property keyed by the class name string.
			return getGraphicalViewer().getProperty(ZoomManager.class.toString());
		} else if (key == SiteEditDomain.class) {
			return this;
		} else if (key == ActionRegistry.class) {
			return getActionRegistry();
		} else if (key == CommandStack.class) {
			return getEditDomain().getCommandStack();
		} else if (key == IContributedContentsView.class) {
			return new IContributedContentsView() {
				public IWorkbenchPart getContributingPart() {
					return getEditor();
				}
			};
		} else if (key == SiteClipboardController.class) {
			if (siteClipboard == null)
				siteClipboard = new SiteClipboardImpl() {
					final List cbActions = new ArrayList(2);
					{
						cbActions.add("edit.cut"); //$NON-NLS-1$
						cbActions.add("edit.paste"); //$NON-NLS-1$
					}
					protected void clearAndNotify(int reason) {
						super.clearAndNotify(reason);
						actionManager.updateActions(cbActions);
					}
					protected void addAndNotify(Object object) {
						super.addAndNotify(object);
						actionManager.updateActions(cbActions);
					}
				};
			return siteClipboard;
		} else if (key == IDOMModel.class)
			throw new RuntimeException("SiteEditorPart#getAdapter key=IDOMModel");
		else if (key == IContentOutlinePage.class)
			return getOutlinePage();
		else if (key == IProject.class)
			throw new RuntimeException("SiteEditorPart#getAdapter key=IProject");
		else if (key == IVirtualComponent.class)
			return getComponent();
		else if (key == GraphicalViewer.class)
			return getGraphicalViewer();
		else if (key == IPropertySheetPage.class)
			return getPropertySheetPage();
		else if (key == AVEditorContextProvider.class) {
			if(editorContextProvider == null)
				editorContextProvider = new SiteEditorContextProvider(this);	
			return editorContextProvider;
		}
		else if (key == SiteModelContainer.class)
			return getModelContainer();
		else if (key == FindSharedPageTraverser.class) {
			if(sharedPageTraverser == null){
				// Each successful step reveals and selects the edit part of the component under
				// the cursor in the graphical viewer.
				sharedPageTraverser = new FindSharedPageTraverser() {
					public boolean next() {
						boolean result = super.next();
						if(result) {
							EditPartViewer viewer = getGraphicalViewer();
							EditPart ep = (EditPart) viewer.getEditPartRegistry().get(getCursor());
							viewer.reveal(ep);
							viewer.setSelection(new StructuredSelection(ep));
						}
						return result;
					}
				};
			}
			return sharedPageTraverser;
		} else if (key == ISiteResourceChangeListener.class)
			return this;
		
		return super.getAdapter(key);
	}
	
	/**
	 * Recreated when no page exists or its control is null or disposed, as after the properties
	 * view closes it.
	 */
	private IPropertySheetPage getPropertySheetPage()
	{
		// recreate the page if the previous one has been disposed
		if ( (tabbedPropertySheetPage == null) || (tabbedPropertySheetPage.getControl() == null) || (tabbedPropertySheetPage.getControl().isDisposed() == true))
		    tabbedPropertySheetPage = new AttributesViewTabbedPropertySheetPage(this);
		return tabbedPropertySheetPage;		
	}

	/**
	 * Returns the outline page, creating it on first use.
	 */
	private OutlinePage getOutlinePage() {
		// Created lazily, over a tree viewer for the component.
		if (outlinePage == null)
			outlinePage = new OutlinePage(new SiteOutlineViewer(getComponent()));
		return outlinePage;
	}

	/**
	 * Outline page is to be created or disposed of, so check here before doing
	 * potentially useless work
	 */
	private boolean isOutlinePageAvailable() {
		// Tells setContents whether a live outline exists, so it does not create one just to
		// update it.
		if (outlinePage == null)
			return false;
		Control control = outlinePage.getControl();
		return (control != null) && (!control.isDisposed());
	}

	/**
	 * Creates and stores the domain on first use; init calls this before createPages.
	 */
	public DefaultEditDomain getEditDomain() {
		DefaultEditDomain editDomain = super.getEditDomain();
		if (editDomain == null) {
			editDomain = createEditDomain();
			setEditDomain(editDomain);			
		}	
		return editDomain;
	}

	public SiteEditorPart getEditor() {
		return this;
	}

	/**
	 * Only markers of the broken-link problem subtype are handled; other markers are ignored and a
	 * CoreException is logged.
	 */
	public void gotoMarker(IMarker marker){
		// broken link markers
		try {
			if(marker.isSubtypeOf("com.ibm.etools.links.management.brokenlinks_problem"))			
				 new SiteEditorLinkMarkerResolution().runWithEditor(this,marker);
		} catch (CoreException e) {
			Logger.log(e);
		}
	}

	/**
	 * Dirty state is exactly that of the edit domain's command stack, which is the container's
	 * stack after setInput.
	 */
	public boolean isDirty() {
		return getEditDomain().getCommandStack().isDirty();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * Asks to save on close only if the container is dirty and not shared for editing. The
	 * container must exist, or this throws a NullPointerException.
	 */
	public boolean isSaveOnCloseNeeded() {
		if (!siteModelContainer.isSharedForEdit() && siteModelContainer.isDirty())
			return true;
		return false;
	}

	public boolean savePreviouslyNeeded() {
		return savePreviouslyNeeded;
	}	

	public void saveState(IMemento m) {
	}

	/**
	 * Written only by commandStackChanged to remember that PROP_DIRTY already fired for the
	 * current dirty period.
	 */
	protected void setSavePreviouslyNeeded(boolean value) {
		savePreviouslyNeeded = value;
	}

	/**
	 * Added through SiteDesignerPreference and removed in dispose through SitePreferenceManager.
	 */
	private void registerPreferenceManager() {
		SiteDesignerPreference.addPreferenceChangeListener(this);
	}
	private void unregisterPreferenceManager() {
		SitePreferenceManager.removePreferenceChangeListener(this);
	}
	/**
	 * A preference change refreshes the viewer's display settings, with the viewer cast to
	 * SiteGraphicalViewer, and the selection actions.
	 */
	public void propertyChange(PropertyChangeEvent e) {
    	((com.ibm.etools.siteedit.site.editor.SiteGraphicalViewer)getGraphicalViewer()).updateDisplayPreferences();
    	actionManager.updateSelectionActions();
	}

	/**
	 * The viewer contents must be a PageEditPart, or the cast fails.
	 */
	public PageEditPart getTopPart() {
		return (PageEditPart)getGraphicalViewer().getContents();
	}

	public SiteModelContainer getModelContainer() {
		return siteModelContainer;
	}
	/**
	 * Needs a container; before a successful setInput this throws a NullPointerException.
	 */
	public SiteModel getSiteModel()
	{
		return siteModelContainer.getSiteModel();
	}
	/**
	 * Null when the viewer's control is not created.
	 */
	public Shell getDialogParent() {
		Control control = getGraphicalViewer().getControl();
		if (control != null)
			return control.getShell();
		return null;
	}
	
	public void installLinkBuilderListner() {
	}
	public void uninstallLinkBuilderListner() {
	}
	/**
	 * Uninstalls any previous synchronizer first, so a repeated setInput keeps one installed.
	 */
	public void installFileSynchronizer() {
		uninstallFileSynchronizer();
		fileSynchronizer = new SiteFileSynchronizer();
		if (fileSynchronizer != null) {
			fileSynchronizer.setSiteDesigner(this);
			fileSynchronizer.install();
		}
	}	

	public void uninstallFileSynchronizer() {
		if (fileSynchronizer != null) {
			fileSynchronizer.uninstall();
		}
		fileSynchronizer = null;
	}
	/**
	 * Also uninstalls first, so only one marker updater is installed.
	 */
	public void installMarkerUpdater() {
		uninstallMarkerUpdater();
		siteMarkerUpdater = new SiteMarkerUpdater(this, getComponent());
		if (siteMarkerUpdater != null) {
			siteMarkerUpdater.install();
		}
	}	

	public void uninstallMarkerUpdater() {
		if (siteMarkerUpdater != null) {
			siteMarkerUpdater.uninstall();
		}
		siteMarkerUpdater = null;
	}

	/**
	 * Only existing files inside the component are handled. A file already named by a page
	 * refreshes that page's derived state; any other file is offered in the pages-to-add pane.
	 */
	public void handleResourceAdded(IResource target) {
		if (target instanceof IFile) {			
			if (SiteUtil.isComponentResource(getComponent(), target)) {
				if (target.exists()) {
					String src = SiteUtil.getProjectRelativePathString(getComponent(), target);
					PageModel model = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
					if (model != null) refineSiteModel(model, false);
					else newlyCreatedPagePane.addFile((IFile)target);
				}
			}
		}
	}
	
	/**
	 * Three cases. A component file moved within the site re-points its page, or the pane entry
	 * when no page uses it. A moved .website-config with a different first path segment renames
	 * the project model. If the moved resource is this editor's input, the editor closes, saving
	 * only when a config file still exists.
	 */
	public void handleResourceMoved(IResource from, IPath toPath) {
		if (toPath != null && SiteUtil.isComponentResource(getComponent(), from)) {
			String src = SiteUtil.getProjectRelativePathString(getComponent(), from);
			PageModel model = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
			if (model != null) {
				String newUrl = SiteUtil.getProjectRelativePathString(getComponent(), toPath);
				  if (newUrl != null && newUrl.length() > 0) {
					 // The src is set and observers notified only when the path really changes.
					 if (!model.getSRC().equals(newUrl)) {
					     model.setSRC(newUrl);
					     model.notifyObservers();
					}
				}
			} else if (from instanceof IFile){
				newlyCreatedPagePane.moveFile((IFile)from, toPath);
			}			
		} else if (from.getName().equals(".website-config") && from.getProject()!=null && toPath != null){
			String oldProject =  from.getProject().getName();
			// The first segment of a workspace path is the project name; for example, renaming
			// project A to B gives a toPath of /B/.website-config, so newProject is B.
			String newProject =  toPath.segment(0);
			if (oldProject.equals(newProject)) return; //ignore non-name change
		  	WebprojectModel model = SiteModelUtil2.findProjectModelBySRC(getSiteModel(),oldProject);				
			 // The project model may already carry the new name, so the lookup is retried with it.
			 if (model == null) { //if WTP has resource event before, we may encounter this scenario
			 	model = SiteModelUtil2.findProjectModelBySRC(getSiteModel(),newProject);
			 }			
			if (model != null){
				model.setSRC(newProject);
				model.notifyObservers();
			}
		}
		
		if (changedResourceIsMe(from)) {
			if( getEditorSite() == null || getEditorSite().getPage() == null ) return;	
			if (WebComponentUtil.getWebSiteConfigFile(getComponent())==null) //check if .website-config is really deleted
				getEditorSite().getPage().closeEditor(this,false);
			else // there is still .website-config and the change is rename, so still need to save the editor.
				getEditorSite().getPage().closeEditor(this,true);
				
		}		
	}
	
	public void handleResourceRemoved(IResource target) {
		// When the removed file is the editor's own input, the editor closes without saving and
		// the flag is reset in finally.
		handlingDeletedFile = true;
		if (changedResourceIsMe(target)) {
			try {
			    if( getEditorSite() == null || getEditorSite().getPage() == null ) return;
			    getEditorSite().getPage().closeEditor(this,false);
		    } finally {
			      handlingDeletedFile = false;
	        }		    
			return;
		}
		// A removed component file refreshes its page, which can then show as unrealized, and is
		// removed from the pane whether or not a page uses it. A removed project refreshes its
		// project model.
		if (target instanceof IFile) {			
			if (SiteUtil.isComponentResource(getComponent(), target)) {
				String src = SiteUtil.getProjectRelativePathString(getComponent(), target);
				PageModel model = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
				if (model != null) refineSiteModel(model, false);
				
				newlyCreatedPagePane.removeFile((IFile)target);				
			}			
		} else if (target instanceof IProject) {
			String name = ((IProject)target).getName();
			WebprojectModel model = SiteModelUtil2.findProjectModelBySRC(getSiteModel(),name);
			if (model != null) refineSiteModel(model, false);
		}
	} 

	/**
	 * Only files with a non-empty project-relative path are handled; the matching page gets a
	 * deferred notification that names the file.
	 */
	public void handleMarkerChanged(IResource target, IMarker marker, int kind) {
		if( target instanceof IFile) {
			String src = SiteUtil.getProjectRelativePathString(getComponent(), target);
			if (src != null && src.length() > 0) {
				PageModel model = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
				if (model != null) {
					SiteNotifyItem notifyObject = new SiteNotifyItem(target, 100);
					model.DeferredNotify(notifyObject,true);
				}						
			}
			
		}
	}
	
	/**
	 * Refreshes the realize state of the page model whose file was released.
	 */
	public void handlePageModelReleased(IResource resource) {
		// Non-files and files that no longer exist are ignored. A matching page is re-derived and
		// the details viewer is told to update it.
		IFile file = resource instanceof IFile ? (IFile) resource : null;
		if (file != null && file.exists()){
			String src = SiteUtil.getProjectRelativePathString(getComponent(), file);
			PageModel sitePageModel = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
				if (sitePageModel != null) {
					refineSiteModel(sitePageModel, false);
					if(siteinfo != null){
						SiteNotifyItem notifyObject = new SiteNotifyItem(sitePageModel, 102);
						siteinfo.update(sitePageModel,notifyObject);
					}
				}
		}		
	}
	
	/**
	 * For the editor's own file, a reload happens only when the change did not come from saving or
	 * deleting, the synchronization stamp shows an outside change, and the links builder did not
	 * cause it. A dirty editor asks first. Changes to other component files refresh their page and
	 * pane entry, and may rebuild the details page.
	 */
	public void handleContentReplaced(IResource target) {
		if (changedResourceIsMe(target)) {
			if (nowSaving || handlingDeletedFile) return;
			// confirm that change in resource matches local memory
			if (!siteModelContainer.isSynchronizationStampUpdated()) return;
			// is the page updated by links builder
			if (sitexmlChangedByLinksBuilder) {
				// A change made by the links builder is accepted once: the flag is consumed and
				// the stamp reset, so the same change does not later prompt for a reload.
				sitexmlChangedByLinksBuilder = false;
				siteModelContainer.resetSynchronizationStamp();
					return;
			}
				if (isDirty()) {
					if (!confirmReload()) return;
				}
				// Reloading replaces the model, which triggers the postModelReplaced listener set
				// up in setInput.
				siteModelContainer.reload();
		} else {
			if (SiteUtil.isComponentResource(getComponent(), target)) {
				if (target.exists()) {
					if(target.getType() == IResource.FILE){
						String src = SiteUtil.getProjectRelativePathString(getComponent(), target);
						PageModel model = SiteModelUtil2.findPageModelBySRC(getSiteModel(),src);
						if (model != null) refineSiteModel(model, false);	
						getNewlyCreatedPagePane().updateFile((IFile) target);
					}
				}
			}
			// Rebuilding the details page gives it a new index; the selection listener is moved
			// off the old viewer and onto the new one only if that page was active.
			if ( (siteinfo != null) && ( siteinfo.needTableUpdate() == true ))
			{
				boolean isSiteInfoActive = (getActivePage() == informationPageIndex);
				if ( isSiteInfoActive == true )
					getGraphicalViewer().removeSelectionChangedListener(siteinfo);
				removePage(informationPageIndex);
				createInformationPage();
				if ( isSiteInfoActive == true )
					getGraphicalViewer().addSelectionChangedListener(siteinfo);
			}				
		}
	}
	
	/**
	 * Uses the current thread's display, or the default one if none, and its active shell as the
	 * dialog parent.
	 */
	private boolean confirmReload() {
		Display dsp = Display.getCurrent();
		if (dsp == null) dsp =  Display.getDefault();
		Shell shell = dsp.getActiveShell();		
		String title = ResourceHandler._UI_SITE_EDITOR_Site_File_Changed_1;
		String message = ResourceHandler._UI_SITE_EDITOR_The_file_has_been_changed_on_the_file_system__Do_you_want_to_reload_the_changes__2;
		return MessageDialog.openQuestion(shell, title, message);
	}
	
	public void start(int changeKind) {
		//do nothing
	}    
	
	/**
	 * Called when a change batch ends; an updated stamp at that point means the change came from
	 * the links builder.
	 */
	public void end(int changeKind) {
		if (siteModelContainer.isSynchronizationStampUpdated())
			sitexmlChangedByLinksBuilder = true;
	}
	
	public boolean isNowSaving() {
		return nowSaving;
	}
	
	/**
	 * True only for a .project file outside this editor's component, that is, a file of another
	 * project.
	 */
	public boolean otherProjectIsRemoved(IResource target) {
		if (target instanceof IFile) {
			String fname = ((IFile)target).getName();
			if (".project".equals(fname) && !SiteUtil.isComponentResource(getComponent(), target)) { 
				return true;
			}
		}
		return false;			
	}     
	
	
	/**
	 * Compares the resource with the file of the current file editor input.
	 */
	public boolean changedResourceIsMe(IResource target) {
		IFile file = ((IFileEditorInput) getEditorInput()).getFile();
		if (target != null && file != null && file.equals(target)) {
			return true;
		}
		return false;			
	}
	
	public boolean isNowDeleting() {
		return this.handlingDeletedFile;
	}
	
	public ActionRegistry getActionRegistry() {
		return actionManager.getActionRegistry(); 
	}

	/**
	 * A single model selects its edit part directly. Several models select only those that have
	 * edit parts. A null list, or an empty one, clears the selection.
	 */
	public void selectionChangedOnDetail(List selectedModel)
	{
		EditPartViewer viewer = this.getGraphicalViewer();
		ISelection selection =  StructuredSelection.EMPTY;
		if (selectedModel != null && selectedModel.size() == 1)
		{
			Object ep = viewer.getEditPartRegistry().get(selectedModel.get(0));
			selection = new StructuredSelection(ep);
		}
		else if (selectedModel != null)
		{
			List result = new ArrayList(selectedModel.size());
			for (int i=0; i<selectedModel.size(); i++)
			{
				Object ep = viewer.getEditPartRegistry().get(selectedModel.get(i));
				if (ep != null)
					result.add(ep);
			}
			selection = new StructuredSelection(result);
		}
		viewer.setSelection(selection);
	}
	
	/**
	 * Disables the action for the page now shown and enables the one for the other page; pages
	 * other than the two known indexes leave both actions unchanged.
	 */
	public void setActivePage(int index) {
		super.setActivePage(index);
		IAction navi = getActionRegistry().getAction("change.page.navigation");
		IAction detail = getActionRegistry().getAction("change.page.detail");
		if (index==siteStructurePageIndex) {
			if (navi!=null&&detail!=null) {
				navi.setEnabled(false);
				detail.setEnabled(true);
			}			
		} else if (index==informationPageIndex) {
			if (navi!=null&&detail!=null) {
				navi.setEnabled(true);
				detail.setEnabled(false);
			}			
		}
	}
	
	/**
	 * Entering the details page passes the models of the edit parts selected in the graphical
	 * viewer to the details viewer and starts forwarding selection to it. Leaving stops forwarding
	 * and ends any open cell edit. The superclass is notified last, after the viewer style and
	 * actions are updated.
	 */
	protected void pageChange(int newPageIndex)
	{
		if (newPageIndex == informationPageIndex)
		{
			if (siteinfo == null)
				return;

			List partlist = getGraphicalViewer().getSelectedEditParts();
			List modellist = new ArrayList(0);
			Iterator it = partlist.iterator();
			while ( it.hasNext())
			{
				Object obj = it.next();
				if (obj != null)
				{
					EditPart ep = (EditPart)obj;
					modellist.add(ep.getModel());				
				}
			}
			siteinfo.setItemSelection(modellist);
			getGraphicalViewer().addSelectionChangedListener(siteinfo);
			
		}
		else
		{
			getGraphicalViewer().removeSelectionChangedListener(siteinfo);
			siteinfo.deactivateCellEditor();
		}		
		
		boolean isTreeViewer = (newPageIndex != informationPageIndex); // info is the 'other'
		((SiteGraphicalViewer) getGraphicalViewer()).setTreeStyleViewer(isTreeViewer);
		actionManager.updateSelectionActions();
		super.pageChange(newPageIndex);
	}
	
	public void changePageToNavigation() {
		setActivePage(siteStructurePageIndex);
	}
	
	/**
	 * True when the structure page is not the active page.
	 */
	public boolean canChaneToNavigation() {
		if (super.getActivePage()!=siteStructurePageIndex) {
			return true;	
		}
		return false;
	}
	
	public void changePageToDetail() {
		setActivePage(informationPageIndex);
	}
	
	/**
	 * True when the details page is not the active page.
	 */
	public boolean canChaneToDetail() {
		if (super.getActivePage()!=informationPageIndex) {
			return true;	
		}
		return false;
	}
	/**
	 * Outline view page that switches, in a PageBook, between the site tree viewer and a
	 * scrollable thumbnail of the graphical viewer. It shares the editor's domain, key handler,
	 * actions and selection synchronizer.
	 */
	class OutlinePage extends ContentOutlinePage implements IAdaptable {
		
		private ImageDescriptor outlineViewIcon =    ImageDescriptorUtil.createFullCView16ImageDescriptor ("outline.gif");   //$NON-NLS-1$
		private ImageDescriptor overViewIcon =    ImageDescriptorUtil.createFullCView16ImageDescriptor ("overview.gif");  //$NON-NLS-1$
		private PageBook pageBook;
		private Control outline;
		private Canvas overview;
		private IAction showOutlineAction, showOverviewAction;
		/**
		 * Ids given to showPage by the two toolbar toggles.
		 */
		static final int ID_OUTLINE = 0;
		static final int ID_OVERVIEW = 1;
		private boolean overviewInitialized;
		private Thumbnail thumbnail;

		/**
		 * Creates a new OutlinePage instance.
		 */
		public OutlinePage(EditPartViewer viewer) {
			super(viewer);
		}

		/**
		 * Routes the editor's global action handlers into the outline's action bars.
		 */
		public void init(IPageSite pageSite) {
			super.init(pageSite);
			actionManager.setGlobalAction(pageSite.getActionBars());
		}

		/**
		 * Configures the outline viewer. Should be called immediately after the
		 * outine viewer's control is created.
		 */
		protected void configureOutlineViewer() {
			// Uses the editor's edit domain, so the outline's commands go onto the same stack; the
			// key handler chains to the shared one, which provides Escape.
			getViewer().setEditDomain(getEditDomain());

			KeyHandler handler = new KeyHandler().setParent(getCommonKeyHandler()); 
			getViewer().setKeyHandler(handler);
			ContextMenuProvider provider = new SiteContextMenuProvider(
				getViewer(), getActionRegistry(), actionManager.getContexeMenuContributor());
			getViewer().setContextMenu(provider);
			getSite().registerContextMenu(
				"com.ibm.etools.siteedit.site.outline.contextmenu", //$NON-NLS-1$
				provider,
				getSite().getSelectionProvider());
			IToolBarManager tbm = getSite().getActionBars().getToolBarManager();
			showOutlineAction = new Action() {
				public void run() {
					showPage(ID_OUTLINE);
				}
				
			};
			showOutlineAction.setImageDescriptor(outlineViewIcon);
			tbm.add(showOutlineAction);
			showOutlineAction.setToolTipText(ResourceHandler._UI_SITE_EDITOR_Show_Outline_2);
			
			showOverviewAction = new Action() {
				public void run() {
					showPage(ID_OVERVIEW);
				}
			};
			showOverviewAction.setImageDescriptor(overViewIcon);
			showOverviewAction.setToolTipText(ResourceHandler._UI_SITE_EDITOR_Show_Overview_3);
			tbm.add(showOverviewAction);
			showPage(ID_OUTLINE);
		}

		/*
		 * @see IPage#createControl(Composite)
		 */
		public void createControl(Composite parent) {
			// The tree control must exist before configuration, and hooking it to the synchronizer
			// comes before its contents are set.
			pageBook = new PageBook(parent, SWT.NONE);
			outline = getViewer().createControl(pageBook);
			overview = new Canvas(pageBook, SWT.NONE);
			pageBook.showPage(outline);
			configureOutlineViewer();
			hookOutlineViewer();
			initializeOutlineViewer();	
		}

		/*
		 * @see IPage#dispose()
		 */
		public void dispose() {
			unhookOutlineViewer();
			super.dispose();
		}

		/*
		 * @see IPage#getControl()
		 */
		public Control getControl() {
			return pageBook;
		}

		/**
		 * Hooks the outline viewer.
		 */
		protected void hookOutlineViewer() {
			getSelectionSynchronizer().addViewer(getViewer());
		}

		/**
		 * Initializes the outline viewer.
		 */
		protected void initializeOutlineViewer() {
			// Shows the tree edit part built by the editor's last setContents.
			getViewer().setContents(treeContents);
		}
		public void setContents(EditPart contents) {			
			getViewer().setContents(contents);			
		}

		/**
		 * Adds a thumbnail only when the graphical root is a ScalableRootEditPart; it mirrors the
		 * printable layers in the overview canvas.
		 */
		protected void initializeOverview() {
			LightweightSystem lws = new LightweightSystem(overview);
			RootEditPart rep = getGraphicalViewer().getRootEditPart();
			if (rep instanceof ScalableRootEditPart) {
				ScalableRootEditPart root = (ScalableRootEditPart) rep;
				thumbnail = new ScrollableThumbnail((Viewport) root.getFigure());
				thumbnail.setSource(root.getLayer(LayerConstants.PRINTABLE_LAYERS));
				lws.setContents(thumbnail);
			}
		}

		/**
		 * Keeps the two toggle actions checked as a pair and shows the matching control. The
		 * thumbnail is hidden when the outline is shown.
		 */
		protected void showPage(int id) {
			if (id == ID_OUTLINE) {
				showOutlineAction.setChecked(true);
				showOverviewAction.setChecked(false);
				pageBook.showPage(outline);
				if (thumbnail != null) thumbnail.setVisible(false);
			} else if (id == ID_OVERVIEW) {
				if (!overviewInitialized) {
					initializeOverview();
				}
				showOutlineAction.setChecked(false);
				showOverviewAction.setChecked(true);
				pageBook.showPage(overview);
				thumbnail.setVisible(true);
			}
		}

		/**
		 * Unhooks the outline viewer. Should be called when the outline page is
		 * disposed.
		 */
		protected void unhookOutlineViewer() {
			getSelectionSynchronizer().removeViewer(getViewer());
		}
		
		/**
		 * Only the zoom manager is adapted here, read from the graphical viewer's properties; any
		 * other key gives null.
		 */
		public Object getAdapter(Class adapter) {
			if (adapter == ZoomManager.class)
				return getGraphicalViewer().getProperty(ZoomManager.class.toString());
			return null;
		}

	}
	
	/**
	 * Null whenever no container is held: before setInput finds one and after dispose.
	 */
	public IVirtualComponent getComponent() {
		return (siteModelContainer != null) ? siteModelContainer.getComponent() : null; 
	}
	
	/**
	 * Any workbench selection change re-evaluates the editor's selection actions.
	 */
	public void selectionChanged(IWorkbenchPart part,ISelection selection){
		actionManager.updateSelectionActions();
	}
	
	public void updateCellEditorActionHandler(IActionBars bars)
	{
		actionManager.updateCellEditorActionHandler(bars);
	}
	CellEditorActionHandler getCellEditorActionHandler(){
		return actionManager.getCellEditorActionHandler();
	}
	
    /**
     * Set contents for just this site structure tree viewer
     */
	public void setContents(SiteComponent startModel) {
		// A null start model means the whole site. The graphical viewer gets a view model built
		// for the start model, while the outline tree is rooted at the start model if it is the
		// site, or else at its parent for editing. The details page reloads from the start model,
		// and the focus action is re-evaluated.
		if (startModel == null)
			startModel = getSiteModel();
		
        RootModel rootModel = SiteModelUtil2.createViewModelFor(startModel, getSiteModel());
        SiteComponent treeRoot = startModel instanceof SiteModel ? startModel : startModel.getParentForEditing();
		treeContents = new SiteTreeEditPart(treeRoot);					
		
		if (isOutlinePageAvailable())
			getOutlinePage().setContents(treeContents);
        
        if (getGraphicalViewer() != null)
            getGraphicalViewer().setContents(rootModel);  

        if (siteinfo != null){
        	siteinfo.reloadPages(startModel);
        }
            
        String[] actions = new String[1];
        actions[0] = "preference.focusonwholetree.layout"; //$NON-NLS-1$
        
        actionManager.updateActions(Arrays.asList(actions));
	}
	
	/**
	 * Visits sc, and its descendants when children is true, to set realize and navigation state
	 * and fill empty IDs. The RealizeUtil and template util are built once per call and shared by
	 * all visited nodes.
	 */
	void refineSiteModel(SiteComponent sc, final boolean children){
		sc.accept(new SiteComponentVisitor(){
			int nextId = -1;
			final RealizeUtil ru;
			final SiteModelTemplateUtil templateUtil;
			{
				ru = new RealizeUtil(getModelContainer().getComponent(), (SiteEditorPart)SiteEditorPart.this);
				templateUtil = SiteModelTemplateUtil.create();
			}
			
			public boolean visit(SiteComponent sc){
				if(sc instanceof PageModel){
                    PageModel pageModel = (PageModel)sc;
                    pageModel.setRealized(ru.isRealized(pageModel.getSRC()));
                    IFile file = SiteModelResUtil.getIFile(pageModel, false);
                    // An unrealized page counts as having navigation; a realized one has it only
                    // if its file does.
                    pageModel.setHasNav(!pageModel.getRealized() || BuildUtil.hasNav(file));   
                    // check page template
                    if (file != null && file.exists() && pageModel.getRealized())
                      templateUtil.updatePageTemplate(pageModel);
                } else if (sc instanceof WebprojectModel) {
                	WebprojectModel projectModel = (WebprojectModel) sc;
                	projectModel.setRealized(ru.isProjectRealized(projectModel));
                }
				if (sc.hasProperty(SiteModelProperty.ID)) {
					String id = sc.getStringProperty(SiteModelProperty.ID);
					// IDs are numbered from the value generated for the site on the first need,
					// then increase within this traversal; for example, if 12 is generated, the
					// first two nodes without IDs get 12 and 13.
					if (id == null || id.length() == 0) sc.setProperty(SiteModelProperty.ID, getNextId(sc));
				}
				return children;
			}
			private String getNextId(SiteComponent sc){
				if (nextId < 0) nextId = SiteDesignerUtil.generatePageIDInt(sc.getSiteModel());
				return Integer.toString(nextId++);
			}
		});
	}
	
    /**
     * Set contents of entire site including all shared models
     */
	public void setContentsBack() {
        setContents(getSiteModel());
        
        if (siteinfo != null){
        	siteinfo.reloadPages(getSiteModel());
        }
	}
	
	/**
	 * Gives the palette viewer to the edit domain, so tool choices in the palette reach the
	 * graphical viewer.
	 */
	public void hookPalette(PaletteViewer viewer) {
		if (viewer!=null) {
			EditDomain domain = getEditDomain();
			if (domain != null) {
                domain.setPaletteViewer(viewer);
			}
		}
	}

	public CustomSashForm getSashForm() {
		return sashForm;
	}

	public NewlyCreatedPagePane getNewlyCreatedPagePane() {
		return newlyCreatedPagePane;
	}

	/**
	 * Every entry is cast to IFile. A file that is a page in the graphical viewer is selected,
	 * after all its collapsed visual ancestors are opened. Any other file is added to the pages
	 * pane. If the pane got files, it is opened, and those files are selected in it. When nothing
	 * was selected in the tree and this editor is active, the structure page is shown and the
	 * pane's table takes focus.
	 */
	public void handleSendToAction(IResource[] files) {
		ArrayList selectEditParts = new ArrayList(files.length);
		ArrayList newlyPaneFiles = new ArrayList(1);
		for (int i = 0; i < files.length; i++) {
			IFile file = (IFile) files[i];
			String pathString = SiteResourceUtil.getProjectRelativePathString(file.getProject(), file);
			SiteComponent sc = SiteModelUtil2.findPageModelBySRC(getSiteModel(), pathString);
			EditPart selected = sc == null ? null : (EditPart)getGraphicalViewer().getEditPartRegistry().get(sc);
			if(selected != null){
				for(EditPart ed = selected.getParent() ; ed instanceof VisualStateModifiableEditPart ; ed = ed.getParent()){
					VisualStateModifiableEditPart ved = (VisualStateModifiableEditPart)ed;
					if(!ved.isOpenedState())
						ved.setOpenedState(true);
				}
				selectEditParts.add(selected);
			} else {
				if (getNewlyCreatedPagePane() != null){
					getNewlyCreatedPagePane().addFile(file);
					newlyPaneFiles.add(file);
				}
			}
		}
		if(!selectEditParts.isEmpty())
			getGraphicalViewer().setSelection(new StructuredSelection(selectEditParts));
		
		if(!newlyPaneFiles.isEmpty()){
			openNewPagePane();
			if(selectEditParts.isEmpty() && getSite().getPage().getActiveEditor() == this){
				if(informationPageIndex == getActivePage())
					changePageToNavigation();
				getNewlyCreatedPagePane().getTable().setFocus();
			}				
			getNewlyCreatedPagePane().select((IFile[])newlyPaneFiles.toArray(new IFile[newlyPaneFiles.size()]));
		}
	}

	/**
	 * Contributor id the tabbed property sheet uses to find its tabs.
	 */
	public String getContributorId() {
		return "com.ibm.etools.attrview"; //$NON-NLS-1$;
	}
	/**
	 * Gives the flyout a palette viewer: the viewer of the site palette page when there is one,
	 * else a new viewer configured here. In both cases the viewer is hooked to the edit domain.
	 */
	protected class SitePaletteViewerProvider extends PaletteViewerProvider
	{
		public SitePaletteViewerProvider(EditDomain graphicalViewerDomain){
			super(graphicalViewerDomain);
		}
		
		public PaletteViewer createPaletteViewer(Composite parent){
			PaletteViewer viewer = null;			
			Object paletteSite = getPalettePage();
			if(paletteSite instanceof SitePalettePage){
						((SitePalettePage)paletteSite).createControl(parent);
				viewer = ((SitePalettePage)paletteSite).getPaletteViewer();
			}
			else{
				viewer = new SitePaletteViewerImpl();
				viewer.createControl(parent);	
				configurePaletteViewer(viewer);
			}
			
			hookPalette(viewer);
			return viewer;
		}

		/**
		 * Adds the site customizer and a drag source, so palette entries can be dragged onto the
		 * viewer.
		 */
		protected void configurePaletteViewer(PaletteViewer viewer) {
			super.configurePaletteViewer(viewer);
			viewer.setCustomizer(new SitePaletteCustomizer());
			viewer.addDragSourceListener(new SitePaletteTransferDragSourceListener(viewer));
		}
	}

	protected PaletteViewerProvider createPaletteViewerProvider() {
		PaletteViewerProvider provider = new SitePaletteViewerProvider(
			getEditDomain());
		return provider;
	}

	/**
	 * When the superclass has no palette page, a new SitePalettePage is created and returned; it
	 * is not stored here.
	 */
	public PalettePage getPalettePage() {
		PalettePage palettePage = super.getPalettePage(); 
		if(palettePage == null){
			palettePage = new SitePalettePage(this);
			getFlyoutPaletteComposite();
		}
		return palettePage;
	}	
	
	/**
	 * On first use the root is taken from the site palette page and stored through setPaletteRoot;
	 * if the page is of another type, null is returned.
	 */
	protected PaletteRoot getPaletteRoot() {
		PaletteRoot paletteRoot = super.getPaletteRoot();
		if(paletteRoot == null){
			PalettePage palettePage = getPalettePage();
			if ( palettePage instanceof SitePalettePage )
			{
				paletteRoot = ((SitePalettePage)palettePage).getPaletteRoot();
				setPaletteRoot(paletteRoot);
			}
		}
		return paletteRoot;
	}
}
