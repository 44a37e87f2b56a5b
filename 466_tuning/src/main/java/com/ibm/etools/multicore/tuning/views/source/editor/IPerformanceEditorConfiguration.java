package com.ibm.etools.multicore.tuning.views.source.editor;

import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.texteditor.IDocumentProvider;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Supplies the configuration pieces used by a PerformanceEditor.
 */
public interface IPerformanceEditorConfiguration {
	/**
	 * @param editor  the editor for which a SourceViewerConfiguration should be returned
	 */
	SourceViewerConfiguration getSourceViewerConfiguration(PerformanceEditor editor);
	
	/**
	 * Supplies the handler that sets up VCR support for the editor's document.
	 */
	IVCRHandler getVCRHandler();
	
	/**
	 * @param editor  the editor for which this IDocumentProvider is being constructed
	 */
	IDocumentProvider getDocumentProvider(PerformanceEditor editor);
	
	/**
	 * @param editor  the editor for which the outline page is being constructed
	 * @return an IContentOutlinePage corresponding to the document being viewed in the PerformanceEditor
	 */
	IContentOutlinePage getOutlinePage(PerformanceEditor editor);
	
	/**
	 * Returns an image that can be used with the editor's title bar.
	 * 
	 */	
	Image getTitleImage(IPerformanceEditorInput editorInput);	
}
