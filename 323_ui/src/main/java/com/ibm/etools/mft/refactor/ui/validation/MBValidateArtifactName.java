package com.ibm.etools.mft.refactor.ui.validation;

import com.ibm.etools.mft.refactor.ui.IFileNameValidate;
import com.ibm.etools.mft.refactor.ui.MBRefactorUtils;
import com.ibm.etools.mft.refactor.ui.RefactorUIPluginMessages;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This Class performs name validations for MB Artifacts.
 */
public class MBValidateArtifactName implements INameValidate, IFileNameValidate{

	public static final String copyright =
		"Licensed Material - Property of Acme  "  //$NON-NLS-1$
			+ "5724-I66 "  //$NON-NLS-1$
			+ "(C) Copyright Acme Ltd 2005, 2011 - All Rights Reserved. " //$NON-NLS-1$
			+ "Note to U.S. Government Users " //$NON-NLS-1$
			+ "Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
	
	
	/**
	 * Validates the bare name only, with no file extension and no workspace context; checking for
	 * conflicts with existing files is left to the three-argument overload.
	 */
	public RefactoringStatus validateNewName(String aProposedNewName) {
		return MBRefactorUtils.validateArtifactName(aProposedNewName);
	}


	/**
	 * Validate the new artifact file name, keeping the original file extension,
	 * against the workspace and against existing files in the same folder.
	 */
	public RefactoringStatus validateNewName(String aProposedNewName,
			String originalName, IFile file) {
		
		// If the file has no extension, the proposed name is used unchanged as the file name.
		String newFileName = aProposedNewName;
		
		IPath fileFullPath = file.getFullPath();
		String extension = fileFullPath.getFileExtension();
		if (extension!=null){
			// The original extension is kept, so "Flow2" for "Flow1.msgflow" is checked as
			// "Flow2.msgflow".
			newFileName = aProposedNewName+"."+extension; //$NON-NLS-1$
		}
		
		// The new path is a sibling of the original file, in the same parent folder.
		IPath newFilePath = fileFullPath.removeLastSegments(1).append(newFileName);
		
		
		IResource parentResource = ResourcesPlugin.getWorkspace().getRoot().findMember(fileFullPath.removeLastSegments(1));
		

		// The workspace name rules are checked first, so an invalid name fails before any file
		// system lookup.
		IStatus stat= ResourcesPlugin.getWorkspace().validateName(newFilePath.lastSegment(), IResource.FILE);
		if(!stat.isOK())
			return RefactoringStatus.createFatalErrorStatus(stat.getMessage());
		if (parentResource instanceof IContainer){
			
			// When the parent folder is not found or does not exist, no conflict check is made and
			// the name passes.
			if (((IContainer) parentResource).exists()){			
				// Both paths are resolved against the workspace root location on disk, so they are
				// compared as files on disk rather than as workspace resources.
				IPath newPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
						newFilePath );
				IPath validPath = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(
						file.getFullPath() );
				// Check for a file with the same name if we are asking
				// for a name that does not match the shown value.
				if (newPath.toFile().exists()){
					
					// A file on disk that is the file being renamed is not treated as a conflict.
					if (!newPath.toFile().equals(validPath.toFile())){
						String fileNameConflictMessage = NLS.bind(RefactorUIPluginMessages.RenameInputWizardPage_conflict_filename_error,
								new Object []{newFilePath.lastSegment()});
						return RefactoringStatus.createFatalErrorStatus(fileNameConflictMessage);
					}
				}
			}
		}
		// An empty status means the name passed every check.
		return new RefactoringStatus();
	}

	


	

}
