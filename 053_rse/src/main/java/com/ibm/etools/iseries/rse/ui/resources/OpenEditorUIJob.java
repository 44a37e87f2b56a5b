/*
 * Lets a thread outside the UI open a file's editor. The job opens the editor and sets its
 * read-only state in the UI thread, then raises a flag the caller can poll.
 */
package com.ibm.etools.iseries.rse.ui.resources;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.progress.UIJob;

/** Opens a member's local copy in the UI thread, for callers running outside it; isDone tells when it ran. */
public class OpenEditorUIJob extends UIJob
{
	private final IFile file;
	private final String editorId;
	private final boolean readOnly;
	/**
	 * Volatile because the UI thread writes it and the scheduling thread reads it through isDone.
	 */
	private volatile boolean done;
	/**
	 * Null until the job has run, or after QSYSEditorUtils.openEditor failed and returned null.
	 */
	private IEditorPart editor;

	public OpenEditorUIJob(String name, IFile file, String editorId, boolean readOnly)
	{
		super(name);
		this.file = file;
		this.editorId = editorId;
		this.readOnly = readOnly;
	}

	public IStatus runInUIThread(IProgressMonitor monitor)
	{
		try
		{
			editor = QSYSEditorUtils.openEditor(editorId, file);
			QSYSEditorUtils.setEditorAsReadOnly(editor, file, readOnly);
		}
		finally
		{
			// Set in finally so a polling caller sees completion even when opening or marking the
			// file throws.
			done = true;
		}
		return Status.OK_STATUS;
	}

	public boolean isDone() { return done; }

	public IEditorPart getEditor() { return editor; }
}
