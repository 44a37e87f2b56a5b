/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/** Loads, holds and saves the documents of elements (editor inputs). */
public interface IDocumentProvider
{
    void connect(Object element) throws CoreException;

    void disconnect(Object element);

    IDocument getDocument(Object element);

    void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException;

    boolean canSaveDocument(Object element);

    boolean isDeleted(Object element);

    boolean isReadOnly(Object element);

    boolean isModifiable(Object element);

    void resetDocument(Object element) throws CoreException;
}
