/*
 * Reads documents through the Eclipse file provider, then asks the owning editor for a partitioner
 * and attaches it to each new document.
 */
package com.ibm.etools.webfacing.editor.stats;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.ui.editors.text.FileDocumentProvider;

// document provider that installs the editor's partitioner on created documents
class PartitionedDocumentProvider extends FileDocumentProvider {

	
	private final StatMultiPageEditor editor;

	PartitionedDocumentProvider(StatMultiPageEditor editor) {
		super();
		this.editor = editor;
	}

	public IDocument createDocument(Object anInput) throws CoreException {
		IDocument document = super.createDocument(anInput);
		if (document != null) {
			IDocumentPartitioner partitioner = editor.createDocumentPartitioner();
			// If the editor returns no partitioner, the document stays unpartitioned. Connecting
			// first binds the partitioner to this document before it is installed.
			if (partitioner != null) {
				partitioner.connect(document);
				document.setDocumentPartitioner(partitioner);
			}
		}
		return document;
	}
}
