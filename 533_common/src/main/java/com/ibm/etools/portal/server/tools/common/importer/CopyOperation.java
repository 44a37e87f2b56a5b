package com.ibm.etools.portal.server.tools.common.importer;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;

/**
 * Copies files of the file system into a workspace container (the workbench's file import); after the
 * run it answers the failures and how many files were copied.
 */
public class CopyOperation extends ImportOperation {
	private final int fileCount;

	public CopyOperation(IPath containerPath, Object source, IImportStructureProvider provider,
			IOverwriteQuery overwriteQuery, List filesToImport) {
		super(containerPath, source, provider, overwriteQuery, filesToImport);
		fileCount = filesToImport == null ? 0 : filesToImport.size();
	}

	/** The messages of the failures, one a line; null when every file was copied. */
	public String getErrorString() {
		IStatus status = getStatus();
		if (status == null || status.isOK())
			return null;
		IStatus[] children = status.getChildren();
		if (children.length == 0)
			return status.getMessage();
		StringBuffer errors = new StringBuffer();
		for (int i = 0; i < children.length; i++)
			errors.append(i > 0 ? "\n" : "").append(children[i].getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		return errors.toString();
	}

	/** "{copied} of {all} files copied." */
	public String getStatsString() {
		IStatus status = getStatus();
		int failed = status == null || status.isOK() ? 0 : Math.max(1, status.getChildren().length);
		return NLS.bind(Messages._UI_CopyOperation_10, Integer.toString(Math.max(0, fileCount - failed)), Integer.toString(fileCount));
	}
}
