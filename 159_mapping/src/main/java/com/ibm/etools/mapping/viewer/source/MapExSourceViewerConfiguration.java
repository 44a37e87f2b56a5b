/*
 * Configures the expression viewer's content assist with auto-activation and auto-insert on. It
 * registers one MapExContentProcessor for the default content type, and that processor is shared
 * by every assistant this configuration creates. The annotation hover and content types stay the
 * superclass defaults.
 */
package com.ibm.etools.mapping.viewer.source;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ContentAssistant;
import org.eclipse.jface.text.contentassist.IContentAssistant;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class MapExSourceViewerConfiguration extends SourceViewerConfiguration {

	/**
	 * Created once per configuration, so repeated getContentAssistant calls reuse the same
	 * processor.
	 */
	private final MapExContentProcessor fContentProcessor = new MapExContentProcessor();

	public MapExSourceViewerConfiguration() {
		super();
	}

	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getAnnotationHover(ISourceViewer)
	 */
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return super.getAnnotationHover(sourceViewer);
	}

	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getConfiguredContentTypes(ISourceViewer)
	 */
	public String[] getConfiguredContentTypes(ISourceViewer sourceViewer) {
		return super.getConfiguredContentTypes(sourceViewer);
	}

	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getContentAssistant(ISourceViewer)
	 */
	public IContentAssistant getContentAssistant(ISourceViewer sourceViewer) {
		ContentAssistant assistant = new ContentAssistant();
		assistant.enableAutoActivation(true);
		// With auto-insert on, a lone proposal is inserted without showing the list.
		assistant.enableAutoInsert(true);
		assistant.setContentAssistProcessor(fContentProcessor, IDocument.DEFAULT_CONTENT_TYPE);
		return assistant;
	}

}
