/*
 * Wizard that creates a new cloud application model file through three pages: file location,
 * signature selection and component associations. addPages adds no pages at all when the component
 * license check fails. On finish, the chosen model version and signature id are copied into the
 * model held by the associations page. Then one workspace runnable, locked on the workspace root,
 * adds the project facet, rebuilds the associations and writes the model and its metadata. The
 * editor opens only when both writes report OK. Subclasses can change the page titles and the two
 * flags before addPages reads them.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.common.ui.AssociationWrapper;
import com.ibm.etools.iwd.ui.internal.debug.UILogger;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

public class CloudApplicationWizard extends Wizard implements INewWizard {
	
	/**
	 * Set in init; addPages uses its first element to find the target project.
	 */
	private IStructuredSelection theSelection;
	
	protected CloudApplicationNewFilePage newFilePage;
	
	private CloudApplicationWizardAssociationsPage associationPage;
	
	private CloudApplicationSignatureSelectionPage signaturePage;
	
	/**
	 * Flag set to indicate whether the component association is being done for
	 * editing association only. This flag is used to determine if the wizard
	 * should not add the components associated and only handle the edition
	 * process.
	 */
	protected boolean editAssociationOnly = false;
	
	/**
	 * Flag set to indicate whether an archive is being imported.
	 */
	protected boolean importArchive = false;

	/**
	 * Plain fields read in addPages, so a subclass must set them before the pages are built.
	 */
	protected String cloudApplicationNewFilePageTitle = Messages.CLOUD_APPLICATION;
	
	protected String cloudApplicationSignaturePageTitle = Messages.CLOUD_APPLICATION_SELECT_SIGNATURE_TITLE;
	
	protected String cloudApplicationSignatureDescription = Messages.SELECT_SIGNATURE_DESCRIPTION;

	@Override
	public void init(IWorkbench arg0, IStructuredSelection selection) {
		
		theSelection = selection;
		
		setWindowTitle( Messages.NEW_CLOUD_APPLICATION_FILE );
		
	}
	
	@Override
	public void addPages() {

		// Without a license the wizard is left with no pages.
		if(!IWDUIUtil.getDefault().checkComponentLicense()){
			return;
		}
		
		IProject project = null;
		// Only a resource selection yields a project; otherwise null is passed to
		// getApplicationModelFolder.
		if(theSelection != null && theSelection.getFirstElement() instanceof IResource){
			project = ((IResource)theSelection.getFirstElement()).getProject();
		}
		
		String folderName = ApplicationModelUtil.getApplicationModelFolder(project);
		String cloudApplicationNewFilePageDescription = 
				Messages.bind(Messages.SELECT_APPLICATION_LOCATION_DESCRIPTION, folderName);
		
		signaturePage = new CloudApplicationSignatureSelectionPage("CloudApplicationSignatureSelectionNewFilePage",  //$NON-NLS-1$
				cloudApplicationSignaturePageTitle, cloudApplicationSignatureDescription,
				Activator.getImageDescriptor("icons/wizban/cloud_app_banner.png")); //$NON-NLS-1$
		// Built before newFilePage, which takes it as a constructor argument.
		associationPage = new CloudApplicationWizardAssociationsPage("CloudApplicationWizardAssociationsPage", //$NON-NLS-1$
				Messages.ASSOCIATE_APPLICATION, Messages.OPTIONALLY_ASSOCIATE_APPLICATION_DESCRIPTION, 
				Activator.getImageDescriptor("icons/wizban/associate_app_banner.png"), //$NON-NLS-1$
				editAssociationOnly, importArchive);
		newFilePage = new CloudApplicationNewFilePage("CloudApplicationNewFilePage", cloudApplicationNewFilePageTitle, //$NON-NLS-1$
				cloudApplicationNewFilePageDescription, Activator.getImageDescriptor("icons/wizban/cloud_app_banner.png"), theSelection, associationPage); //$NON-NLS-1$

		// The order of addPage calls is the navigation order: file, signature, associations.
		addPage(newFilePage);
		addPage(signaturePage);
		addPage(associationPage);
	}
	
	/**
	 * Needs addPages to have run, since newFilePage is null until then.
	 */
	protected void setInitialFileName(String name) {
		newFilePage.setInitialFileName(name);
	}
	
	protected void setInitialApplicationInformation(String appContents, String layoutContents, List<AssociationWrapper> compWrappersInfo) {
		associationPage.setApplicationInformation(appContents, layoutContents, compWrappersInfo);
	}
	
	protected IPath getNewFilePath() {
		IPath containerPath = newFilePage.getFullDestinationPath();	//full path to output folder
		String fileName = newFilePage.getFileName();				//file entered by the user
		
		// e.g. container /p/models and file name app.json give /p/models/app.json.
		IPath appModelPath = containerPath.append(fileName);
		
		return appModelPath;
	}
	
	protected ApplicationModel getApplicationModel() {
		return associationPage.getApplicationModel();
	}
	
	protected List<AssociationWrapper> getAssociations() {
		return associationPage.getAssociations();
	}
	
	protected String getIWDSignature() {
		return signaturePage.getSignatureSelection();
	}
	
	@Override
	public boolean performFinish() {
		final ApplicationModel appModel = getApplicationModel();
		final List<AssociationWrapper> wrappers = getAssociations();
		String appModelVersion = signaturePage.getCloudAppModelVersion();
		// A null version or "1.0" leaves the model's version untouched; any other value overwrites
		// it.
		if (appModelVersion != null && !"1.0".equals(appModelVersion)) {
			appModel.setCloudAppModelVersion(appModelVersion);
			
		}
		
		appModel.setSignatureId(signaturePage.getSignatureSelection());	

		try {
			// Forked and not cancelable, so the work runs off the UI thread; a CoreException
			// inside is only logged, and the wizard still closes.
			getContainer().run(true, false, new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor) {
					IWDWorkspaceRunnable command = new IWDWorkspaceRunnable(appModel, wrappers);
					try {
						ResourcesPlugin.getWorkspace().run(command, command.getSchedulingRule(), IWorkspace.AVOID_UPDATE, monitor);
					} 
					catch (CoreException e) {
						UILogger.getDefault().logException(e);
					}
				}
			});
		} 
		catch (Exception e) {
			// Failures from run itself are shown in a dialog, and true is still returned.
			IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", e, //$NON-NLS-1$
					getShell(), Messages.ERROR_TITLE, null);
		}
		
		return true;
	}
	
	protected void addProjectFacet() {
		ApplicationModelUtil.addIWDProjectFacet(newFilePage.getDestinationProject());
	}
	
	/**
	 * Clears every stored association, then adds back only those wrappers whose project location
	 * is non-blank; other wrappers are dropped.
	 */
	protected void prepareFinish(ApplicationModel appModel, List<AssociationWrapper> wrappers) {
		
		//Remove all the stored association
		List<String> applicationNames = appModel.getAssociatedComponents();
		Iterator<String> ids = applicationNames.iterator();
		while(ids.hasNext()){
			String id = ids.next();
			appModel.removeAssociationForComponent(id);
		}
		
		
		//Adds the association defined  in the wrapper
		Iterator<AssociationWrapper> wrappersIt = wrappers.iterator();
		while(wrappersIt.hasNext()){
			AssociationWrapper wrapper = wrappersIt.next();
			
			String id = wrapper.getApplicatioName();	
			String location = wrapper.getProjectLocation();

			if(location != null && !location.trim().isEmpty()){
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
				// The location string is used as a workspace project name to get the project
				// handle.
				IProject project = root.getProject(location);
				appModel.setAssociationForComponent(id, project);
				// In edit-only mode the association is recorded, but no component is added.
				if(!editAssociationOnly){
					appModel.addComponent(id, wrapper.getType());
				}
			}
		}

	}
	
	protected boolean finishApplicationModel(ApplicationModel appModel){
		IStatus status = appModel.serializeApplicationModelToWorkspaceFile(getShell());

		// Only a status of OK counts as success; warnings fail here, unlike the layout check
		// below.
		if(status.isOK()){
			return true;
		}
		
		return false;
	}
	
	protected boolean finishApplicationModelMetadata(ApplicationModel appModel){
		IStatus status = appModel.serializeMetadataModelToWorkspaceFile(getShell());

		if(status.isOK()){
			return true;
		}
		
		return false;
	}
	
	protected boolean finishApplicationModelLayout(ApplicationModel appModel){
		IStatus status = appModel.serializeLayoutModelToWorkspaceFile(getShell());
		
		// Anything short of ERROR, including warnings, counts as success.
		if(status.getSeverity() != IStatus.ERROR){
			return true;
		}
		return false;
	}
	
	protected void openEditor() {
		
		//open the default editor for files of this extension
		
		IPath jsonPath = getNewFilePath();
		IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(jsonPath);
		if (iFile != null) {
			
			//open the editor asynchronously on the UI thread
			Display.getDefault().asyncExec(new Runnable() {
				@Override
				public void run() {
					try {
						IEditorDescriptor desc = null;
						String id = null;
						
						// The default editor is chosen by file name and content type; with no
						// match, id stays null.
						desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(iFile.getLocation().toOSString(), 
								iFile.getContentDescription().getContentType());
						if(desc != null){
							id = desc.getId();
						}
						
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(new FileEditorInput(iFile), id);

					} catch (Exception e) {
						// Errors while opening the editor are only logged.
						CoreLogger.getDefault().logException(e);
					}
				}
			});
		}
	}
	
	/**
	 * Bundles the finish steps so the workspace runs them as one operation.
	 */
	private class IWDWorkspaceRunnable implements IWorkspaceRunnable {
		
		private ApplicationModel appModel;
		
		private List<AssociationWrapper> wrappers;
		
		public IWDWorkspaceRunnable(ApplicationModel model, List<AssociationWrapper> theWrappers){
			appModel = model;
			wrappers = theWrappers;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse.core.runtime.IProgressMonitor)
		 */
		public void run(IProgressMonitor monitor) throws CoreException {
			
			// Order: facet first, then the association rebuild, then serialization.
			addProjectFacet();
			prepareFinish(appModel, wrappers);
			
			// Metadata is written only if the model write succeeded, and the editor opens only if
			// both succeeded; the layout is not written here.
			if (finishApplicationModel(appModel) && finishApplicationModelMetadata(appModel)) {
				openEditor();
			}
		}
		
		public ISchedulingRule getSchedulingRule() {
			// The whole workspace root is locked for the duration of the run.
			return ResourcesPlugin.getWorkspace().getRoot();
		}
	}
	
	/**
	 * Called by the signature page's getNextPage to pass it the chosen signature.
	 */
	public CloudApplicationWizardAssociationsPage getWizardAssociationsPage() {
		return associationPage;
	}
	
	/**
	 * Always false here.
	 */
	protected boolean skipSignaturePage() { return false; }
}
