package com.ibm.etools.tpm.framework.ui.editor;

import com.ibm.etools.tpm.framework.transform.model.TransformModel;
import com.ibm.etools.tpm.framework.ui.utilities.Debug;
import com.ibm.etools.tpm.framework.ui.utilities.UMLModelUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.uml.Model;

/**
 * A transformation parameters model (.tpm) file opened in the TPM editor: the transform model it
 * holds, read into the editor's editing domain, and the UML model it names as its target.
 */
public class TPMEditorInput extends FileEditorInput {

	private final Resource resource;
	private final TransformModel editorModel;
	private Model targetModel;

	public TPMEditorInput(IFile file) {
		super(file);
		ResourceSet resourceSet = TransactionalEditingDomain.Registry.INSTANCE
				.getEditingDomain(TPMEditor.EDITING_DOMAIN_ID).getResourceSet();
		// Addressed as the new TPM wizard creates it, so an open model is the one it made.
		URI uri = URI.createFileURI(file.getRawLocation().toOSString());
		Resource loaded = resourceSet.getResource(uri, false);
		if (loaded == null || !loaded.isLoaded()) {
			try {
				loaded = resourceSet.getResource(uri, true);
			} catch (RuntimeException e) {
				// Not a model: dropped, so that the file is read again when it is opened again.
				Debug.log("The transformation parameters model could not be read: ", e); //$NON-NLS-1$
				loaded = resourceSet.getResource(uri, false);
				if (loaded != null) {
					loaded.unload();
					resourceSet.getResources().remove(loaded);
				}
				loaded = null;
			}
		}
		resource = loaded;
		editorModel = resource == null ? null
				: (TransformModel) EcoreUtil.getObjectByType(resource.getContents(),
						com.ibm.etools.tpm.framework.transform.model.ModelPackage.eINSTANCE.getTransformModel());
	}

	/** The transform model of the file, or null when it holds none. */
	public TransformModel getEditorModel() {
		return editorModel;
	}

	/** The UML model the transform model names as its target, or null when it can't be loaded. */
	public Model getTargetModel() {
		if (targetModel == null && editorModel != null && editorModel.getTargetModelFile() != null) {
			targetModel = UMLModelUtil.loadModel(editorModel.getTargetModelFile());
		}
		return targetModel;
	}

	/** Writes the transform model back to its file. */
	void save() throws IOException {
		Map options = new HashMap();
		options.put("ENCODING", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		resource.save(options);
	}

	/** Drops unsaved changes: the next opening reads the file again. */
	void unload() {
		if (resource != null) {
			resource.unload();
			resource.getResourceSet().getResources().remove(resource);
		}
	}
}
