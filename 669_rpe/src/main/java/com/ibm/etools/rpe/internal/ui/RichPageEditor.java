package com.ibm.etools.rpe.internal.ui;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.deviceprofile.DeviceProfileRegistry;
import com.ibm.etools.deviceprofile.DeviceScreenSize;
import com.ibm.etools.deviceprofile.deviceitems.DeviceProfileEntry;
import com.ibm.etools.deviceprofile.framework.DeviceProfileEntryProvider;
import com.ibm.etools.deviceprofile.internal.contentproperties.ITargetDeviceSettings;
import com.ibm.etools.deviceprofile.internal.contentproperties.TargetDeviceSettings;
import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.ISelectionManager;
import com.ibm.etools.rpe.RPEPlugin;
import com.ibm.etools.rpe.RPEPreferenceConstants;
import com.ibm.etools.rpe.browser.BrowserStatusListener;
import com.ibm.etools.rpe.commands.AbstractDOMModifyCommand;
import com.ibm.etools.rpe.dnd.IDragOverHelper;
import com.ibm.etools.rpe.extension.IEditorSaveListener;
import com.ibm.etools.rpe.internal.actions.RPEEditorActionBarContributor;
import com.ibm.etools.rpe.internal.compatibility.CompatibilityHTMLEditDomain;
import com.ibm.etools.rpe.internal.handlers.PageHandler;
import com.ibm.etools.rpe.internal.model.ModelContainer;
import com.ibm.etools.rpe.internal.model.adapters.ModelSynchronizerAdapter;
import com.ibm.etools.rpe.internal.nls.Messages;
import com.ibm.etools.rpe.internal.outline.OutlineSelectionChangeListener;
import com.ibm.etools.rpe.internal.outline.RPEContentOutlinePage;
import com.ibm.etools.rpe.internal.properties.RPEAVEditorContextProvider;
import com.ibm.etools.rpe.internal.properties.RPEEditorNavigationProvider;
import com.ibm.etools.rpe.internal.smarthighlight.SmartHighlightStatusLineHandler;
import com.ibm.etools.rpe.internal.ui.browser.BrowserStatusManager;
import com.ibm.etools.rpe.internal.ui.palette.PalettePage;
import com.ibm.etools.rpe.internal.ui.palette.dnd.DragOverHelper;
import com.ibm.etools.rpe.internal.util.ExternalCssChangeUtil;
import com.ibm.etools.rpe.internal.util.ExternalSmartHighlighUtil;
import com.ibm.etools.rpe.internal.util.FileMoveChangeUtil;
import com.ibm.etools.rpe.util.BrowserBusyException;
import com.ibm.etools.rpe.internal.util.DeviceProfileUtil;
import com.ibm.etools.webedit.common.attrview.EditorNavigationProvider;
import com.ibm.etools.webedit.common.attrview.navigable.NavigablePropertySheetPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.editdomain.HTMLEditorEventListener;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteHandler;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteSource;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;
import com.ibm.etools.webedit.common.page.DesignPart;
import com.ibm.etools.webedit.common.page.PreviewPart;
import com.ibm.etools.webedit.common.utils.StyleContainerProvider;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.State;
import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.IPageChangedListener;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.PageChangedEvent;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IURIEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.handlers.HandlerUtil;
import org.eclipse.ui.ide.FileStoreEditorInput;
import org.eclipse.ui.internal.editors.text.EditorsPlugin;
import org.eclipse.ui.internal.editors.text.NLSUtility;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.wst.sse.core.internal.undo.IDocumentSelectionMediator;
import org.eclipse.wst.sse.core.internal.undo.UndoDocumentEvent;
import org.eclipse.wst.sse.ui.StructuredTextEditor;
import org.eclipse.wst.sse.ui.internal.ExtendedConfigurationBuilder;
import org.eclipse.wst.sse.ui.internal.StructuredTextViewer;
import org.eclipse.wst.sse.ui.internal.provisional.extensions.ConfigurationPointCalculator;
import org.eclipse.wst.sse.ui.views.contentoutline.ContentOutlineConfiguration;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

