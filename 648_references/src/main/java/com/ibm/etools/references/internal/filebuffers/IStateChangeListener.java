package com.ibm.etools.references.internal.filebuffers;

import org.eclipse.core.resources.IFile;

/**
 * Notified when the dirty state of a file's text file buffer changes.
 */
public interface IStateChangeListener {

	/**
	 * Called when the buffer's dirty state changes.
	 *
	 * @param file the file whose buffer changed
	 * @param isDirty the new dirty state
	 */
	public void dirtyStateChanged(IFile file, boolean isDirty);
}
