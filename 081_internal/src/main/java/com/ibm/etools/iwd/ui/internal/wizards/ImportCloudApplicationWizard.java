/*
 * Runs an Eclipse import wizard that shows one page for choosing a cloud application model and its
 * associated archives. On Finish it copies the page's choices into an ImportCloudRunnable and runs
 * it as a workspace operation inside the wizard container. The runnable adds the project facet,
 * imports each associated archive through the provider registered for its type, and writes the
 * application JSON, metadata and optional layout files into the destination project. When the
 * source came from an archive, it then deletes the source root. Failures are logged rather than
 * shown, and the wizard closes either way.
 */
package com.ibm.etools.iwd.ui.internal.wizards;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.ArtifactProjectWrapper;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class ImportCloudApplicationWizard extends Wizard implements
		IImportWizard {
	/**
	 * Key of this wizard's section inside the plug-in's dialog settings; getSettingsSection
	 * creates it on first use.
	 */
	private static final String STORE_SECTION = "ImporttCloudApplicationWizard"; //$NON-NLS-1$
	/**
	 * The selection
	 */
	private IStructuredSelection theSelection;

	/**
	 * The wizard page.
	 */
	private ImportCloudApplicationWizardPage importPage;

	/**
	 * Initializes the wizard.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		theSelection = selection;
		setWindowTitle(Messages.IMPORT_CLOUD_APPLICATION);
		IDialogSettings masterSettings = Activator.getDefault()
				.getDialogSettings();
		// Scopes the stored values to this wizard's own section instead of the plug-in's top-level
		// settings.
		setDialogSettings(getSettingsSection(masterSettings));
		// Required because performFinish runs the import through getContainer().run, which reports
		// to the wizard's progress monitor.
		setNeedsProgressMonitor(true);
	}

	/**
	 * Returns the existing section, or adds it when absent, so later openings of the wizard find
	 * the values saved earlier.
	 */
	public IDialogSettings getSettingsSection(IDialogSettings master) {
		IDialogSettings settings = master.getSection(STORE_SECTION);
		if (settings == null) {
			settings = master.addNewSection(STORE_SECTION);
		}
		return settings;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.Wizard#addPages()
	 */
	public void addPages() {
		// When the license check fails no page is added, and importPage stays null.
		if (!IWDUIUtil.getDefault().checkComponentLicense()) {
			return;
		}
		importPage = new ImportCloudApplicationWizardPage(
				"ImportCloudApplicationWizardPage", Messages.IMPORT_CLOUD_APPLICATION_DESCRIPTION, Messages.IMPORT_CLOUD_APPLICATION_MESSAGE, Activator.getImageDescriptor("icons/wizban/cloud_app_exp_banner.png"), theSelection);//$NON-NLS-1$
		addPage(importPage);
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. We
	 * will create an operation and run it using wizard as execution context.
	 */
	public boolean performFinish() {

		// The page saves its choices before the import starts, so they are kept even if the import
		// fails.
		importPage.saveSettings();

		IRuntime runtime = null;
		if (importPage.getTargetRuntime() != null) {
			runtime = importPage.getTargetRuntime();
		}
		final ImportCloudRunnable runnable = new ImportCloudRunnable();
		if (importPage.isFromArchive()){
			runnable.setcloudArchivePath(importPage.getSelectedCloudApplicationArchive());
		}
		runnable.setRootSourceApplicationFilePath(importPage.getSourceApplicationModelPath());
		runnable.setRootSourcePath(importPage.getSourceRootDirectoryPath());
		runnable.setImportAssociations(importPage.getImportAssociations());
		runnable.setDestinationProjectString(importPage
				.getApplicationModelDestinationProject());
		runnable.setDestinationNameString(importPage
				.getApplicationModelDestinationName());
		runnable.setApplicationModel(importPage.getApplicationModelObject());		
		runnable.setRuntime(runtime);
		runnable.setIsFromArchive(importPage.isFromArchive());
		runnable.setIncludeLayout(importPage.getIncludeLayout());

		try {
			// fork=true runs the import off the UI thread and cancelable=false hides Cancel; the
			// workspace run takes the root as its rule and uses AVOID_UPDATE, so resource change
			// notifications are batched until the runnable ends.
			getContainer().run(true, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor)
						throws InvocationTargetException, InterruptedException {
					try {

						ResourcesPlugin
								.getWorkspace()
								.run(runnable, ResourcesPlugin.getWorkspace()
										.getRoot(), IWorkspace.AVOID_UPDATE,
										monitor);
					} catch (CoreException e) {
						// A CoreException from the workspace operation is only logged; the wizard
						// still closes.
						CoreLogger.getDefault().logException(e);
					}
				}
			});
		} catch (Exception e) {

			CoreLogger.getDefault().logException(e);
		}

		// Always true, so the wizard closes even when the import failed and was only logged.
		return true;
	}

	/**
	 * Adds the IWD project facet to the selected project.
	 */
	protected void addProjectFacet() {
		ApplicationModelUtil
				.addIWDProjectFacet(importPage.getSelectedProject());
		
	}

	/**
	 * Holds a snapshot of the page values set in performFinish; run reads wrappers,
	 * applicationFile, rootSourcePath, the destination strings and appModel, so these must be set
	 * before it is called.
	 */
	private class ImportCloudRunnable implements IWorkspaceRunnable {
		private ApplicationModel appModel;
		private String destinationNameString;
		private String destinationProjectString;
		private IPath applicationFile;
		private List<ImportCloudApplicationWizardPage.ImportAssociationWrapper> wrappers;
		private IPath rootSourcePath;
		private IRuntime runtime;
		private boolean isFromArchive;
		private boolean includeLayout;

		public void run(IProgressMonitor monitor) throws CoreException {
			// One work unit per association, one for the JSON file and one for metadata, plus one
			// each for layout and archive cleanup; for example 3 associations, from archive, with
			// layout gives 3+2+1+1 = 7.
			int work = wrappers.size() + 2;
			if (isFromArchive){
				work++;
			}
			if (includeLayout){
				work++;
			}			
			try {
				monitor.beginTask(null, work);
				// The facet is added to the selected project before any archive or model file is
				// written.
				addProjectFacet();

				Iterator<ImportCloudApplicationWizardPage.ImportAssociationWrapper> it = wrappers
						.iterator();
				while (it.hasNext()) {
					ImportCloudApplicationWizardPage.ImportAssociationWrapper wrapper = it
							.next();
					monitor.setTaskName(Messages.bind(
							Messages.IMPORTING_ARCHIVE_LABEL,
							wrapper.getArchive()));

					String type = wrapper.getType();
					IApplicationTypeCoreProvider provider = com.ibm.etools.iwd.core.Activator
							.getDefault()
							.getApplicationTypeCoreProviderRegistry()
							.getApplicationTypeCoreProviderForTypeAttributeString(
									type);

					if (provider != null) {
						ArtifactProjectWrapper aWrapper = wrapper
								.getArtifactProjectWrapper();
						if (aWrapper.getImportAction() == 2){//if we delete/rename we have to delete it first. This deletes / renames the project
							IWDUIUtil.getDefault().removeArtifactProjects(aWrapper, monitor);
						}					
						// Each archive name is resolved against the source root, so root "src" and
						// archive "app.war" give "src/app.war".
						IPath artifactLocation = rootSourcePath.append(wrapper
								.getArchive());
						
						// Each provider gets a sub-monitor worth exactly one unit; the else branch
						// spends that unit when no provider matches the type, so the total still
						// adds up.
						provider.importArchiveFile(aWrapper, artifactLocation,
								runtime, new SubProgressMonitor(monitor, 1));
					} else {
						monitor.worked(1);
					}
				}

				monitor.setTaskName(Messages.IMPORTING_JSON_FILE);

				String fileContents = IWDCoreUtil
						.readFileAsString(applicationFile.toFile());

				IProject destinationProject = ResourcesPlugin.getWorkspace()
						.getRoot().getProject(destinationProjectString);
				String appModelFolder = ApplicationModelUtil
						.getApplicationModelFolder(destinationProject);

				IPath path = new Path(appModelFolder);

				IFolder container = destinationProject.getFolder(appModelFolder);
				// A nested model folder is created one segment at a time, because an Eclipse
				// folder cannot be created before its parent; for "a/b", "a" is created first and
				// then "a/b", skipping any segment that already exists.
				if (!container.exists()) {
					if(path.segmentCount()!=1){
						for(int i=0; i<path.segmentCount(); i++){
							if(i==0){
								container = destinationProject.getFolder(path.segment(0));
							}
							else{
								container = container.getFolder(path.segment(i));
							}
							if(!container.exists()){
								container.create(true, true, monitor);
							}							
						}
					}
					else{
						container.create(
								true,
								true, monitor);	
					}								
				}

				// The application JSON is written into the model folder under the name chosen on
				// the page, using the text read from the source file.
				IFile destinationFile = container.getFile(new Path(
						destinationNameString));
				IWDCoreUtil.writeContentsToWorkspaceFile(destinationFile,
						fileContents, getShell());

				monitor.worked(1);
				monitor.setTaskName(Messages.IMPORTING_METADATA_JSON_FILE);

				IPath metadataFileName = ApplicationModelUtil
						.getCorrespondingMetadataFileName(new Path(
								destinationNameString));

				// The metadata file becomes a sibling of the JSON file: the JSON file name is
				// dropped and the derived metadata file name is appended.
				IPath metaDataPath = destinationFile.getFullPath()
						.removeLastSegments(1).append(metadataFileName);

				// The metadata model records where the JSON file now lives and the application
				// name before it is serialized.
				appModel.setMetadataApplicationModelJSONFileLocation(destinationFile.getFullPath().toString());
				appModel.setMetadataApplicationName(appModel.getApplicationName());
				appModel.serializeMetadataModelToWorkspaceFile(metaDataPath,
						getShell());
				monitor.worked(1);
				
				if (includeLayout) {
					monitor.setTaskName(Messages.IMPORTING_LAYOUT_FILE);
					
					IPath layoutFileName = ApplicationModelUtil
							.getCorrespondingLayoutFileName(new Path(
									destinationNameString));					
					// The layout file is placed beside the JSON file in the same way as the
					// metadata file.
					IPath layoutPath = destinationFile.getFullPath()
							.removeLastSegments(1).append(layoutFileName);
					
					appModel.serializeLayoutModelToWorkspaceFile(layoutPath, getShell());
					monitor.worked(1);										
				}
				if (isFromArchive){
					// if it has been imported from an archive, it has been copied to a temporary folder:
					//This folder can be deleted now
					IWDCoreUtil.deleteAll(rootSourcePath.toFile());
					monitor.worked(1);
				}

			} catch (Exception e) {
				// Any failure stops the remaining steps, and files already written stay in place;
				// the exception is only logged and done() still runs.
				CoreLogger.getDefault().logException(e);
			} finally {
				monitor.done();
			}

		}

		public void setApplicationModel(ApplicationModel theAppModel) {
			appModel = theAppModel;
		}

		public void setDestinationNameString(String theDestinationNameString) {
			destinationNameString = theDestinationNameString;
		}

		public void setDestinationProjectString(
				String theDestinationProjectString) {
			destinationProjectString = theDestinationProjectString;
		}

		public void setRootSourceApplicationFilePath(IPath theApplicationFile) {
			applicationFile = theApplicationFile;
		}

		public void setImportAssociations(
				List<ImportCloudApplicationWizardPage.ImportAssociationWrapper> theWrappers) {
			wrappers = theWrappers;
		}
		
		public void setcloudArchivePath(IPath theCloudArchivePath) {
		}
		
		public void setRootSourcePath(IPath theRootSourcePath) {
			rootSourcePath = theRootSourcePath;
		}
		
		public void setRuntime(IRuntime theRuntime){
			runtime = theRuntime;
		}

		public void setIsFromArchive(boolean fromArchive){
			isFromArchive = fromArchive;
		}

		public void setIncludeLayout(boolean incl){
			includeLayout = incl;
		}		
	}

}
