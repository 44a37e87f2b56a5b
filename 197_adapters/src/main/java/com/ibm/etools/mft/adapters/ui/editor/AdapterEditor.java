package com.ibm.etools.mft.adapters.ui.editor;

import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.AdapterStrings;
import com.ibm.etools.mft.adapters.utils.AdapterFilePackager;
import com.ibm.etools.mft.adapters.utils.AdapterUtils;
import com.ibm.etools.mft.util.MFTEditorErrorControl;
import com.ibm.ws.sca.resources.util.ResourceSetImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.PrintAction;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.SaveAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.jca.modulecore.util.ConnectorArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.xml.sax.SAXException;

public class AdapterEditor extends EditorPart implements IResourceChangeListener, IResourceDeltaVisitor {
	  //The resource associated with the adapter file being presented in the editor
	  protected Resource fResource = null;
	  
	  //The SCDL binding model
	  protected EObject eisModel = null;
	  
	  private ResourceSetImpl resourceSet = null;
	  
	  //Flag indicating whether any changes have been made but not saved
	  protected boolean fDirtyState = false;
	  
	  //An EditDomain is used by the GEF framework. It holds state such as the tool palette
	  // and the command stack. Multiple editor pages of the same type could share the
	  //same EditDomain.
	  protected DefaultEditDomain editDomain = null;
	  
	  protected Composite pageComposite = null;
	  
	  //Load error page constants
	  protected static final String LOAD_ERR_TYPE__READ = "loadError.read";
	  protected static final String LOAD_ERR_TYPE__RENDER = "loadError.render";
	  protected static final String LOAD_ERR_TYPE_VERSION = "loadError.version";

	  //Save status and error message variables for load error page
	  private String loadErrorType;
	  private String loadErrorBody;

	  //The command stack that is passed to the edit domain
	  private AdapterEditorHandler fCommandStack;
		
	  //provides the context menu of the editor page.
	  private AdapterMenuProvider fPrimaryMenuProvider;
		
	  //registry holding the gef actions.
	  private ActionRegistry actionRegistry;
		
	  //list of action ids for actions that are registered via createActions().
	  private List stackActions = new ArrayList();
	  private List propertyActions = new ArrayList();

	  private String errorMessage = "";

	  protected CommandStackListener fDirtyListener = new CommandStackListener()
	  {
	    public void commandStackChanged(EventObject event)
	    {
	      updateActions(stackActions);
	      setDirty(true);
	    }
	  };
	  
	  private IPartListener fPartListener =
	    new IPartListener()
	    {
	      public void partActivated(IWorkbenchPart part)
	      {
	        if (part == AdapterEditor.this)
	        {
	          fCommandStack.checkForFileDeltas(false);
	        }
	      }
	
	      public void partBroughtToTop(IWorkbenchPart part)
	      {
	        // Do nothing
	      }
	
	      public void partClosed(IWorkbenchPart part)
	      {
	        // Do nothing
	      }
	
	      public void partDeactivated(IWorkbenchPart part)
	      {
	        // Do nothing
	      }
	
	      public void partOpened(IWorkbenchPart part)
	      {
	        // Do nothing
	      }
	    };

  /**
   * Constructor for AdapterEditor.
   */
  public AdapterEditor()
  {
    super();
    // The listener is registered before any input exists, so visit() can run while
    // getAdapterFile() still returns null; dispose() removes it again.
    ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	  editDomain = new DefaultEditDomain(this);  
    // The resource change listener is needed to determine when adapter files
    // are moved and deleted on the file system so the page can close.
  }

  /**
   * @see org.eclipse.ui.IWorkbenchPart#dispose()
   */
  public void dispose() {
    // Tears down in reverse of setup: listeners first, so no resource or command stack event
    // reaches a half-disposed editor.
    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
    getCommandStack().removeCommandStackListener(fDirtyListener);
    getCommandStack().dispose();
    getActionRegistry().dispose();
    if(resourceSet!=null)
    	resourceSet.getResources().clear();
    if (pageComposite != null)
      pageComposite.dispose();
    super.dispose();
  }

