package com.ibm.etools.mfseditor.ui.source;

import com.ibm.etools.mfseditor.ui.MfsErrorManager;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.reconciler.AbstractReconciler;
import org.eclipse.jface.text.reconciler.DirtyRegion;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * This class is responsible for running the reconciliation process on the
 * document. During reconciliation, the annotations of the source viewer are
 * updated with the errors found in the document.
 * 
 * *NOTE* Reconciliation = processing done on a background thread that scans the
 * document and checks for errors.
 * 
 */
public class MfsReconciler extends AbstractReconciler {
    ISourceViewer sourceViewer;

    /**
     * Constructor
     * 
     * @param viewer
     *            the source viewer
     */
    public MfsReconciler(ISourceViewer viewer) {
        // Not incremental, so each run checks the whole document and ignores the dirty region.
        super();
        
        // always reconcile the whole document
        setIsIncrementalReconciler(false); 
        
        // reconcile 750 milliseconds after we get the post notifications - this is how
        // we slow down the process until the notifications settle down
        setDelay(750); 
        
        sourceViewer = viewer;
    }


    /*
     * @see AbstractReconciler#process(DirtyRegion)
     */
    protected void process(DirtyRegion dirtyRegion) {
        // process the entire document
        if (getDocument() == null)
            return;
        
        // Requires the viewer's annotation model to be an AnnotationModel, or the cast fails.
        MfsErrorManager.updateAnnotations(getDocument(), (AnnotationModel) sourceViewer.getAnnotationModel());
    }

    /*
     * @see AbstractReconciler#reconcilerDocumentChanged(IDocument)
     */
    protected void reconcilerDocumentChanged(IDocument newDocument) {
    }

    /**
     * No strategies are used; process does the work directly.
     */
    public IReconcilingStrategy getReconcilingStrategy(String contentType) {
        return null;
    }

}
