package com.ibm.etools.multicore.tuning.views.source.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

/**
 * Handles VCR capabilities within the performance editor
 *
 */
public interface IVCRHandler {

	/**
	 * This method sets up a document to handle VCR. If no VCR is supported
	 * by this implementation, then this method will be a no-op.
	 */
	public void setupDocument(IDocument document);

	/**
	 * Creates a SourceViewerConfiguration that can handle all the annotations
	 * needed for a VCR implementation. If VCR is not supported,
	 * this method should return <code>null</code>
	 * 
	 * @return SourceViewerConfiguration or <code>null</code>
	 */
	public SourceViewerConfiguration createVCRSourceViewerConfig();

}
