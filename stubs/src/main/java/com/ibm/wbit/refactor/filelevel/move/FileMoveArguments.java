// Stand-in for the application server's Integration Developer refactoring framework's file move arguments
// (com.ibm.wbit.refactor.filelevel.move.FileMoveArguments, the maker's library, not served): the
// file being moved and its new full path.
package com.ibm.wbit.refactor.filelevel.move;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;

public class FileMoveArguments extends FileLevelChangeArguments {

	private IPath newPath;

	public FileMoveArguments() {
	}

	public FileMoveArguments(IFile changingFile, IPath newPath) {
		super(changingFile);
		this.newPath = newPath;
	}

	public IPath getNewPath() {
		return newPath;
	}
}