  /**
   * @see org.eclipse.ui.part.EditorPart#doSave(IProgressMonitor)
   */
  public void doSave(IProgressMonitor monitor)
  {
	// Only file inputs can be written back; any other input leaves the save silently undone.
	if(!(getEditorInput() instanceof FileEditorInput))
		return;
	
	if(getEditorInput() != null &&
		((FileEditorInput)getEditorInput()).getFile() != null && 
		((FileEditorInput)getEditorInput()).getFile().exists())
	{
		save(monitor);
		// After a successful write the handler's stored stamp must match the new file, or the next
		// edit would report a conflict with our own save.
		this.resetTimeStamps();
	}
	else if(this.isSaveAsAllowed())
		this.doSaveAs();
	else
		closeEditor(false);
  }

  /**
   * @see org.eclipse.ui.part.EditorPart#doSaveAs()
   */
  public void doSaveAs()
  {
	  //Not currently supported...
  }

  /**
   * Saves the input file
   * @param progress the progress monitor in which to save the file
   */  
  protected void save(IProgressMonitor progress)
  {
	  if(!(getEditorInput() instanceof IFileEditorInput))
		  return;

	  WorkspaceModifyOperation op = new WorkspaceModifyOperation()
	  {
	  	public void execute(IProgressMonitor monitor) throws CoreException
	  	{
	  		// Total work is 2000: 1000 for serializing the model and 1000 for writing the file.
	  		monitor.beginTask(AdapterStrings.AdapterEditor_saving, 2000);
	  		try
	  		{
	  			IFile file = ((IFileEditorInput)getEditorInput()).getFile();
	  			ByteArrayOutputStream out = new ByteArrayOutputStream();
	  			try{
	  				Map options = getResourceOptions();
	  				fResource.save(out, options);
	  			}
	  			catch(Exception ex)
	  			{
	  				throw new CoreException(new Status(IStatus.ERROR, 
	  								"com.ibm.etools.mft.adapters", 0, 
	  								NLS.bind(AdapterStrings.AdapterEditor_error_saving, new Object[]{file.getFullPath().toString()}),
	  								ex));
	  			}
	  			monitor.worked(1000);
	  			// The serialized model is wrapped by the archive packager before being written, so
	  			// the file on disk holds the packaged form, not the raw model bytes.
	  			ByteArrayInputStream in = AdapterFilePackager.saveAdapterArchive(file, new ByteArrayInputStream(out.toByteArray()));
	  			try{
	  				file.setContents(in, false, true, 
		  							new SubProgressMonitor(monitor, 2000));
	  				monitor.worked(1000);
	  			}
	  			catch(CoreException e)
	  			{
	  				// Only an out-of-sync file prompts the user; any other CoreException from
	  				// setContents is swallowed here and the save still counts as done.
	  				if(e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL)
		  			{
		  				String message = AdapterStrings.AdapterEditor_updateConflict_message;
		  				String title = AdapterStrings.AdapterEditor_updateConflict_title; 
		  				Shell shell = getSite().getShell();
		  				MessageDialog overwriteDialog = 
		  					new MessageDialog(shell, title, null, message, MessageDialog.QUESTION, new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
		  				// The dialog must open on the UI thread because the operation may run
		  				// elsewhere; syncExec blocks until the user answers.
		  				shell.getDisplay().syncExec(
		  					new Runnable() 
		  					{
		  						public void run() 
		  						{
		  							overwriteDialog.open();
		  						}
		  					});

		  				// Return code 0 is the Yes button, index 0 in the button array; anything
		  				// else, including closing the dialog, keeps the disk file and leaves the
		  				// editor dirty.
		  				if(overwriteDialog.getReturnCode() != 0)
		  				{
		  					monitor.done();
		  					return;
		  				}
		  				// Forced write overwrites the disk file even though it is out of sync. The
		  				// same input stream is reused here, after the first attempt was given it.
		  				file.setContents(in, true, true, monitor);
		  				monitor.worked(1000);
		  			}
	  			}
	  		}
	  		catch(Exception ex)
	  		{
	  			throw new CoreException(new Status(IStatus.ERROR, 
	  							"com.ibm.etools.mft.adapters", 0, 
	  							NLS.bind(AdapterStrings.AdapterEditor_error_saving, new Object[]{fResource.getURI().toString()}),
	  							ex));
	  		}

	  		// Reached only when the write succeeded or was forced; marking the save location makes
	  		// CommandStack.isDirty() false until the next command.
	  		setDirty(false);
	  		getCommandStack().markSaveLocation();
			monitor.done();
	  	}//end execute
	  };

	  try{
		  op.run(progress);
	  }
	  catch(InterruptedException ex)
	  {
		  
	  }
	  catch(InvocationTargetException ex)
	  {
		  IStatus status;
		  Throwable ex1 = ex.getTargetException();
		  
		  if(ex1 instanceof CoreException)
			  status = ((CoreException)ex1).getStatus();
		  else
		  {
			  // Non-core failures are wrapped with the file path so the logged status and the
			  // dialog share one message.
			  status = new Status(IStatus.ERROR, 
								  "com.ibm.etools.mft.adapters", 0, 
								  NLS.bind(AdapterStrings.AdapterEditor_error_saving, new Object[]{getAdapterFile().getFullPath().toString()}),
								  ex1);
		  }

		  AdapterPlugin.getInstance().getLog().log(status);
		  showErrorMessage(status.getMessage());
	  }
  }

  protected void showErrorMessage(String msg)
  {
	  MessageDialog.openError(getSite().getShell(), AdapterStrings.AdapterEditor_errorTitle, msg);
  }

  /**
   * @see org.eclipse.ui.part.EditorPart#init(IEditorSite, IEditorInput)
   */
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    
    if (!(input instanceof IFileEditorInput))
      throw new PartInitException(NLS.bind(AdapterStrings.AdapterEditor_error_inputNotFile,
                                                                        new Object[]{ input.getName() }));

    IFile file = ((FileEditorInput)input).getFile();
    
    IProject msetProject = file.getProject();
    // Runs before setSite and setInput so a failure to read project references aborts opening. It
    // only records errorMessage, which later switches the page to the error composite.
    checkAdapterVersion(msetProject);
   
    setSite(site);
    setInput(input);
    
    fPrimaryMenuProvider = new AdapterMenuProvider(getEditorSite().getWorkbenchWindow());
    
    initializeActionRegistry();

    if (input instanceof FileEditorInput) {
    	// The handler checks read-only state and modification stamps before every execute, undo
    	// and redo.
    	fCommandStack = new AdapterEditorHandler(((FileEditorInput) input).getFile(), this);
    	getEditDomain().setCommandStack(fCommandStack);
    	fCommandStack.addCommandStackListener(
           new CommandStackListener()
           {
             public void commandStackChanged(EventObject event)
             {
               firePropertyChange(IEditorPart.PROP_DIRTY);
             }
           });
    }
    // Added after the PROP_DIRTY listener, so both fire on every command stack change.
    getCommandStack().addCommandStackListener(fDirtyListener);
  }
  
