package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.util.StrutsArtifactEdit;

import org.eclipse.core.resources.IFile;

public class StrutsValidationEditModelHolder {
	//	struts editModel holder
	private StrutsArtifactEdit strutsArtifactEdit;
	private IFile file;

	public StrutsValidationEditModelHolder(IFile file) {
		this.file = file;
		this.strutsArtifactEdit = null;
	}

	/**
	 * Returns the read-only struts artifact edit for the file, loading it on first use.
	 */
	public StrutsArtifactEdit getStrutsArtifactEdit() {
		// The edit is loaded lazily once; later calls reuse it until releaseModel.
		if (strutsArtifactEdit == null && file != null) {
			strutsArtifactEdit = StrutsArtifactEdit.getStrutsArtifactEditForRead(file);
		}
		return strutsArtifactEdit;
	}

	/**
	 * Release model
	 */
	public void releaseModel() {
		// Setting the field to null after dispose lets a later get reload it and keeps a second
		// release harmless.
		if (strutsArtifactEdit != null) {
			strutsArtifactEdit.dispose();
			strutsArtifactEdit = null;
		}
	}
}
