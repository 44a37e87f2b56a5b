package com.ibm.etools.webaccessibility.validation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.validation.internal.operations.WorkbenchContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Validation context that loads a workspace file as a structured DOM model for reading and
 * releases it later. getDocument stores the loaded model in fModel, and releaseModel must follow
 * each getDocument to release that read reference; a second getDocument before releaseModel
 * overwrites fModel. It also names target objects, maps DOM nodes to line numbers and looks up the
 * node at an offset in an edit model.
 */
public class WebAccessibilityHelper extends WorkbenchContext {
	private Object fModel;

	/**
	 * Files are named through getPortableName; other non-null objects use toString.
	 */
	public String getTargetObjectName(Object object) {
		if (object == null)
			return null;
		if (object instanceof IFile) {
			return getPortableName((IFile) object);
		}
		return object.toString();

	}

	/**
	 * fModel is set even when the model is null, so a later releaseModel then does nothing.
	 */
	Object getDocument(IProject project, IFile file) {
		IDOMModel model = getModel(project, file);
		fModel = model;
		if (model == null)
			return null;
		return model.getDocument();
	}

	void releaseModel() {
		releaseModel(fModel);
		fModel = null;
	}

	/**
	 * Returns null for a null project or file, a file that does not exist, a failed load, or a
	 * model that is not a DOM model; in that last case the read reference is released before
	 * returning.
	 */
	private IDOMModel getModel(IProject project, IFile file) {
		if (project == null || file == null)
			return null;
		if (!file.exists())
			return null;
		IStructuredModel model = null;
		IModelManager manager = StructuredModelManager.getModelManager();
		try {
			// If the first read fails on encoding, the model is read again through the
			// three-argument getModelForRead; an I/O, core or second encoding failure leaves model
			// null.
			try {
				model = manager.getModelForRead(file);
			} catch (UnsupportedEncodingException e) {
				model = manager.getModelForRead(file, new String(), null);
			}
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
		} catch (CoreException e) {
		}

		if (model == null)
			return null;

		if (!(model instanceof IDOMModel)) {
			releaseModel(model);
			return null;
		}
		return (IDOMModel) model;
	}

	private void releaseModel(Object model) {
		if (model == null)
			return;
		if (!(model instanceof IStructuredModel))
			return;
		((IStructuredModel) model).releaseFromRead();
	}

	/**
	 * Returns the line of the node's start offset in its structured document, or 0 for null,
	 * non-DOM input or a missing structured document.
	 */
	public int getLineNo(Object object) {
		if (object == null)
			return 0;
		if (!(object instanceof IDOMNode))
			return 0;
		IDOMNode node = (IDOMNode) object;
		IStructuredDocument structuredDocument = node.getModel().getStructuredDocument();
		if (structuredDocument != null) {
			int line = structuredDocument.getLineOfOffset(((IndexedRegion) object).getStartOffset());
			return line;
		}
		return 0;
	}

	/**
	 * Gets the file's model for editing and returns the DOM node covering offset, or null when
	 * there is no manager or model, or on an I/O or core failure.
	 */
	public IDOMNode getNodeForEdit(IFile file, int offset) {

		IModelManager modelManager = StructuredModelManager.getModelManager();
		if (modelManager == null)
			return null;
		try {
			IStructuredModel model = modelManager.getModelForEdit(file);
			if (model == null)
				return null;

			IDOMNode node = (IDOMNode) model.getIndexedRegion(offset);
			return node;
		} catch (IOException e) {
		} catch (CoreException e) {
		}

		return null;
	}
}
