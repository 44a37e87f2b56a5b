/*
 * Reuses CDT's C source viewer setup for the performance editor, but replaces its reconciler with
 * one that reports text changes back to the editor. Only insert and remove dirty regions are
 * handled: each becomes a start line, the region length and an added flag passed to
 * editor.reconciled. The reconciler is incremental with a 1 ms delay.
 */
package com.ibm.etools.multicore.tuning.cpp.ui.source;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.source.editor.PerformanceEditor;

import org.eclipse.cdt.ui.CDTUITools;
import org.eclipse.cdt.ui.CUIPlugin;
import org.eclipse.cdt.ui.text.CSourceViewerConfiguration;
import org.eclipse.cdt.ui.text.ICPartitions;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;
import org.eclipse.jface.text.reconciler.MonoReconciler;
import org.eclipse.jface.text.source.ISourceViewer;

public class CppPerformanceSourceViewerConfiguration extends CSourceViewerConfiguration {
	private final PerformanceEditor editor;
	
	public CppPerformanceSourceViewerConfiguration(PerformanceEditor editor) {
		// The editor is also passed to the CDT base configuration, with C partitioning and the
		// combined CDT preference store.
		super(CDTUITools.getColorManager(), CUIPlugin.getDefault().getCombinedPreferenceStore(), editor, ICPartitions.C_PARTITIONING);
		this.editor = editor;
	}

	@Override
	public IReconciler getReconciler(ISourceViewer sourceViewer) {
		IReconcilingStrategy strategy = new IReconcilingStrategy() {

			// Filled in by setDocument, which the reconciler calls before any reconcile, since
			// reconcile reads offsets from this document.
			private IDocument document;

			// Whole-partition reconciles report nothing; only the dirty-region path notifies the
			// editor.
			public void reconcile(IRegion partition) {
			}

			public void setDocument(IDocument document) {
				this.document = document;
			}

			public void reconcile(DirtyRegion dirtyRegion, IRegion subRegion) {
				
				final boolean added;
				// Any other region type returns at once without notifying the editor.
				if( "__insert".equals(dirtyRegion.getType())) {
					added = true;
				} else if("__remove".equals(dirtyRegion.getType())) {
					added = false;
				} else {
					return;
				}
				
				try {
					int startLine = document.getLineOfOffset(dirtyRegion.getOffset());
					int lines = dirtyRegion.getLength();
			
					editor.reconciled(startLine, lines, added);
					
				} catch (BadLocationException e) {
					// An offset outside the document is logged and that change is not reported.
					Activator.logError(e.getMessage(), e);
				}
			}
		};

		MonoReconciler reconciler= new MonoReconciler(strategy, false);
		// Incremental mode hands each dirty region to reconcile(DirtyRegion, IRegion) instead of
		// the whole document.
		reconciler.setIsIncrementalReconciler(true);
		reconciler.setDelay(1);
		return reconciler;
	}
	
}