  //To be subclassed...
  public DefaultEditDomain getEditDomain()
  {
	  return editDomain;
  }
  
  public CommandStack getCommandStack()
  {
	  //Subclasses should probably overwrite this with a
	  //call to super() and a cast to the proper subclass
	  //of CommandStack as necessary
	  return editDomain.getCommandStack();
  }
  
  /**
   * @see org.eclipse.ui.part.EditorPart#setFocus()
   */
  public void setFocus() {
     if (pageComposite != null && !pageComposite.isDisposed())
       pageComposite.setFocus();
  }
  
  protected void setSite(IWorkbenchPartSite site)
  {
	  super.setSite(site);
	  getSite().getWorkbenchWindow().getPartService().addPartListener(fPartListener);
  }

  /**
   * @see org.eclipse.ui.part.EditorPart#isSaveAsAllowed()
   */
  public boolean isSaveAsAllowed() {
    return false;
  }

  /**
   * Responds to a resource change event and closes the
   * editor if the resource is deleted or updates the title if
   * the resource is moved. IResourceChangeListener interface.
   * @see IResourceChangeListener#resourceChanged
   */
  public void resourceChanged(final IResourceChangeEvent event)
  {
    if (PlatformUI.isWorkbenchRunning()) 
    {
      Display.getDefault().syncExec(
        new Runnable() 
        {
          public void run() 
          {
            try 
            {
              IResourceDelta delta = event.getDelta();
              if (delta != null)
               delta.accept(AdapterEditor.this);
            } 
            catch (CoreException ce) 
            {
              AdapterPlugin.getLogger().log(Level.SEVERE, ce.getLocalizedMessage(), ce);
            }
          }//end run
        });
    }
  }

