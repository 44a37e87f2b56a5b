package com.ibm.etools.webfacing.wizard.util;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

/** Imports files of the file system into a workspace container (the IDE's import operation). */
public class FileSystemImportOperation extends ImportOperation {

	/** Imports a folder's content, or one file. */
	public FileSystemImportOperation(IPath containerPath, File source, IImportStructureProvider provider,
			IOverwriteQuery overwriteQuery) {
		super(containerPath, source, provider, overwriteQuery);
	}

	/** Imports the given files. */
	public FileSystemImportOperation(IPath containerPath, IImportStructureProvider provider,
			IOverwriteQuery overwriteQuery, List filesToImport) {
		super(containerPath, provider, overwriteQuery, filesToImport);
	}
}
