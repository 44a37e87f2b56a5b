package com.ibm.etools.tpm.framework.ui.editor;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.transform.model.TransformOptions;

/**
 * The settings of a TPM editor that transforms read from their context: whether the files they
 * generate are kept. They are kept in the model's options.
 */
public class TPMEditorPreferences {

	private final TransformModel model;

	TPMEditorPreferences(TransformModel model) {
		this.model = model;
	}

	public boolean isPersistFilesEnabled() {
		TransformOptions options = model.getModelOptions();
		return options != null && options.isPersistTransformFiles();
	}

	public void setPersistFilesEnabled(boolean enabled) {
		if (model.getModelOptions() != null) {
			model.getModelOptions().setPersistTransformFiles(enabled);
		}
	}
}
