package com.ibm.etools.webedit.editor;
import com.ibm.etools.deviceprofile.AdditionalDeviceProfileManager;
import com.ibm.etools.deviceprofile.DeviceProfileSubject;
import com.ibm.etools.deviceprofile.DevicePropertyChangeListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettingsListener;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.webedit.common.commands.HTMLCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.internal.editdomain.HTMLCommandTargetExtension;
import com.ibm.etools.webedit.common.memorycollector.IMemoryListener;
import com.ibm.etools.webedit.common.page.SaveConfiguration;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.core.editor.PageDesignerStatusLineManager;
import com.ibm.etools.webedit.editor.actions.PageDesignerContributor;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLEditorContextManager;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.IUpdateKeyBindings;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerModelListListener;
import com.ibm.etools.webedit.editor.internal.page.PageDesignerViewToolbar;
import com.ibm.etools.webedit.editor.internal.page.design.HTMLDesignPage;
import com.ibm.etools.webedit.editor.internal.page.design.IDesignPage;
import com.ibm.etools.webedit.editor.internal.page.preview.IPreviewPage;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.editor.internal.page.source.IStructuredTextEditorDelayUpdate;
import com.ibm.etools.webedit.editor.internal.pane.MultiPaneEditorPart;
import com.ibm.etools.webedit.editor.internal.pane.PageDesignerPaneType;
import com.ibm.etools.webedit.editor.internal.preview.PreviewPageProxyForDelayLoading;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.ICancelPendingSelectionEventsStatusMonitor;
import com.ibm.etools.webedit.extension.IExtendedVisualEditor;
import com.ibm.etools.webedit.extension.IHTMLEditorPaneHandler;
import com.ibm.etools.webedit.internal.editorinput.EditorInputFactory;
import com.ibm.etools.webedit.selection.HTMLSelectionChangedEvent;
import com.ibm.etools.webedit.selection.HTMLSelectionListener;
import com.ibm.etools.webedit.selection.HTMLSelectionProvider;
import com.ibm.etools.webedit.taglib.design.UpdateRangeProvider;
import com.ibm.etools.webedit.util.Debug;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.texteditor.ITextEditorExtension;
import org.eclipse.ui.texteditor.ITextEditorExtension2;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.contentoutline.ConfigurableContentOutlinePage;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ISourceEditingTextTools;
import org.eclipse.wst.sse.ui.views.contentoutline.ContentOutlineConfiguration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.ranges.Range;