  /**
   * @param dirty the new value of the dirty flag
   */
  public void setDirty(boolean dirty) {
    // A request to become dirty is checked against the command stack, so undoing back to the save
    // point does not leave the editor marked dirty.
    if (dirty && !fDirtyState)
      dirty = getCommandStack().isDirty();
    // Only a true-to-true call is skipped; every clean request and every change from clean fires
    // PROP_DIRTY.
    if (!dirty || !fDirtyState) {
      fDirtyState = dirty;
      firePropertyChange(IEditorPart.PROP_DIRTY);
    }
  }

  /**
   * @return the new value of the dirty flag
   * @see org.eclipse.ui.part.EditorPart#isDirty()
   */
  public boolean isDirty() {
    return fDirtyState;
  }

  public Object getAdapter(Class type)
  {
    if (type == CommandStack.class)
      return getCommandStack();
    if (type == ActionRegistry.class)
      return getActionRegistry();
    return super.getAdapter(type);
  }

  /**
   * Sets the given input and shows the name of its file in the editor's title bar.
   * @param input the input
   */
  public void updateEditorTitle(IEditorInput input) {
    // Get the name of the file from the input and set it as the title
    super.setInput(input);
    if (getEditorInput() != null) {
      // runs in asynchronous mode because setPartName(Label) method
      // contains SWT instructions. Then If this method is called from
      // a non-ui thread, some SWTExceptions can be thrown.
      getSite().getShell().getDisplay().asyncExec(new Runnable() {
        public void run()
        {
          String name = "";
          if (getEditorInput() instanceof FileEditorInput) {
            name = ((FileEditorInput) getEditorInput()).getFile().getName();
          }
          setPartName(name);
        }
      });
    }
  }
  
  protected void setInput(IEditorInput input)
  {
	  updateEditorTitle(input);
	  // Casts without a check; init has already rejected inputs that are not IFileEditorInput.
	  IFile file = ((FileEditorInput) input).getFile();	  
	  try {
          Resource oldResource = fResource;
          // getModel replaces fResource, so the previous resource must be captured first to unload
          // it afterwards.
          eisModel = getModel(file);
		  //If the model was successfully retrieved, clear the command stack
		  //And unload the old resource
          if(eisModel!=null)
          {
            // The old command stack refers to the replaced model, so it is cleared only when a new
            // model was actually loaded.
            getCommandStack().flush();
            if(oldResource!=null && oldResource != fResource)
              oldResource.unload();
          }
    }
    catch(Exception e)
    {
      handleException(e);
    }
	  // Every new input starts clean, including a failed load.
	  setDirty(false);
  }
  
