// Stand-in for the application server's Integration Developer refactoring framework's file-level change
// arguments (com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments, the maker's library, not
// served): the arguments of a change to one file.
package com.ibm.wbit.refactor.filelevel;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.refactor.ChangeArguments;

public class FileLevelChangeArguments extends ChangeArguments {

	private IFile changingFile;

	public FileLevelChangeArguments() {
	}

	public FileLevelChangeArguments(IFile changingFile) {
		this.changingFile = changingFile;
	}

	public IFile getChangingFile() {
		return changingFile;
	}

	public Object getChangingObject() {
		return changingFile;
	}
}
