/*
 * Provides the base for a multi-page workbench editor over a message model file, with the model
 * held in a DomainModel supplied by subclasses. init binds a file input, initializes the domain
 * model and registers one activation listener (part and shell) plus a workspace resource listener,
 * and dispose removes them. Pages come from tab extensions kept in a table keyed by page text,
 * which is how the active tab and its action delegates are found. doSave and performSaveAs write
 * the model, then reset the command stack's save point and the dirty flag. The activation listener
 * compares disk timestamps to catch edits made outside the workspace, and the resource listener
 * follows moves and deletes of the model file and reloads when a dependent file changes.
 */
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

import java.io.File;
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

public abstract class AbstractMSGEditor extends MultiPageEditorPart implements IEditingDomainProvider, IMSGModelChangeListener, IGotoMarker{

	public static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
			"5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
			"duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Trace component the resource listener uses to log failures, so they are not thrown back out
	 * of resource-change notifications.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
			.register(AbstractMSGEditor.class,
					"WBIMessageModel"); //$NON-NLS-1$
	
	protected DomainModel fDomainModel;
	/**
	 * Set once the error page is built; nothing in this class clears it.
	 */
	protected boolean fIsEditorInErrorState = false;
	/**
	 * When true, doSave calls reloadEditor after saving; the dependent-file prompt sets it and
	 * reloadEditor clears it.
	 */
	protected boolean fReloadEditor = false;
	/**
	 * Editor-level dirty flag; isDirty combines it with the domain model's dirty state, so
	 * clearing it alone does not make the editor clean while the model still reports changes.
	 */
	protected boolean fIsEditorDirty;

	private ActivationListener fPartActivationListener;
	private ResourceChangeListener fWorkspaceListener;
	private MSGEditorModelChangeListner fMSGEditorModelChangeListner;
	/**
	 * Created lazily by getMSGEditorTabExtensions and keyed by the tab's editor name, so two tabs
	 * with the same name overwrite each other here.
	 */
	private Hashtable fMSGEditorTabExtensions;
	private boolean fRevertSupported = true;
	/**
	 * One-shot flag: when set, the next doSave flushes the undo history and resets the flag to
	 * false.
	 */
	private boolean fFlushCommandStackAfterSave = false;
	
	protected void createPages(){
		// Activates the editor's key binding context so commands scoped to it apply while this
		// editor has focus.
		getEditorSite().getKeyBindingService().setScopes(new String[] {"com.ibm.etools.msg.editor.context"}); //$NON-NLS-1$
		
		// getActionBarContributor casts the site's contributor, so this editor must be contributed
		// by an MSGEditorActionBarContributor.
		getActionBarContributor().registerNativeActions(getEditorSite());
	}
	
	/**
	 * Default is an empty list, so the resource listener's dependent-file branch never matches;
	 * subclasses return URIs whose change or removal should reload this editor.
	 */
	protected List getDependentURIs(){
		return new ArrayList();
	}

	/**
	 * Base reload only discards the undo history and marks the emptied stack as the saved state,
	 * then clears the dirty and reload flags; subclasses extend it to reread content.
	 */
	protected void reloadEditor(){
		getDomainModel().getCommandStack().flush();
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		setReloadEditor(false);
	}
	
	/**
	 * Closes the editor
	 * @param save whether the editor contents should be saved if required
	 */
	public void close(final boolean save) {
		// The close is posted with asyncExec so it runs after the current event or listener
		// callback returns, not while the part is still being notified.
		getSite().getShell().getDisplay().asyncExec( 
			new Runnable() { 
				public void run() { 
					getSite().getPage().closeEditor(AbstractMSGEditor.this, save); 
				} 
			});
	}
	
	public abstract DomainModel getDomainModel();		

