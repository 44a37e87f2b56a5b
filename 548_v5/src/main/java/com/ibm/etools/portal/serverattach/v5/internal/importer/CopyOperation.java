package com.ibm.etools.portal.serverattach.v5.internal.importer;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

/**
 * Copies files of the file system into a workspace container (in no part; written for CopyOperationCommand,
 * which runs it in its progress dialog). It is the workbench's file import: each file keeps its folder path
 * below the container, and an existing file is replaced as the overwrite query answers. After the run,
 * getErrorString gives the failures (null when none) and getStatsString how many of the files were copied.
 */
public class CopyOperation extends ImportOperation {
	private final int fileCount;

	public CopyOperation(IPath containerPath, Object source, IImportStructureProvider provider,
			IOverwriteQuery overwriteQuery, List filesToImport) {
		super(containerPath, source, provider, overwriteQuery, filesToImport);
		fileCount = filesToImport == null ? 0 : filesToImport.size();
	}

	/** The messages of the failed files, one a line; null when every file was copied. */
	public String getErrorString() {
		IStatus status = getStatus();
		if (status == null || status.isOK())
			return null;
		IStatus[] children = status.getChildren();
		if (children.length == 0)
			return status.getMessage();
		StringBuffer errors = new StringBuffer();
		for (int i = 0; i < children.length; i++) {
			if (errors.length() > 0)
				errors.append('\n');
			errors.append(children[i].getMessage());
		}
		return errors.toString();
	}

	/** "{copied} of {all} files copied." */
	public String getStatsString() {
		IStatus status = getStatus();
		int failed = status == null || status.isOK() ? 0 : Math.max(1, status.getChildren().length);
		int copied = Math.max(0, fileCount - failed);
		return Messages.format("_UI_CopyOperation.10", //$NON-NLS-1$
				new Object[] { Integer.toString(copied), Integer.toString(fileCount) });
	}
}
