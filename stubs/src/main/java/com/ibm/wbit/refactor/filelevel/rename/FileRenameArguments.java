// Stand-in for the application server's Integration Developer refactoring framework's file rename arguments
// (com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments, the maker's library, not served):
// the file being renamed and its new name.
package com.ibm.wbit.refactor.filelevel.rename;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;

public class FileRenameArguments extends FileLevelChangeArguments {

	private String newName;

	public FileRenameArguments() {
	}

	public FileRenameArguments(IFile changingFile, String newName) {
		super(changingFile);
		this.newName = newName;
	}

	public String getNewName() {
		return newName;
	}
}