  protected EObject getModel(IFile file) throws Exception
  {
	  EObject model = null;
	  URI uri = AdapterUtils.getSCDLResourceURI(file);
	  if(uri != null)
	  {  
		  fResource = getResource(uri);
		  // A resource with load errors is not turned into a model; eisModel stays null and
		  // createPartControl shows the error page with the joined diagnostics.
		  if(fResource == null || fResource.getErrors().size() != 0)
		  {
			  //Collect the load diagnostics so that the error page is rendered
			  //instead of the model
			  StringBuffer msg = new StringBuffer();
			  for(Iterator iter = fResource.getErrors().iterator(); iter.hasNext();)
			  {
				Resource.Diagnostic diag = (Resource.Diagnostic)iter.next();
				msg.append(diag.toString() + System.getProperty("line.separator"));
			  }
			  setLoadError(LOAD_ERR_TYPE__RENDER, msg.toString());
			  return model;
		  }
		  else
			  model = AdapterUtils.getEISBindingModel(fResource);
	  }
	  return model;
  }
  
  protected Resource getResource(URI uri)
  {
	  // getResource with true loads the URI on demand; a second open of the same URI returns the
	  // resource already in the set.
	  return (Resource)getResourceSet().getResource(uri, true);
  }
  
  protected void handleException(Exception ex)
  {
	String rootMsg = "";
	String rootTrace = "";

    // Each branch fills rootMsg for the log and rootTrace for the error page; an exception whose
    // toString is empty leaves both blank.
    if(ex instanceof SAXException)
    {
    	String file = getAdapterFile().getFullPath().toString();
    	rootMsg = NLS.bind(AdapterStrings.AdapterEditor_error_loading, new Object[]{file});
    	rootTrace = ex.getClass().getName() + ": " + ex.getMessage();
    
    }
	else if(ex instanceof CoreException)
	{
		rootMsg = ((CoreException)ex).getStatus().getMessage();
		rootTrace = ex.getClass().getName() + ": " + ex.getMessage();
		Throwable origException = ((CoreException)ex).getStatus().getException();
		if(origException != null)
			rootTrace += System.getProperty("line.separator") + 
						 origException.getClass().getName() + ": " + origException.getMessage();

	}
	else if(ex instanceof WrappedException)
	{
			Throwable origException = ((WrappedException)ex).exception();
			rootMsg = origException.toString();
			rootTrace = origException.getClass().getName() + ": " + origException.getMessage();
			
	}
	else if(ex.toString() != null && ex.toString().length() > 0)
	{
		rootMsg = ex.toString();
		
		rootTrace = ex.getClass().getName() + ": " + ex.getMessage();
	}
	  
	//Set the save status and error message so that the load error page will be
	//rendered
	setLoadError(LOAD_ERR_TYPE__READ, rootTrace);
	  		
	AdapterPlugin.getInstance().getLog().log(new Status(IStatus.ERROR, 
				"com.ibm.etools.mft.adapters", 0, 
				rootMsg,
				ex));
		
  }
  
  protected boolean isDeleted(IFile msetFile)
  {
    IPath location = msetFile.getLocation(); 
    
    // This can occur if the file is deleted from the file system
    if (location == null)
      return true;
    
    return !location.toFile().exists();
  }
 
  public IFile getAdapterFile() {
    if (getEditorInput() instanceof FileEditorInput) {
      return ((FileEditorInput) getEditorInput()).getFile();
    }
    return null;
  }
  
  /**
   * @see org.eclipse.ui.part.WorkbenchPart#createPartControl(Composite)
   * To be subclassed
   */
  public void createPartControl(Composite parent) {
    if (pageComposite != null)
      pageComposite.dispose();
    // A null model means loading failed, so the load error page replaces the normal page.
    if (eisModel == null)
      pageComposite = createErrorControl(parent, loadErrorType, loadErrorBody);
    else
      pageComposite = createPageControl(parent);
    
  }
  