public class HTMLEditor extends MultiPaneEditorPart
		implements HTMLEditDomain, JSPEditDomain, HTMLFrameEditDomain, WMLEditDomain,PageDesignerModelListListener, IPageDesigner, IFileActionTarget, HTMLPaletteTarget, IExtendedVisualEditor, ITextEditorExtension, ITextEditorExtension2,HTMLCommandTargetExtension ,
		DevicePropertyChangeListener, ITargetDeviceSettingsListener , ITabbedPropertySheetPageContributor , IShowInTargetList ,ISourceEditingTextTools
		, ICancelPendingSelectionEventsStatusMonitor ,IHTMLEditorPaneHandler, IMemoryListener
{
	private boolean isEnableViewToolbar = true;	
	private boolean partCreated = false;

	// [model]
	private PageDesignerModelContainer modelContainer;

	// [status]
	private PageDesignerStatusLineManager statusLineManager = null;
	
    private EditDomain editDomain;

	private Object activePage;
    
	private boolean isFileRevisionInput = false;

	private HTMLViewerSelectionMediator selectionMediator;
	/**
	 * These listeners are kept in fields so that dispose() can remove the same instances it added.
	 */
	private ISelectionChangedListener selectionChangedListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			handleSelectionChanged(event);
		}		
	};
	private ISelectionChangedListener postSelectionChangedListener = new ISelectionChangedListener() {
		public void selectionChanged(SelectionChangedEvent event) {
			handlePostSelectionChanged(event);
		}		
	};

	// [outline]
	private ConfigurableContentOutlinePage outlinePage;
	
	private ContentOutlineConfiguration outlineConfig;
	private OutlinePageListener outlinePageListener;

	private ColorPaletteHandler colorPaletteHandler = null;

	// [page]
	private HTMLSourcePage sourcePage;
	private IDesignPage designPage;
	private IPreviewPage previewPage;
	private String currentTargetDevice;

	// true while an input change is being handled; same input then means reload
	private boolean handlingInputChanged = false;

	private PartListener partListener = new PartListener();

    private HTMLEditorContextManager editorContextManager;
    
    private boolean isDisposed = false;
	
	//Document Model Watcher
	private ModelsChangeWatcher modelsWatcher = new ModelsChangeWatcher();

    public boolean canLinkFile(String filename)
    {
    	// page type 2: preview
    	if (getActivePageType() == 2)
    		return false;
    	else
    		return !filename.replace('\\', '/').equalsIgnoreCase(ModelManagerUtil.getBaseLocation(getModel()));
    }

    public void changeTopModel(String filename)
    {
    	IPath filePath = new Path(filename);
    	IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
    	IFile file= root.getFileForLocation(filePath);

    	// getFileForLocation returns null for locations outside the workspace, and such files are
    	// ignored.
    	if (file == null)
    		return;
    	
    	Object modelId = ModelManagerUtil.calculateModelId(file);
    	// If the file is already the top model, it is only refreshed, with no input change.
    	if (modelId != null && modelContainer != null && modelId.equals(modelContainer.getTopResID()))
    	{
    		modelContainer.refresh(true);
    		return;
    	}
    	
    	IProject proj = file.getProject();
    	if (proj == null)
    	{
    		Debug.assertion(false, "Failed to get IProject."); //$NON-NLS-1$
    		return;
    	}
    	IEditorInput input = EditorInputFactory.createEditorInput(file);
    	IEditorInput oldEditorInput = getEditorInput();
    	
    	// The old document provider is disconnected before the input switches, and the file
    	// synchronizer is installed after, so both follow the new file.
    	disconnectDocumentProvider();
		super.setInput(input);
		
		installFileSynchronizer();
		if (partListener != null)
			partListener.resetTimestamp();
		
		IDOMModel newTopModel = modelContainer != null ? modelContainer.changeTopModel(input) : null;
		// By this point the editor input has already changed, even if no new top model is
		// returned.
		if (newTopModel == null)
			return;
				
		modelContainer.setActiveModel(ModelManagerUtil.calculateModelId(input), newTopModel);
		getNodeSelectionMediator().setModel(newTopModel);
		setupDocumentProvider();

		// Reset the input for source page.
		if (sourcePage != null) {
			StructuredTextEditor srcEditor = sourcePage.getEditor();
			if (srcEditor != null) {
				IEditorInput srcEditorInput = srcEditor.getEditorInput();
				
				// Compare the full paths and make sure they are the same
				IFile oldFile = (IFile) oldEditorInput.getAdapter(IFile.class);
				IPath oldFullPath = (oldFile != null) ? oldFile.getFullPath() : null;
				IFile srcFile = (IFile) srcEditorInput.getAdapter(IFile.class);
				IPath srcFullPath = (srcFile != null) ? srcFile.getFullPath() : null;
				// The source page is switched only when it was showing the old top file, compared
				// by workspace full path. A page showing another model, such as a frame, keeps its
				// input.
				if ((oldFullPath != null) && (srcFullPath != null) && oldFullPath.equals(srcFullPath)) {
					sourcePage.setInput(input);
				}
			}
		}

		designPage.setModel(newTopModel, input);
		
		setPartName(file.getName());
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
		// The dirty state is announced only when the new model is already dirty.
		if (newTopModel.isDirty())
			firePropertyChange(IEditorPart.PROP_DIRTY);
		if (viewToolbar != null)
			viewToolbar.update(getActivePage());
		
		fireModelChanged(newTopModel);
    }
	
	/**
	 * Close this editor asynchronously.
	 */
	public void close(final boolean save) {
		// The close runs later on the UI thread, not inside the current call stack, so the caller
		// finishes before the editor goes away.
		Display display = getSite().getShell().getDisplay();
		display.asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(HTMLEditor.this, save);
			}
		});
	}

	/**
	 * The scrollbars are created on the canvas here, and the design page receives the canvas in
	 * init().
	 */
	private void createDesignPane(Composite container) {
		Composite canvas = new Canvas(container, SWT.H_SCROLL | SWT.V_SCROLL);
	
		designPage = createDesignPageVew();
		
		designPage.init(canvas, getEditorSite(), getEditorInput());
		designPage.setEditDomain(editDomain);
		designPage.setStatusLine(statusLineManager);
		designPage.setModel(getModel(), getEditorInput());
		
		// [selection]
		// let the selection mediator listen to the design page's selection
		if( designPage instanceof HTMLSelectionProvider )
		{
			HTMLViewerSelectionMediator selMgr = getNodeSelectionMediator();
			selMgr.setHTMLSelectionProvider((HTMLSelectionProvider)designPage);
		}
		
		// refresh(false) is called after the design page has its model, so the container reports
		// to a ready page.
		if (getModelContainer() != null) {
			getModelContainer().refresh(false);
		}
	}
	
	protected IDesignPage createDesignPageVew()
	{
		IDesignPage designPage = new HTMLDesignPage(this);
		return designPage;
	}
	
	/**
	 * This is here just to allow subclasses to override.
	 */
	protected EditDomain createEditDomain() {
		return new DefaultEditDomain(this);
	}
	
	/**
	 * The toolbar and status line manager must exist before super.createPages(), because the panes
	 * built there use them, for example createPreviewPage with viewToolbar.
	 */
	protected void createPages() {

		// [toolbar]
		if (isEnableViewToolbar) {
			viewToolbar = new PageDesignerViewToolbar(this);
		}

		// [status]	
		statusLineManager = new PageDesignerStatusLineManager();

		super.createPages();

		// activate default page
		activePage = this.designPage;
		setActivePage();

		// [model]
		if (getModelContainer() != null) {
			getModelContainer().addModelListListener(this);
			
			//Update all model listeners
			modelListUpdated(); 
		}

		// [device]		
		currentTargetDevice = getCurrentDeviceFromContentSettings();				
		setTargetDeviceToViews();
		DeviceProfileSubject subject = AdditionalDeviceProfileManager.getSubject();		
		subject.addListener(this);
		TargetDeviceSettings.getInstance().addTargetDeviceSettingsListener(this);
		
		registerPreferenceManager();
		
		// Passing null applies the current preferences once at startup.
		preferencesChanged(null);

		// This is set last. createHTMLSourcePage forwards the selection only after the part is
		// fully created.
		partCreated  = true;
	}

	private PageDesignerViewToolbar viewToolbar;	
	private Canvas sourcePageCanvas;
	
	private ViewForm previewPageViewForm;
	private Canvas previewPageCanvas;
	
	/**
	 * The preview page is created at most once, not while disposing, and not before the design
	 * page exists.
	 */
	private void createHTMLPreviewPage(ViewForm viewForm, Canvas canvas) {
		if (!isDisposing() && designPage != null) {
			if (previewPage != null) {
				return;
			}

			previewPage = PreviewPageProxyForDelayLoading.getInstance(viewForm, canvas, this);
			previewPage.setStatusLine(statusLineManager);
		}
	}
	
	// creates the preview canvas
	private void createPreviewPage(ViewForm viewForm)
	{
		if( viewForm == null )
			return ;

		Canvas canvas = new Canvas(viewForm, SWT.NONE);
		
        // [toolbar]
		if( viewToolbar != null )
			viewToolbar.setPreviewLayout(canvas);
		
		viewForm.setContent(canvas);
		
		this.previewPageViewForm = viewForm;
		this.previewPageCanvas = canvas;
	}
	
	protected IEditorSite createSite(IEditorPart editor) {
			IWorkbenchPartSite s = getSite();
			// Without a site, the nested site gets an empty id.
			String id = ""; //$NON-NLS-1$
			if (s != null)
				id = s.getId();
			return new PageDesignerMultiPageEditorSite(this, editor, id);

	}
	
	/**
	 * The source page is created lazily and only once. It requires the design page and is skipped
	 * during disposal.
	 */
	private void createHTMLSourcePage(Composite parent,boolean needReinstallActions,boolean needRelayoutParent) {
		if (!isDisposing() && designPage != null) {
			if (sourcePage != null) {
				return;
			}
			sourcePage = new HTMLSourcePage(this);
			IEditorInput input = getEditorInput();
			
			try {
				
				IEditorSite site = createSite(sourcePage.getEditor());
				sourcePage.init(parent, site, input);
				
				// When the active model is not the editor input, as with a frame, the source page
				// shows that model's input.
				IEditorInput activeInput = (modelContainer == null) ? null : modelContainer.getCorrespondingEditorInput(getActiveModelId());
				if (activeInput != null && !activeInput.equals(input)) {
					sourcePage.setInput(activeInput);
				}
				
				// Force an update of the selection for the source page
				if (getActivePane() == PageDesignerPaneType.SOURCE) {
					ISelection selection = getSelectionProvider().getSelection();
					if (partCreated)
						sourcePage.forwardSelectionChangedToSelectinProvider(selection);
				}
				
			} catch (PartInitException e) {
				ErrorDialog.openError(getSite().getShell(), ResourceHandler._UI_EDITOR_Error_2, ResourceHandler._UI_EDITOR_Failed_to_create_source_page_3, e.getStatus()); 
				return;
			}
			sourcePage.setStatusLine(statusLineManager);

			IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();

			// Key bindings are refreshed for whichever pane editor is active, since the new source
			// editor did not exist when they were bound.
			if (needReinstallActions) {
				IEditorPart activeEditor = getEditor(getPaneManager().indexOfTab(getActiveTab()));
				if (contributor instanceof IUpdateKeyBindings) {
					((IUpdateKeyBindings) contributor).updatePageKeyBindings(activeEditor);
				}
			}

			if (contributor instanceof IStructuredTextEditorDelayUpdate) {
				((IStructuredTextEditorDelayUpdate) contributor).updateStructuredTextEditor(sourcePage.getEditor());
			}
			if (needRelayoutParent && parent != null) {
				parent.layout(true);
			}
		}
	}
	
		/**
		 * Only a placeholder canvas is made here. The source page itself is built later by
		 * createHTMLSourcePage.
		 */
		protected void createSourcePage(Composite container) {

			Canvas canvas = new Canvas(container, SWT.NONE);
			FillLayout layout = new FillLayout();
			canvas.setLayout(layout);
			
			this.sourcePageCanvas = canvas;
			}
			
		
		/**
		 * The source selection is restored in finally, so it comes back even if the reload throws.
		 * Without a container, the first call creates one instead of reloading.
		 */
		protected void doReload(IEditorInput input) {
			if (modelContainer != null) {
				StructuredTextEditor ste = sourcePage != null ? sourcePage.getEditor() : null;
				if (ste != null)
					ste.rememberSelection();
				try {
					modelContainer.reload(input);
				} finally {
					if (ste != null)
						ste.restoreSelection();
				}
			}
			else {
				modelContainer = new PageDesignerModelContainer(input, this);
			}
		}
		
		public void doSave(IProgressMonitor monitor)
		{
			// page type 0: design
			if (modelContainer != null)
				modelContainer.doSave(monitor, getActivePageType() == 0);
		}
		public void doSaveActiveFrame() {
			if (modelContainer != null)
				modelContainer.doSave(getActiveFrameModelID(), modelContainer.getCorrespondingModel(getActiveFrameModelID()), true);
		}
		public void doSaveActiveFrameAs() {
			if (modelContainer != null)
				modelContainer.doSaveActiveModelAs();
		}
		/**
		 * A frame model ID exists only when the design page is an HTMLFrameEditDomain. Otherwise
		 * it is null.
		 */
		private Object getActiveFrameModelID() {
			if (designPage != null && designPage instanceof HTMLFrameEditDomain) {
				return designPage.getActiveViewModelID();
			}
			return null;
		}

		public void doSaveActiveSubModel() {
		if (modelContainer != null)
			modelContainer.doSaveActiveModel(getActivePageType() == 0);
		}
		
		public void doSaveAs() {
			performSaveAs(null);
		}
		public void doSaveAs(SaveConfiguration config) {
			if (modelContainer != null)
				modelContainer.doSaveAs(null, config, getActivePageType() == 0);
		}
		
		/**
		 * Saves the model currently shown in the source page.
		 */
		public void doSaveSourcePage() {
			if (sourcePage == null)
				return;
			if (modelContainer == null)
				return;
			StructuredTextEditor ste = sourcePage.getEditor();
			if (ste == null)
				return;
			IStructuredModel sm = ste.getModel();
			if (sm == null)
				return;
			modelContainer.doSave(modelContainer.getCorrespondingModelId(sm), sm, false);
		}

		protected void doSetInput(IEditorInput input) {
			if (handlingInputChanged) {
				// Inputs are compared by identity, not equals(). While an input change is being
				// handled, the same instance means the file changed underneath and must be
				// reloaded.
				if (input == getEditorInput()) {
					doReload(input);
				} else {
					// close() only schedules the close, so setInput(null) still runs right after
					// it.
					if (input == null)
						close(isSaveOnCloseNeeded());
					setInput(input);
				}
			} else if (input != getEditorInput()) {
				if (input == null)
					close(isSaveOnCloseNeeded());
				setInput(input);
			}
		}
	
	/**
	 * Disposing is flagged first so that the lazy source and preview creators, which check
	 * isDisposing(), do not build pages during teardown.
	 */
	public void dispose() {
		
		setDisposing(true);

		uninstallFileSynchronizer();


		if (partListener != null) {
			IWorkbenchPartSite site = getSite();
			if (site != null) {
			   IWorkbenchWindow window = site.getWorkbenchWindow();
			   window.getPartService().removePartListener(partListener);      
			   Shell shell = window.getShell(); 
			   if(shell!=null){
				   window.getShell().removeShellListener(partListener); 
			   }
			}
			partListener = null;
		}
		if(this.editorContextManager != null){
			this.editorContextManager.dispose();
		}
		
		ISelectionProvider sp = getSelectionProvider();
		if (sp != null) {
			sp.removeSelectionChangedListener(selectionChangedListener);
			if (sp instanceof IPostSelectionProvider) {
				((IPostSelectionProvider)sp).removePostSelectionChangedListener(postSelectionChangedListener);
			}
		}

		// The mediator's timer is cancelled before release so that no delayed selection event
		// reaches pages that are about to be disposed.
		if (selectionMediator != null) {
			selectionMediator.cancelTimer();
			if (colorPaletteHandler != null)
				selectionMediator.removeHTMLSelectionListener(colorPaletteHandler);
			selectionMediator.removeDirectHTMLSelectionListener(htmlSelectionListener);
			selectionMediator.release();
		}
		
		UpdateRangeProvider.getInstance().reset();
		
		// [designer][design]
		if (designPage != null) {
			designPage.dispose();
			
			designPage = null;
		}
		disconnectAllDocumentProviders();
		
		if (modelContainer != null) {
			modelContainer.removeModelListListener(this);
		}
		
		if (sourcePage != null) {
			if (sourcePage.getEditor() != null) {
				IWorkbenchPartSite site = sourcePage.getEditor().getSite();
				if (site instanceof MultiPageEditorSite) {
					((MultiPageEditorSite) site).dispose();
				}
			}
			sourcePage.dispose();
			sourcePage = null;
		}

		if (previewPage != null) {
			previewPage.dispose();
			previewPage = null;
		}

		
		// release the models
		if (modelContainer != null) {
			// For a file revision input, the top model's read reference is released before the
			// container is disposed.
			if (isFileRevisionInput) {
				IDOMModel topModel = modelContainer.getTopModel();
				if (topModel != null)
					topModel.releaseFromRead();
			}
			
			modelContainer.dispose();
			modelContainer = null;
		}

		IEditorActionBarContributor c = null;
		try {
			c = getEditorSite().getActionBarContributor();
		}
		catch (Exception e) {
			return;
		}
		if (c != null && c instanceof PageDesignerContributor) {
			((PageDesignerContributor) c).editorDisposed(this);
		}
		
		if (viewToolbar != null) {
			viewToolbar.dispose();
			viewToolbar = null;
		}
		
		unregisterPreferenceManager();
		
		DeviceProfileSubject subject = AdditionalDeviceProfileManager.getSubject();		
		subject.removeListener(this);		
		TargetDeviceSettings.getInstance().removeTargetDeviceSettingsListener(this);
		
		//[outline] 
		if (outlinePage != null)
		{
			outlinePage.removeDoubleClickListener(getOutlinePageListener());
			outlinePage.removeSelectionChangedListener(getOutlinePageListener());
			
		}
		outlineConfig = null;
		if (outlinePageListener != null) 
			outlinePageListener.stopSelectionJob();
		outlinePageListener = null;
		outlinePage = null;
		
		//Document Model Watcher
		modelsWatcher.unregisterModels();
		
		super.dispose();
		
		// isDisposed becomes true only after super.dispose() has finished, and the disposing flag
		// is cleared last.
		isDisposed = true;
		setDisposing(false);
	}
	
	
	/**
	 * Ends the pending command recording when the html selection moves
	 * to a different range outside of command execution.
	 */
	private HTMLSelectionListener htmlSelectionListener = new HTMLSelectionListener() {
		public void selectionChanged(HTMLSelectionChangedEvent event) {
			
			// Selection changes caused by a running command belong to that command, so they must
			// not close its recording.
			if (executingCommand) return;
			if (prevCommand==null) return;
			
			Range newRange = event.getRange();
			// Identity is checked before equals() so that reporting the same Range object twice is
			// cheap. A move from no range to a range still ends the recording.
			if (prevRange==newRange) return;
			
			if (prevRange != null && prevRange.equals(newRange))
				return;
				
			endRecording();
		}
	};
	
	/**
	 * Execute a command without throwing on failure.
	 */
	public void execCommand(final Command command) {
		execCommand(command,false);
	}

	/**
	 * A non-null prevCommand means a command recording is still open. prevRange is the selection
	 * range it will be closed with, or null.
	 */
	private HTMLCommand prevCommand = null;
	private Range prevRange = null;
	private boolean executingCommand = false;
	
	/**
	 * Precondition: prevCommand is non-null, which callers check first. The range ends are turned
	 * into flat document offsets, and the length is end minus start. For example, start 10 and end
	 * 25 record offset 10 with length 15.
	 */
	private void endRecording() {
		
		IDOMModel model = prevCommand.getModel();
				
		if (prevRange != null) {
			
			int startOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getStartContainer(),prevRange.getStartOffset());	
			int endOffset = SelectionUtil.calcFlatModelOffset((IDOMNode)prevRange.getEndContainer(),prevRange.getEndOffset());	
				
			model.endRecording(prevCommand, startOffset,endOffset-startOffset);
		}
		else 
			model.endRecording(prevCommand);
		
		// Both fields are cleared so that a second call, or a later selection change, cannot end
		// the same command twice.
		prevCommand = null;
		prevRange = null;
		
	}
	
	public void doEndRecording() {
		if (prevCommand!=null)
			endRecording();
	}
}
