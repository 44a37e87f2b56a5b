package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.filelevel.FileLevelChangeArguments;
import com.ibm.wbit.refactor.filelevel.move.FileMoveArguments;
import com.ibm.wbit.refactor.filelevel.rename.FileRenameArguments;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

/**
 * Reads the file before and after a file rename or move from its change arguments: a rename keeps
 * the folder and takes the new name, a move takes the new full path.
 */
public class FileRenameOrMoveArgWrapper {

	private final ChangeArguments changeArguments;

	public FileRenameOrMoveArgWrapper(ChangeArguments changeArguments) {
		this.changeArguments = changeArguments;
	}

	public IFile getOldFile() {
		return ((FileLevelChangeArguments) changeArguments).getChangingFile();
	}

	public IFile getNewFile() {
		IFile oldFile = getOldFile();
		IPath newPath;
		if (changeArguments instanceof FileRenameArguments) {
			newPath = oldFile.getFullPath().removeLastSegments(1).append(((FileRenameArguments) changeArguments).getNewName());
		} else if (changeArguments instanceof FileMoveArguments) {
			newPath = ((FileMoveArguments) changeArguments).getNewPath();
		} else {
			return oldFile;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getFile(newPath);
	}
}
