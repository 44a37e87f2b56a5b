/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditorInput;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.l10n.EditorMessages;

/** The provider of documents for diagram editor inputs: the document holds the input's diagram. */
public class DiagramInputDocumentProvider extends AbstractDocumentProvider
{
    /** The info of a diagram input: it also holds the listener of the diagram's resource. */
    protected class DiagramResourceInfo extends ElementInfo
    {
        public DiagramModificationListener fListener;

        public DiagramResourceInfo(DiagramInputDocumentProvider provider, IDocument document, DiagramModificationListener listener)
        {
            super(document);
            fListener = listener;
        }
    }

    protected IDocument createDocument(Object element) throws CoreException
    {
        if (!(element instanceof IDiagramEditorInput))
            throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor", //$NON-NLS-1$
                    EditorMessages.DiagramInputDocumentProvider_createElementInfo));
        DiagramDocument document = (DiagramDocument)createEmptyDocument();
        document.setContent(((IDiagramEditorInput)element).getDiagram());
        if (element instanceof MEditingDomainElement)
            document.setEditingDomain(((MEditingDomainElement)element).getEditingDomain());
        return document;
    }

    protected IDocument createEmptyDocument()
    {
        return new DiagramDocument();
    }

    protected ElementInfo createElementInfo(Object element) throws CoreException
    {
        IDocument document = createDocument(element);
        DiagramModificationListener listener = new DiagramModificationListener(this, (DiagramDocument)document);
        DiagramResourceInfo info = new DiagramResourceInfo(this, document, listener);
        listener.startListening();
        return info;
    }

    protected void disposeElementInfo(Object element, ElementInfo info)
    {
        if (info instanceof DiagramResourceInfo && ((DiagramResourceInfo)info).fListener != null)
            ((DiagramResourceInfo)info).fListener.stopListening();
    }

    protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException
    {
    }
}