	/**
	 * Builds one read-only page showing the message and, when errors is non-null, each entry as a
	 * list row; entries are cast to String, so the list must hold only strings, such as the result
	 * of handleLoadException.
	 */
	protected void createPartControlWithErrors(Composite parent, String errorMessage, List errors){
		fIsEditorInErrorState = true;
		Composite errorPage = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		errorPage.setLayout(layout);
		
		GridData data = new GridData();
		errorPage.setLayoutData(data);

		Text errorLabel = new Text(errorPage, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		errorLabel.setText(errorMessage);
		errorLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		if(errors != null){
			org.eclipse.swt.widgets.List errorList = getDomainModel().getDialogWidgetFactory().createList(errorPage);
			for(Iterator it = errors.iterator(); it.hasNext();){
				errorList.add((String)it.next());
			}
		}
		
		// The error page is added as an ordinary page and titled with the localized error tab
		// name, so getActivePageTab finds no extension for it.
		int pageNum = addPage(errorPage);		
		setPageText(pageNum, MSGEditorPlugin.getMSGString("Messages.MSGEditor.Error.Tab")); //$NON-NLS-1$
	}

	protected List handleLoadException(Throwable e){
		List errors = new ArrayList();
		Throwable errorToDisplay = e; 

		if(e instanceof MXSDLoadResourceException){
			errorToDisplay = ((MXSDLoadResourceException)e).getException();
		}
		else if(e instanceof InvocationTargetException){
			errorToDisplay = ((InvocationTargetException)e).getTargetException();
		}
		else if (e instanceof CoreException) {
			errorToDisplay = ((CoreException)e).getStatus().getException();
		}

		if (errorToDisplay instanceof SAXParseException) {
			SAXParseException spException = (SAXParseException)errorToDisplay;
			errors.add(MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.LineNumber", spException.getLocalizedMessage(), spException.getLineNumber())); //$NON-NLS-1$			
		}
		else if (errorToDisplay instanceof WrappedException) {
			WrappedException wrappedException = (WrappedException)errorToDisplay;
			errors.add(wrappedException.getLocalizedMessage());
		}
		else {
			errors.add(errorToDisplay.toString());				
		}
		
		return errors;
	}
	
	public boolean isSaveAsAllowed(){
		return true;
	}
	
	/*
	 * @see ISaveablePart#doSaveAs()
	 */
	public void doSaveAs() {
		// Uses the status line's progress monitor, or a NullProgressMonitor when none is
		// available.
		performSaveAs(getProgressMonitor());
	}	
	
	/**
	 * Method getActivePageTab.
	 * @return IMSGEditorTabExtension
	 */
	public IMSGEditorTabExtension getActivePageTab(){
		// Resolves the active page through its tab text in the extension table; returns null when
		// no page is active (-1) or when the page was not registered as an extension.
		IMSGEditorTabExtension activeTab = null;
		int activePageIndex = getActivePage();
		if(activePageIndex != -1){
			String activePageName = getPageText(activePageIndex);
			if(activePageName != null){
				activeTab = ((IMSGEditorTabExtension)getMSGEditorTabExtensions().get(activePageName));
			}
		}
		return activeTab;
	}
	
	/**
	 * Method setActivePageTab.
	 * @param editorTabExtension
	 */
	public void setActivePageTab(IMSGEditorTabExtension editorTabExtension){
		// Matches page text against the extension's editor name and activates the first matching
		// page; does nothing when the extension or its name is null or no page matches.
		if((editorTabExtension != null) && (editorTabExtension.getEditorName() != null)){
			int pageIndex = -1;
			int numPages = getPageCount();
			for(int ii = 0; ii < getPageCount(); ii++){
				String pageName = getPageText(ii);
				if(editorTabExtension.getEditorName().equals(pageName)){
					pageIndex = ii;
					break;
				}
			}	
			
			if(pageIndex >= 0){
				setActivePage(pageIndex);
			}
		}
	}
	
	protected void addMSGEditorExtensionTab(IMSGEditorTabExtension editorTabExtension){
		// Adds the tab only when the helper reports it enabled for the model file's extension; the
		// extension is initialized with the domain model before its control is created, and
		// registered under its name so getActivePageTab can find it.
		if(MSGEditorTabExtensionsHelper.getInstance().isEnabled(editorTabExtension, getModelFile().getFileExtension())){
			editorTabExtension.initialize(getDomainModel());
			int pageIndex = addPage(editorTabExtension.createControl(getContainer()));
			setPageText(pageIndex, editorTabExtension.getEditorName());
			getMSGEditorTabExtensions().put(editorTabExtension.getEditorName(), editorTabExtension);
		}
	}
	
	/**
	 * Asks the user for a target path; on cancel the result is null and nothing changes. Otherwise
	 * it creates the file if needed, rebinds the editor input and the domain model to the new
	 * location, saves, and notifies listeners of the new title and input. The monitor is marked
	 * done whether the save succeeds or throws.
	 */
	protected void performSaveAs(IProgressMonitor progressMonitor) {
		Shell shell = getSite().getShell();
		SaveAsDialog dialog = new SaveAsDialog(shell);
		IFile original = getModelFile();
		dialog.setOriginalFile(original);
		dialog.open();

		IPath newFilePath = dialog.getResult();
		if (newFilePath != null) {
			try {
				IFile newFile = WorkbenchUtil.getFile(newFilePath);
				if(!newFile.exists()){
					try{
						MSGResourceHelper.createEmptyNewFile(progressMonitor, newFile);
					}
					catch(Exception e){
					}
				}
				// The input is switched first so getModelFile, and with it the title, refer to the
				// new file.
				setInput(new FileEditorInput(newFile));
				setTitle(getModelFile().getName()); 
				
				// Tells the domain model its resource now lives at the new URI, so the save below
				// writes there.
				getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForResource(newFile)));
				
				// The save point is recorded and the stack flushed before saving, so undo history
				// from the old file does not carry over to the new one.
				getDomainModel().getCommandStack().saveIsDone();
				getDomainModel().getCommandStack().flush();
				getDomainModel().save(progressMonitor);
				// setEditorDirty fires PROP_DIRTY; the title and input property changes follow so
				// the tab label and other views pick up the new file.
				setEditorDirty(false);
				firePropertyChange(IWorkbenchPart.PROP_TITLE);
				firePropertyChange(IEditorPart.PROP_INPUT);

			}
			finally {
				progressMonitor.done();
			}
		}
	}
	

