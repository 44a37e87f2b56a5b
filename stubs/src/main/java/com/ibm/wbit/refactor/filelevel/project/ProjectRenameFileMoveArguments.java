// Stand-in for the application server's Integration Developer refactoring framework's arguments of a
// file move caused by a project rename (com.ibm.wbit.refactor.filelevel.project.
// ProjectRenameFileMoveArguments, the maker's library, not served): a file move to the renamed
// project.
package com.ibm.wbit.refactor.filelevel.project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;

public class ProjectRenameFileMoveArguments extends FileMoveArguments {

	public ProjectRenameFileMoveArguments(IFile changingFile, IPath newPath) {
		super(changingFile, newPath);
	}
}
