/*
 * A multi-page Eclipse editor for a broker archive (.bar) file: init wraps the file input in a
 * BrokerArchiveFile, loads it if it exists and builds a BAREditModel around the editor, and
 * createPages asks the active handler for the pages to show. Archive change events mark the editor
 * dirty. doSave and doSaveAs write through the edit model and clear the flag. A workspace resource
 * listener watches for the open .bar file being removed and either rebinds the editor to the moved
 * file or closes it. The archive, the dirty flag and the title and tool-tip strings are shared by
 * all of these paths, and several of them replace fArchive while the editor is open.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.tab.BarEditorTabbedPropertySheetPage;
import com.ibm.etools.mft.bar.editor.model.BAREditModel;
import com.ibm.etools.mft.bar.editor.model.BARFileEditorHandlerManager;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveDeployModel;
import com.ibm.etools.mft.bar.model.BARChangeEvent;
import com.ibm.etools.mft.bar.model.BARChangeListener;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;

public class BarEditor extends MultiPageEditorPart implements BARChangeListener, ITabbedPropertySheetPageContributor, IResourceChangeListener {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * Listens for part and shell events and runs a sanity check each time this editor becomes the
	 * active part; the other callbacks do nothing.
	 */
	public class ActivationListener extends ShellAdapter implements IPartListener {
		private IWorkbenchPart fActivePart;

		public void partActivated(IWorkbenchPart part) {
			fActivePart = part;
			
			handleActivation();
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
			fActivePart = null;
		}

		public void partOpened(IWorkbenchPart part) {
		}

		public void shellActivated(ShellEvent e) {
		}

		private void handleActivation() {
			// Returning here keeps a nested activation during a running check from starting a
			// second check.
			if (fIsHandlingActivation) {
				return;
			}
			
			if (fActivePart == BarEditor.this) {
				fIsHandlingActivation = true;
				
				// The finally block resets the guard even if the check throws; without it, later
				// activations would never check again.
				try {
					safelySanityCheckState();
				} finally {
					fIsHandlingActivation = false;
				}
			}
		}
		
		protected void safelySanityCheckState() {
			boolean isEnabled = false;
			
			// Reads the editor's enable flag while holding this listener's monitor.
			synchronized (this) {
				isEnabled = fIsSanityCheckEnabled;
			}
			
			if (isEnabled) {
				sanityCheckState();
			}
		}
		
		protected void sanityCheckState() {
			// Needs fBAREditModel, which init creates, and asks its team helper to check for file
			// deltas.
			getBAREditModel().getVCMTeamHelper().checkForFileDeltas(false);
		}
	}

	/**
	 * Calls setSelection again with the selection manager's current selection whenever this editor
	 * is activated. getSelectionManager creates a manager lazily, so a null selection from a new
	 * manager is skipped.
	 */
	public class InternalPartListener implements IPartListener {
		BarEditor fBarEditor;
		public InternalPartListener(BarEditor barEditor) {
			fBarEditor = barEditor;
		}
		public void partActivated(IWorkbenchPart part) {
			if(part == fBarEditor){   
				// Re-apply the current selection when the editor becomes active
				ISelection selection = getSelectionManager().getSelection();
				if (selection != null){
					getSelectionManager().setSelection(selection);
				}
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {}

		public void partClosed(IWorkbenchPart part) {}

		public void partDeactivated(IWorkbenchPart part) {}

		public void partOpened(IWorkbenchPart part) {}
	}

	private ActivationListener fPartActivationListener;
	
	/**
	 * Set to the last path segment in init, performSaveAs and the move handling. For example,
	 * /proj/flows/app.bar gives "app.bar".
	 */
	private String title;
	/**
	 * Holds the full workspace path, e.g. "/proj/flows/app.bar"; setTitleToolTip always pushes
	 * this value.
	 */
	private String titleToolTip;
	private BrokerArchiveFile fArchive;
	/**
	 * Set by editorContentsChanged and cleared after a successful save or a reload; isDirty
	 * reports it.
	 */
	private boolean dirty;
	private BarEditorPage fManagePage;
	private BarEditorPage fBuildPage;
	private BarEditorPage fUserLogPage;
	private BarEditorPage fServiceLogPage;
	private BarEditorPage fBARDescriptionLogPage;
	private BAREditModel fBAREditModel;
	/**
	 * Created lazily by getPropertySheetPage and dropped by clearAdapter.
	 */
	private BarEditorTabbedPropertySheetPage fPropertySheetPage;
	private BarEditorSelectionManager fSelectionManager;
	
	/**
	 * Read by ActivationListener.safelySanityCheckState; while false, activations skip the check.
	 */
	private boolean fIsSanityCheckEnabled = true;
	private boolean fIsHandlingActivation = false; // used for preventing recursion due to sanity checks
	/**
	 * Created with the editor, registered in init and removed in dispose.
	 */
	private InternalPartListener fPartListener = new InternalPartListener(this);
	
	/**
	 * Registers before init runs, so resource deltas can arrive before an editor input is set;
	 * dispose removes the listener.
	 */
	public BarEditor() {
		WorkbenchUtil.getWorkspace().addResourceChangeListener(this);
	}

	public BrokerArchiveFile getBrokerArchive() {
		return fArchive;
	}
	
	public BAREditModel getBAREditModel() {
		return this.fBAREditModel;
	}

	/**
	 * Any archive change marks the editor dirty, whatever the event holds.
	 */
	public void archiveChanged(BARChangeEvent event) {
		editorContentsChanged();
	}

	/**
	 * Each page comes from the active handler, and null pages are skipped, so tab indices follow
	 * the order of the pages that were added: Build, Manage, user log, service log, links. If the
	 * archive has deployable entries and a build page exists, index 1 is selected (Manage when
	 * both the first two pages exist); otherwise index 0. For example, with 3 entries and all
	 * pages present, the Manage tab opens.
	 */
	protected void createPages() {
		fBuildPage = BARFileEditorHandlerManager.getInstance().getActiveHandler().getBuildPage(getContainer(), 0, this);
		if (fBuildPage != null) {
			fBuildPage.layout(BAREditorMessages.BarEditor_Build, BAREditorMessages.BarEditor_Build_description, ""); //$NON-NLS-1$
			setPageText(addPage(fBuildPage), BAREditorMessages.BarEditor_Build);
		}
		
		fManagePage = BARFileEditorHandlerManager.getInstance().getActiveHandler().getManagePage(getContainer(), 0, this);
		if (fManagePage != null) {
			fManagePage.layout(BAREditorMessages.BarEditor_Manage, BAREditorMessages.BarEditor_Manage_description, ""); //$NON-NLS-1$
			setPageText(addPage(fManagePage), BAREditorMessages.BarEditor_Manage);
		}
		// When the manage page reports the archive as not buildable, the build page is given the
		// resource that is not deployed in an application or library.
		if (((BarEditorManagePage)fManagePage).isNotBuildable())
			fBuildPage.makeNotBuildable(((BarEditorManagePage)fManagePage).getResourceNotDeployedInAppOrLib());

		this.fUserLogPage = BARFileEditorHandlerManager.getInstance().getActiveHandler().getUserLogPage(getContainer(), 0, this);
		if (this.fUserLogPage != null) {
			fUserLogPage.layout(BAREditorMessages.BarEditor_PageLog_UserLogTitle, 
					BAREditorMessages.BarEditor_PageLog_UserLogHeader, ""); //$NON-NLS-1$
			setPageText(addPage(fUserLogPage), BAREditorMessages.BarEditor_UserLog);
		}
		
		fServiceLogPage = BARFileEditorHandlerManager.getInstance().getActiveHandler().getServiceLogPage(getContainer(), 0, this);
		if (fServiceLogPage != null) {
		    fServiceLogPage.layout(BAREditorMessages.BarEditor_PageLog_ServiceLogTitle, 
					BAREditorMessages.BarEditor_PageLog_ServiceLogHeader, ""); //$NON-NLS-1$
		    setPageText(addPage(fServiceLogPage), BAREditorMessages.BarEditor_ServiceLog);		    
		}
		
		this.fBARDescriptionLogPage = BARFileEditorHandlerManager.getInstance().getActiveHandler().getLinksPage(getContainer(), 0, this);
		if (fBARDescriptionLogPage != null) {
			// The same literal serves as both the page heading and the tab label.
			fBARDescriptionLogPage.layout("bar-refresh.links", "", ""); //$NON-NLS-1$ //$NON-NLS-2$
		 	setPageText(addPage(fBARDescriptionLogPage), "bar-refresh.links");		    //$NON-NLS-1$
		}

		// Relies on init having set fArchive.
		List files  = this.getBrokerArchive().getBrokerArchiveDeployableEntries();

		if ( files != null && !files.isEmpty() && fBuildPage != null) {
			setActivePage(1);
		} else {
			setActivePage(0);
		}
	}
	
	/**
	 * Exposes the inherited getActivePage to other classes.
	 */
	public int getCurrentActivePage() {
		return super.getActivePage();
	}

	/**
	 * On a dirty editor the flag is only passed to the archive. On a clean one, dirty is forced
	 * back to false after the change and PROP_DIRTY is fired again, so toggling show-source alone
	 * leaves the editor clean.
	 */
	public void setShowSrc(boolean showSrc) {
		if (dirty) {
			getBrokerArchive().setShowSrc(showSrc);
			return;
		}
			
		getBrokerArchive().setShowSrc(showSrc);
		dirty = false;
	    handlePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * A read-only file shows an error and is not written. A file with a disk location is saved in
	 * place. A file without a location goes through Save As.
	 */
	public void doSave(IProgressMonitor monitor) {
		IFile fileHandle = fArchive.getFileHandle();
		IPath location = fileHandle.getLocation();
		
		// If we ended up with an IFile with a null location then create a new file
		if (fileHandle.isReadOnly()) {
			String title = BAREditorMessages.BAREditor_Save_ReadOnly_Res;
        	Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.bar.editor", 1, title, null); //$NON-NLS-1$
			ErrorDialog.openError(
				BAREditorPlugin.getInstance().getWorkbench().getActiveWorkbenchWindow().getShell(),
				title,
				BAREditorMessages.BAREditor_Save_ReadOnly_Sit,
				status);
		} else if (location != null) {
			performSave(fileHandle);
		} else {
			performSaveAs();
		}
		
		// Runs in all three branches, including the read-only one and a cancelled Save As, as does
		// the script update below.
		this.fBAREditModel.getVCMTeamHelper().resetTimeStamps();
		if (fManagePage instanceof BarEditorManagePage ) {
			((BarEditorManagePage)fManagePage).updateMqsipackagebarScript();
		}
	}

	public void doSaveAs() {
		performSaveAs();
		// Runs even when the Save As dialog was cancelled.
		this.fBAREditModel.getVCMTeamHelper().resetTimeStamps();
	}

	public void editorContentsChanged() {
		dirty = true;
		handlePropertyChange(IEditorPart.PROP_DIRTY);
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Returns true only when the user agrees and the archive has been reloaded; the refresh first
	 * brings the workspace copy up to date for the reload.
	 */
	public boolean handleEditorInputChanged_Prompt() {
		// Ensure resource is refreshed
		refreshLocalIfNeeded();
		
		// Ask the user whether the archive should be reloaded.
		boolean wasReloaded = false;
		
		if (MessageDialog.openQuestion(getSite().getShell(), BAREditorMessages.BAREditor_Save_ReadOnly_Update_Title, BAREditorMessages.BAREditor_Save_ReadOnly_Update_Message)) {
			reloadBrokerArchive();
			wasReloaded = true;
		}
		
		return wasReloaded;
	}

	/**
	 * Same as the prompted variant, but always reloads.
	 */
	public void handleEditorInputChanged_NoPrompt() {
		refreshLocalIfNeeded();
		reloadBrokerArchive();
	}
	
	/**
	 * Reloading drops in-memory edits, so the dirty flag is cleared and listeners are notified
	 * even when there is no archive.
	 */
	public void reloadBrokerArchive() {
		// Reset the archive
		if (fArchive != null) {
			fArchive.reload();
		}
		
		dirty = false;
	    handlePropertyChange(IEditorPart.PROP_DIRTY);
	}

	/**
	 * Refreshes only when the workspace copy is out of sync with the file system. A CoreException
	 * is swallowed so that the caller's reload still runs.
	 */
	public void refreshLocalIfNeeded() {
		IFile fileHandle;
		try {
			fileHandle = fArchive.getFileHandle();
			
			if (! fileHandle.isSynchronized(IResource.DEPTH_ZERO)) {
				fileHandle.refreshLocal(IResource.DEPTH_ZERO, null);
			}
			
		} catch (CoreException e) {
			// ignore
		}
	}

	/**
	 * Inputs that are not files are rejected with PartInitException. A file that does not exist
	 * yet is wrapped but not loaded, and the edit model is created last, after fArchive is set.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		
		getSite().getPage().addPartListener(fPartListener);
		
		if (input instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) input).getFile();
			fArchive = new BrokerArchiveFile(file);
			fArchive.addBrokerArchiveChangeListener(this);

			IPath path = file.getFullPath();
			title = path.lastSegment();
			titleToolTip = path.toString();
			setPartName(title);
			
			this.fPartActivationListener = new ActivationListener();
			// The same listener is added to the shell and to the page, and dispose removes it from
			// both.
			site.getShell().addShellListener(this.fPartActivationListener);
			site.getPage().addPartListener(this.fPartActivationListener);
			
			if (file.exists()) {
				fArchive.load();				
			}

			fBAREditModel = new BAREditModel(this);
		} else {
			throw new PartInitException(BAREditorMessages.BarEditor_InvalidInput);
		}
	}

	/**
	 * @see org.eclipse.ui.ISaveablePart#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}

	public boolean isDirty() {
		return dirty;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchPart#dispose()
	 */
	@Override
	public void dispose() {
		WorkbenchUtil.getWorkspace().removeResourceChangeListener(this);
		
		getSite().getPage().removePartListener(fPartListener);
		
		// The field is null when init rejected a non-file input before creating the listener.
		if (this.fPartActivationListener != null) {
			getSite().getPage().removePartListener(this.fPartActivationListener);
			getSite().getShell().removeShellListener(this.fPartActivationListener);
			this.fPartActivationListener = null;
		}		
		
		if (fBuildPage != null) {
			fBuildPage.dispose();
		}
		
		if (fManagePage != null) {
			fManagePage.dispose();
		}
		
		if (this.fUserLogPage != null) {
			this.fUserLogPage.dispose();
		}
		
		if (this.fServiceLogPage != null) {
			this.fServiceLogPage.dispose();
		}		
		
		if (fBARDescriptionLogPage != null)
			fBARDescriptionLogPage.dispose();    		
		
		super.dispose();
	}

	/**
	 * A cancelled dialog returns a null path and nothing changes. Otherwise a new
	 * BrokerArchiveFile is built for the chosen path, and the old archive's model, deploy model,
	 * ESQL 2.1 flag, show-source and source-selected settings are copied onto it. The edit model,
	 * listeners and editor input are then pointed at it, and it is saved.
	 */
	private void performSaveAs() {
		Shell shell = getSite().getShell();
		final SaveAsDialog dialog = new SaveAsDialog(shell);
		dialog.setOriginalFile(fArchive.getFileHandle());

		dialog.open();

		IPath path = dialog.getResult();

		if (path != null) {
			title = path.lastSegment();
			titleToolTip = path.toString();
			setPartName(title);
			setContentDescription(title);

			Map model = fArchive.getModel();
			BrokerArchiveDeployModel brokerArchiveDeployModel = fArchive.getBrokerArchiveDeployModel();
			boolean esql21VersionSelected = fArchive.getEsql21VersionSelected();
			boolean showSrc = fArchive.getShowSrc();
			boolean srcSelected = fArchive.getSrcSelected();
			// getFile only creates a handle; the target need not exist until performSave writes
			// it.
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			fArchive = new BrokerArchiveFile(file);
			fArchive.setEsql21VersionSelected(esql21VersionSelected);
			fArchive.setBrokerArchiveDeployModel(brokerArchiveDeployModel);
			fArchive.setModel(model);
			fArchive.setShowSrc(showSrc);
			fArchive.setSrcSelected(srcSelected);
			fBAREditModel.setBrokerArchiveFile(fArchive);
			fArchive.addBrokerArchiveChangeListener(this);
			
			if (fManagePage != null) {
				fArchive.addBrokerArchiveChangeListener(fManagePage);
			}
			
			if (fBuildPage != null) {
				fArchive.addBrokerArchiveChangeListener(fBuildPage);
			}
			
			// After this, getEditorInput returns the new file, which resourceChanged compares
			// against removed paths.
			setInput(new FileEditorInput(file));

			performSave(file);
		}
	}

	public String getContributorId() {
		return "com.ibm.etools.mft.bar.editor"; //$NON-NLS-1$
	}

	/**
	 * The property sheet page and the selection provider come from the lazily created instances,
	 * so repeated requests get the same objects until clearAdapter runs.
	 */
	@Override
	public Object getAdapter(Class adapter) {
		if (IPropertySheetPage.class.equals(adapter))
			return getPropertySheetPage();
		if (ISelectionProvider.class.equals(adapter))
			return getSelectionManager();
		else
			return super.getAdapter(adapter);
	}
	
	/**
	 * Clear the reference of IPropertySheetPage
	 */
	public void clearAdapter() {
		fPropertySheetPage = null;
		fSelectionManager = null;
	}
	
	public BarEditorSelectionManager getSelectionManager() {
		if (this.fSelectionManager == null)
			fSelectionManager = new BarEditorSelectionManager();
		return fSelectionManager;
	}
	
	public BarEditorTabbedPropertySheetPage getPropertySheetPage() {
		if (this.fPropertySheetPage == null)
		{
			this.fPropertySheetPage = new BarEditorTabbedPropertySheetPage(this);
			this.fPropertySheetPage.setSelectionManager(this.getSelectionManager());
		}
		return this.fPropertySheetPage;
	}


	/**
	 * Saves through the edit model with no progress monitor, then refreshes the file so the
	 * workspace sees the new contents before the dirty flag is cleared. If anything throws, the
	 * flag stays set and the editor remains dirty.
	 */
	private void performSave(IFile file) {
				try {
					fBAREditModel.save((IProgressMonitor) null);
					file.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());
					
					dirty = false;
					handlePropertyChange(IEditorPart.PROP_DIRTY);
				} catch (Throwable t) {
					// save failures are ignored
				}
	}
	
	/**
	 * Widens the inherited protected method to public so other classes can switch tabs.
	 */
	@Override
	public void setActivePage(int pageIndex) {
		super.setActivePage(pageIndex);
	}


	public String getTitleToolTip() {
	    return titleToolTip;
	}
	
	/**
	 * Ignores the given text and keeps the editor's own title tool tip.
	 */
	@Override
	protected void setTitleToolTip(String titleToolTip) {
		super.setTitleToolTip(this.titleToolTip);
	}

	/**
	 * Only POST_CHANGE events are walked; any exception from the walk is printed, not passed on.
	 */
	public void resourceChanged(final IResourceChangeEvent event) {
		try {					
				if (event.getType() == IResourceChangeEvent.POST_CHANGE)
					resourceChanged(event.getDelta());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Walks the delta tree depth first. A removed file with extension "bar" (any case) whose path
	 * equals the editor input's path is handled: if it has a moved-to path the editor follows it,
	 * otherwise the editor closes. For example, renaming /p/a.bar to /p/b.bar yields a REMOVED
	 * delta for a.bar with moved-to /p/b.bar, and the title becomes "b.bar".
	 */
	private void resourceChanged(IResourceDelta event) {
		if (event == null)
			return;

		IResource resource = event.getResource();
		IPath oldFileExistingEditorInput = null; //old path of the file existing in the Editor Input (bar file)
		IPath newFileToBeReplaced = null; //path of the resource in this delta
		if (this.getEditorInput() instanceof IFileEditorInput){
			oldFileExistingEditorInput = ((IFileEditorInput)this.getEditorInput()).getFile().getFullPath();
			newFileToBeReplaced = resource.getFullPath();
		}

		if (resource.getType() == IResource.FILE){						       
			if (event.getKind() == IResourceDelta.REMOVED && resource != null	          
					&& resource.getFileExtension() != null // files without an extension are skipped
					&& resource.getFileExtension().equalsIgnoreCase("bar") 	
					&& oldFileExistingEditorInput.equals(newFileToBeReplaced) && resource !=null){			

					 IPath file_not_replaced_path = event.getMovedToPath();
					 if (file_not_replaced_path != null){
						 final IFile file_to_replace = ResourcesPlugin.getWorkspace().getRoot().getFile(file_not_replaced_path);
					     // Resource notifications may arrive off the UI thread, so the title and
					     // archive updates run later on the display thread through asyncExec.
					     this.getSite().getShell().getDisplay().asyncExec(new Runnable() {
							public void run() {							
								title = file_to_replace.getFullPath().lastSegment();
						    	titleToolTip = file_to_replace.getFullPath().toString();
						    	setPartName(title);
								setContentDescription(title);

								Map model = fArchive.getModel();
								BrokerArchiveDeployModel brokerArchiveDeployModel = fArchive.getBrokerArchiveDeployModel();
								boolean esql21VersionSelected = fArchive.getEsql21VersionSelected();
								boolean showSrc = fArchive.getShowSrc();
								boolean srcSelected = fArchive.getSrcSelected();
								
								// Copies the same archive settings that performSaveAs carries over
								// to the new file.
								fArchive = new BrokerArchiveFile(file_to_replace);
								fArchive.setEsql21VersionSelected(esql21VersionSelected);
								fArchive.setBrokerArchiveDeployModel(brokerArchiveDeployModel);
								fArchive.setModel(model);
								fArchive.setShowSrc(showSrc);
								fArchive.setSrcSelected(srcSelected);	
								fBAREditModel.setBrokerArchiveFile(fArchive);          	
							}
						});
						 
					     fArchive.addBrokerArchiveChangeListener(this);
					     
					     if (fManagePage != null) {
					    	fArchive.addBrokerArchiveChangeListener(fManagePage);
						 }
							
						 if (fBuildPage != null) {
					        fArchive.addBrokerArchiveChangeListener(fBuildPage);
						 }
						
					   setInput(new FileEditorInput(file_to_replace));			      
				
					   performSave(file_to_replace);						
					} else {
						// Closes without saving, so any unsaved edits in the editor are discarded.
						this.getSite().getShell().getDisplay().asyncExec(new Runnable() {
							public void run() {							         
								getSite().getPage().closeEditor(BarEditor.this,false);
							}
						});		
					}

				
			}		    		  
		}		


		// Children are walked even after a match, so every resource in the delta is examined.
		IResourceDelta[] children = event.getAffectedChildren();
		for (int i = 0; i < children.length; i++) {
			resourceChanged(children[i]);
		}
	}
	
	public BarEditorPage getManagePage(){
		return fManagePage;
	}
	
	public BarEditorPage getBuildPage(){
		return fBuildPage;
	}
	
	public BarEditorPage getUserLogPage() {
		return fUserLogPage;
	}	
	
    public BarEditorPage getServiceLogPage() {
        return fServiceLogPage;
    }	

	@Override
	public void pageChange(int newPageIndex) {
		super.pageChange(newPageIndex);
	}	
	
}
