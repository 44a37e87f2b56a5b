package com.ibm.etools.msg.editor.edit;

import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDLoadResourceException;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.MSGEditorTabExtensionsHelper;
import com.ibm.etools.msg.editor.actions.AbstractAction;
import com.ibm.etools.msg.editor.actions.ActionManager;
import com.ibm.etools.msg.editor.actions.MSGEditorActionBarContributor;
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
import org.eclipse.core.resources.IWorkspace;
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
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IKeyBindingService;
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

/**
 * The abstract multi page editor for message model files. Domain model subclasses are
 * responsible for creating the model objects, and the editor pages, then
 * delegating to this class to fill in the details
 */
public abstract class AbstractMSGEditor extends MultiPageEditorPart implements IEditingDomainProvider, IMSGModelChangeListener, IGotoMarker

{
	
	public final static String copyright = "Licensed Material - Property of Example Vendor - All Rights Reserved.";

	/**
	 * Trace component for debug tracing
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(AbstractMSGEditor.class, "WBIMessageModel");
	
	/**
	 * This is the domain specific model for the resource being edited
	 */
	protected DomainModel fDomainModel;

	/**
	 * flag for the error conditions in tab layout. This is to help us draw the
	 * tab error tab correctly
	 */
	protected boolean fIsEditorInErrorState = false;
	/**
	 * When set, doSave finishes by calling reloadEditor and clears this flag. The dependent-file
	 * handler in visit sets it before saving a dirty editor.
	 */
	protected boolean fReloadEditor = false;

	/**
	 * a flag on the editor if it thinks it is dirty. See #isDirty for more
	 * details. Useful if we want to override isDirty
	 */
	protected boolean fIsEditorDirty;

    /**
     * Editor saving flag
     */
    private boolean saveInProgress = false;
    
	/**
	 * Registered in init only when the input is a file, and removed in dispose. doSave and
	 * performSaveAs read its stamp without a null check, so they rely on init having run with a
	 * file input.
	 */
	private ActivationListener fPartActivationListener;
	private ResourceChangeListener fWorkspaceListener;
	private MSGEditorModelChangeListner fMSGEditorModelChangeListner;
	/**
	 * Tab extensions keyed by editor (page) name. A second tab with the same name replaces the
	 * first here, though both pages stay added.
	 */
	private Hashtable			fMSGEditorTabExtensions;
	private boolean				fRevertSupported = true;
	/**
	 * One-shot flag: doSave flushes the command stack once when it is set, then clears it.
	 */
	private boolean				fFlushCommandStackAfterSave = false;

    
    
	/**
	 * A shell and part activation listener that checks, whenever this editor is
	 * activated, whether the model file was modified outside of the editor.
	 */
	
	public class ActivationListener extends ShellAdapter implements IPartListener {

		private IWorkbenchPart fActivePart;

		/**
		 * Guards against re-entry. The dialogs opened from sanityCheckState can activate the shell
		 * again while a check is still running.
		 */
		private boolean fIsHandlingActivation = false;
		
		/**
		 * Turned off by close so that a closing editor does not prompt again about the same file.
		 */
		private boolean fIsSanityCheckEnabled = true;  // normally true
		
		// last known modification time of the model file on disk
		private long fModificationStamp = -1;
		
		
		//
		// From iPartListener
		//
		
		public void partActivated(IWorkbenchPart part) {
			// Remembered so handleActivation only checks when this editor itself is the active
			// part.
			fActivePart = part;
			handleActivation();
		}
		
		public void partBroughtToTop(IWorkbenchPart part) {
			// we don't care
		}
		
		public void partClosed(IWorkbenchPart part) {
			// we don't care		
		}
		
		public void partDeactivated(IWorkbenchPart part) {
			// Cleared so that a shell activation while another part is active does not trigger a
			// check.
			fActivePart = null;		
		}
		
		public void partOpened(IWorkbenchPart part) {
			// we don't care		
		}
		
		//
		// From ShellAdapter
		//
		
		public void shellActivated(ShellEvent e) {
			// handle the activation asynchronously on the display thread
			e.widget.getDisplay().asyncExec(
					new Runnable() {
						public void run() {
							handleActivation();
						}
					}
			);
		}
		
		
		//
		// Private methods:
		//

