/*
 * Configures routine source viewers: an annotation hover, "//" as the line prefix for the default
 * content type, four-column tabs with tab or four-space indents, and syntax coloring.
 */
package com.ibm.etools.subuilder.editor;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.IAnnotationHover;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class RoutineSourceViewerConfiguration extends SourceViewerConfiguration {
            
	public IAnnotationHover getAnnotationHover(ISourceViewer sourceViewer) {
		return new RoutineAnnotationHover();
	}
	
	public String getDefaultPrefix(ISourceViewer sourceViewer, String contentType) {
    	return IDocument.DEFAULT_CONTENT_TYPE.equals(contentType) ? "//" : null;
    }

	public int getTabWidth(ISourceViewer sourceViewer) { 
		return 4;  
	}
	
	public String[] getIndentPrefixes(ISourceViewer sourceViewer, String contentType) {
		return new String[] { "\t", "    " };	
	}

	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) { 
		RoutineEditorEnvironment.getRoutineColorProvider(); 
		PresentationReconciler reconciler = new PresentationReconciler();

		// One damager-repairer over the shared code scanner handles the default content type.
		// RoutineEditorEnvironment.connect must have run first, or the scanner is null.
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(RoutineEditorEnvironment.getRoutineCodeScanner());
		
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
		
		return reconciler;
	}
	
	
}
