package com.ibm.etools.struts.strutsconfig.validator;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;

/** Validation context of the struts-config validator: the project, the changed files and the file being validated. */
public class StrutsConfigHelper extends WorkbenchContext {
	private IFile currentFile;

	public IFile getCurrentFile() {
		return currentFile;
	}

	public void setCurrentFile(IFile currentFile) {
		this.currentFile = currentFile;
	}
}