	/*
	 * @see IGotoMarker#gotoMarker(IMarker)
	 */
	public void gotoMarker(IMarker marker) {
		// Delegates are looked up by editor class; the first one that claims the marker handles it
		// and the rest are skipped, and if none claims it nothing happens.
		IMarkerDelegate[] delegates = MarkerDelegateManager.getInstance().getMarkerDelegates(getClass());
		for (int i = 0; i < delegates.length; i++) {
			if (delegates[i].isHandling(marker)) {
				delegates[i].handleMarker(marker, this);
				break;
			}
		}
	}
		
	/**
	 * Tabs are disposed before the domain model they were initialized with; the listeners from
	 * init are then removed, behind null checks because init registers them only for file inputs.
	 */
	public void dispose() {
		for(Iterator iter = getMSGEditorTabExtensions().values().iterator(); iter.hasNext();){
			((IMSGEditorTabExtension) iter.next()).dispose();
		}
		getDomainModel().dispose();
		
		if(fPartActivationListener != null){
			getSite().getPage().removePartListener(fPartActivationListener);
			getSite().getShell().removeShellListener(fPartActivationListener);
			fPartActivationListener = null; 
		}

		if (fWorkspaceListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
			fWorkspaceListener = null;
		}

		// Superclass disposal runs last, after this editor's own resources are released.
		super.dispose();
	}

	/**
	 * Creates the file first when it no longer exists, then saves the model, optionally flushes
	 * the undo history once, records the save point and clears the dirty flag.
	 */
	public void doSave(IProgressMonitor monitor) {
		
		if(! getModelFile().exists()){
			try{
				MSGResourceHelper.createEmptyNewFile(monitor, getModelFile());
			}
			catch(Exception e){
			}
		}
		
		getDomainModel().save(monitor);
		
		if(flushCommandStackAfterSave()){
			getDomainModel().getCommandStack().flush();
			setFlushCommandStackAfterSave(false);
		}
		
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		
		firePropertyChange(IWorkbenchPart.PROP_TITLE);
		
		// A reload requested by the dependent-file prompt runs only after the save has completed.
		if(fReloadEditor){
			reloadEditor();
		}
		
		// The refresh is posted to run after the current event and goes through
		// getMSGEditorModelChangeListner, which creates and registers that listener if needed;
		// Display.getCurrent() is only non-null on a UI thread, so doSave is expected to run
		// there.
		Display.getCurrent().asyncExec(new Runnable(){
			public void run() {
				getDomainModel().getEditor().getMSGEditorModelChangeListner().refreshAll();
		}});
	}
	
	public void setReloadEditor(boolean reloadEditor){
		fReloadEditor = reloadEditor;
	}
	
