package com.ibm.iwt.crawler.common;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.dialogs.IOverwriteQuery;

/**
 * The workspace operation of an import from the internet (a site crawl) into a target resource.
 * Subclasses crawl in {@link #execute(IProgressMonitor)} and hand each file they bring in to
 * {@link #addFile(IFile, InputStream)}, which asks the overwrite query about files that exist
 * already when the user chose to be asked.
 */
public abstract class InternetImportOperation extends WorkspaceModifyOperation {

	private final IResource targetResource;

	private final IOverwriteQuery overwriteQuery;

	/**
	 * Whether the overwrite query is asked about a file that exists already; after an answer for
	 * all files it no longer is.
	 */
	private boolean promptOnOverwrite;

	/**
	 * Whether existing files are overwritten without asking (an answer "yes to all").
	 */
	private boolean overwriteAll = false;

	/**
	 * Whether existing files are skipped without asking (an answer "no to all").
	 */
	private boolean skipAll = false;

	/**
	 * The monitor of the running import.
	 */
	protected IProgressMonitor fMonitor;

	/**
	 * The error of the import, <code>null</code> when it succeeded.
	 */
	protected String fErrorString;

	public InternetImportOperation(IResource targetResource, IOverwriteQuery overwriteQuery) {
		this.targetResource = targetResource;
		this.overwriteQuery = overwriteQuery;
	}

	/**
	 * @param prompt
	 *            whether the overwrite query is asked before a file that exists is overwritten
	 */
	public void setOverwriteResourcesUserChoice(boolean prompt) {
		promptOnOverwrite = prompt;
		overwriteAll = false;
		skipAll = false;
	}

	public IResource getTargetResource() {
		return targetResource;
	}

	public String getErrorString() {
		return fErrorString;
	}

	/**
	 * Brings a file in: decides, for a file that exists, whether it may be overwritten, and writes
	 * the contents (when given) into it.
	 * @param file
	 *            the workspace file the import goes to
	 * @param contents
	 *            its contents, or <code>null</code> when the caller writes them later
	 * @return the file, or <code>null</code> when it is to be skipped (or the user cancelled)
	 */
	public IFile addFile(IFile file, InputStream contents) {
		if (file == null) {
			return null;
		}
		if (file.exists() && !mayOverwrite(file)) {
			return null;
		}
		if (contents != null) {
			try {
				if (file.exists()) {
					file.setContents(contents, true, true, monitor());
				}
				else {
					if (!file.getParent().exists()) {
						new ContainerGenerator(file.getParent().getFullPath()).generateContainer(monitor());
					}
					file.create(contents, true, monitor());
				}
			}
			catch (CoreException e) {
				fErrorString = e.getMessage();
				return null;
			}
		}
		return file;
	}

	private boolean mayOverwrite(IFile file) {
		if (overwriteAll) {
			return true;
		}
		if (skipAll) {
			return false;
		}
		if (!promptOnOverwrite || overwriteQuery == null) {
			return true;
		}
		String answer = overwriteQuery.queryOverwrite(file.getFullPath().toString());
		if (IOverwriteQuery.ALL.equals(answer)) {
			overwriteAll = true;
			return true;
		}
		if (IOverwriteQuery.NO_ALL.equals(answer)) {
			skipAll = true;
			return false;
		}
		if (IOverwriteQuery.CANCEL.equals(answer)) {
			monitor().setCanceled(true);
			return false;
		}
		return IOverwriteQuery.YES.equals(answer);
	}

	private IProgressMonitor monitor() {
		return fMonitor != null ? fMonitor : new NullProgressMonitor();
	}

	protected abstract void execute(IProgressMonitor monitor);
}
