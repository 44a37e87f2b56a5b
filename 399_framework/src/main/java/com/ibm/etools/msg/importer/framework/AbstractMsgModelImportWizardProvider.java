package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * An abstract class used to implement some of the common behaviors for a Message Model import extender.  It provides
 * actual implementations for some of the methods that are not required.
 * 
 */
public abstract class AbstractMsgModelImportWizardProvider implements IMsgModelImportWizardProvider {


	public AbstractMsgModelImportWizardProvider() {
		super();
	}

	/**
	 * Returning null means no cancel operation is run; subclasses override only when cancelling
	 * must undo work.
	 */
	public WorkspaceModifyOperation getCancelOperation() {
		return null;		// takes no special action
	}

	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		return null;		// takes no special action
	}

	/**
	 * Returning true lets the finish proceed; an override returning false is expected to stop it.
	 */
	public boolean performPreFinishWork(Shell shell) {
		return true;		// do nothing extra
	}

	/**
	 * Static so subclasses can map a namespace URI to a workspace path without an instance.
	 */
	protected static IPath getPathFromNamespaceURI(String nsURI) {
		return URIToPackageGeneratorHelper.getPathFromNamespaceURI(nsURI);
	}

	public void reInit() {
	}

	/**
	 * If input is a set of IFiles and needs to be changed and readonly then bring up dlg to do that.
	 * @return IStatus - cancel status if user cancels the checkout prompt or OK status if all other cases
	 */
	protected IStatus callValidateEditIfNeeded(Shell parentShell, Collection collOfIPathsToImported) {
		// Paths are resolved against the workspace root, so each entry must be a full workspace
		// path, not a file system path.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		ArrayList iFilesToValidate = new ArrayList();
		IStatus status = null;
		
		// For each element in the set determine if it is a IFile
		// If it is an IFile then see if it is ReadOnly.  If it is then 
		// add it to the list.
		for (Iterator iterator = collOfIPathsToImported.iterator(); iterator.hasNext();) {
			IPath iPath = (IPath) iterator.next();
			IResource nextResouceToValiodateEditOn = workspaceRoot.findMember(iPath);
			// Folders, projects and paths that do not resolve to a member are skipped; only
			// existing read-only files are checked.
			if(nextResouceToValiodateEditOn != null && nextResouceToValiodateEditOn instanceof IFile) {
				if(nextResouceToValiodateEditOn.isReadOnly()) iFilesToValidate.add(nextResouceToValiodateEditOn);
			}
		}
		
		// If there is readonly IFiles then build the array to call validateEdit on.
		if(iFilesToValidate.size() > 0) {
			IFile[] iFileAr = new IFile[iFilesToValidate.size()];
			iFilesToValidate.toArray(iFileAr);
			
		    // validateEdit is called only when at least one file is read-only, so writable inputs
		    // never trigger a checkout prompt.
		    status = ResourcesPlugin.getWorkspace().validateEdit(iFileAr, parentShell);
		} 
		
		// If status is null then set it to the OK status
		if(status == null) status = Status.OK_STATUS;
			
		// If status is not OK then put up the ErrorDialog
		if(status.getSeverity() != IStatus.OK){
			// list the files that still exist and are still read-only
			List readonlyFilesToList = new ArrayList();
			// The list is rebuilt after validateEdit because some files may have become writable
			// or been removed while the prompt was up.
			for (Iterator iterator = iFilesToValidate.iterator(); iterator.hasNext();) {
				IFile iFile = (IFile) iterator.next();
				if(iFile != null && iFile.exists() && iFile.isReadOnly()){
					readonlyFilesToList.add(iFile.getFullPath().toOSString());
				}	
			}
			ErrorDialogWithList.openError(parentShell, GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.Error.ReadOnlyResources.Title"),  //$NON-NLS-1$
					GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.Error.ReadOnlyResources.Message"), readonlyFilesToList, //$NON-NLS-1$
					GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.WizardPage.Error.ReadOnlyResources.MessageReason",  //$NON-NLS-1$
							new Object[] { status.getMessage() }));

		}
		
		// A non-OK status is returned even after the dialog, so the caller must stop the import
		// itself.
		return status;
	}

	/**
	 * Delete the IFile and all of its parent directories if they are also empty.
	 * 
	 * @param idXMLTempFile 
	 *        IFile to be deleted
	 */
	protected static void deleteIFileAndParentEmptyFolders(IFile idXMLTempFile){
		// A null or already missing file is ignored, so calling this twice is harmless.
		if(idXMLTempFile != null && idXMLTempFile.exists()) {
			try {
				idXMLTempFile.delete(true, new NullProgressMonitor());
				IContainer idXMLTempFileParent = idXMLTempFile.getParent();
				// The walk stops at the project, so the project itself is never deleted even when
				// it ends up empty.
				while(idXMLTempFileParent != null && !(idXMLTempFileParent instanceof IProject)) {
					if(idXMLTempFileParent.members().length == 0){
						idXMLTempFileParent.delete(true, new NullProgressMonitor());
						// Each emptied folder may leave its own parent empty, so the check repeats
						// one level up, stopping at the first folder that still has members.
						idXMLTempFileParent = idXMLTempFileParent.getParent();
					}else{
						// break out if the members is not zero
						break;
					}
				}
			} catch (Exception e) {
				// Any failure, including one part-way up the folder chain, is only logged; folders
				// already deleted stay deleted.
				String errorMessage = "Error deleting resource: "+idXMLTempFile.getName()+".";	//$NON-NLS-1$ //$NON-NLS-2$
				CoreModelUtilitiesPlugin.getPlugin().getLog().log(new Status(IStatus.ERROR, "Importer Wizard", IStatus.ERROR, errorMessage, e));	//$NON-NLS-1$
			}		
		}		
	}


}