public class RichPageEditor extends MultiPageEditorPart implements
		ITabbedPropertySheetPageContributor,
		IEditorContext, HTMLEditDomain
{
	//class to listen for page changes(from source/split to design or vice versa)
	class PageChangedListener implements IPageChangedListener
	{
		public void pageChanged(PageChangedEvent event)
		{
			int[] oldWeights = splitPane.getSashForm().getWeights();

			//remember the sash weights, to restore later
			if(oldWeights[0] != 0 && oldWeights[1] != 0)
				splitPaneSashWeights = oldWeights;

         //if modifications were done in source mode, then refresh the page
		   if(modificationsDoneInSourceMode)
         {
            modificationsDoneInSourceMode = false;
            // Refresh with no delay so the design pane picks up edits typed while the source page
            // was visible.
            refreshPage(0);
	      }

			// All three tabs show the same split pane, so switching tabs only changes which sash
			// child is maximized: child 0 is design, child 1 is source.
			Control[] sashChildren = splitPane.getSashForm().getChildren();
			switch (getActivePage())
			{
				case DESIGN:
					//set sash to design view
					designPaneController.checkBrowserLoaded(0);
					splitPane.getSashForm().setMaximizedControl(sashChildren[0]);
					initInitialized = true;
					break;
				case SOURCE:
					// Take the focus control before maximizing the source child, then give focus
					// back to it, so maximizing does not leave the focus somewhere else.
					Control focus = splitPane.getDisplay().getFocusControl();
					splitPane.getSashForm().setMaximizedControl(sashChildren[1]);
					if(focus != null)
					  focus.setFocus();
					initInitialized = false;
					break;
				case SPLIT:
					designPaneController.checkBrowserLoaded(0);
					// A null maximized control shows both children, and the saved weights then
					// size them.
					splitPane.getSashForm().setMaximizedControl(null);
					splitPane.getSashForm().setWeights(splitPaneSashWeights);
					initInitialized = true;
					break;
			}

		   // Controls (browser select options) are not available in Source mode
			//hide controls if in source mode
			splitPane.changeBrowserToolbarVisibility(getActivePage() != 1);

			PageHandler px = new PageHandler();			   
		   px.toggleMenuStatus(getActivePage());
		}
	}
	
	//weights of the sash in the sash form between design view and source view
	private int[] splitPaneSashWeights = getSashWeights();
	// contains constant which indicates the current active pane (design or source)
	private int activePaneType;

	//design page (browser and overlay)
	private DesignPane designPane;

	//source page (StructuredTextEditor)
	private SourcePane sourcePane;

	//split pane contains the other two panes
	private SplitPane splitPane;

	//the project associated with the edited file
	private IProject project;
	
   private boolean editorDisposed = false;

	/**
	 * Field contains the controller for the design pane. Contains the tab folder
	 * with the browser windows and will handle other design pane related events.
	 */
	private DesignPaneController designPaneController;
	
	//the model container class, contains the RPEs model of the edited page
	private ModelContainer modelContainer;

   //used for undo/redo processing
   private IDocumentSelectionMediator undoMediator;

	//outline page
	private IContentOutlinePage outlinePage;
	
   //the palette page displayed in the Palette view
	private PalettePage palettePage;
	
	private HTMLEditDomain editDomain;

	//property sheet page (for the Attributes View)
	private NavigablePropertySheetPage propertySheetPage;

	//selectionProvider for this editor
	private SelectionProvider selectionProvider;

   private RPEEditorNavigationProvider rpeEditorNavigationProvider;

   private IDragOverHelper dragOverHelper;
  
	private RPEAVEditorContextProvider editorContextProvider;

   private final List<IEditorSaveListener> saveListeners = new ArrayList<IEditorSaveListener>(0);

   // ******** constants used for identifiying the active pane ********

		//design / preview mode
   public static final int DESIGN = 0;
		//source code mode
	public static final int SOURCE = 1;
		//both
	public static final int SPLIT = 2;

	//flags which indicates if design view and source view are initially set size, if yes,
	//then this should be changed after the first setting, bcos then the size doesn't need to be reset
	public static boolean initInitialized=false;

   private boolean modificationsDoneInSourceMode = false;

	//**************** Strings for save warnings ********************	
	private static String AbstractDecoratedTextEditor_saveAs_overwrite_title = new String(Messages.RichPageEditor_Save_As);
	private static String AbstractDecoratedTextEditor_saveAs_overwrite_message = new String(Messages.RichPageEditor_File_Replace);
	private static String AbstractDecoratedTextEditor_error_saveAs_title = new String(Messages.RichPageEditor_Problems_Save_As);
	private static String AbstractDecoratedTextEditor_error_saveAs_message = new String(Messages.RichPageEditor_Save_Not_Completed);
	private static String AbstractDecoratedTextEditor_warning_saveAs_deleted = new String(Messages.RichPageEditor_Original_Deleted);
	//****************************************************************
	
	/**
    * Helper class to manage the status bar updates for the current selected browser.
    */
   private BrowserStatusManager browserStatusManager = new BrowserStatusManager();

   /**
    * Contains the target device id which ist currently set for this editor. 
    */
   private String currentTargetDeviceID;

	/**
	 * @return true if the editor is disposed or it is in the process of disposing.
	 */
	public boolean isEditorDisposed()
	{
		return editorDisposed;
	}

	/**
	 * Sets the given IEditorInput for the currently opened file. 
	 * Called by eclipse framework in ui - thread context
	 */
	protected void setInput(IEditorInput input)
	{
		//dispose the old model container and disconnect the old undo mediator from old page model
		if (modelContainer != null) {
			// Suspend updates before the old model is disconnected and disposed, so the old
			// container gets no change events from a model that is going away.
			ModelSynchronizerAdapter.suspendUpdates(modelContainer.getPageModel());
			modelContainer.getPageModel().getUndoManager().disconnect(
				getUndoMediator());
			modelContainer.dispose();
		}
		
		//needed, otherwise input is not set to subeditors	
		super.setInput(input);

		if (input instanceof IFileEditorInput) 
		{
			IFileEditorInput fileEditorInput = (IFileEditorInput)input;			
			IFile inputFile = fileEditorInput.getFile();
            
			setPartName(inputFile.getName());
		}

		//set up new model container
		setupModelContainer();

		//trigger reload
		if (this.designPaneController != null)
			this.designPaneController.reloadBrowser();

		//other page may not have been created yet!
        if (this.sourcePane != null)
		  this.sourcePane.getSourceEditor().setInput(input);

        // Explicitely connect new undo mediator again
		modelContainer.getPageModel().getUndoManager().connect(getUndoMediator());
		// Every new input, including a save-as target or a moved file, starts with the design pane
		// active.
		activePaneType = DESIGN;
	}
     	
	/**
    * Switch to a new file location in the case when a file location has been changed in resources view. 
    * @param newPath the new workspace path of the file  
    */
    public void switchFileLocation(IPath newPath) {  	
    	
    	Runnable runnable = new Runnable() {
    		
    		public void run() {
       
    			IWorkspace workspace = ResourcesPlugin.getWorkspace();
    			IFile file = workspace.getRoot().getFile(newPath);
    			FileEditorInput newInput = new FileEditorInput(file);
    			setInput(newInput);
    		}
    	};
    	 
    	//only switch while the overlay is still alive, using its display's UI thread
    	if (!this.designPane.getOverlay().isDisposed()) 
    	{ 	
          designPane.getOverlay().getDisplay().syncExec(runnable);
    	}
    }	
	
	/* (non-Javadoc)
	 * Method declared on IEditorPart.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException
	{
		super.init(site, input);

		//register workspace and resource change listeners
		//if file is moved in workspace, model "file" path needs to be changed too!
		registerWorkspaceListeners();

		//store project of edited file
		if(input instanceof IFileEditorInput)
		{
			IFileEditorInput fileEditorInput = (IFileEditorInput)input;
			IFile inputFile = fileEditorInput.getFile();
			project = inputFile.getProject();
		}

		// Create the property sheet page early; later calls reuse it until its control is
		// disposed.
		propertySheetPage = getAttributesViewPropertySheetPage();
	}

	/* (non-Javadoc)
	 * Method declared on MultiPageEditorPart.
	 */
	protected void createPages() 
	{		
		designPane = new DesignPane(this); 
		designPaneController = new DesignPaneController(designPane);
		sourcePane= new SourcePane(this);
		
		//init the design pane (model, createPartControl(), etc.);
		designPaneController.checkInitPage();
		
        IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
		int orientation;
		// With remember_settings on, the orientation saved on the file wins; the first time it is
		// taken from the preference and then saved on the file.
		if (preferenceStore.getBoolean("remember_settings")) {
			String orientationStr = getPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY);
			if (orientationStr == null) {
				// 0x100 is the horizontal orientation; this is the value focusEditor checks when
				// it reports "Horizontal".
				orientation = (preferenceStore.getBoolean("pane_layout") ? 0x100 : 0x200);
				setPersistentProperty(RPEPreferenceConstants.ORIENTATION_PROP_KEY, Integer.toString(orientation));
			}
			else {
				// A saved value that is not a number makes parseInt throw here.
				orientation = (Integer.parseInt(orientationStr));
			}
		}
		else {
			orientation = (preferenceStore.getBoolean("pane_layout") ? 0x100 : 0x200);
		}
		splitPane = new SplitPane(this, getContainer(), designPane, sourcePane, orientation);
        
        // all three pages share the split pane; page changes only adjust the sash
        splitPane.changeSplitOrientation(orientation);
        // The same SplitPane is added three times, so tab indices 0, 1 and 2 line up with DESIGN,
        // SOURCE and SPLIT.
        addPage(splitPane);
        setPageText(0, Messages.RichPageEditor_Design);

        addPage(splitPane);
        setPageText(1, Messages.RichPageEditor_Source);

        addPage(splitPane);
        setPageText(2, Messages.RichPageEditor_Split);
			 
        // Add the listener before setActivePage below, so the first page change already sets up
        // the sash.
        addPageChangedListener(new PageChangedListener());

		getSite().setSelectionProvider(getSelectionProvider()); 
		
		if (preferenceStore.getBoolean("remember_settings")) {
			String visiblePaneStr = getPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY);
			int v;
			if (visiblePaneStr == null) {
				v = preferenceStore.getInt("visible_pane");
				// The first time the file is opened, the default pane from the preferences is
				// saved on the file, so the next open goes back to it.
				setActivePage(v);
				setPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY, Integer.toString(v));
			}
			else {
				v = Integer.parseInt(visiblePaneStr);
				setActivePage(v);
			}
		}
		else {
			setActivePage(preferenceStore.getInt("visible_pane"));
		}
		
		//remember the visible pane when the page changes
        addPageChangedListener(new IPageChangedListener() {
        
            public void pageChanged(final PageChangedEvent pageChangedEvent)
            {
            	IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
        		if (preferenceStore.getBoolean("remember_settings")) {
        			setPersistentProperty(RPEPreferenceConstants.VISIBLE_PANE_PROP_KEY, Integer.toString(getActivePage()));
        		}
            }
          });
        
		sourcePane.getSourceEditor().addPropertyListener(new IPropertyListener() {

			public void propertyChanged(Object source, int propertyId) {
				// Send the source editor's property changes (dirty state and others) on as this
				// editor's own, because isDirty is taken from the source editor.
				RichPageEditor.this.firePropertyChange(propertyId);				
			}
		});
		
		//******* check the currenty selected target device flag
		//*******  check if the currently selected target device flag is
		//******* still valid for this document
        currentTargetDeviceID = getCurrentDeviceFromContentSettings();
        
        setTargetDeviceToViews();
		
		//the same here as above
		//(It may be run twice - it depends on execution order,
	  	//especially if source code mode is selected. In that case it is run here)
		if(!initInitialized)
	   {
		int active = getActivePage();
		designPaneController.init(active); //init maximized control
	   }

		// Attach an accessible listener to the design pane accessible object to provide
        // a label that will be used by toolTip text and screen readers
        Accessible acc = designPane.getOverlay().getAccessible();
        acc.addAccessibleListener(new AccessibleAdapter() {
        	  public void getName(AccessibleEvent e) {
        	    super.getName(e);
        	    e.result = Messages.RichPageEditor_Design_Pane;
        	  }
        });
        
        // Keep only the first child of the design pane composite in the tab order
        Control[] childTabs = designPane.getDesignPaneComposite().getTabList();
        // Only the first child stays in the tab order; this throws if the composite has no tab
        // children.
        designPane.getDesignPaneComposite().setTabList(new Control[] {childTabs[0]});
        
        // Listen for this editor being activated to refresh command states and the status line
        IPartService partService = getSite().getWorkbenchWindow().getPartService();
        partService.addPartListener(new IPartListener(){
			
        	public void partActivated(IWorkbenchPart part) {
        		// Only react if this is the part being activated
        		if(RichPageEditor.this.equals(part)) {
        			// Get focus for this editor so that key bindings for this editor can be
        			// activated
        			focusEditor();
        			
        		    // Update the status line painting
        		    SmartHighlightStatusLineHandler.updateStatusLine(RichPageEditor.this);
        		}
			}

			public void partBroughtToTop(IWorkbenchPart part) {}

			public void partClosed(IWorkbenchPart part) {}

			public void partDeactivated(IWorkbenchPart part) {}

			public void partOpened(IWorkbenchPart part) {}        	
        });
        
       }

	
	/*
	 * Activates the editor's context and synchronizes the toggle and radio states
	 * of the editor's commands with the current editor state.
	 */
	private void focusEditor() {
		
		IContextService service = (IContextService)getSite().getService(IContextService.class);		
		service.activateContext("com.ibm.etools.rpe.context");
	
		ICommandService commandService = (ICommandService) PlatformUI
		.getWorkbench().getService(ICommandService.class);		
		
		Command designModeCommand = commandService.getCommand("com.ibm.etools.rpe.internal.handlers.DesignModeHandler");
		State designModeCommandState = designModeCommand.getState("org.eclipse.ui.commands.toggleState");
		// Toggle and radio states are set from this editor's own state, so menus match the editor
		// that was just activated.
		designModeCommandState.setValue(getDesignPaneController().isDesignModeSelected());
		
		Command scaleToFitCommand = commandService.getCommand("com.ibm.etools.rpe.ScaleToFitCommand");
		State scaleToFitState = scaleToFitCommand.getState("org.eclipse.ui.commands.toggleState");
		scaleToFitState.setValue(getSplitPane().isScaleToFit());

		Command orientationCommand = commandService.getCommand("com.ibm.etools.rpe.PortraitLandscapeCommand");
		State orientationState = orientationCommand.getState("org.eclipse.ui.commands.radioState");
		// Screen orientation 1 is portrait; isLandscapeMode treats 2 as landscape.
		orientationState.setValue(getSplitPane().getScreenOrientation() == 1 ? "Portrait" : "Landscape");

		super.setFocus();
		
		// map the active browser type to the radio state of the browser command
		int activeBrowserType = designPaneController.getActiveBrowserType();
		// An unmapped browser type leaves this null, and updateRadioState is still called with
		// null.
		String currentBrowserVersion = null;
		switch (activeBrowserType)
		{
			case 1: currentBrowserVersion = "ff"; break;
			case 2: currentBrowserVersion = "ie"; break;
			case 4: currentBrowserVersion = "sf"; break;
		}		
		
		Command browserCommand = commandService.getCommand("com.ibm.etools.rpe.internal.handlers.BrowserHandler");
		try {
			HandlerUtil.updateRadioState(browserCommand, currentBrowserVersion);	
		} 
		catch (ExecutionException e) {
			e.printStackTrace();
		}

		Command horizontalVerticalCommand = commandService.getCommand("com.ibm.etools.rpe.internal.handlers.HorizontalVerticalHandler");
		try {
			// 0x100 means horizontal, the same value createPages uses when the pane_layout
			// preference is true.
			HandlerUtil.updateRadioState(horizontalVerticalCommand, getSplitPane().getSplitOrientation() == 0x100 ? "Horizontal" : "Vertical");			
		} 
		catch (ExecutionException e) {
			e.printStackTrace();
		}
		
		PageHandler px = new PageHandler();  
	    px.toggleMenuStatus(getActivePage());
	}
	
   private void registerWorkspaceListeners()
   {
		ExternalCssChangeUtil.registerEditor(this);
		FileMoveChangeUtil.registerEditor(this);
		ExternalSmartHighlighUtil.registerEditor(this);
	}

	private void unregisterWorkspaceListeners()
	{
		ExternalCssChangeUtil.unregisterEditor(this);
		FileMoveChangeUtil.unregisterEditor(this);
		ExternalSmartHighlighUtil.unregisterEditor(this);
	}

	/* (non-Javadoc)
	 * Method declared on IEditorPart
	 */
	public void doSave(IProgressMonitor monitor) 
	{
		SourcePane sourcePane = getSourcePage();
		if(sourcePane != null)
		{
			StructuredTextEditor editor = sourcePane.getSourceEditor();
			if(editor != null)
				editor.doSave(monitor);
		}
	}
	
	/**
	 * Returns a workspace file only when exactly one workspace file maps to the location; no match
	 * or several linked matches give null.
	 */
	private IFile getWorkspaceFile(IFileStore fileStore) {

		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile[] files = workspaceRoot.findFilesForLocationURI(fileStore.toURI());
		if (files != null && files.length == 1) {
			return files[0];
		}
		return null;
	}

	public void doSaveAs() {

		Shell shell = getSite().getShell();
		IEditorInput input = getEditorInput();
        
		IEditorInput newInput = null;
        
		NullProgressMonitor monitor = new NullProgressMonitor();
		IDocumentProvider mProvider = getSourcePage().getSourceEditor().getDocumentProvider();
        
		// An external (non-workspace) file gets a native file dialog; workspace files get
		// SaveAsDialog below.
		if (input instanceof IURIEditorInput
				&& !(input instanceof IFileEditorInput)) {
			FileDialog dialog = new FileDialog(shell, SWT.SAVE);
			IURIEditorInput uriInput = (IURIEditorInput) input;

			IPath oldPath = URIUtil.toPath((uriInput).getURI());
			if (oldPath != null) {
				dialog.setFileName(oldPath.lastSegment());
				dialog.setFilterPath(oldPath.toOSString());
			}

			String path = dialog.open();
			if (path == null) {
				if (monitor != null)
					monitor.setCanceled(true);
				return;
			}

			File localFile = new File(path);
			if (localFile.exists()) {
				MessageDialog overwriteDialog = new MessageDialog(shell,
						RichPageEditor.AbstractDecoratedTextEditor_saveAs_overwrite_title,
						null,
						NLSUtility
								.format(RichPageEditor.AbstractDecoratedTextEditor_saveAs_overwrite_message,
										path), MessageDialog.WARNING,
						new String[] {
								IDialogConstants.YES_LABEL,
								IDialogConstants.NO_LABEL }, 1);
				// The Yes button is index 0, which equals Window.OK, so any other result cancels
				// the save.
				if (overwriteDialog.open() != Window.OK) {
					if (monitor != null)
						monitor.setCanceled(true);
					return;
				}
			}
			IFileStore fileStore;
			try {
				fileStore = EFS.getStore(localFile.toURI());
			} catch (CoreException e) {
				EditorsPlugin.log(e.getStatus());
				MessageDialog
						.openError(
								shell,
								RichPageEditor.AbstractDecoratedTextEditor_error_saveAs_title,
								NLSUtility
										.format(
												RichPageEditor.AbstractDecoratedTextEditor_error_saveAs_message,
												e.getMessage()));
				return;
			}
			IFile file = getWorkspaceFile(fileStore);
			// When the chosen location lies inside the workspace, it is opened as a workspace file
			// so workspace features keep working; otherwise it stays a file store input.
			if (file != null)
				newInput = new FileEditorInput(file);
			else
				newInput = new FileStoreEditorInput(fileStore);

		} else {

			SaveAsDialog dialog = new SaveAsDialog(shell);
            
			IFile original =
            (input instanceof IFileEditorInput) ? ((IFileEditorInput) input).getFile() : null;
			if (original != null)
				dialog.setOriginalFile(original);

			dialog.create();
            
			// When the original file has been deleted, a warning is shown in the dialog instead of
			// an error.
			if ((mProvider).isDeleted(input) && original != null) {
				String message = NLSUtility
						.format(
								RichPageEditor.AbstractDecoratedTextEditor_warning_saveAs_deleted,
								original.getName());
				dialog.setErrorMessage(null);
				dialog.setMessage(message, IMessageProvider.WARNING);
			}
            
			if (dialog.open() == Window.CANCEL) {
				if (monitor != null)
					monitor.setCanceled(true);
				return;
			}
            
			IPath filePath = dialog.getResult();
			if (filePath == null) {
				if (monitor != null)
					monitor.setCanceled(true);
				return;
			}
            
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IFile file = workspace.getRoot().getFile(filePath);
			newInput = new FileEditorInput(file);

		}
        
		if (mProvider == null)
			return;

		boolean success = false;
		try {
			// aboutToChange and changed bracket the save; changed is called in finally, so it also
			// runs when saving fails.
			mProvider.aboutToChange(newInput);
			// The document is read from the old input and written to the new one; the last
			// argument true overwrites an existing target.
			mProvider.saveDocument(monitor, newInput, mProvider
					.getDocument(input), true);
			success = true;
		} catch (CoreException x) {
			IStatus status = x.getStatus();
			// A cancelled save is not reported to the user; a missing status is reported like any
			// other failure.
			if (status == null || status.getSeverity() != IStatus.CANCEL) {
				MessageDialog.openError(shell,
						RichPageEditor.AbstractDecoratedTextEditor_error_saveAs_title, NLSUtility
								.format(RichPageEditor.AbstractDecoratedTextEditor_error_saveAs_message, x
										.getMessage()));
			}
		} finally {
			mProvider.changed(newInput);
			if (success)
				setInput(newInput);
		}

		if (monitor != null)
			monitor.setCanceled(!success);
	}
	
	/* (non-Javadoc)
	 * Method declared on ISaveablePart.
	 */
	public boolean isSaveAsAllowed() 
	{
		return true;
	}

	/**
	 * Returns whether the contents of this editor have changed since the last save operation.
	 */
	 public boolean isDirty() {
		 // Dirty state comes only from the source editor, because every edit goes through its
		 // document.
		 return sourcePane.getSourceEditor().isDirty();
	 }

	/**
	 * Disposes this editor, freeing all system resources which where used.
	 */
	public void dispose() 
	{
		// Set first, so code that checks isEditorDisposed during the steps below stops early.
		editorDisposed = true;
		if (editorContextProvider != null) {
			editorContextProvider.dispose();
			editorContextProvider = null;
		}
		// super.dispose runs before the model is torn down; the model container and panes below
		// are not null-checked, so they must exist (createPages has run).
		super.dispose();
		
        //Disposing of the model and source editor causes the document for this model to
        //change. We don't want the modelcontainer to receive model change events from the
        //dying model and editor so we suspend the listeners here. 
        ModelSynchronizerAdapter.suspendUpdates(modelContainer.getPageModel());
		// Disconnect the undo mediator before disposing the container, because its getDocument
		// reads the container's page model.
		modelContainer.getPageModel().getUndoManager().disconnect(getUndoMediator());
		modelContainer.dispose();
		sourcePane.getSourceEditor().dispose();
		designPane.dispose();
		splitPane.dispose();
		
		designPaneController.dispose();
		
		// Unregister last, so no move or CSS callback reaches the editor after it is disposed.
		unregisterWorkspaceListeners();
	}

	/**
	 * Returns the source page. 
	 * 
	 * @return the source page
	 */
	public SourcePane getSourcePage() 
	{
		return sourcePane;
	}

	/**
	 * Returns the design page. 
	 * 
	 * @return the design page
	 */
	protected DesignPane getDesignPage() 
	{
		return designPane;
	}

	/**
	 * Returns the model container. 
	 * (Yes, the editor and the design page know about the model container.)
	 * 
	 * @return the model container
	 */
	public ModelContainer getModelContainer() 
	{
		return modelContainer;
	}

	/**
	 * Gets the design pane controller
	 * 
	 * @return
	 */
	public DesignPaneController getDesignPaneController() {
		return designPaneController;
	}

	private void setupModelContainer() 
	{
		modelContainer = new ModelContainer(this);
	}

	/**
	 * Does the adapter lookup.
	 * 
	 * @see org.eclipse.ui.IWorkbenchPart#getAdapter(java.lang.Class)
	 * 
	 *      Currently recognized adapters: 
	 *      1. IEditorContext returns this 
	 *      2. IContentOutlinePage gets the Outline view
	 *      3. PalettePage gets the Palette view page
	 *      4. HTMLEditDomain gets the compatibility edit domain
	 *      5. IPropertySheetPage gets the Attributes view
	 *      6. AVEditorContextProvider returns a RPEAVEditorContextProvider, which
	 *         the Attributes View uses to get access to information from the RPE
	 *      7. EditorNavigationProvider returns an instance of the
	 *         RPEEditorNavigationProvider which is used by the Attributes View Navigation
	 *         feature
	 *      8. ITextEditor gets the source editor
	 *      9. IDragOverHelper gets the drag over helper
	 */
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapterClass) 
	{
	   if (IEditorContext.class.equals(adapterClass))
			return this;
		if (IContentOutlinePage.class.equals(adapterClass))
			return this.getOutlinePage();
		// The fully qualified GEF PalettePage is used because the imported PalettePage is this
		// editor's own class.
		if (org.eclipse.gef.ui.views.palette.PalettePage.class.equals(adapterClass))
			return this.getPalettePage();
		if (HTMLEditDomain.class.equals(adapterClass))
			return this.getEditDomain();
		if (IPropertySheetPage.class.equals(adapterClass)) 
            return this.getAttributesViewPropertySheetPage();
		if (AVEditorContextProvider.class.equals(adapterClass)) 
        {
            // Created lazily once and reused; dispose releases it and clears the field.
            if (editorContextProvider == null) {
                editorContextProvider = new RPEAVEditorContextProvider(this);
            }
			return editorContextProvider;
		}
		if (EditorNavigationProvider.class.equals(adapterClass)) 
		{
			if (rpeEditorNavigationProvider == null) {
				// Created once from the outline page of that moment; it is not rebuilt if the
				// outline page is later recreated.
				rpeEditorNavigationProvider = 
                    new RPEEditorNavigationProvider(this.designPaneController.getSelectionManager(),
                    		this.getModelContainer().getPageModel(), (RPEContentOutlinePage) getOutlinePage());
			}
			return rpeEditorNavigationProvider;
		}
		// Without a source pane this falls through to the superclass lookup instead of returning
		// null.
		if (ITextEditor.class.equals(adapterClass) && (this.sourcePane != null))
        {			 
			return this.sourcePane.getSourceEditor();
		}
		if (IDragOverHelper.class.equals(adapterClass))
        {
			if (dragOverHelper == null)
            {
              dragOverHelper=new DragOverHelper(this);
			}
			return dragOverHelper;
		}
		return super.getAdapter(adapterClass);
	}

	private HTMLEditDomain getEditDomain() {
		if (editDomain == null) {
			editDomain = new CompatibilityHTMLEditDomain(this);
		}
		return editDomain;
	}

	/**
	 * Returns the RPE outline page.
	 * 
     * @return outlinePage the outline page of this editor
     */
	public IContentOutlinePage getOutlinePage() 
	{
        // An outline page whose control was disposed (its view was closed) is replaced with a new
        // one.
        boolean outlinePageCreationRequired = true;
       
        if (this.outlinePage != null) {
        	Control ctrl = this.outlinePage.getControl();
        	if (ctrl != null && !ctrl.isDisposed())
        		outlinePageCreationRequired = false;
        }
		if (outlinePageCreationRequired == true) {
			RPEContentOutlinePage newOutlinePage = new RPEContentOutlinePage(this);
			ContentOutlineConfiguration config = null;
			ExtendedConfigurationBuilder savedbuilder = ExtendedConfigurationBuilder.getInstance();
			IDOMModel model = this.getModelContainer().getPageModel();
            // With no page model, outlinePage is not updated, so this may return null or the old
            // disposed page.
            if(model != null){
                String cfgPoints[] = ConfigurationPointCalculator.getConfigurationPoints(
                    this, model.getContentTypeIdentifier(), ".source",
                    StructuredTextEditor.class);
                // Configuration points are tried in order, and the first one that has a content
                // outline configuration is used; if none has one, config stays null.
                for (int i = 0; config == null && i < cfgPoints.length; i++) {
                    config = (ContentOutlineConfiguration) savedbuilder.getConfiguration("contentOutlineConfiguration", cfgPoints[i]);
                }
    			newOutlinePage.setConfiguration(config);		
    			newOutlinePage.setInput(this.getModelContainer().getPageModel());
    			
    			//the selection change listener
    			//listens on outline selection changes
    			//and propagte selection changes to selection manager if needed
    			OutlineSelectionChangeListener outlineSelectionChange = new OutlineSelectionChangeListener(this);
    			newOutlinePage.addSelectionChangedListener(outlineSelectionChange);
    			this.outlinePage = newOutlinePage;
            }
		}
		return this.outlinePage;
	}

	/* (non-Javadoc)
	 * Method declared on ITabbedPropertySheetPageContributor interface
	 */
	public String getContributorId() {
		return "com.ibm.etools.attrview"; //$NON-NLS-1$
	}

	/**
	 * This method creates and initializes the RPEs property sheet page.
	 * This page will be provided via the getAdapter(IPropertySheetPage.class) method
	 * so that it can be used for the new attribues view.
	 * 
	 * @return {@link NavigablePropertySheetPage}
	 */
	private NavigablePropertySheetPage getAttributesViewPropertySheetPage() 
	{
        // Rebuilt when missing or when its control was disposed by closing the Attributes view.
        if(this.propertySheetPage == null  ||
           this.propertySheetPage.getControl() == null  ||
           this.propertySheetPage.getControl().isDisposed())
        {
  		  propertySheetPage = new NavigablePropertySheetPage();
          // Label type 1 is passed to the outline's label provider; this call may create the
          // outline page.
          propertySheetPage.setNavigationLabelProvider(getExtensibleOutlineLabelProvider(1));
        }
		return this.propertySheetPage;
	}

	private void setSelectionProvider(SelectionProvider selectionProvider) {
		this.selectionProvider = selectionProvider;
	}

	/**
	 * Gets the selection provider for this editor
     * 
     * @return selectionProvider 
	 */
	public SelectionProvider getSelectionProvider()
	{
		if (this.selectionProvider == null)
		{
			setSelectionProvider(new SelectionProvider());
		}
		return this.selectionProvider;
	} 
	
	public int getActivePaneType()
	{
	   return activePaneType;
	}
	
	/**
	 * Sets which pane is active, source or design
	 * Update the active editor for the action bar contributor
	 * 
	 * @param paneIndicator
	 */
	protected void setActivePaneType(int paneIndicator)
	{
      activePaneType = paneIndicator;
      // notify the action bar contributor so that its contributions follow the active pane
      ((RPEEditorActionBarContributor)getEditorSite().getActionBarContributor()).setActiveEditor(this);
	}		
	   
	/* (non-Javadoc)
	 * 
	 * @see com.ibm.etools.rpe.IEditorContext#executeCommand
	 *      (org.eclipse.gef.commands.Command)
	 */
	public void executeCommand(org.eclipse.gef.commands.Command cmd) 
	{
      // Selection updates are paused and the source undo manager is disconnected while the command
      // runs, so the command's DOM changes are not recorded as text undo steps and do not send
      // selection events one by one.
      ISelectionManager selMgr = designPaneController.getSelectionManager();
		selMgr.suspendUpdates();
        StructuredTextViewer stv = sourcePane.getSourceEditor().getTextViewer();
        stv.getUndoManager().disconnect();

        try
		{
			if (cmd instanceof AbstractDOMModifyCommand)
			{
				AbstractDOMModifyCommand rpeCmd = (AbstractDOMModifyCommand) cmd;
				rpeCmd.setEditorContext(this);
			}
			// The finally block resumes selection updates and reconnects the undo manager even
			// when execute throws.
			cmd.execute();
		} 
        finally 
        {
			selMgr.resumeUpdates();
			stv.getUndoManager().connect(stv);
		}
		//repaint positions of boxes when palette drag'n drop is used.
        designPaneController.gatherPositionsAndRepaint();
	}

	/**
	 * Gets the selection manager of the design pane controller
	 * 
	 * @return
	 */
	public ISelectionManager getSelectionManager() {
		return designPaneController.getSelectionManager();
	}

	/**
	 * Gets the page model (IDOMModel)
	 * 
	 * @see com.ibm.etools.rpe.IEditorContext#getPageModel()
	 * @return
	 */
	public IDOMModel getPageModel() {
		return getModelContainer().getPageModel();
	}

	//undo mediator to reset the selection when doing undo/redo
	private IDocumentSelectionMediator getUndoMediator() {
		if (undoMediator == null) {
			// Created once; getDocument reads the current container on each call, so it still
			// works after setInput replaces the container.
			undoMediator = new IDocumentSelectionMediator() {

				public void undoOperationSelectionChanged(UndoDocumentEvent event) {					
					//nothing to do here...
				}

				public IDocument getDocument() {
					return modelContainer.getPageModel()
							.getStructuredDocument();
				}
			};
		}
		return undoMediator;
	}

   /**
    * Gets the type of the currently active browser.
    * 
    * @return
    */
	public int getBrowserType() {
		return designPaneController.getActiveBrowserType();
	}

	public SplitPane getSplitPane() {
		return splitPane;
	}
    

	/**
	 * Gets the project of the edited file
	 * 
	 * @return
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Refreshes the page
	 */
   public void refreshPage(long delayInMillis)
   {
		designPaneController.refreshPage(delayInMillis);
	}
	
	/**
	 * Changes the target device which is used to view and edit the file.
	 * This will be stored as resource property. 
	 *    
	 * @param deviceID - the target device
	 */	
	public void setTargetDevice(String deviceID)
	{ 	   
	   currentTargetDeviceID = deviceID;
	   
	   IEditorInput input = getEditorInput();
		
       ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
       // The adapter gives null for inputs that are not workspace files.
       IFile file = (IFile)input.getAdapter(IFile.class);
       // A null or empty id removes the file's own setting, so the project's device is used again
       // next time.
       if (deviceID == null || deviceID.length() == 0) {
           targetdeviceSettings.deleteTargetDevice(file);
       } else {
           targetdeviceSettings.setTargetDevice(file, deviceID);
       }
	}
	
	/**
	 * Gets the currently selected device type from the target device settings API.   
	 */
	private String getCurrentDeviceFromContentSettings()
	{
	   IEditorInput input = getEditorInput();
	
		String currentDevice = null;
        ITargetDeviceSettings targetdeviceSettings = TargetDeviceSettings.getInstance();
        
        IFile file = (IFile)input.getAdapter(IFile.class);
        currentDevice = targetdeviceSettings.getTargetDevice(file);        
        // The project's device is used only when the file has none; null is returned when there is
        // no file or project.
        if (currentDevice == null || currentDevice.length() == 0) {
            if (file == null) {
            	return null;
            }
            IProject project = file.getProject();
            if (project == null) {
            	return null;
            }
            currentDevice = targetdeviceSettings.getTargetDevice(project);
        }        
	    return currentDevice;
	}

	/** 
	 * Sets the changes for source, design and split pane when the target device is changed 
	 *
	 */
	private void setTargetDeviceToViews()
	{
	   // Get the DeviceProfileEntry for this device
	   DeviceProfileEntry devEntry=null;
	   if(currentTargetDeviceID != null)
	   {
	      DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		  devEntry = (DeviceProfileEntry)devReg.getProfile(currentTargetDeviceID);
		  
		  if (devEntry != null)
		  {
			DeviceScreenSize size = devEntry.getDeviceScreenSize();
			// Design size = device screen size times the viewport scale factor, cut to int; e.g.
			// 320x480 with factor 2.0 gives 640x960.
			double scaleFactor = DeviceProfileUtil.getViewportScaleFactor(devEntry);
			
		    // Start setting the views
			if (splitPane != null)
			{
				splitPane.setDeviceID(currentTargetDeviceID);
	 		  
				if (designPane!=null)
					designPane.setDesignSize(new Point((int)(size.getWidth()*scaleFactor), (int)(size.getHeight()*scaleFactor)));
			}
		  }
  	   }
	   else
	   {
	     //**** no target device is set, i.e. currentTargetDeviceID is null: use the standard device
		  DeviceProfileEntryProvider devReg = DeviceProfileRegistry.getInstance();
		  // With no device set, the standard device is used and its id is stored, so after this
		  // currentTargetDeviceID is never null if the standard device has an id.
		  devEntry = devReg.getStandardDevice();
		  currentTargetDeviceID = devEntry.getId(); 
		  if(splitPane!=null && currentTargetDeviceID!=null)
		  {
			  splitPane.setDeviceID(currentTargetDeviceID);
			  
		      // use the device screen dimensions unscaled
			  DeviceScreenSize size = devEntry.getDeviceScreenSize();
		      // Unlike a chosen device, the standard device's screen size is used without scaling.
		      designPane.setDesignSize(new Point(size.getWidth(),size.getHeight()));
		  } 
	   }
	}
	
	/**
	 * Sets a resource property for this RPE editor, for the resource being edited
	 * Used when remember view layout is set to true on RPE prefs.
	 * @param key
	 * @param value
	 * @return false if an exception occurred while setting the property,
	 *         true otherwise (also when the input is not a workspace file)
	 */
	public boolean setPersistentProperty(QualifiedName key,	String value) {
		// get the proj resource
		IEditorInput input = getEditorInput();
		if (input instanceof IFileEditorInput) {			
			IFileEditorInput fileEditorInput = (IFileEditorInput)input;
			IFile inputFile = fileEditorInput.getFile();
			try {
				inputFile.setPersistentProperty(key, value);
			} catch (CoreException e) {
				// For inputs that are not workspace files, nothing is stored and true is still
				// returned.
				return false;
			}
		}
		return true;
	}

	/**
	 * Gets a resource property for this RPE editor, for the resource being edited
	 * Useful when remember view layout option is set to true on RPE prefs.
	 * @param key
	 * @return
	 */
	public String getPersistentProperty(QualifiedName key) {
		String propValue = null;
		IEditorInput input = getEditorInput();
		if (input instanceof IFileEditorInput) {			
			IFileEditorInput fileEditorInput = (IFileEditorInput)input;
			IFile inputFile = fileEditorInput.getFile();
			try {
				propValue = inputFile.getPersistentProperty(key);
			} catch (CoreException e) {
				// A read failure and a missing property both give null, so callers fall back to
				// defaults.
				return null;
			}
		}
		return propValue;
	}

    /**
     * Gets the palette page
     * @return The RPE presentation of the PalettePage for the Palette view 
     * */
	public PalettePage getPalettePage()
	{
		if (palettePage == null)
		{
			palettePage = new PalettePage(this.getEditDomain(), this);
		}
		return palettePage;
	}

	/**
	 * Executes the given JavaScript
	 * may blocks until the script was executed
	 * 
	 * @see com.ibm.etools.rpe.IEditorContext#executeScript
	 *      (java.lang.String)
	 */
	public boolean executeScript(final String script) 
	{
		if (this.designPaneController != null) 
			return this.designPaneController.executeScript(script);
		else
		   return false;
	}

	public Object evaluateScript(final String script) 
	{
		if (this.designPaneController != null){
			try {
				// A busy browser gives null, the same as a script that returns nothing.
				return this.designPaneController.evaluateScript(script);
			} catch (BrowserBusyException e) {
				return null;
			}
		} else
		   return null;
	}

	/**
	 * Switch the page that's currently visible. The index of a page is defined
	 * by the 'tab' order on the action bar
	 * 
	 * @param pageIndex
	 *            the index of the page to show
	 */
	public void switchToPage(int pageIndex) 
	{
		setActivePage(pageIndex);
	}

	/**
	 * @see com.ibm.etools.rpe.IEditorContext#getVisualizationId(org.w3c.dom.Node)
	 */
	public String getVisualizationId(Node node) {
		return getModelContainer().getTransformerManager().getNodeId(node);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getActiveModel()
	 */
	public IDOMModel getActiveModel() {
		return getEditDomain().getActiveModel();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getSelectionMediator()
	 */
	public HTMLSelectionMediator getSelectionMediator() {
		return getEditDomain().getSelectionMediator();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getDialogParent()
	 */
	public Shell getDialogParent() {
		return getEditDomain().getDialogParent();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getActiveSubModelContext()
	 */
	public HTMLSubModelContext getActiveSubModelContext() {
		return getEditDomain().getActiveSubModelContext();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getSubModelContextsFor(IDOMModel model)
	 */
	public HTMLSubModelContext[] getSubModelContextsFor(IDOMModel model) {
		return getEditDomain().getSubModelContextsFor(model);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#addHTMLEditorEventListener(HTMLEditorEventListener listener)
	 */
	public void addHTMLEditorEventListener(HTMLEditorEventListener listener) {
		getEditDomain().addHTMLEditorEventListener(listener);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#removeHTMLEditorEventListener(HTMLEditorEventListener listener)
	 */
	public void removeHTMLEditorEventListener(HTMLEditorEventListener listener) {
		getEditDomain().removeHTMLEditorEventListener(listener);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#changeModel(Object modelId)
	 */
	public void changeModel(Object modelId) {
		getEditDomain().changeModel(modelId);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#changeTopModel(String location)
	 */
	public void changeTopModel(String location) {
		getEditDomain().changeTopModel(location);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#execCommand(org.eclipse.gef.commands.Command command)
	 */
	public void execCommand(org.eclipse.gef.commands.Command command){
		getEditDomain().execCommand(command);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#execCommand(org.eclipse.gef.commands.Command command, boolean lock)
	 */
	public void execCommand(org.eclipse.gef.commands.Command command, boolean lock){
		getEditDomain().execCommand(command, lock);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getModel()
	 */
	public IDOMModel getModel() {
		return getEditDomain().getModel();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getActivePageType()
	 */
	public int getActivePageType() {
		return getEditDomain().getActivePageType();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getNodeRects()
	 */
	public List getNodeRects() {
		return getEditDomain().getNodeRects();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getPartSite()
	 */
	public IWorkbenchPartSite getPartSite() {
		return getEditDomain().getPartSite();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getDesignPart()
	 */
	public DesignPart getDesignPart() {
		return getEditDomain().getDesignPart();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getPreviewPart()
	 */
	public PreviewPart getPreviewPart() {
		return getEditDomain().getPreviewPart();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getTextWidget()
	 */
	public StyledText getTextWidget() {
		return getEditDomain().getTextWidget();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#setActivePageType(int type)
	 */
	public void setActivePageType(int type){
		getEditDomain().setActivePageType(type);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#setStatusLineManager(IStatusLineManager sm)
	 */
	public void setStatusLineManager(IStatusLineManager sm){
		getEditDomain().setStatusLineManager(sm);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getVisualizeMode()
	 */
	public int getVisualizeMode() {
		return getEditDomain().getVisualizeMode();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#setVisualizeMode(int mode)
	 */
	public void setVisualizeMode(int mode) {
		getEditDomain().setVisualizeMode(mode);
	}

    /**
     * Returns the target device id currently set for this editor.
     */
    public String getTargetDevice()
    {
       return currentTargetDeviceID;
    }    
	
	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#hookPalette(HTMLPaletteSource source)
	 */
	public HTMLPaletteTarget hookPalette(HTMLPaletteSource source) {
		return getEditDomain().hookPalette(source);
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getPaletteHandler()
	 */
	public HTMLPaletteHandler getPaletteHandler() {

		return getEditDomain().getPaletteHandler();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#isWML()
	 */
	public boolean isWML() {
		return getEditDomain().isWML();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#getStyleContainerProvider()
	 */
	public StyleContainerProvider getStyleContainerProvider() {
		return getEditDomain().getStyleContainerProvider();
	}

	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#canDoRemoveOperation
	 */
	public boolean canDoRemoveOperation(org.eclipse.gef.commands.Command command) {
	    return getEditDomain().canDoRemoveOperation(command);
	}
	
	public boolean isPreviewWindowHideAlertSelected()
	{
      return getEditDomain().isPreviewWindowHideAlertSelected(); 
	}	
	
	/* 
	 * @see com.ibm.etools.webedit.common.editdomain.HTMLEditDomain#isPreviewWindowHideAlertSelectionChanged
	 */
   public boolean isPreviewWindowHideAlertSelectionChanged()
   {
      return getEditDomain().isPreviewWindowHideAlertSelectionChanged(); 
   }
   
   	/**
	 * @see com.ibm.etools.rpe.IEditorContext#runWhenBrowserComplete
	 */
	public void runWhenBrowserComplete(Runnable task) 
	{
		this.designPaneController.runWhenBrowserComplete(task);
	}

	/**
	 * return a DOM node for a given RPE ID, or <CODE>null</CODE> if the RPE ID is invalid.
	 */
	public Node getNode(String nodeID)
	{
		return this.getDesignPaneController().getModelContainer().getTransformerManager().getNode(nodeID);
	}
	
	/* 
	 * Returns the label provider of the RPE outline page for the given label type, or null.
	 */
    public ILabelProvider getExtensibleOutlineLabelProvider(int type)
    {
        IContentOutlinePage outline = getOutlinePage();
        if(outline instanceof RPEContentOutlinePage)
        {
        	RPEContentOutlinePage rpeOutline = (RPEContentOutlinePage)outline;
        	return rpeOutline.getExtensibleOutlineLabelProvider(type);
        }
	    return null;
    }
    
    /**
	 * Set the overlay's visibility to show/hiding the source rectangles based on the current editor state
	 * (editor visible, mouse over browser, design page visible, smart hightlight enabled)
	 * @param isVisible
	 */
	public void setOverlayVisibility(final boolean isVisible) {
	  // Run asynchronously on the UI thread, so this can be called from any thread without
	  // blocking.
	  getSite().getShell().getDisplay().asyncExec(new Runnable() {
	  	public void run() {
	  		getDesignPage().getOverlay().setVisible(isVisible);
	  	}
	  });		
	}

	/**
	 * @return path to the model file or <code>null</code>.
	 */
	public IPath getFilePath() {
		IPath filePath = null;
		if (modelContainer != null) {
			filePath = modelContainer.getFilePath();
		}
		return filePath;
	}

	/**
	 * Attach the specified listener as a Browser Status Listener to this Rich Page Editor
	 * @param browserStatusListener the listener item to be attached
	 */
	public void addBrowserStatusListener(BrowserStatusListener browserStatusListener) {
		browserStatusManager.addListener( browserStatusListener );
		
	}

	/**
	 * Detach the specified listener as a Browser Status Listener from this Rich Page Editor
	 * @param browserStatusListener the listener item to be detached
	 */
	public void removeBrowserStatusListener(BrowserStatusListener browserStatusListener) {
		browserStatusManager.removeListener( browserStatusListener );	
	}
	/**
	 * Retrieves the Browser Status Manager registered for this editor
	 * @return an instance of the BrowserStatusManager used to handle the Browser events 
	 */
	public BrowserStatusManager getBrowserStatusManager()
	{
		return browserStatusManager;
	}

	public void setModificationsDoneInSourceMode()
	{
      this.modificationsDoneInSourceMode = true;
	}
    
    /**
     * Repaints the design pane
     */
    public void repaintDesignPane(){
    	// syncExec blocks the caller until the repaint is done on the UI thread.
    	getSite().getShell().getDisplay().syncExec(new Runnable(){

			public void run() {
				designPaneController.gatherPositionsAndRepaint();
			
			}
    	});
    }   

    /*
     * (non-Javadoc)
     * @see com.ibm.etools.rpe.IEditorContext#revealNodeInSourcePane(org.w3c.dom.Node)
     */
	public void revealNodeInSourcePane(final Node node) {
		if (node instanceof IDOMNode) {
			final int activePage = getActivePage();
			// only act if the source or split panes are visible
			if (activePage == SOURCE || activePage == SPLIT) {
				final StructuredTextViewer textViewer = getSourcePage().getSourceEditor().getTextViewer();
				StyledText styledText = textViewer.getTextWidget();
				int nodeOffset = ((IDOMNode) node).getStartOffset();
			    // The caret goes to the start of the node's line, not the node offset, and that
			    // line is scrolled to the top.
			    int nodeLine = styledText.getLineAtOffset(nodeOffset);
				int nodeLineOffset = styledText.getOffsetAtLine(nodeLine);
				textViewer.setSelectedRange(nodeLineOffset, 0);				
				textViewer.setTopIndex(nodeLine);			
			}
		}
	}
	
	/**
	 * Return a two-element array with the weights of the two sides of the sash.
	 * When the persisted weight is used, the two elements add up to 1000.
	 * @return int[]
	 */
	int[] getSashWeights() {
		// If the "remember settings" preference is false or no valid weight is
		// persisted, use equal weights
		IPreferenceStore preferenceStore = RPEPlugin.getDefault().getPreferenceStore();
		// The saved value is the first side's weight out of 1000; e.g. 400 gives {400, 600}.
		if (preferenceStore.getBoolean("remember_settings")){
			String weights = getPersistentProperty(RPEPreferenceConstants.SASH_WEIGHTS);
			try {
				// A missing property gives null, and parseInt(null) throws NumberFormatException,
				// so this falls back to equal weights.
				int weight = Integer.parseInt(weights);
				return new int[] {weight, 1000 - weight};
			} catch (NumberFormatException e) {
				// number must be invalid
			}
		}
		
		return new int[] {50, 50};
	}
		
	/**
	 * Simple wrapper for the design pane controller.
	 * Returns true if the design page is currently selected
	 * 	  	  
	 */
	public boolean isDesignModeSelected() {
		return designPaneController.isDesignModeSelected();
	}
	
	/**
	 * Return the bounds of the design pane.
	 */
	public Rectangle getDesignPaneBounds(){
		return designPane.getDesignPaneComposite().getBounds();
	}
	
	/**
     * Return the ID of the currently selected device, or <code>null</code>
     * if no device is currently selected (as will be the case in the default case
     * or the generic device profile case
     * 
     * @return Device ID or <code>null</code>.
     */
    public String getCurrentDeviceID(){
    	return splitPane.getCurrentDeviceID();
    }
    
    /**
     * Check to see if we're operating in landscape mode.
     * @return <code>true</code> if we're currently in landscape mode, <code>false</code>
     * otherwise.
     */
    public boolean isLandscapeMode() {
    	boolean isLandscape = false;
    	
		// 2 is landscape; any other orientation value counts as not landscape.
		if (splitPane.getScreenOrientation() == 2) {
			isLandscape = true;
		}
		return isLandscape;
    }
    
    public boolean isActiveEditor() {
        IWorkbench workbench = PlatformUI.getWorkbench();
        if (workbench != null) {
            IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
            if (window != null) {
                IWorkbenchPage page = window.getActivePage();
                if (page != null && this == page.getActiveEditor()) {
                    return true;
                }
            }
        }
        return false;
    }
   
    //notify listeners when editor is saved
    void editorSaved(){
    	// Listeners are copied under the lock and called outside it, so a listener can add or
    	// remove listeners without deadlock or concurrent modification.
    	IEditorSaveListener[] listeners = new IEditorSaveListener[] {};
		synchronized (saveListeners) {
			listeners = (IEditorSaveListener[]) saveListeners.toArray(listeners);
		}
		for (final IEditorSaveListener listener : listeners) {
			// SafeRunner keeps one failing listener from stopping the others; its exceptions are
			// dropped.
			SafeRunner.run(new ISafeRunnable() {
				public void handleException(Throwable exception) {
					// do nothing
				}
				public void run() {
					listener.saved(RichPageEditor.this);
				}
			});
	 	}
   }
	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.IEditorContext#addEditorSaveListener(com.ibm.etools.rpe.extension.IEditorSaveListener)
	 */
	public void addEditorSaveListener(IEditorSaveListener listener) {
		synchronized (saveListeners) {
			saveListeners.add(listener);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.rpe.IEditorContext#removeEditorSaveListener(com.ibm.etools.rpe.extension.IEditorSaveListener)
	 */
	public void removeEditorSaveListener(IEditorSaveListener listener) {
		synchronized (saveListeners) {
			saveListeners.remove(listener);
		}
	}
	
}
