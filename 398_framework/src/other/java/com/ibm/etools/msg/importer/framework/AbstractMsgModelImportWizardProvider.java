package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.IDE;

/**
 * Provides awareness to the generic import wizard about a file type to be
 * imported.
 */
public abstract class AbstractMsgModelImportWizardProvider implements IMsgModelImportWizardProvider {

	protected ImportOptions fImportOptions;
	
	/**
	 * If any of the custom wizard pages create a temp file, make sure it is
	 * stored in this member so that it can be disposed properly by
	 * reInit()
	 */
	protected IFile fTempFile;

	/**
	 * Should the MXSD (or other file that was created) be opened after import (default to true)
	 */
	protected boolean fShouldOpenMXSD = true;
	
	/** Indicates whether the complete import wizard is being used to create an Annotated message definition **/
	protected boolean fIsCreatingMessageModel = false;
	
	protected IProject fProjectToPreselect = null;
		
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#reInit()
	 */
	public void reInit() {
		this.fTempFile = null;
	}
	
	public ImportOptions getImportOptions() {
		return this.fImportOptions;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#performPreFinishWork(org
	 * .eclipse.swt.widgets.Shell)
	 */
	public boolean performPreFinishWork(Shell shell) {
		// check for read only files.  We offer the user the chance to save all dirty editors,
		// so we wait until this point to call validate edit.
		IStatus validateEditStatus = callValidateEditIfNeeded(shell, getFilesToCheck());
		// Any severity other than OK, including a cancel or a warning from validateEdit, stops the
		// finish before anything is saved or written.
		if(validateEditStatus.getSeverity() == IStatus.OK){
			boolean bSucceeded = true;
			// Check to see if the editors needs to be saved
			if (fImportOptions == null) {
				bSucceeded = true;
			} else if (!fImportOptions.isMessageBrokerProject()) {
				// The message set file is only touched for non-broker projects; broker projects
				// skip the save prompt entirely.
				MRMessageSetHelper messageSetHelper = new MRMessageSetHelper(fImportOptions
						.getSelectedMessageSet());
				if (isWireFormatCreationNeeded(messageSetHelper)) {
					// Dirty editors on the message set file must be saved first, because the wire
					// format is later added to that file; a refusal to save makes the finish fail.
					bSucceeded = IDE.saveAllEditors(
							new IResource[] { messageSetHelper.getMessageSetFile() }, true);
				}
			}

			// The user is asked to save editors before the finish adds the wire format.
			return bSucceeded;
		}
			
		return false;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#operationAfterGetFinishOperation
	 * ()
	 */
	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#operationBeforeGetFinishOperation(com
	 * .ibm.etools.msg.coremodel.utilities.report.IMSGReport)
	 */
	public WorkspaceModifyOperation operationBeforeGetFinishOperation(final IMSGReport msgReport) {
		if (fImportOptions != null && !fImportOptions.isMessageBrokerProject()) {
			final MRMessageSetHelper messageSetHelper = new MRMessageSetHelper(fImportOptions
					.getSelectedMessageSet());

			if (isWireFormatCreationNeeded(messageSetHelper)) {
			
			// The returned operation checks isWireFormatCreationNeeded again when it runs, so
			// options changed after this call are still respected.
			return new WorkspaceModifyOperation() {

						protected void execute(IProgressMonitor monitor) throws CoreException,
								InvocationTargetException, InterruptedException {
							IFolder msgSet = getImportOptions().getSelectedMessageSet();
							MRMessageSetHelper helper = new MRMessageSetHelper(msgSet);
							if (isWireFormatCreationNeeded(helper)) {
								try {
									createWireFormat(helper, msgReport, monitor);
								} catch (Exception e) {
									// Any failure from createWireFormat, checked or not, is
									// wrapped as a CoreException so the workspace operation
									// reports it as an error status.
									throw new CoreException(
											new Status(
													IStatus.ERROR,
													"com.ibm.etools.msg.msgmodel.utilities", //$NON-NLS-N$
													1, e.getLocalizedMessage(), e));
								}
							}

						}
					};
			}

		}
		// Null means no extra operation runs before the finish operation: no options, a broker
		// project, or no default wire format requested.
		return null;
	}

	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#getCancelOperation()
	 */
	public WorkspaceModifyOperation getCancelOperation() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#isWireFormatCreationNeeded
	 * (com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper)
	 */
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper msgSetHelper) {
		// The helper argument is ignored here; only the import options decide, and null options
		// mean no wire format.
		if (fImportOptions != null && fImportOptions.isToCreateDefaultWireFormat()) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#createParserDomain(com
	 * .ibm.etools.msg.coremodel.utilities.MRMessageSetHelper,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void createParserDomain(MRMessageSetHelper helper, IProgressMonitor progressMonitor)
			throws Exception {
		/*
		 * Subclasses may override.
		 */
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#createWireFormat(com.ibm
	 * .etools.msg.coremodel.utilities.MRMessageSetHelper,
	 * com.ibm.etools.msg.coremodel.utilities.report.IMSGReport,
	 * org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void createWireFormat(MRMessageSetHelper helper, IMSGReport report,
			IProgressMonitor progressMonitor) throws Exception {
		/*
		 * Subclasses may override.
		 */
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#isParserDomainCreationNeeded
	 * (com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper)
	 */
	public boolean isParserDomainCreationNeeded(MRMessageSetHelper msgSetHelper) {
		return false; // Default to no parser domain unless the subclass
		// overrides this
	}

	/*
	 * Returns files that may need to be checked for read only
	 */
	protected List<IPath> getFilesToCheck() {
		// Never returns null; with no import options the list is empty and nothing is checked for
		// read-only state.
		List<IPath> paths = new ArrayList<IPath>();
		if (fImportOptions == null) {
			return paths;
		}
		// The imported copy is only checked when the resource is copied into the workspace rather
		// than referenced externally.
		if (!fImportOptions.isToUseExternalResource()
				&& fImportOptions.isToImportResource()) {
			paths.add(getImportedPath());
		}
		if (fImportOptions.getMsdFile() != null) {
			paths.add(fImportOptions.getMsdFile());
		}
		return paths;
	}

	/*
	 * Returns the path to file that is being imported.
	 */
	protected IPath getImportedPath() {
		// Requires fImportOptions and its MSD file to be set; the imported file lives under the
		// MSD project, in an importFiles folder followed by a path built from the namespace.
		IFile msdFile = WorkbenchUtil.getFile(fImportOptions.getMsdFile());
		IPath path = msdFile.getProject().getFullPath().append(
				NLS.bind("importFiles", null));
		path = path.append(getPathFromNamespaceURI(fImportOptions.getNamespaceURI()));
		// Without a temp file the returned path names the namespace folder, not a file.
		if (fTempFile != null) {
			path = path.append(fTempFile.getFullPath().lastSegment());
		}
		return path;
	}
	
	/*
	 * Converts a namespace into a path.
	 */
	protected static IPath getPathFromNamespaceURI(String uri) {
		return URIToPackageGeneratorHelper.getPathFromNamespaceURI(uri);
	}

	
	/*
	 * Check files for read only.
	 */
	protected IStatus callValidateEditIfNeeded(Shell shell, Collection<IPath> filesToCheck) {

		IWorkspaceRoot wkspcRt = ResourcesPlugin.getWorkspace().getRoot();
		List<IFile> readOnlyList = new ArrayList<IFile>();
		IStatus validateEditStatus = null;

		for (IPath checkPath : filesToCheck) {
			IResource fileInPlugin = wkspcRt.findMember(checkPath);
			// Paths that do not resolve, or resolve to folders, are skipped rather than reported.
			if (fileInPlugin != null && fileInPlugin instanceof IFile
					&& fileInPlugin.getResourceAttributes().isReadOnly()) {
				readOnlyList.add((IFile) fileInPlugin);
			}
		}

		if (readOnlyList.size() > 0) {
			IFile[] readOnlyFiles = new IFile[readOnlyList.size()];
			readOnlyList.toArray(readOnlyFiles);
			// validateEdit is called only when at least one read-only file was found, so an empty
			// or writable list always yields OK.
			validateEditStatus = ResourcesPlugin.getWorkspace().validateEdit(readOnlyFiles, shell);
		}
		if (validateEditStatus == null) {
			validateEditStatus = Status.OK_STATUS;
		}

		if (validateEditStatus.getSeverity() != IStatus.OK) {
			List<String> readOnlyFileNames = new ArrayList<String>();
			for (IFile file : readOnlyList) {
				// Only files still read-only after validateEdit are listed, so files the user made
				// writable are left out of the dialog.
				if (file != null && file.exists() && file.isReadOnly()) {
					readOnlyFileNames.add(file.getFullPath().toOSString());
				}
			}

			ErrorDialogWithList.openError(shell, NLS.bind(
					GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_Error_ReadOnlyResources_Title, null),
					NLS.bind(
							GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_Error_ReadOnlyResources_Message,
							null),
					readOnlyFileNames,
					NLS
							.bind(
									GenMsgDefinitionPluginMessages.GenMsgDefinition_WizardPage_Error_ReadOnlyResources_MessageReason,
									new Object[] { validateEditStatus.getMessage() }));
		}

		return validateEditStatus;
	}
	
	/*
	 * Delete the specified IFile, and any empty parent folders.
	 */
	protected static void deleteIFileAndParentEmptyFolders(IFile fileToDelete) {

		if (fileToDelete != null && fileToDelete.exists()) {

			try {

				fileToDelete.delete(true, new NullProgressMonitor());

				// if this file had a parent dir, check and delete if empty too.
				IContainer parentFolder = fileToDelete.getParent();

				// Climbing stops at the project, so a project is never deleted even if it becomes
				// empty.
				while (parentFolder != null && !(parentFolder instanceof IProject)) {

					// The first non-empty ancestor ends the walk; folders above it are left alone.
					if (parentFolder.members().length == 0) {
						parentFolder.delete(true, new NullProgressMonitor());
					} else {
						break;
					}
					parentFolder = parentFolder.getParent();
				}

			} catch (Exception e) {
				String errMsg = "Error deleting resource: " + fileToDelete.getName() + "."; //$NON-NLS-1$ //$NON-NLS-2$
				CoreModelUtilitiesPlugin.getPlugin().getLog().log(
						new Status(IStatus.ERROR, "Importer Wizard", IStatus.ERROR, errMsg, e));
			}
		}
	}

	/*
	 * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#hasNextPage(org.eclipse.jface.wizard.IWizardPage)
	 */
	public boolean hasNextPage(IWizardPage currentPage) {
		if (getNextPage(currentPage)!=null) {
			return true;
		}
		return false;
	}

	/*
	 * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#isShouldOpenMXSD()
	 */
	public boolean isShouldOpenMXSD() {
		return this.fShouldOpenMXSD;
	}
	
	/*
	 * Sets whether the created file should be opened after import.
	 */
	public void setShouldOpenMXSD(boolean shouldOpenMXSD) {
		this.fShouldOpenMXSD = shouldOpenMXSD;
	}

	/**
	 * Indicates that the subclass uses individual context IDs for each page. Default to false.
	 */
	public boolean hasIndividualContextIDsForPages() {
		return false;
	}
	
	public boolean isCreatingMessageModel() {
		return this.fIsCreatingMessageModel;
	}

	public void setIsCreatingMessageModel(boolean isCreatingMessageModel) {
		this.fIsCreatingMessageModel = isCreatingMessageModel;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#getProjectToPreselect()
	 */
	public IProject getProjectToPreselect() {
		return fProjectToPreselect;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.importer.framework.IMsgModelImportWizardProvider#setProjectToPreselect(org.eclipse.core.resources.IProject)
	 */
	public void setProjectToPreselect(IProject projectToPreselect) {
		fProjectToPreselect = projectToPreselect;
	}
}
