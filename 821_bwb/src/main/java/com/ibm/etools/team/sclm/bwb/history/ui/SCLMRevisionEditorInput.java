package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/**
 * A version of an SCLM member opened read-only in an editor: its contents are fetched from the
 * host into a temporary file when the editor asks for them.
 */
public class SCLMRevisionEditorInput implements IStorageEditorInput {

	private final SCLMFileRevision revision;

	public SCLMRevisionEditorInput(SCLMFileRevision revision) {
		this.revision = revision;
	}

	public SCLMFileRevision getRevision() {
		return revision;
	}

	public IStorage getStorage() throws CoreException {
		return revision.getStorage(new NullProgressMonitor());
	}

	public boolean exists() {
		return revision.exists();
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	/** The member's name and the version (for example "PGM1 2009/03/15 13:45"). */
	public String getName() {
		return revision.getName() + " " + revision.getVersionID(); //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return revision.getPrintableString();
	}

	public <T> T getAdapter(Class<T> adapter) {
		if (adapter.isInstance(revision)) {
			return adapter.cast(revision);
		}
		return null;
	}

	public boolean equals(Object o) {
		return o instanceof SCLMRevisionEditorInput && ((SCLMRevisionEditorInput) o).revision.equals(revision);
	}

	public int hashCode() {
		return revision.hashCode();
	}
}
