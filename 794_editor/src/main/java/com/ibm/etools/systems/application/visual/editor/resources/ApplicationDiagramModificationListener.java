package com.ibm.etools.systems.application.visual.editor.resources;

import com.ibm.etools.systems.application.visual.editor.providers.ApplicationModelDiagramDocumentProvider;

import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.DiagramModificationListener;

/**
 * Marks an in-memory application model diagram changed when its resource is modified; its
 * provider stops and restarts it to mask the changes the editor makes while it initializes.
 */
public class ApplicationDiagramModificationListener extends DiagramModificationListener {

	public ApplicationDiagramModificationListener(ApplicationModelDiagramDocumentProvider provider, DiagramDocument document) {
		super(provider, document);
	}
}
