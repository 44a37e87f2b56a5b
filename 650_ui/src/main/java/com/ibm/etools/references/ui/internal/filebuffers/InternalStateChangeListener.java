/*
 * Callback that receives a file and the new state of its dirty flag.
 */
package com.ibm.etools.references.ui.internal.filebuffers;

import org.eclipse.core.resources.IFile;

public interface InternalStateChangeListener {
	public void dirtyStateChanged(IFile file, boolean isDirty);
}
