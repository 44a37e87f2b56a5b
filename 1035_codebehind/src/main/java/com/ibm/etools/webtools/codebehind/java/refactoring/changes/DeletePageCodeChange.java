/*
 * Deletes a file through the platform's delete change and names the page code file's full path,
 * through a translated message, in the refactoring preview.
 */
package com.ibm.etools.webtools.codebehind.java.refactoring.changes;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.ltk.core.refactoring.resource.DeleteResourceChange;
import org.eclipse.osgi.util.NLS;

/** Deletes a deleted page's page code file. */
public class DeletePageCodeChange extends DeleteResourceChange {
	/**
	 * Kept next to the path handed to super so getName can show the file's path.
	 */
	private final IFile file;

	public DeletePageCodeChange(IFile file) {
		// The true flag lets the delete go ahead even when the file is out of sync with the file
		// system.
		super(file.getFullPath(), true);
		this.file = file;
	}

	public String getName() {
		return NLS.bind(Messages.DeletePageCodeChange_0, file.getFullPath().toString());
	}
}