		private void handleActivation() {
		
			// Nested activations during an open dialog are dropped, not queued.
			if (fIsHandlingActivation) return;
		
			if (fActivePart == AbstractMSGEditor.this) {
				
				// Reset in finally so that an exception in the check cannot leave activation
				// handling disabled for good.
				fIsHandlingActivation = true;
				
				try {
					safelySanityCheckState(getEditorInput());
				} finally {
					fIsHandlingActivation = false;		
				}
			}
					
		}
		
		protected void safelySanityCheckState(IEditorInput input) {
			
			boolean enabled = false;
			
			// The flag is read under the listener's lock because enableSanityChecking writes it
			// under the same lock.
			synchronized (this) { enabled = fIsSanityCheckEnabled;}
			
			if (enabled) sanityCheckState(input);
			
		}
		

		/**
		 * Prompts only when the workspace is out of sync with the disk and the disk stamp differs
		 * from the last one recorded. The first call only records the stamp, so opening an editor
		 * never prompts.
		 */
		protected void sanityCheckState(IEditorInput input) {
			
			IFile file = getModelFile();
	
			// Look at the file system's modification time, not just the workspace's
			// view of the resource, to decide whether the file was modified.

			long diskStamp = getDiskModificationStamp(file);

			// initialization
			if (fModificationStamp == -1)
			{
				// First check after open (stamp still -1): take the current disk time as the
				// baseline.
				fModificationStamp = diskStamp;
			}


			// Both conditions must hold. A workspace refresh alone, or an unchanged disk time,
			// does not count as an outside change.
			if (	(!file.isSynchronized(IResource.DEPTH_ZERO)) &&
				  (diskStamp != fModificationStamp) ) {
				// set validation stamp for subsequent check to executed on the next reshow...		
				fModificationStamp = diskStamp;
				handleEditorInputChanged();
			}
			
		}
		
		/**
		 * Reads the time straight from the file system. It is NULL_STAMP when the file has no
		 * location, and 0 when java.io.File cannot read the time, for example after a delete.
		 * Either value differs from a real stamp, so a delete is seen as a change.
		 */
		protected long getDiskModificationStamp(IFile file)
		{
			long modificationStamp = -1;

			IPath path = file.getLocation();

			if (path == null) { // might happen if file is in a closed project
				modificationStamp = IResource.NULL_STAMP;
			} else {

				// facilitate an out-of-band check with the filesystem to see if there is actually a modification

				File variableFile = path.toFile();
				modificationStamp = variableFile.lastModified();	// returns 0L on error (file not exist etc)

			}

			return modificationStamp;
		}
		
		/**
		 * A file with no local location is treated as deleted, the same as a missing file.
		 */
		public boolean isDeleted(IFile file){
			IPath path= file.getLocation();
			if (path == null) // might happen if file is in a closed project
				return true;
				
			File variableFile= path.toFile();
			return !variableFile.exists();
		}
		
		/**
		 * Asks the user how to handle an outside delete or change. It must run on the display
		 * thread because it opens dialogs.
		 */
		protected void handleEditorInputChanged() {
						
			// the model file was deleted or changed outside of the editor
		
			String title;
			String msg;
			int result;
			IFile modelFile= getModelFile();
			Shell shell= getSite().getShell();
			getEditorInput();
			
			if (isDeleted(modelFile)) {

				title = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Title");//$NON-NLS-1$
				msg = MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Message");//$NON-NLS-1$
			
				String[] buttons= { MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Button.Save"),//$NON-NLS-1$
                                    IDialogConstants.CLOSE_LABEL };
				MessageDialog dialog= new MessageDialog(shell, title, null, 
                                                        msg, MessageDialog.QUESTION, buttons, 0);
				result= dialog.open();
				// Button 0 is the save label; any other result, including closing the dialog,
				// closes the editor without saving.
				if (result == 0) {
					doSaveAs();
				} else {
					// Goes through the listener's close so sanity checks stop before the
					// asynchronous close runs.
					close(false);
				}

			} else { // file still exists but was changed
        
				title=  MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Title");//$NON-NLS-1$
				msg = MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Message");//$NON-NLS-1$
				if (MessageDialog.openQuestion(shell, title, msg)) {
					// just rebuild from disk with flush and refresh
					try {
						// Refreshes the workspace view first so the resource matches the disk
						// before the editor reverts.
						getModelFile().refreshLocal(IResource.DEPTH_ZERO, null);
						reloadEditor();

						// Clears undo history and marks the state as saved, so the reloaded
						// content is not shown as dirty.
						getDomainModel().getCommandStack().flush();
						getDomainModel().getCommandStack().saveIsDone();
					} catch(Exception exc) {
						title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title");//$NON-NLS-1$
						String[] buttons= { IDialogConstants.OK_LABEL };
						MessageDialog dialog= new MessageDialog(shell, title, null, 
                                exc.getMessage(), MessageDialog.WARNING, buttons, 0);
						// The warning is shown through syncExec on the shell's display.
						shell.getDisplay().syncExec(new Runnable() {
							public void run() {
								dialog.open();
							}
						});						
					}	
				}
			}
		}

