package com.ibm.etools.pd.ras.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Checks the files of a part before they are edited or saved: read-only files go through the
 * workspace's validate edit (which may check them out), and files changed on disk are only written
 * over when the user agrees.
 */
public class ResourceStateValidatorImpl {
	protected ResourceStateInputProvider provider;

	public ResourceStateValidatorImpl(ResourceStateInputProvider provider) {
		this.provider = provider;
	}

	/** OK when every file may be edited; otherwise the workspace's answer. */
	public IStatus validateState(ResourceStateValidatorPresenter presenter) throws CoreException {
		List readOnly = getReadOnlyFiles();
		if (readOnly.isEmpty())
			return Status.OK_STATUS;
		IFile[] files = (IFile[]) readOnly.toArray(new IFile[readOnly.size()]);
		return ResourcesPlugin.getWorkspace().validateEdit(files, presenter.getValidateEditContext());
	}

	/** Whether the files may be written now. */
	public boolean checkSave(ResourceStateValidatorPresenter presenter) throws CoreException {
		List changed = new ArrayList();
		List files = provider.getNonResourceFiles();
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			if (file.exists() && !file.isSynchronized(IResource.DEPTH_ZERO))
				changed.add(file);
		}
		if (!changed.isEmpty() && !presenter.promptForInconsistentFileOverwrite(changed))
			return false;
		return validateState(presenter).isOK();
	}

	/** Whether any of the files is read-only. */
	public boolean checkReadOnly() {
		return !getReadOnlyFiles().isEmpty();
	}

	private List getReadOnlyFiles() {
		List readOnly = new ArrayList();
		List files = provider.getNonResourceFiles();
		for (int i = 0; i < files.size(); i++) {
			IFile file = (IFile) files.get(i);
			ResourceAttributes attributes = file.getResourceAttributes();
			if (attributes != null && attributes.isReadOnly())
				readOnly.add(file);
		}
		return readOnly;
	}
}