  protected Composite createPageControl(Composite parent)
  {
	  Composite pageControl = null;
	  parent.setMenu(fPrimaryMenuProvider.createContextMenu(parent));
      AdapterEditorPage aPage = new AdapterEditorPage(parent);
      // A non-empty errorMessage, set by checkAdapterVersion, shows the version error composite
      // instead of the editable page.
      if(!this.errorMessage.equals(""))
    	  aPage.buildAdapterEditorErrorComposite(errorMessage, eisModel);
      else
      {
    	  aPage.buildAdapterEditorComposite(eisModel, fCommandStack);
      }
      pageControl = aPage;    
	  
      return pageControl;
  }

  /**
   * To be subclassed
   * @param parent the parent composite
   * @param errorType the type of the load error to be displayed
   * @param details  additional detail for the error, if any
   */
  protected Composite createErrorControl(
    Composite parent, 
    String errorType,
    String details)
  {
	  String title = getPartName();
	  String banner = AdapterStrings.AdapterEditor_loadError_banner;
	  String ext_details = null;
	  // Compared by reference; this works only because callers pass the constants themselves. Any
	  // other type gets no extra details.
	  if(errorType == LOAD_ERR_TYPE__READ)
		  ext_details = NLS.bind(AdapterStrings.AdapterEditor_readError_details, new String[]{getAdapterFile().getName()});
	  else if(errorType == LOAD_ERR_TYPE__RENDER)
		  ext_details = NLS.bind(AdapterStrings.AdapterEditor_renderError_details, new String[]{getAdapterFile().getName()});
	  
	  return new MFTEditorErrorControl(parent, title, banner, ext_details, details);
  }

  
  /**
   * Sets the attributes that the error control
   * will render for displaying messages in the load error page.
   * @param value the load error type
   * @param message the error details
   */
  protected void setLoadError(String value, String message)
  {
	  loadErrorType = value;
	  loadErrorBody = message;
  }
  
  protected ResourceSetImpl getResourceSet()
  {
	  if(resourceSet==null)
	  {
	    //The ResourceSetImpl takes care of registering the factory that
	    //allows the given resourceURI to be resolved to a Resource obect
	    //that can be loaded into the editor
        ResourceSetImpl rs = new ResourceSetImpl();	  
    	  resourceSet = rs;
	  }
	  return resourceSet;
  }
  
  /**
   * Retrieves a Map that will be passed to the save() method of the Resource
   * for which this page is being rendered.
   * @return a Map containing options that may influence how the Resource's
   * save() impl may perform.
   */
  protected Map getResourceOptions()
  {
	  // The same load options map is reused as save options, so a change to load options also
	  // changes how the file is saved.
	  return getResourceSet().getLoadOptions();
  }
  
  protected void resetTimeStamps()
  {
	  if(getCommandStack() instanceof AdapterEditorHandler)
		  ((AdapterEditorHandler)getCommandStack()).resetTimeStamps();
  }
  
 /**
   * Create the GEF actions for this editor.
   */
  protected void createActions() 
  {
    ActionRegistry registry = getActionRegistry();
	IAction action = new UndoAction(this);
    registry.registerAction(action);
	// Undo and redo are refreshed on every command stack change; save is refreshed on property
	// changes; print is in neither list.
	getStackActions().add(action.getId());
	
	action = new RedoAction(this);
	registry.registerAction(action);
	getStackActions().add(action.getId());
	
	action = new SaveAction(this);
	registry.registerAction(action);
	getPropertyActions().add(action.getId());
	
	action = new PrintAction(this);
	registry.registerAction(action);
  }

  /**
   * Initializes all the actions for this object
   */
  protected void initializeActionRegistry() 
  {
    createActions(); 
    updateActions(propertyActions);
    updateActions(stackActions);
  }
  
  /**
   * Updates the listed actions provided by the ActionRegistry.
   * @param actionIds
   */
  protected void updateActions(List actionIds)
  {
	ActionRegistry registry = getActionRegistry();
	Iterator ids = actionIds.iterator();
	while(ids.hasNext())
	{
		IAction action = registry.getAction(ids.next());
		if(action instanceof UpdateAction)
			((UpdateAction)action).update();
	}
  }
  
