/*
 * Stand-in for the maker's z/OS COBOL editor framework (com.ibm.systemz.common.jface), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.systemz.common.jface.editor.parse;

import org.eclipse.jface.text.ITextViewer;
import org.eclipse.jface.text.reconciler.IReconciler;
import org.eclipse.jface.text.reconciler.IReconcilingStrategy;

/** The COBOL editor's parse reconciler. No COBOL parser is here: it has no strategies. */
public class Reconciler implements IReconciler
{
    private ITextViewer viewer;

    public void install(ITextViewer textViewer)
    {
        viewer = textViewer;
    }

    public void uninstall()
    {
        viewer = null;
    }

    public IReconcilingStrategy getReconcilingStrategy(String contentType)
    {
        return null;
    }

    public ITextViewer getTextViewer()
    {
        return viewer;
    }
}