		/**
		 * Disables sanity checks before asking the editor to close.
		 */
		public void close(boolean save) {
			enableSanityChecking(false);
			AbstractMSGEditor.this.close(save);
		}


		protected void enableSanityChecking(boolean enable) {
			synchronized (this) { fIsSanityCheckEnabled = enable;}
		}
		
	}

	
	/**
	 * Listens to resource changes of the model file and its dependent resources
	 *
	 */
	
	public class ResourceChangeListener implements IResourceChangeListener, IResourceDeltaVisitor   {

		
		/**
		 * Workspace change events may arrive off the UI thread. The delta is walked inside
		 * syncExec because visit can touch editor state and open dialogs. The workbench check
		 * skips handling when there is no workbench.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
	
			try {
				if (PlatformUI.getWorkbench() != null) {
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								IResourceDelta delta = event.getDelta();
								if (delta != null)
									delta.accept(ResourceChangeListener.this);
							} catch (CoreException exc) {
								tc.error("resourceChanged()", new Object[] {exc});
							}
						}
					});
				}
			} catch (Exception exc) {
				// Errors are only traced, so a failure here is not passed back to the workspace
				// notifier.
				tc.error("resourceChanged()", new Object[] {exc});
			}
					
		}
	
		/**
		 * Handles changes to the model file itself (move, delete, outside edit) and to dependent
		 * files. It always returns true so child deltas are visited as well.
		 */
		public boolean visit(IResourceDelta delta) throws CoreException {
						
			String msg;
			String title;
			
			
			// whenever the entire file is removed or renamed
			
			if (delta != null && getModelFile().equals(delta.getResource())) { // means our final model file changed

				switch (delta.getKind()) {

					case IResourceDelta.REMOVED:
						// A move is followed by switching the input to the new path and telling
						// the domain model its new URI. A plain delete closes the editor, asking
						// to save.
						if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
	
							IPath path = delta.getMovedToPath();
							IWorkspace workspace = ResourcesPlugin.getWorkspace();
							IFile movedFile = workspace.getRoot().getFile(path);
							IEditorInput input = new FileEditorInput(movedFile);
							AbstractMSGEditor.this.setInput(input);
							setTitle( getModelFile().getName());
							// The title is set from getModelFile, which now returns the moved file
							// because the input was replaced just before.
							getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForPath(path.toString())));

						} else {
							AbstractMSGEditor.this.close(true);
						}
						break;
						
					case IResourceDelta.CHANGED:
	
						// react to modifications made outside of the editor, unless we are saving ourselves

						if ((fPartActivationListener != null) &&
							(!saveInProgress) )	{
							
							// Compares against the stamp recorded after our last save or check.
							// Updating the stamp before prompting means the next activation will
							// not prompt again for the same change.
							if (fPartActivationListener.fModificationStamp != fPartActivationListener.getDiskModificationStamp(getModelFile()))	{

								fPartActivationListener.fModificationStamp = fPartActivationListener.getDiskModificationStamp(getModelFile());

								fPartActivationListener.handleEditorInputChanged();
	
							}
						}

