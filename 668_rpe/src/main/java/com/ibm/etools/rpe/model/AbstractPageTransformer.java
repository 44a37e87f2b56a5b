package com.ibm.etools.rpe.model;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Written (in no part): base of the page transformers registered at the extension point
 * com.ibm.etools.rpe.ModelTransformers (element pageTransformer, className, priority, enablement); they
 * rework the whole visualization page when it is built from the source page.
 */
public abstract class AbstractPageTransformer {

	private IEditorContext editorContext;

	/** Binds the transformer to the editor it is about to work for. */
	public void setup(IEditorContext editorContext) {
		this.editorContext = editorContext;
	}

	/** @return the editor given to the last {@link #setup(IEditorContext)} */
	public IEditorContext getEditorContext() {
		return editorContext;
	}

	/**
	 * Reworks the visualization document (a copy of the source document) before the design pane shows it.
	 */
	public abstract void applyPageTransformations(Document sourceDoc, Document visualizationDoc, TransformerContext context);

	/**
	 * @return the visualization id the editor gave the element or document (user data "vizid", else the
	 *         element's "vizid" attribute), or null for other nodes
	 */
	public String getNodeId(Node node) {
		if (node != null && (node.getNodeType() == Node.ELEMENT_NODE || node.getNodeType() == Node.DOCUMENT_NODE)) {
			String id = (String) node.getUserData("vizid"); //$NON-NLS-1$
			if (id != null) {
				return id;
			}
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				return ((Element) node).getAttribute("vizid"); //$NON-NLS-1$
			}
		}
		return null;
	}

	/**
	 * @return the source page node the given visualization node was made from (found by its
	 *         visualization id in the bound editor), or null when it has none
	 */
	public Node getRealNode(Node visualizationNode) {
		String id = getNodeId(visualizationNode);
		if (id == null || id.length() == 0 || getEditorContext() == null) {
			return null;
		}
		return getEditorContext().getNode(id);
	}

	/** @return the project of the page the bound editor edits, or null when it is no workspace file */
	public IProject getProject() {
		if (getEditorContext() == null || getEditorContext().getEditorInput() == null) {
			return null;
		}
		IFile file = (IFile) getEditorContext().getEditorInput().getAdapter(IFile.class);
		return file == null ? null : file.getProject();
	}

	/** @return the source page model of the bound editor, or null when none is bound */
	public IDOMModel getPageModel() {
		return getEditorContext() == null ? null : getEditorContext().getPageModel();
	}
}
