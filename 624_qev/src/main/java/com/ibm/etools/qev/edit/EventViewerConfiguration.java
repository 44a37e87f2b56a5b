package com.ibm.etools.qev.edit;

import com.ibm.sse.editor.jsp.StructuredTextViewerConfigurationJSP;

import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * EventViewerConfiguration is the configuration for the EventViewer.
 * It uses the JSP version of the Structured Text Viewer Configuration.
 */
public class EventViewerConfiguration extends StructuredTextViewerConfigurationJSP {
	/* (non-Javadoc)
	 * No reconciler is used for this viewer.
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getReconciler(org.eclipse.jface.text.source.ISourceViewer)
	 */
	public IReconciler getReconciler(ISourceViewer sourceViewer) {
		// Returning null turns off background reconciling for this viewer.
		return null;
	}
}
