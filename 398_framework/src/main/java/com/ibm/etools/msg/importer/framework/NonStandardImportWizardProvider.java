/*
 * Abstract import wizard provider that remembers one imported workspace file and supplies two
 * workspace operations around it. After finish, the import options decide the action:
 * use-external-without-import deletes the imported file, import-without-external copies the temp
 * file to the imported path through InternalFileImporter, and any other combination does nothing.
 * On cancel the imported file is deleted. reInit clears the remembered file so a reused wizard
 * starts empty.
 */
package com.ibm.etools.msg.importer.framework;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public abstract class NonStandardImportWizardProvider extends AbstractMsgModelImportWizardProvider {

	protected IFile fImportedFile;
	
	@Override
	public void reInit() {
		super.reInit();
		this.fImportedFile = null;
	}
	
	protected class AfterGetFinishOperaton extends WorkspaceModifyOperation {
		/*
		 * @see WorkspaceModifyOperation#execute(IProgressMonitor)
		 */
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {

			// Only these two exclusive option combinations act; if both flags or neither are set,
			// the operation finishes without changes.
			if (fImportOptions.isToUseExternalResource() && !fImportOptions.isToImportResource()) {
				NonStandardImportWizardProvider.deleteIFileAndParentEmptyFolders(fImportedFile);
			} else if (!fImportOptions.isToUseExternalResource() && fImportOptions.isToImportResource()) {
				// copy the file in temp to the import folder
				IPath dest = getImportedPath();
				// Paths are compared as OS strings so the copy is skipped when the temp file
				// already sits at the destination, which would otherwise copy a file onto itself.
				if (dest.toOSString().equals(fTempFile.getFullPath().toOSString()) == false) {
					HashMap fileList = new HashMap();
					// The map holds a single source-to-destination pair in the form
					// importInternalXSDFiles expects.
					fileList.put(fTempFile.getFullPath(), dest);
					InternalFileImporter.importInternalXSDFiles(fileList);
				}
			}
		}
	}

	@Override
	public WorkspaceModifyOperation operationAfterGetFinishOperation() {
		return new AfterGetFinishOperaton();
	}

	protected class CancelOperation extends WorkspaceModifyOperation {
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			monitor.beginTask("", 1); //$NON-NLS-1$
			monitor.setTaskName(NLS.bind(IGenMsgDefinitionConstants._UI_DELETE_SOURCE_FILE_PROGRESS, null));

			// The file is null after reInit or before anything was imported, so cancelling then
			// deletes nothing.
			if (fImportedFile != null) {
				NonStandardImportWizardProvider.deleteIFileAndParentEmptyFolders(fImportedFile);
			}
			monitor.worked(1);
		}
	}
	
	@Override
	public WorkspaceModifyOperation getCancelOperation(){
		return new CancelOperation();
	}


}