	/**
	 * Site and input are set first because getModelFile reads the input. Only an IFileEditorInput
	 * is accepted; any other input raises PartInitException with a localized message.
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		
		setSite(site);
		setInput(input);
								
		if (input instanceof IFileEditorInput){		
			setTitle(getModelFile().getName());
			
			getDomainModel().init(getModelFile());
			
			// One listener object serves both shell and part activation, so both paths share its
			// re-entrancy guard, active part and timestamp.
			fPartActivationListener = new ActivationListener(this);
			site.getShell().addShellListener(fPartActivationListener);
			
	        fWorkspaceListener = new ResourceChangeListener();
	        ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener);
	        
			site.getPage().addPartListener(fPartActivationListener);
									
		}
		else{
			MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile", input.getName()); //$NON-NLS-1$
			throw new PartInitException(MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile", input.getName())); //$NON-NLS-1$
		}
	}
	
	/**
	 * Casts the editor input to IFileEditorInput, relying on init having rejected other input
	 * types; returns null while no input is set.
	 */
	public IFile getModelFile(){
		IFileEditorInput input = (IFileEditorInput)getEditorInput();
		IFile modelFile = null;
		if(input != null){
			modelFile = input.getFile();
		}
		
		return modelFile;
	}
	
	/**
	 * This handles basic model changes, Usually, when the model is changed, only the dirty bit
	 * needs to be set.
	 */
	public void modelChanged(MSGModelChangeEvent changeEvent){
		// Only model update events fire a property change; the workbench then asks isDirty for the
		// actual state.
		if(changeEvent.isModelUpdateEvent()){
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
	}
	
	/**
	 * Returns true as soon as the editor flag is set; otherwise defers to the domain model.
	 */
	public boolean isDirty(){
		return (fIsEditorDirty ? fIsEditorDirty : getDomainModel().isModelDirty());
	}
	
	public void setEditorDirty(boolean dirty){
		fIsEditorDirty = dirty;
		firePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * This method returns the domain that is relevant to this
	 * EditorPart.
	 * 
	 * @return the EditingDomain for this EditorPart
	 */
	public EditingDomain getEditingDomain() {
		return getDomainModel().getEditingDomain();
	}

	/**
	 * gets the progress monitor from the status bar
	 */
	protected IProgressMonitor getProgressMonitor() {
		IProgressMonitor pm = null;
		IStatusLineManager manager = getStatusLineManager();
		if (manager != null)
			pm = manager.getProgressMonitor();
		return pm != null ? pm : new NullProgressMonitor();
	}

	/**
	 * Returns null when the contributor is not an EditorActionBarContributor or has no action
	 * bars, which getProgressMonitor turns into a NullProgressMonitor.
	 */
	private IStatusLineManager getStatusLineManager() {
		IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
		if (!(contributor instanceof EditorActionBarContributor))
			return null;
		IActionBars actionBars = ((EditorActionBarContributor) contributor).getActionBars();
		if (actionBars == null)
			return null;
		return actionBars.getStatusLineManager();
	}
	
	public MSGEditorActionBarContributor getActionBarContributor(){
		return (MSGEditorActionBarContributor)getEditorSite().getActionBarContributor();
	}
	
	/**
	 * Method getMSGEditorModelChangeListner.
	 * @return MSGEditorModelChangeListner
	 */
	public MSGEditorModelChangeListner getMSGEditorModelChangeListner(){
		// Created and registered with the domain model on first request, so it is attached once
		// and only when something asks for it.
		if(fMSGEditorModelChangeListner == null){
			fMSGEditorModelChangeListner = new MSGEditorModelChangeListner();
			getDomainModel().addMSGModelChangeListener(fMSGEditorModelChangeListner);
		}
		return fMSGEditorModelChangeListner;
	}
	
	public Hashtable getMSGEditorTabExtensions(){
		if(fMSGEditorTabExtensions == null){
			fMSGEditorTabExtensions = new Hashtable();
		}
		return fMSGEditorTabExtensions;
	}
	
    /**
     * Returns a tab only for its exact class; a supertype or interface does not match here and
     * falls through to the superclass lookup.
     */
    public Object getAdapter(Class adapterType) {
    	for(Iterator it = getMSGEditorTabExtensions().values().iterator(); it.hasNext();){
    		IMSGEditorTabExtension curTab = (IMSGEditorTabExtension)it.next();
    		if(curTab.getClass().equals(adapterType)){
    			return curTab;
    		}
    	}
    	
        return super.getAdapter(adapterType);
    }
    
    public AbstractAction getActionDelegate(final String actionId){
    	AbstractAction actionDelegate = null;
    	// Actions resolve through the active tab, so one action id can map to a different delegate
    	// on each tab; returns null when no registered tab is active.
    	IMSGEditorTabExtension currentTab = getActivePageTab();
    	if(currentTab != null){
    		actionDelegate = currentTab.getActionDelegate(actionId);
    	}

    	return actionDelegate;
    }
	
    public ActionManager getActionManager(){
		return getActionBarContributor().getActionManager();
    }
    
    public boolean isRevertSupported(){
    	return fRevertSupported;
    }
    
	public void setRevertSupported(boolean revertSupported){
		fRevertSupported = revertSupported;
	}
		
	public boolean flushCommandStackAfterSave(){
		return fFlushCommandStackAfterSave;
	}
	
	public void setFlushCommandStackAfterSave(boolean set){
		fFlushCommandStackAfterSave = set;
	}
	
    
	/**
	 * Listens for workbench part and shell activation events.
	 */
	public static class ActivationListener extends ShellAdapter implements IPartListener {
		
		/** The active workbench part. */
		private IWorkbenchPart fActivePart;
		
		/** A flag indicating whether handling of a part/shell activated event is in progress. */
		private boolean fIsHandlingActivation;
		
		/** A flag indicating whether sanity checking is enabled. */
		private boolean fIsSanityCheckEnabled;
		
		/** The modification stamp of the model's underlying file. */
		private long fModificationStamp;

		/**
		 * Editor whose activation and model file this listener watches.
		 */
		private final AbstractMSGEditor editor;
		
		/**
		 * Create a new ActivationListener.
		 */
		public ActivationListener(AbstractMSGEditor editor) {
			this.editor = editor;
			fIsHandlingActivation = false;
			fIsSanityCheckEnabled= true;
			// NULL_STAMP means no disk timestamp has been recorded yet; the first sanity check
			// adopts the current stamp as its baseline.
			fModificationStamp= IResource.NULL_STAMP;
		}

		/**
		 * @see IPartListener#partActivated(IWorkbenchPart)
		 */
		public void partActivated (IWorkbenchPart part) {
			// handleActivation only acts when the recorded part is the watched editor.
			fActivePart= part;
			handleActivation();
		}
		
		/**
		 * @see IPartListener#partBroughtToTop(IWorkbenchPart)
		 */
		public void partBroughtToTop (IWorkbenchPart part) {
		}
		
		/**
		 * @see IPartListener#partClosed(IWorkbenchPart)
		 */
		public void partClosed(IWorkbenchPart part) {
		}
		
		/**
		 * @see IPartListener#partDeactivated(IWorkbenchPart)
		 */
		public void partDeactivated(IWorkbenchPart part) {
			// With the part cleared, a later shell activation runs no check until the editor is
			// activated again.
			fActivePart= null;
		}
		
		/**
		 * @see IPartListener#partOpened(IWorkbenchPart)
		 */
		public void partOpened(IWorkbenchPart part) {
		}

		/**
		 * @see ShellListener#shellActivated(ShellEvent)
		 */
		public void shellActivated(ShellEvent e) {
			// Deferred so the activation finishes before handleActivation can open a dialog.
			e.widget.getDisplay().asyncExec(new Runnable () {
				public void run() {
					handleActivation();
				}
			});
		}

		
		/**
		 * Checks the state of the model file when this editor becomes active.
		 */
		final void handleActivation() {
			// Re-entrancy guard: dialogs opened during a check can reactivate the shell or part,
			// which would otherwise start a second check; the finally block resets it even if the
			// check throws.
			if (fIsHandlingActivation)
				return;

			if (fActivePart == editor) {
				fIsHandlingActivation = true;
				try {
					safelySanityCheckState(editor.getEditorInput());
				} finally {
					fIsHandlingActivation = false;
				}
			}
		}
			
		/**
		 * Safely call into the sanity checking code.
		 *
		 * @param input the editor input
		 */
		protected void safelySanityCheckState(IEditorInput input) {
			// The enable flag is read under the listener's lock, which enableSanityChecking also
			// uses when writing it.
			boolean isSanityCheckEnabled;
			synchronized (this) {
				isSanityCheckEnabled= fIsSanityCheckEnabled;
			}

			if (isSanityCheckEnabled) {
				sanityCheckState(input);
			}
		}

		/**
		 * Checks whether the model file has changed on disk.
		 *
		 * @param input the editor input
		 */
		protected void sanityCheckState(IEditorInput input) {
			// Compares the file's disk timestamp with the last one seen. Example: baseline 1000,
			// the file is edited outside the workspace so disk shows 2000 and the resource is not
			// synchronized; the stamp becomes 2000 and the user is prompted, and a later
			// activation still reading 2000 returns early.
			IFile file= editor.getModelFile();

			long stamp= getDiskModificationStamp(file);
			
			if (fModificationStamp == IResource.NULL_STAMP)
				fModificationStamp= stamp;
			
			// Returns without prompting when the workspace already matches disk; note that the
			// stored stamp is not updated in that case.
			if (file.isSynchronized(IResource.DEPTH_ZERO) || stamp == fModificationStamp)
				return;
			
			fModificationStamp= stamp;
			handleEditorInputChanged();
		}
		
		/**
		 * Reads the operating system's timestamp rather than the workspace's; returns NULL_STAMP
		 * when the file has no local location, and File.lastModified gives 0 for a missing file.
		 */
		protected long getDiskModificationStamp(IFile file) {
			long stamp= IResource.NULL_STAMP;
			final IPath path= file.getLocation();
			if (path == null)
				return stamp;
			
			final File ioFile= path.toFile();
			stamp= ioFile.lastModified();
			return stamp;
		}
		
		/**
		 * A file with no local location is treated as deleted.
		 */
		public boolean isDeleted(IFile file) {
			
			final IPath path= file.getLocation();
			if (path == null)
				return true;
			
			final File ioFile= path.toFile();
			return ! ioFile.exists();
		}

		/**
		 * Handles a input changed by asking the user
		 */
		protected void handleEditorInputChanged() {

			// If the file is gone, offers Save As or close; otherwise asks whether to reload the
			// changed file from disk.
			IFile file= editor.getModelFile();
			
			Shell shell = editor.getSite().getShell();
			final IEditorInput input = editor.getEditorInput();
			
			if (isDeleted(file)) {
				// The underlying file is gone; offer to save it elsewhere or close the editor
				String title = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Title"); //$NON-NLS-1$
				String message = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Message"); //$NON-NLS-1$
				String options[] = new String[]{MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Button.Save"), IDialogConstants.CLOSE_LABEL}; //$NON-NLS-1$
				MessageDialog dialog = new MessageDialog(shell, title, null, message, 
						MessageDialog.QUESTION, options, 0);
				int result = dialog.open();
								
				// Index 0 is the first option, the save button; any other result closes the editor
				// without saving.
				if (result == 0) { // Save As Button Clicked
					editor.doSaveAs();
				}
				else {  // Close Button Clicked
					// Goes through the listener's close so sanity checking is disabled before the
					// editor closes.
					close(false);
				}
			}

			//Prompt the user for refresh
			else if (MessageDialog.openQuestion(shell, 
					MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Title"), //$NON-NLS-1$
					MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Message"))){//$NON-NLS-1$
				
				try {
					// Refreshes the workspace copy from disk first so the reload reads the new
					// contents, then resets the undo history and save point.
					editor.getModelFile().refreshLocal(IResource.DEPTH_ZERO, null);
					editor.reloadEditor();
					editor.getDomainModel().getCommandStack().flush();
					editor.getDomainModel().getCommandStack().saveIsDone();
				}
				catch (Exception ex) {
					// Any failure during refresh or reload is shown in a warning dialog carrying
					// the exception message.
					String title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title"); //$NON-NLS-1$
					String options[] = new String[]{IDialogConstants.OK_LABEL};
					final MessageDialog dialog = new MessageDialog(shell, title, null, ex.getMessage(), 
							MessageDialog.WARNING, options, 0);
					shell.getDisplay().syncExec(new Runnable()
							{
							public void run()
								{
							dialog.open();
							
								}}
							);
				}

			}
		}

		public void close(boolean save) {
			// We must prevent that the shell gets activated again which
			// would cause the reopening of the dialog
			enableSanityChecking(false);
			editor.close(save);
		}

		/**
		 * Enable/disable sanity checking.
		 */
		protected void enableSanityChecking(boolean enable) {
			synchronized (this) {
				fIsSanityCheckEnabled= enable;
			}
		}
	}

	/**
	 * Listens for changes to the model file and the files it depends on.
	 */
	public class ResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor {
				
		/**
		 * Visits the delta synchronously on the UI thread because the visitor may rebind the
		 * input, open dialogs or close the editor; CoreExceptions from the visit and any other
		 * exception are logged through the trace component, not thrown back to the workspace.
		 */
		public void resourceChanged(final IResourceChangeEvent event) {
			try {
				if (PlatformUI.getWorkbench() != null){
					Display.getDefault().syncExec(
					   new Runnable(){
					   	public void run(){

							try{
								IResourceDelta delta = event.getDelta();
								if (delta != null)
									delta.accept(ResourceChangeListener.this);
							}
							catch(CoreException ex){
								AbstractMSGEditor.tc.error("resourceChanged()", new Object[] {ex});	 //$NON-NLS-1$
							}
					   	}
					   });  	
					}
			}
			catch (Exception e){
				AbstractMSGEditor.tc.error("resourceChanged()", new Object[] {e});	 //$NON-NLS-1$
			}
		}
		
		public boolean visit(IResourceDelta delta) throws CoreException {
			// Deltas for the model file itself handle moves and deletions; deltas for other files
			// are compared against getDependentURIs. Every path returns true, so child deltas are
			// always visited.
			if((delta != null) && (getModelFile().equals(delta.getResource()))) {
				switch (delta.getKind()) {
					// A removal flagged MOVED_TO is a move or rename: the input, title and domain
					// model are rebound to the target path. A plain removal closes the editor
					// asynchronously with save set to true.
					case IResourceDelta.REMOVED:
						// If the flags do not have IResourceDelta.MOVED_TO then it is being removed
						// (no need to check if a move is in progress)
						if ((IResourceDelta.MOVED_TO & delta.getFlags()) != 0) {

							// The file is being moved, so update the filename and path.
							IPath targetPath = delta.getMovedToPath();

							// Update the path
							IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
							setInput(new FileEditorInput(file));

							// Update the filename
							setTitle(getModelFile().getName());

							getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForPath(targetPath.toString())));
						}
						else {
							// The underlying resource is being deleted
							close(true);
						}
						break;
	
					// Content changes and additions of the model file itself are ignored here.
					case IResourceDelta.CHANGED:
						break;
						
					case IResourceDelta.ADDED:
						break;
						
					default:
						break;
				}
			}
			else if (delta.getResource().getType() == IResource.FILE){
				// Only file deltas are checked; the resource's URI is built with the same helper
				// used for resource URIs elsewhere and compared with each dependent URI.
				URI deltaURI = URI.createURI(MSGResourceHelper.getURIForResource(delta.getResource()));		
				for(Iterator it = getDependentURIs().iterator(); it.hasNext();){
					URI uri = (URI)it.next();
					if(deltaURI.equals(uri)){
						switch (delta.getKind()) {
							case IResourceDelta.REMOVED:
							case IResourceDelta.CHANGED:
								try{
									// A dependent change is ignored when the model file no longer
									// exists. A clean editor reloads at once; a dirty one asks the
									// user and, on yes, saves with a reload requested, so the
									// user's changes are written before the reload.
									if(getModelFile().exists()){
										if(!isDirty()){
											reloadEditor();
										}
										else{
											String title = getModelFile().getName();
											String message = MSGEditorPlugin.getMSGString("MSGEditor.DependentFileChanged.Message"); //$NON-NLS-1$
											boolean result = MessageDialog.openQuestion(getSite().getShell(), title, message);
											if(result){
												// Posted asynchronously so the save runs after this
												// resource notification; the reload then happens
												// inside doSave because the reload flag is set just
												// before it.
												getSite().getShell().getDisplay().asyncExec(new Runnable(){
													public void run() {
														setReloadEditor(true);
														doSave(getProgressMonitor());
														getDomainModel().getCommandStack().flush();
														getDomainModel().getCommandStack().saveIsDone();
													}
												});
											}
										}
									}
									else{
										return true;
									}
								}
								catch(Exception e){
									String title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title"); //$NON-NLS-1$
									String options[] = new String[]{IDialogConstants.OK_LABEL};
									final MessageDialog dialog = new MessageDialog(getSite().getShell(), title, null, e.getMessage(), 
											MessageDialog.WARNING, options, 0);
									getSite().getShell().getDisplay().syncExec(new Runnable(){
											public void run() {
												dialog.open();												
									}});
								}
								break;
							default:
								break;
						}
						// Stops scanning dependent URIs after the first match.
						break;
					}
				}
			}
			
			return true;
		}	
	}
}