						break;
					default:
				}
			// handle dependent resources
			}  else if (delta.getResource().getType() == IResource.FILE) {
				URI deltaResourceUri = URI.createURI(MSGResourceHelper.getURIForResource(delta.getResource()));
					Iterator uriList = getDependentURIs().iterator();
					while(uriList.hasNext())
					{
						if(deltaResourceUri.equals((URI)uriList.next())) {
							switch (delta.getKind()) {
								
							case IResourceDelta.CHANGED:
							case IResourceDelta.REMOVED:
							try {
								// If the model file itself is gone, nothing is reloaded here;
								// visiting continues.
								if (getModelFile().exists()) {
									// A clean editor reloads at once. A dirty one asks first so
									// unsaved edits are not lost.
									if(!isDirty()) {
										reloadEditor();
									} else {
										Display display = null;
										title = getModelFile().getName();
										msg = MSGEditorPlugin.getMSGString("MSGEditor.DependentFileChanged.Message");//$NON-NLS-1$
										if (MessageDialog.openQuestion(getSite().getShell(), title, msg)) {
											display = getSite().getShell().getDisplay();
											// The save runs later on the display thread, after the
											// delta walk has finished. setReloadEditor(true) makes
											// doSave call reloadEditor at its end.
											display.asyncExec(new Runnable() {
												public void run() {
													setReloadEditor(true);
													doSave(getProgressMonitor());
													getDomainModel().getCommandStack().flush();
													getDomainModel().getCommandStack().saveIsDone(); //clear modified flag on resource resource
												}
											});
										}
									}
								} else {
									return true;
								}
							} catch(Exception exc) {
									title = MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title");//$NON-NLS-1$
									String[] buttons= { IDialogConstants.OK_LABEL };
									Shell shell = getSite().getShell();
									MessageDialog dialog= new MessageDialog(shell, title, null, 
									                                        exc.getMessage(), MessageDialog.WARNING, buttons, 0);
									shell.getDisplay().syncExec(new Runnable() {
										public void run() {
											dialog.open();
										}
									});												
								}	
							}
							break;
						}
					}					
				}
			return true;
		}
		
	}

	
	/**
	 * Sets the key binding scope and registers this editor's actions with the action bar
	 * contributor. Subclasses add the pages themselves.
	 */
	protected void createPages() {
		
		IKeyBindingService keyBindings = getEditorSite().getKeyBindingService();
		keyBindings.setScopes(new String[] {"com.ibm.etools.sfm.msg.editor.context"});
		
			// notify the manager of our particular set of editor-hooked actions
		getActionBarContributor().registerNativeActions(getEditorSite());

	}
	
    //gets URIs for any dependent resources that we'd also like to check for changes
    //and reload etc.. By default there are none.
    protected List getDependentURIs() {
    	// A new empty list on each call; subclasses return the URIs of files whose changes should
    	// reload this editor.
    	return new ArrayList();
    }

	// reverts editor to current model state (without saving first)
	protected void reloadEditor()
	{
		// Reverting only clears undo history and dirty state. It does not reread the file, so the
		// domain model is assumed to hold the wanted content already.
		getDomainModel().getCommandStack().flush();
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		setReloadEditor(false);

	}

	/**
	 * The close is queued with asyncExec so it runs after the current event (such as a resource
	 * delta or dialog) finishes, not while this editor is still on the call stack.
	 */
	public void close(boolean save) {
        final boolean fSave= save;

        Display display= getSite().getShell().getDisplay();
		
		
    // Set up for an asynchronous call, as this blows away this Editor and we want it to clean itself up
        display.asyncExec(new Runnable() {
                public void run() {
                        getSite().getPage().closeEditor(AbstractMSGEditor.this, fSave);
                }
        });
	}

	/**
	 * gets the data model used for the particular editing session.
	 */
	
	public abstract DomainModel getDomainModel();

	
	/*
	 * This method will create the page control for the case when there are some
	 * serious issues loading the model. This method will
	 * display a text box with the error messages.
	 */
	protected void createPartControlWithErrors(Composite parent, String message, List errors)
	{
		// Marks the editor as being in error so tab drawing can tell this layout apart from a
		// normal one.
		fIsEditorInErrorState = true;

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		GridData data = new GridData();
		composite.setLayoutData(data);
		
		// use a read only text box for now to show on error stuff
		Text text = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
		text.setText(message);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		if (errors != null) {
			// The error list is only added when errors is non-null; the message text is always
			// shown.
			org.eclipse.swt.widgets.List list = getDomainModel().getDialogWidgetFactory().createList(composite);
			Iterator iter = errors.iterator();
			while (iter.hasNext()) {
				list.add((String)iter.next());
			}
		}
	    
		int index = addPage(composite);
		String tab1 = MSGEditorPlugin.getMSGString("Messages.MSGEditor.Error.Tab");
		setPageText(index, tab1);   

	}
	
	/**
	 * Converts an exception raised while loading the model into a list of
	 * error messages.
	 * @param exe
	 */
	protected List handleLoadException(Throwable exe)
	{
		// Unwraps at most one level: MXSD load, invocation target or core exception. SAX errors
		// get a message with the line number; others use their localized message or toString.
		List messages = new ArrayList();
		
		Throwable detailedExe = exe;
		
		// level 1 unwrap if necessary
		if (exe instanceof MXSDLoadResourceException) {			
			detailedExe = ((MXSDLoadResourceException)exe).getException(); // unwrap
		}

		else if (exe instanceof InvocationTargetException){	
			  InvocationTargetException iexe = (InvocationTargetException) exe;
			 detailedExe = iexe.getTargetException();
		}

		else if (exe instanceof CoreException) {
			detailedExe = ((CoreException)exe).getStatus().getException();
		}


		
		if (detailedExe instanceof SAXParseException)
		{
			SAXParseException saxExc = (SAXParseException)detailedExe;
			String msg =  MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.LineNumber",
					saxExc.getLocalizedMessage(),
					saxExc.getLineNumber());		

			messages.add(msg);
			
		}
		else if (detailedExe instanceof WrappedException) {
			WrappedException wrappedExc = (WrappedException)detailedExe;
			String msg = wrappedExc.getLocalizedMessage();
			messages.add(msg);
		}


		else  {
		
			messages.add(detailedExe.toString());
			
		}
			
		return messages;
	}
	/**
	 * All MSG models support save as
	 */
	
	public boolean isSaveAsAllowed() {
		return true;
	}
	

	/**
	 * by default, we will pop up a save as dialog here. Subclasses can override this
	 */
	public void doSaveAs() {
        IProgressMonitor pm= getProgressMonitor();
        performSaveAs(pm);
	}


	/**
	 * gets the active page if it is a IMSGEditorTabExtension and returns it. If the 
	 * active page is not a IMSGEditorTabExtension, this will return null. Be 
	 * careful when using this method, because its a bit fragile, since the 
	 * active page may change
     */
	
	public IMSGEditorTabExtension getActivePageTab()
	{
		// Looks up the tab by page text, so only pages added through addMSGEditorExtensionTab can
		// be found. It returns null for -1 or for a page with no tab extension.
		int activePage = getActivePage();
		if (activePage != -1) {
			String pageText = getPageText(activePage);
			if (pageText != null)
			{
				return (IMSGEditorTabExtension)getMSGEditorTabExtensions().get(pageText);
			}
		}
		
		return null;
	}

	/**
	 * This is intended to be a programtic way to change the active tab
	 * @param extension
	 */
	public void setActivePageTab(IMSGEditorTabExtension extension)
	{
		// Picks the first page whose text equals the extension's name; nothing happens if there is
		// no match.
		if (extension == null || extension.getEditorName() == null) return;
		int pageIndex = -1;
		int totalPageCount = getPageCount();
		for (int idx = 0; idx < getPageCount(); ++idx)
		{
			String editorName = getPageText(idx);
			if (extension.getEditorName().equals(editorName)) 
			{
				pageIndex = idx;
				break;
			}
		}
		if (pageIndex >= 0)
		{
			setActivePage(pageIndex);
		}
	}
		
	
	/**
	 * Adds the given extension tab as a page if it is enabled for the
	 * model file's extension.
	 * @param editorTab
	 */
	protected void addMSGEditorExtensionTab(IMSGEditorTabExtension editorTab)
	{
		// Only tabs enabled for the model file's extension are added. The tab is initialized with
		// the domain model before its control is created.
		if (MSGEditorTabExtensionsHelper.getInstance().isEnabled(
				editorTab, getModelFile().getFileExtension())) {
			
			editorTab.initialize(this.getDomainModel());
			Control extensionControl = editorTab.createControl(
					getContainer());
			int index = addPage(extensionControl);
			String tabName = editorTab.getEditorName();
			setPageText(index, tabName);
			// The key is the same name used as the page text, which is what getActivePageTab and
			// setActivePageTab depend on.
			getMSGEditorTabExtensions().put(editorTab.getEditorName(), editorTab);
		}
	}
		
	
	
	/**
     * Performs the save as and handles errors appropriately.
     */
	
    protected void performSaveAs(IProgressMonitor monitor) {

        Shell shell= getSite().getShell();

        SaveAsDialog dialog= new SaveAsDialog(shell);
          
       	dialog.setOriginalFile(getModelFile());
            
        dialog.open();
        
        IPath newPath= dialog.getResult();
        // A null result means the dialog was cancelled; nothing changes, and monitor.done is not
        // called.
        if (newPath != null) {
            try {
                IFile newFile = WorkbenchUtil.getFile(newPath);
                if (!newFile.exists()) {
                 	// An empty file is created at the target first so the new input points at an
                 	// existing resource. A failure here is ignored and the save goes ahead.
                 	try {		// have to have something there before we point to it
                 		MSGResourceHelper.createEmptyNewFile(monitor, newFile);
                 	} catch (Exception exc) {} // error -- cannot save 
				}
                
                IEditorInput input= new FileEditorInput(newFile);
                setInput(input);
                setTitle( getModelFile().getName());

                // From here the file is written by the editor, so the resource listener must not
                // treat the write as an outside change.
                saveInProgress = true;
               
                // The domain model is moved to the new URI before saving so the content goes to
                // the new file.
                getDomainModel().handleFileRenamed(URI.createURI(MSGResourceHelper.getURIForResource(newFile)));
                getDomainModel().getCommandStack().saveIsDone();
                getDomainModel().getCommandStack().flush();
            	getDomainModel().save(monitor);
            	setEditorDirty(false);
                saveInProgress = false;
                
                // Records the disk time of our own write so the next activation check does not see
                // it as an outside change.
                fPartActivationListener.fModificationStamp = fPartActivationListener.getDiskModificationStamp(getModelFile());
            	
                firePropertyChange(PROP_TITLE);
                firePropertyChange(PROP_INPUT);
            } finally
            {
                monitor.done();
            }
        }
    }

    /**
     * Handles the gotoMarker funtion defined in IGotoMarker
     */
	
    public void gotoMarker(IMarker marker) {
		
		// Delegates are registered per editor class; the first one that handles the marker wins.
		IMarkerDelegate[] delegates = MarkerDelegateManager.getInstance().getMarkerDelegates(getClass());
		for (int i = 0; i < delegates.length; i++) {
			if (delegates[i].isHandling(marker)) {
				delegates[i].handleMarker(marker, this);
				break;
			}
		}
	}
	

	/**
	 * Subclasses can override this to finish up their resource release
	 */
	public void dispose() {
		
		// dispose all of the tabs...
		 Iterator iter = getMSGEditorTabExtensions().values().iterator();
		// Tab extensions are disposed before the domain model they were initialized with.
		while (iter.hasNext())
		{
			IMSGEditorTabExtension extension = (IMSGEditorTabExtension)iter.next();
			extension.dispose();
		}
		
		// dispose of the domain model since it isn't actually held onto by a tab
		getDomainModel().dispose();
		
		// Listeners are removed so no events reach a disposed editor.
		if (fPartActivationListener != null) {
			getSite().getPage().removePartListener(fPartActivationListener);
			getSite().getShell().removeShellListener(fPartActivationListener);
			fPartActivationListener = null;
		}
		
		if (fWorkspaceListener != null) {
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(fWorkspaceListener);
		    fWorkspaceListener = null;
		}
		
		super.dispose(); // dispose of the tabs...
	}
	
	/**
	 * Order matters here. saveInProgress covers only the write, and the disk stamp is recorded
	 * after it, so neither the resource listener nor the next activation treats this save as an
	 * outside change.
	 */
	public void doSave(IProgressMonitor monitor) {


               // Creates an empty file if the model file is missing, for example after the delete
               // dialog; a failure is ignored.
               if (!getModelFile().exists()) {
                       try {
                               // have to have something there before we point to it
                    MSGResourceHelper.createEmptyNewFile(monitor, getModelFile());
                       } catch (Exception exc) { } // error -- cannot save 
               }
               
		// avoid handling our own save as an external change
		saveInProgress = true;
		getDomainModel().save(monitor);
           saveInProgress = false; //must turn off as soon as model is saved

		if (flushCommandStackAfterSave())
		{
			getDomainModel().getCommandStack().flush();
			setFlushCommandStackAfterSave(false);
		}
		// Marks the command stack as saved whether or not it was flushed, so isDirty becomes
		// false.
		getDomainModel().getCommandStack().saveIsDone();
		setEditorDirty(false);
		
        fPartActivationListener.fModificationStamp = fPartActivationListener.getDiskModificationStamp(getModelFile());


     firePropertyChange(PROP_TITLE);
     
     // Set by the dependent-file handler; reloadEditor also clears the flag.
     if (fReloadEditor) this.reloadEditor();
     
     // reset the decorations
     Display.getCurrent().asyncExec(new Runnable(){

		public void run() {
			getDomainModel().getEditor().getMSGEditorModelChangeListner().refreshAll();
			
		}});

	}
	
	public void setReloadEditor(boolean reloadEditor){
		fReloadEditor = reloadEditor;
	}
	
	/**
     * This sets the site and input for the editor. we also hook in other things
     * like the domain model and other parts of the plumbing with this method
     */
	
    public void init(IEditorSite site, IEditorInput editorInput) throws PartInitException {

        setSite(site);
        setInput(editorInput);
            
        // Only file inputs are supported. Listeners are hooked only on this path, and any other
        // input throws PartInitException.
        if (editorInput instanceof IFileEditorInput) {
            setTitle(getModelFile().getName());
            // init the data model that is plumbed to the editor
            getDomainModel().init(getModelFile());

           	fPartActivationListener = new ActivationListener();
            site.getShell().addShellListener(fPartActivationListener);
            fWorkspaceListener = new ResourceChangeListener();
            ResourcesPlugin.getWorkspace().addResourceChangeListener(fWorkspaceListener);
            site.getPage().addPartListener(fPartActivationListener);
            
        } else {
			MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile",//$NON-NLS-1$

																		editorInput.getName());
            throw new PartInitException(MSGEditorPlugin.getPlugin().getMessageFormat("Messages.MSGEditor.Error.InputNotFile",//$NON-NLS-1$

					editorInput.getName()));
        }
        
    }

  
    public IFile getModelFile() {
        IFile file = null;
        // The cast assumes a file input, which init enforces.
        IFileEditorInput input = (IFileEditorInput) getEditorInput();
        if (input != null) {
            file = input.getFile();
        }
        return file;
    }
	
	/**
	 * Only model-update events change the dirty state shown.
	 */
	public void modelChanged(MSGModelChangeEvent event) {
		if (event.isModelUpdateEvent()) {
			this.firePropertyChange(PROP_DIRTY);
		}
	}

	/**
	 * Returns whether the contents of this editor should be saved.
	 * Returns true when fIsEditorDirty is set, otherwise the dirty
	 * state of the domain model.
	 */
	public boolean isDirty() {
		// fIsEditorDirty forces dirty; when it is false, the domain model decides.
		return (fIsEditorDirty) ? fIsEditorDirty : getDomainModel().isModelDirty();
	}
	
	public void setEditorDirty(boolean editorDirty) {
		fIsEditorDirty = editorDirty;
		
		this.firePropertyChange(PROP_DIRTY);
		
	}
	
    public EditingDomain getEditingDomain() {

        return getDomainModel().getEditingDomain();
	}
    
    protected IProgressMonitor getProgressMonitor() {

        IProgressMonitor pm = null;
        IStatusLineManager manager = getStatusLineManager();
        if (manager != null) {
            pm = manager.getProgressMonitor();
        }
        // Never returns null, so callers can pass the result straight to save operations.
        return pm != null ? pm : new NullProgressMonitor();
    }

    private IStatusLineManager getStatusLineManager() {

        IEditorActionBarContributor contributor = getEditorSite().getActionBarContributor();
        if (!(contributor instanceof EditorActionBarContributor)) {
            return null;
        }
        IActionBars actionBars = ((EditorActionBarContributor)contributor).getActionBars();
        if (actionBars == null) {
            return null;
        }
        return actionBars.getStatusLineManager();
    }
    
    public MSGEditorActionBarContributor getActionBarContributor()
    {
    	return (MSGEditorActionBarContributor)getEditorSite().getActionBarContributor();
    	
    }
   
    
    /**
     * Created and registered with the domain model once, on first use.
     */
    public  MSGEditorModelChangeListner  getMSGEditorModelChangeListner()
    {
    	if (fMSGEditorModelChangeListner == null) {
			fMSGEditorModelChangeListner = new MSGEditorModelChangeListner();
			getDomainModel().addMSGModelChangeListener(fMSGEditorModelChangeListner);
		}
		
		return fMSGEditorModelChangeListner;
    }

    public Hashtable  getMSGEditorTabExtensions()
    {
    	if (fMSGEditorTabExtensions == null) {
    		fMSGEditorTabExtensions = new Hashtable();
    	}
    	
    	return  fMSGEditorTabExtensions;
    }
    
    /**
     * Matches a tab only when its class is exactly the requested class; subclasses and interfaces
     * fall through to the superclass.
     */
    public Object getAdapter(Class adapter)
    {
    	for (Iterator i = this.getMSGEditorTabExtensions().values().iterator(); i.hasNext();)
    	{
    		IMSGEditorTabExtension ext =
    			(IMSGEditorTabExtension)i.next();
    		if (ext.getClass().equals(adapter)) return ext;
    	}

    	return super.getAdapter(adapter);
    }

    /* returns the action delegate for the given id from the active tab, if any
     */
    
    public AbstractAction getActionDelegate(String id)
    {
    	// Returns null when the active page has no tab extension.
    	AbstractAction delegate = null;
    	IMSGEditorTabExtension extension = getActivePageTab();
    	if (extension != null) 
    	{
    		delegate = extension.getActionDelegate(id);
    	}
    	
    	return delegate;
    }
    
    public ActionManager getActionManager()
    {
    	return getActionBarContributor().getActionManager();
    }

	public boolean isRevertSupported() {
		return fRevertSupported;
	}
	
	public void setRevertSupported(boolean revertSupported) {
		fRevertSupported = revertSupported;
	}
	
	public boolean flushCommandStackAfterSave() {
		return fFlushCommandStackAfterSave;
	}

	public void setFlushCommandStackAfterSave(boolean b) {
		fFlushCommandStackAfterSave = b;
		
	}



	// The members below are merged in from the older copy of this class (374_msg); the command
	// stack asks them when it finds the file changed or deleted outside the editor.
	public boolean isDeleted(IFile file) {
		IPath path = file.getLocation();
		return path == null || !path.toFile().exists() || !file.getProject().isOpen();
	}

	/** Offers to save a changed editor whose file was deleted; otherwise closes it. True if saved. */
	public boolean handleEditorInputDeleted() {
		String[] buttons = { MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Button.Save"), IDialogConstants.CLOSE_LABEL }; //$NON-NLS-1$
		MessageDialog dialog = new MessageDialog(getSite().getShell(), MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Title"), //$NON-NLS-1$
				null, MSGEditorPlugin.getMSGString("MSGEditor.FileDeleted.Message"), MessageDialog.QUESTION, buttons, 0); //$NON-NLS-1$
		if (isDirty() && dialog.open() == 0) {
			doSaveAs();
			return true;
		}
		close(false);
		return false;
	}

	/** Asks whether to reload from the changed file; true if reloaded. */
	public boolean handleEditorInputChanged_Prompt() {
		if (MessageDialog.openQuestion(getSite().getShell(), MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Title"), //$NON-NLS-1$
				MSGEditorPlugin.getMSGString("MSGEditor.FileChanged.Message"))) { //$NON-NLS-1$
			handleEditorInputChanged_NoPrompt();
			return true;
		}
		return false;
	}

	/** Reloads the model from the file on disk without asking. */
	public void handleEditorInputChanged_NoPrompt() {
		try {
			getModelFile().refreshLocal(IResource.DEPTH_ZERO, null);
			getDomainModel().reloadDomainModel(getModelFile());
			reloadEditor();
		} catch (Exception exc) {
			MessageDialog.openWarning(getSite().getShell(), MSGEditorPlugin.getMSGString("MSGEditor.UpdateConflict.Title"), exc.getMessage()); //$NON-NLS-1$
		}
	}
}
