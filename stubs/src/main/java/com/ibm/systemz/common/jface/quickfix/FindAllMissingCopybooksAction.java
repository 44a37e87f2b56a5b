/*
 * Stand-in for the maker's z/OS COBOL editor framework (com.ibm.systemz.common.jface), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.systemz.common.jface.quickfix;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.text.source.IAnnotationModel;

import com.ibm.systemz.common.jface.editor.parse.Reconciler;

/**
 * Quick fix that searches again for every copybook the editor's parse reported missing. No COBOL
 * parser is here, so no copybook is reported missing and the search finds nothing to do.
 */
public class FindAllMissingCopybooksAction extends Action
{
    private final IAnnotationModel annotationModel;

    public FindAllMissingCopybooksAction(IAnnotationModel annotationModel, Reconciler reconciler, int relevance, String label)
    {
        super(label);
        this.annotationModel = annotationModel;
    }

    public void run()
    {
        // nothing reported missing: nothing to search
    }

    public IAnnotationModel getAnnotationModel()
    {
        return annotationModel;
    }
}
