/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.files.ui.resources;

import org.eclipse.ui.texteditor.ITextEditor;

/** A text editor of remote files (RSE's contract with editors it opens remote files in). */
public interface ISystemTextEditor extends ITextEditor
{
    /** Selects and reveals the line (1-based) of the editor's document; lines outside the document are ignored. */
    default void gotoLine(int line)
    {
        org.eclipse.jface.text.IDocument doc = getDocumentProvider() == null ? null : getDocumentProvider().getDocument(getEditorInput());
        if (doc == null || line < 1 || line > doc.getNumberOfLines())
            return;
        try
        {
            selectAndReveal(doc.getLineOffset(line - 1), doc.getLineLength(line - 1));
        }
        catch (org.eclipse.jface.text.BadLocationException e)
        {
            // the document changed under us: nothing to select
        }
    }
}
