package com.ibm.etools.msg.editor.edit;

import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDLoadResourceException;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.actions.AbstractAction;
import com.ibm.etools.msg.editor.actions.ActionManager;
import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.model.IMSGModelChangeListener;
import com.ibm.etools.msg.editor.model.MSGModelChangeEvent;
import com.ibm.etools.msg.editor.util.IMarkerDelegate;
import com.ibm.etools.msg.editor.util.MarkerDelegateManager;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.EditorActionBarContributor;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.xml.sax.SAXParseException;

public abstract class AbstractMSGEditor extends MultiPageEditorPart implements IEditingDomainProvider, IMSGModelChangeListener, IGotoMarker {
	
	/**
	 * the domain model object
	 */
	protected DomainModel fDomainModel;
	
	/**
	 * error status of editor
	 */
	protected boolean fIsEditorInErrorState = false;
	
	/**
	 * set to true if the editor is to be reloaded
	 */
	protected boolean fReloadEditor=false;
	
	/**
	 * set to true if we are closing the editor
	 */
	protected boolean fClosingEditor=false;
	
	/**
	 * is the editor dirty?
	 */
	protected boolean fIsEditorDirty;

	/**
	 * creates the various pages
	 */
	protected void createPages() {
		// make sure we activate the correct key bindings scheme
		getEditorSite().getKeyBindingService().setScopes(new String[] {"com.ibm.etools.msg.editor.context"}); //$NON-NLS-1$
		// register actions
		getActionBarContributor().registerNativeActions(getEditorSite());
	}
	
	/**
	 * returns a list of all dependent URIs
	 * @return list of URIs which are dependent
	 */
	protected List getDependentURIs(){
		return new ArrayList();
	}
	
	/**
	 * reload all files that are dependent on this file
	 */
	protected void reloadEditor(){
		// Flushing undo history and marking the save point together make the command stack report
		// no unsaved changes after the reload.
		getDomainModel().getCommandStack().flush();
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		setReloadEditor(false);
	}
	
