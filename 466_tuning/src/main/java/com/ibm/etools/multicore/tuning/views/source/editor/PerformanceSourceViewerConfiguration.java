package com.ibm.etools.multicore.tuning.views.source.editor;

import org.eclipse.jface.text.source.DefaultAnnotationHover;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextSourceViewerConfiguration;

/**
 * Read-only source viewer setup of the performance editor: the editors' text preferences and
 * hovers over the ruler annotations (inlining call sites).
 */
public class PerformanceSourceViewerConfiguration extends TextSourceViewerConfiguration {

	public PerformanceSourceViewerConfiguration(PerformanceEditor editor) {
		super(EditorsUI.getPreferenceStore());
	}

	@Override
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return new DefaultAnnotationHover(true);
	}

	@Override
	public IAnnotationHover getOverviewRulerAnnotationHover(ISourceViewer sourceViewer) {
		return new DefaultAnnotationHover(true);
	}
}