  /**
   * Returns the <code>ActionRegistry</code> used by this editor.
   * @return ActionRegistry the ActionRegistry to be used
   */
  protected ActionRegistry getActionRegistry() 
  {
	if (actionRegistry == null) 
	{
	  actionRegistry = new ActionRegistry();
	}
	return actionRegistry;
	
  }
  
  /**
   * Returns the list of action ids for actions that respond to property change events on the 
   * command stack.
   * @return List the list of action ids
   */
  protected List getPropertyActions() 
  {
     return propertyActions;
  }
  
  /**
   * Returns the list of action ids for actions that respond to command stack events.
   * @return List the list of action ids
   */
  protected List getStackActions() 
  {
     return stackActions;
  }
  
  /**
   * @see org.eclipse.ui.part.EditorPart#firePropertyChange(int)
   */
  protected void firePropertyChange(int property) 
  {
    super.firePropertyChange(property);
    // Update actions for property change.  This is necessary, for example,
    // when the save action should be enabled/disabled.
    updateActions(propertyActions);
  }
  
  protected void closeEditor(final boolean save)
  {
    getSite().getShell().getDisplay().asyncExec(
      new Runnable() 
      {
        public void run() 
        {
          getSite().getPage().closeEditor(AdapterEditor.this, save);
        }
      });
  }
  
  /**
   * Accepts the delta and if the adapter file no longer exists
   * it closes the editor.
   * @see IResourceDeltaVisitor#visit(IResourceDelta)
   */
  public boolean visit(IResourceDelta delta) throws CoreException
  {
    // getAdapterFile() can be null during early events, and every delta in the tree is visited.
    // Returning true lets the walk continue into children.
    if (delta.getResource().getFullPath().equals(getAdapterFile().getFullPath()) && delta.getKind() == IResourceDelta.REMOVED)
    {
      // The flags on a REMOVED delta can be listed with getFlags()
      // of the delta.  If move is set then the file was moved.
      // If move is not set then the file was deleted.
      if ((IResourceDelta.MOVED_TO & delta.getFlags()) == 0)
      {
        if (!isDirty())
        {
          closeEditor(false);
        }
      }
      else
      {
        // If the file is moved, set the new name
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(delta.getMovedToPath());
        // Only the title and input follow the move; the loaded resource still points at the old
        // URI.
        updateEditorTitle(new FileEditorInput(file));
      }
    }
    return true;
  }
  
  public void checkAdapterVersion(IProject project) throws PartInitException {
    IProject connectorProject;
    IProject[] associatedProjects = null;
    try {
      associatedProjects = project.getDescription().getReferencedProjects();
    } catch (CoreException e) {
      throw new PartInitException("", e);
    }
    connectorProject = null;
    IVirtualComponent comp = null;
    // Walks referenced projects depth-first. It recurses into a project only when no connector
    // project has been seen yet in this loop, and cyclic references are not guarded against.
    for (IProject c : associatedProjects) {
      comp = ConnectorProjectHelper.isConnectorProject(c);
      if (comp != null) {
        connectorProject = c;
        ConnectorArtifactEdit edit = ConnectorArtifactEdit.getConnectorArtifactEditForRead(comp);
        if (edit != null) {
          String version = edit.getConnector().getVersion();
          // Takes the text before the first dot, so "1.5" gives 1 and "7.0" gives 7; a version
          // whose first part is not numeric throws NumberFormatException.
          int major = Integer.parseInt(version.split("[.]")[0]);
          if (major < 7) {
            errorMessage = NLS.bind(AdapterStrings.AdapterEditor_error_version,
                                    new String[] { project.getName(),
                                                  connectorProject.getName(),
                                                  version });
          }
        }
      }

      if (connectorProject == null) {
        checkAdapterVersion(c);
      }
    }
  }

}