	/**
	 * close the editor
	 * @param save true to save, false otherwise
	 */
	public void close(final boolean save) {
		// Setting this flag first makes any doSave triggered while the page closes the editor a
		// no-op, so the close request decides whether anything is saved.
		fClosingEditor=true;
		// Closing is posted to the display queue rather than done inline, so a caller running
		// inside a listener or dialog callback of this editor finishes before the part is torn
		// down.
		getSite().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				getSite().getPage().closeEditor(AbstractMSGEditor.this, save);
			}
		});		
	}
	
	/**
	 * get the domain model object
	 * 
	 * @return DomainModel
	 */
	public abstract DomainModel getDomainModel();

	/**
	 * Create part control with error message
	 * @param parent
	 * @param message
	 * @param errors
	 */
	protected void createPartControlWithErrors(Composite parent, String message, List errors){
		fIsEditorInErrorState = true;
		Composite composite = new Composite(parent,SWT.NULL);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData());
       
		Text text = new Text(composite, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY);
		text.setText(message);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		
		
		if (errors!=null) {
			// Each error is shown as one list entry; a null list gives only the message text.
			org.eclipse.swt.widgets.List list = getDomainModel().getDialogWidgetFactory().createList(composite);
			Iterator iter = errors.iterator();
			while(iter.hasNext()) {
				list.add((String)iter.next());	
			}
		}

		// The error composite is added as a normal page, so the editor shows a single error tab in
		// place of its usual pages.
		setPageText(addPage(composite),MSGEditorPlugin.getMSGString("Messages.MSGEditor.Error.Tab")); //$NON-NLS-1$
	}

	/**
	 * Handle load exceptions
	 * @param e
	 * @return List of exceptions to display
	 */
	protected List handleLoadException(final Throwable e){
		// Always returns exactly one message, built from the unwrapped cause when the exception is
		// one of the known wrappers.
		List errorMessages = new ArrayList();
		Throwable exceptionToHandle=e;
		//Get the exceptionToHandle
		if(e instanceof MXSDLoadResourceException){
			exceptionToHandle = ((MXSDLoadResourceException)e).getException();
		}
		else
		if(e instanceof InvocationTargetException){
			exceptionToHandle = ((InvocationTargetException)e).getTargetException();
		}
		else
		if(e instanceof CoreException){
			// A CoreException whose status carries no exception yields null here, and the final
			// branch would then call toString on null.
			exceptionToHandle = ((CoreException)e).getStatus().getException();
		}
		//Build the Error messages
		if(exceptionToHandle instanceof SAXParseException){
			SAXParseException parse = (SAXParseException)exceptionToHandle; 
	        // SAX parse errors report the message together with the line number where parsing
	        // failed.
	        errorMessages.add(MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.LineNumber",parse.getLocalizedMessage(),parse.getLineNumber())); //$NON-NLS-1$	        
		}
		else
		if(exceptionToHandle instanceof WrappedException){	
			errorMessages.add(((WrappedException)exceptionToHandle).getLocalizedMessage());
		}
		else{
			errorMessages.add(exceptionToHandle.toString());
		}
		return errorMessages;
	}
	
	/**
	 * Return whether we support Save As
	 * @return true
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}	
	
	/**
	 * do the save as
	 */
	public void doSaveAs() {
		performSaveAs(getProgressMonitor());
	}	
	
	/**
	 * Returns the tab extension of the currently active page
	 */
	public IMSGEditorTabExtension getActivePageTab() {
		int activePage = getActivePage();
		// getActivePage returns -1 when no page exists yet, so there is no tab to look up.
		if (activePage == -1) {
			return null;
		}
		String pageText = getPageText(activePage);
		if (pageText == null) {
			return null;
		}
		// Tabs are found by their page text, so two extensions with the same editor name share one
		// table entry and the later one replaces the earlier.
		return (IMSGEditorTabExtension) getMSGEditorTabExtensions().get(pageText);
	}
	
	/**
	 * Set the active tab associated to the specified editor tab extension
	 * @param tabExtension 
	 */
	public void setActivePageTab(IMSGEditorTabExtension tabExtension){
		if(tabExtension==null || tabExtension.getEditorName()==null){
			return;
		}
		int tabToSelect=-1;
		//Set the active page
        int numTabs = getPageCount();
        // Selects the first page whose text equals the extension's name; if none matches, the
        // active page is unchanged.
        for (int i=0; i<numTabs; i++) {
			String tabText = getPageText(i);
			if (tabExtension.getEditorName().equals(tabText)) {
				tabToSelect = i;
				break;
			}
        }
        if (tabToSelect>=0) {
        	setActivePage(tabToSelect);
        }
	}


	/**
	 *Add new tab for the extension
	 */
	protected void addMSGEditorExtensionTab(IMSGEditorTabExtension tabExtension) {
		//Only add the tab if it is enabled for the resource type
		if(MSGEditorTabExtensionsHelper.getInstance().isEnabled(tabExtension, getModelFile().getFileExtension())){
			tabExtension.initialize(getDomainModel());
			Control clientArea = tabExtension.createControl(getContainer());
			setPageText(addPage(clientArea), tabExtension.getEditorName());
			getMSGEditorTabExtensions().put(tabExtension.getEditorName(), tabExtension);
		}
	}	
	
	/**
	 * do the save as action
	 * @param monitor the progress monitor
	 */
	protected void performSaveAs(IProgressMonitor monitor) {
		refreshLocalIfNeeded();
		// The listener is removed while the dialog runs and the new file is written, so the
		// workspace events caused by this save are not handled as outside changes; the finally
		// block always re-adds it, even when the dialog is cancelled.
		deactivateResourceChangeListener();
		try {
			final Shell shell = getSite().getShell();
			final SaveAsDialog dialog = new SaveAsDialog(shell);		
			dialog.setOriginalFile(getModelFile());			
			dialog.open();
			final IPath newPath = dialog.getResult();
			if (newPath != null) {
				IFile file = WorkbenchUtil.getFile(newPath);
				if (file.exists() == false) {
					try {
						MSGResourceHelper.createEmptyNewFile(monitor, file);
					} catch (Exception ex){
						// creating the file up front is best effort; the save below proceeds regardless
					}
				}				
				// The input must be switched before the model is told about the new URI and saved,
				// because getModelFile() reads the current input and the save writes to the
				// renamed location.
				setInput(new FileEditorInput(file));				
				setTitle(getModelFile().getName());
				getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForResource(file)));
				// Marking the save point and then flushing drops undo history that referred to the
				// old file, so undo cannot cross the rename.
				getDomainModel().getCommandStack().saveIsDone();				
				getDomainModel().getCommandStack().flush();
				getDomainModel().save(monitor);								
				setEditorDirty(false);
				// Runs after the save so the recorded file information reflects the newly written
				// file, not the original.
				getDomainModel().getCommandStack().reinitializeInfoOnFiles(new IFile[]{getModelFile()});
				firePropertyChange(IEditorPart.PROP_TITLE);
				firePropertyChange(IEditorPart.PROP_INPUT);
				// The tab refresh is queued on the display thread, so it runs after this method
				// and the title and input notifications have finished.
				Display.getCurrent().asyncExec(new Runnable(){
					public void run() {
						getDomainModel().getEditor().getMSGEditorModelChangeListner().refreshAll();
					}});				
			}
		} finally {
			monitor.done();
			reactivateResourceChangeListener();
		}
	}	

	/**
	 * Called when the user chooses to goto the object 
	 * associated with the marker.
	 */
	public void gotoMarker(IMarker marker) {
		IMarkerDelegate[] markerDelegates = MarkerDelegateManager.getInstance().getMarkerDelegates(getClass());
		// Only the first delegate that handles the marker acts on it, so the delegate order from
		// the manager decides precedence.
		for (int i = 0; i < markerDelegates.length; i++) {
			if (markerDelegates[i].isHandling(marker)) {
				markerDelegates[i].handleMarker(marker, this);
				break;
			}
		}
	}
	
	/**
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	public void dispose() {
		//Dispose all of the tab extensions
		Iterator<IMSGEditorTabExtension> iter = getMSGEditorTabExtensions().values().iterator();
		// Tab extensions are disposed before the domain model they were initialized with.
		while (iter.hasNext()) {
			IMSGEditorTabExtension element = iter.next();
			element.dispose();
		}
		
		//Dispose the domain model
		getDomainModel().dispose();
		
		// Listeners are removed only if init registered them, which happens for file inputs alone.
		if (fPartActivationListener != null) {
			getSite().getPage().removePartListener(fPartActivationListener);
			getSite().getShell().removeShellListener(fPartActivationListener);	    
		    fPartActivationListener = null;
		}	    
	    if (fWorkspaceListener != null) {
	    	ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
		    fWorkspaceListener = null;
	    }	    
		super.dispose();
	}	
	
	/**
	 * Save the model
	 * @see org.eclipse.ui.part.MultiPageEditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave(final IProgressMonitor monitor) {
		// Saves requested while the editor is closing are ignored.
		if(!fClosingEditor){
			doSaveWithCheck(monitor);
		}
	}	

	/**
	 * Set whether the editor is reloaded after the next save
	 * @param reloadEditor
	 */
	public void setReloadEditor(boolean reloadEditor) {
		fReloadEditor = reloadEditor;
	}	
	
	/**
	 * @see org.eclipse.ui.part.MultiPageEditorPart#init(org.eclipse.ui.IEditorSite,
	 *      org.eclipse.ui.IEditorInput)
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);		
		// Only file inputs are accepted; any other input makes init throw, so later code may cast
		// the editor input to IFileEditorInput.
		if (input instanceof IFileEditorInput) {
			setTitle(getModelFile().getName());
			getDomainModel().init(getModelFile());
			// One listener object serves both part activation and shell events; dispose removes it
			// from both the page and the shell.
			fPartActivationListener = new ActivationListener(this);
		    site.getShell().addShellListener(fPartActivationListener);	    
		    fWorkspaceListener = new ResourceChangeListener();
		    // Only PRE_CLOSE and PRE_BUILD events are delivered; reactivateResourceChangeListener
		    // must register with this same mask so behaviour is the same after a save.
		    ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_BUILD);		    
		    site.getPage().addPartListener(fPartActivationListener);
		} else {
			MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile", input.getName());
			throw new PartInitException(MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile", input.getName())); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the workbench model file
	 * @return IFile
	 */
	public IFile getModelFile(){
		// The cast assumes the input is a file input, which init enforces; before an input is set
		// this returns null.
		IFileEditorInput input = (IFileEditorInput) getEditorInput();
		IFile file = null;
		if (input != null) {
			file = input.getFile();
		}	
		return file;		
	}	
	
	/**
	 * @see com.ibm.etools.msg.editor.model.IMSGModelChangeListener#modelChanged(com.ibm.etools.msg.editor.model.MSGModelChangeEvent)
	 */
	public void modelChanged(MSGModelChangeEvent event) {
		// Only model update events change the dirty state shown by the workbench.
		if(event.isModelUpdateEvent()){
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	}

	/**
	 * Check if there is unsaved data
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty() {
		// The editor-level flag wins when set; otherwise dirtiness comes from the domain model, so
		// clearing the flag alone does not make the editor clean while the model still reports
		// changes.
		return (fIsEditorDirty)?fIsEditorDirty:getDomainModel().isModelDirty();
	}

	/**
	 * Sets the dirty state of this editor.
	 */
	public void setEditorDirty(boolean isDirty)	{
	    fIsEditorDirty = isDirty;		
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}
	/**
	 * get the EditingDomain for this editor
	 * @return
	 */
	public EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	/**
	 * Get a progress monitor
	 * @return IProgressMonitor
	 */
	protected IProgressMonitor getProgressMonitor() {
		IStatusLineManager statusLineManager = getStatusLineManager();
		// Falls back to a NullProgressMonitor when no status line exists, so callers always get a
		// non-null monitor.
		IProgressMonitor progressMonitor = statusLineManager != null ? statusLineManager.getProgressMonitor() : null;
		return progressMonitor != null ? progressMonitor : new NullProgressMonitor();
	}
	
	/**
	 * Gets the status line manager (if any) of this editor.
	 */
	private IStatusLineManager getStatusLineManager() {
		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		// Without an EditorActionBarContributor there are no action bars to take a status line
		// from.
		if (!(contributor instanceof EditorActionBarContributor)) {
			return null;
		}
		IActionBars actionBars = ((EditorActionBarContributor) contributor).getActionBars();
		if (actionBars == null) {
			return null;
		}
		return actionBars.getStatusLineManager();
	}	
	
	/**
	 * Return the contributor for this editor
	 * @return the contributor
	 */
	public MSGEditorActionBarContributor getActionBarContributor() {
		return (MSGEditorActionBarContributor) getEditorSite().getActionBarContributor();
	}	
	
	/**
	 * return the MSG Editor Model Change Listner for the ability
	 * to refresh the state of the controls.
	 * @return
	 */
	public MSGEditorModelChangeListner getMSGEditorModelChangeListner() {
		// Created lazily and registered with the domain model once, on first request.
		if (fMSGEditorModelChangeListner == null) {
			fMSGEditorModelChangeListner = new MSGEditorModelChangeListner();
			getDomainModel().addMSGModelChangeListener(fMSGEditorModelChangeListner);
		}
		return fMSGEditorModelChangeListner;
	}	
	
	/**
	 * Returns the MSGEditor Extensions that this editor knows about keyed by the tab name. 
	 * @return Hashtable containing MSGEditor extensions
	 */	
	public Hashtable getMSGEditorTabExtensions(){
		if (fMSGEditorTabExtensions==null) {
			fMSGEditorTabExtensions = new Hashtable();
		}
		return fMSGEditorTabExtensions;
	}	
	
	/**
	 * Returns the tab extension of exactly the given class, otherwise the inherited adapter
	 */
	public Object getAdapter(Class adapter) {
		Iterator<IMSGEditorTabExtension> iter = getMSGEditorTabExtensions().values().iterator();
		while (iter.hasNext()) {
			IMSGEditorTabExtension element = iter.next();
			// The match uses exact class equality, so a subclass or interface passed as the
			// adapter type does not match a tab extension.
			if (element.getClass().equals(adapter)) {
				return element;
			}
		}
		return super.getAdapter(adapter);
	}

	/**
	 * Returns the action delegate of the active tab for the given action id, or null
	 */
	public AbstractAction getActionDelegate(String actionId) {
		AbstractAction action = null;
		IMSGEditorTabExtension editorExtension = getActivePageTab();
		if (editorExtension!=null) {
			action = editorExtension.getActionDelegate(actionId);
		}
		return action;
	}

	/**
	 * Returns the action manager of the contributor
	 */
	public ActionManager getActionManager() {
		return getActionBarContributor().getActionManager();
	}
	
	
	public class ResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {
		/*
		 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
		 */
		public void resourceChanged(final IResourceChangeEvent event) {
			try {
				// Skip when no workbench is available
				if (PlatformUI.getWorkbench() == null) {
					return;
				}
				// Delta handling opens dialogs and changes editor state, so it runs synchronously
				// on the display thread; the listener thread blocks until it completes.
				Display.getDefault().syncExec(new Runnable() {
					
					public void run() {
						try {
							IResourceDelta delta = event.getDelta();
							if (delta != null) {
								delta.accept(ResourceChangeListener.this);
							}
						} catch (CoreException e) {
							tc.error("resourceChanged()", new Object[]{e});
						}
					}
				});
			} catch (Exception e) {
				tc.error("resourceChanged()", new Object[]{e});
			}
		}
		
		/*
		 * @see IResourceDeltaVisitor#visit(IResourceDelta)
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
			// Only the file open in this editor is treated as its own input; every other file
			// delta falls through to the dependency check below.
			if (delta != null && getModelFile().equals(delta.getResource())) {
				switch (delta.getKind()) {
					case IResourceDelta.REMOVED :{
						// A removal with MOVED_TO is a rename or move, so the editor follows the
						// file to its new path; a plain removal is left to the command stack's
						// file delta check.
						if ((IResourceDelta.MOVED_TO & delta.getFlags()) != 0) {
							IPath pathToNewFile = delta.getMovedToPath();
							//
							// Reset the input to the new file, reset the
							// title and tell model to update itself.
							//
							IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(pathToNewFile);
							setInput(new FileEditorInput(file));
							setTitle(getModelFile().getName());
							getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForPath(pathToNewFile.toString())));
							getDomainModel().getCommandStack().reinitializeInfoOnFiles(new IFile[]{getModelFile()});
						} else {
							getDomainModel().getCommandStack().checkForFileDeltas(false);
						}
						break;
					}
				}
			}else if(delta.getResource().getType()==IResource.FILE){
				URI changedResouceURI=URI.createURI(MSGResourceHelper.getURIForResource(delta.getResource()));
				// The base implementation returns an empty list, so nothing is ever reloaded
				// unless a subclass supplies dependent URIs.
				List list = getDependentURIs();
			
				Iterator iter = list.iterator();
				while(iter.hasNext()) {
					URI loopURI = (URI)iter.next();
					if(changedResouceURI.equals(loopURI)){
						switch (delta.getKind()) {
							case IResourceDelta.REMOVED :
							case IResourceDelta.CHANGED : {
								try{
									if(getModelFile().exists()){
										// A clean editor reloads without asking; a dirty one asks
										// first, because reloading would drop unsaved edits.
										if(!isDirty()){
											reloadEditor();
										}
										else{
											// The editor is dirty, so prompt the user
											final String title = getModelFile().getName();
											final String message = MSGEditorPlugin.getMSGString("MSGEditor.DependentFileChanged.Message"); //$NON-NLS-1$
											if (MessageDialog.openQuestion(getSite().getShell(),
												title, message)){
												if(getDomainModel().getCommandStack().checkFiles()) {
													// Saving is posted rather than run inline, so it
													// does not happen while the workspace is still
													// delivering this resource delta.
													getSite().getShell().getDisplay().asyncExec(new Runnable(){
														public void run() {
															// The reload flag makes commonSaveSteps call
															// reloadEditor after the save, which clears the flag
															// again.
															setReloadEditor(true);
															doSaveWithOutCheck(getProgressMonitor());
															getDomainModel().getCommandStack().flush();
															getDomainModel().getCommandStack().saveIsDone();														}
													});										
												}
											}											
										}
									}
								}catch(Exception e){	
									final String title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title");
									final String[] defaultButton= new String[]{IDialogConstants.OK_LABEL};
									final Shell shell = getSite().getShell();
									final MessageDialog dialog = new MessageDialog(shell, title, null, e.getMessage(), 
															MessageDialog.WARNING, defaultButton, 0);
									// The warning is shown through syncExec so the dialog opens on
									// the display thread and the visitor waits until it is
									// dismissed.
									shell.getDisplay().syncExec(new Runnable(){
										public void run() {
											dialog.open();
										}										
									});									
								}
								break;	
							}
						}
						// Stops at the first matching dependent URI, so a URI listed twice is
						// handled only once per delta.
						break;
					}					
					
				}
			}
			// Returning true keeps the visitor descending into child deltas, which is how
			// individual file changes below the workspace root are reached.
			return true;
		}
	   
	}
	public static class ActivationListener extends ShellAdapter implements IPartListener {	    
	    private IWorkbenchPart fActivePart;
	    private final AbstractMSGEditor editor;
	    
	    public ActivationListener(AbstractMSGEditor editor) {
	        this.editor = editor;
	    }
	    
	    public void partActivated(IWorkbenchPart part) {
	    	fActivePart = part;
		    handleActivation();
	    }
	    
		public void partBroughtToTop(IWorkbenchPart part) {}
		
		public void partClosed(IWorkbenchPart part) {}
		
		public void partDeactivated(IWorkbenchPart part) {
			fActivePart = null;
		}
		
		public void partOpened(IWorkbenchPart part) {}
		
		public void shellActivated(ShellEvent e) {}
			    
	    private void handleActivation() {
	        // This guard stops re-entry: if the sanity check itself activates a part, the nested
	        // activation returns at once instead of checking again.
	        if (editor.fIsHandlingActivation) {
	            return;
	        }
		    
		    // Only activation of this editor itself triggers the check; activation of other parts
		    // just records the part.
		    if (fActivePart == editor) {
		        editor.fIsHandlingActivation= true;
	        	try {
	        		safelySanityCheckState();
	        	} finally {
	        		editor.fIsHandlingActivation= false;
	        	}
		    }
		}
		
	    protected void safelySanityCheckState() {
	    	
			boolean enabled;
			// The enabled flag is read under the listener's monitor, but enableSanityChecking
			// writes it under the editor's monitor, so the two blocks do not share one lock.
			synchronized(this) {
				enabled= editor.fIsSanityCheckEnabled;
			}
			if (enabled) {
				sanityCheckState();
			}
		}
		
		protected void sanityCheckState() {
			
			editor.getDomainModel().getCommandStack().checkForFileDeltas(false);
  
		}
	}	
	private boolean fRevertSupported = true;
	private Hashtable fMSGEditorTabExtensions;
	private boolean fFlushCommandStackAfterSave = false;
	private boolean fIsSanityCheckEnabled= true;	
	private boolean fIsHandlingActivation= false;
	private ActivationListener fPartActivationListener;
	private ResourceChangeListener fWorkspaceListener;
	private MSGEditorModelChangeListner fMSGEditorModelChangeListner;
	/**
	 * Return whether we support Revert
	 * @return the value of fRevertSupported
	 */
	public boolean isRevertSupported() {
		return fRevertSupported;
	}
	/**
	 * Sets whether we support Revert
	 * @param revertSupported
	 */
	public void setRevertSupported(boolean revertSupported) {
		fRevertSupported = revertSupported;
	}	
	/**
	 * @return Returns the flushCommandStackAfterSave.
	 */
	public boolean flushCommandStackAfterSave() {
		return fFlushCommandStackAfterSave;
	}
	/**
	 * @param flushCommandStackAfterSave The flushCommandStackAfterSave to set.
	 */
	public void setFlushCommandStackAfterSave(boolean flushCommandStackAfterSave) {
		fFlushCommandStackAfterSave = flushCommandStackAfterSave;
	}	
	
	/**
	 * Returns true if the file has no local location or it no longer exists on disk
	 * @param file
	 */
	public boolean isDeleted(IFile file) {
		IPath filePath = file.getLocation();
		// A file with no local location is treated as deleted.
		if (filePath == null)
			return true;
		return !filePath.toFile().exists();		
	}
	
	protected void enableSanityChecking(boolean enabled) {
		synchronized(this) {
			fIsSanityCheckEnabled= enabled;
		}
	}	
	
	protected void loadChangesFromFileOnDisk() {
		
		final Shell shell = getSite().getShell();
		try {
			// reloadEditor already flushes the stack and marks the save point; the repeat here
			// only matters if a subclass changes reloadEditor.
			reloadEditor();
			getDomainModel().getCommandStack().flush();
			getDomainModel().getCommandStack().saveIsDone();
		} catch (Exception e) {
			final String title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title");
			final String[] defaultButton= new String[]{IDialogConstants.OK_LABEL};
			final MessageDialog dialog = new MessageDialog(shell, title, null, e.getMessage(),
								   MessageDialog.WARNING, defaultButton, 0);
			shell.getDisplay().syncExec(new Runnable() {
				public void run() { dialog.open(); }
			});
		}
	} 
	
	public void handleEditorInputChanged_NoPrompt() {
		refreshLocalIfNeeded();
		loadChangesFromFileOnDisk();
	}
		/**
		 * If file has changed, ask the user whether to load the changes from disk;
		 * if the user says YES, the changes are loaded.
		 * 
		 * @return true if the changes have been loaded, false if nothing was done
		 */
	public boolean handleEditorInputChanged_Prompt() {
		refreshLocalIfNeeded();
		boolean handled = false;
		final String title = MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Title"); //$NON-NLS-1$
		final String message = MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Message"); //$NON-NLS-1$
		if (MessageDialog.openQuestion(getSite().getShell(), title, message)) {
			handled = true;
			loadChangesFromFileOnDisk();
		}
		return handled;		
	}
	/**
	 * If file has disappeared, inform user and give him or her the opportunity to save the
	 * tree a new name. If the user says NO or CLose, then wave good-bye to the editor
	 * without requiring users confirmation. Note that Close is treated as NO - no save.
	 * 
	 * @return true if deleted file has been handled, false if nothing was done
	 */
	public boolean handleEditorInputDeleted() {
		boolean handled = false;
		final Shell shell = getSite().getShell();
		final String title = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Title"); //$NON-NLS-1$
		final String message = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Message"); //$NON-NLS-1$
		final String[] defaultButton= new String[]{
				MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Button.Save"),
				IDialogConstants.CLOSE_LABEL
			};
		final MessageDialog dialog = new MessageDialog(shell, title, null, message,
							   MessageDialog.QUESTION, defaultButton, 0);
		// Button 0 is the save choice; any other result, including closing the dialog, closes the
		// editor without saving.
		if (dialog.open() == 0) {
			// Yes - save data
			
			if (isSaveAsAllowed()) {
				doSaveAs();
			}else{
				doSaveWithOutCheck(getProgressMonitor());
			}
			handled = true;
		}else {
			close(false);
		}
		return handled;		
	}
		
	protected void refreshLocalIfNeeded() {
		try {
			// Refreshing only when out of sync avoids needless workspace events; the listener is
			// removed around the refresh so the refresh is not treated as an outside change.
			if (!getModelFile().isSynchronized(IResource.DEPTH_ZERO)) {
				deactivateResourceChangeListener();
				getModelFile().refreshLocal(IResource.DEPTH_ZERO, null);
				reactivateResourceChangeListener();
			}
		} catch (CoreException e) {
			// A failed refresh is only logged, so callers go on to save or reload with whatever
			// state the workspace has.
			MSGEditorPlugin.getPlugin().getLog().log(e.getStatus());
		}
	}	
	
	public void commonSaveSteps(IProgressMonitor monitor){
		// The listener is removed for the whole save so the write does not trigger reload handling
		// for this editor's own file; it is re-added near the end, but not if save throws.
		deactivateResourceChangeListener();

		if (!getModelFile().exists()) {
			try {
				// The file is created first when it no longer exists, for example after a
				// deletion, so the model save has a target.
				MSGResourceHelper.createEmptyNewFile(monitor, getModelFile());
			} catch (Exception ex){
				// creating the file up front is best effort; the save below proceeds regardless
			}
		}				
		
		getDomainModel().save(monitor);
		// The flush is one-shot: the flag is cleared right after use, so only the next save
		// discards undo history.
		if (flushCommandStackAfterSave()) {
			getDomainModel().getCommandStack().flush();
			setFlushCommandStackAfterSave(false);
		}
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		// Time stamps are reset after the save so later file checks compare against the file just
		// written, not the earlier version.
		getDomainModel().getCommandStack().resetTimeStamps();
		
		firePropertyChange(IEditorPart.PROP_TITLE);
		// Reload happens only after the save point and dirty flag are settled, since reloadEditor
		// also clears the command stack and the dirty flag.
		if(fReloadEditor){
			reloadEditor();
		}
		
		//Refresh all the tabs
		Display.getCurrent().asyncExec(new Runnable(){
			public void run() {
				getDomainModel().getEditor().getMSGEditorModelChangeListner().refreshAll();
			}});				
				
		reactivateResourceChangeListener();							
		monitor.done();		
	}
	/**
	 * Save the model if the command stack's file check passes
	 * @param monitor
	 */
	public void doSaveWithCheck(final IProgressMonitor monitor) {
		refreshLocalIfNeeded();
		// When the command stack's file check fails nothing is saved and the editor stays dirty.
		if(getDomainModel().getCommandStack().checkFiles()) {
			commonSaveSteps(monitor);
		}
	}
	
	public void doSaveWithOutCheck(final IProgressMonitor monitor) {
		refreshLocalIfNeeded();
		commonSaveSteps(monitor);
	}	
	
	public void deactivateResourceChangeListener(){
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
	}	
	
	public void reactivateResourceChangeListener(){
		ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener, IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_BUILD);		    
	}	

	/**
	 * Debugging trace component for this class.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(
		AbstractMSGEditor.class,
		"WBIMessageModel"); //$NON-NLS-1$

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
	   
}
