/*
 * Groups a text file buffer with its annotation model and document in three public, mutable
 * fields.
 */
package com.ibm.etools.references.internal.filebuffers;

import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;

public class AnnotationModelDocumentPair {
	public ITextFileBuffer buffer;
	public IAnnotationModel annotationModel;
	public IDocument document;
}
