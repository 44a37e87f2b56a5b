/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * Keeps an element info (document, status, connection count) per connected element: the first
 * connect makes it (createElementInfo), the last disconnect disposes of it.
 */
public abstract class AbstractDocumentProvider implements IDocumentProvider
{
    /** What the provider holds for an element. */
    protected class ElementInfo
    {
        public int fCount;
        public IDocument fDocument;
        public boolean fCanBeSaved;
        public IStatus fStatus;

        public ElementInfo(IDocument document)
        {
            fDocument = document;
            fCount = 0;
        }
    }

    private final Map elementInfoMap = new HashMap();

    protected abstract IDocument createDocument(Object element) throws CoreException;

    protected abstract IDocument createEmptyDocument();

    protected abstract void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
            throws CoreException;

    protected ElementInfo createElementInfo(Object element) throws CoreException
    {
        return new ElementInfo(createDocument(element));
    }

    protected void disposeElementInfo(Object element, ElementInfo info)
    {
    }

    protected ElementInfo getElementInfo(Object element)
    {
        return (ElementInfo)elementInfoMap.get(element);
    }

    public final void connect(Object element) throws CoreException
    {
        ElementInfo info = getElementInfo(element);
        if (info == null)
        {
            info = createElementInfo(element);
            if (info == null)
                info = new ElementInfo(null);
            elementInfoMap.put(element, info);
        }
        info.fCount++;
    }

    public final void disconnect(Object element)
    {
        ElementInfo info = getElementInfo(element);
        if (info == null)
            return;
        if (--info.fCount <= 0)
        {
            elementInfoMap.remove(element);
            disposeElementInfo(element, info);
        }
    }

    public IDocument getDocument(Object element)
    {
        ElementInfo info = getElementInfo(element);
        return info == null ? null : info.fDocument;
    }

    public IStatus getStatus(Object element)
    {
        ElementInfo info = getElementInfo(element);
        return info == null || info.fStatus == null ? Status.OK_STATUS : info.fStatus;
    }

    public void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException
    {
        if (element == null)
            return;
        doSaveDocument(monitor == null ? new NullProgressMonitor() : monitor, element, document, overwrite);
        ElementInfo info = getElementInfo(element);
        if (info != null)
            info.fCanBeSaved = false;
    }

    public boolean canSaveDocument(Object element)
    {
        ElementInfo info = getElementInfo(element);
        return info != null && info.fCanBeSaved;
    }

    public boolean isDeleted(Object element)
    {
        return false;
    }

    public boolean isReadOnly(Object element)
    {
        return true;
    }

    public boolean isModifiable(Object element)
    {
        return false;
    }

    public void resetDocument(Object element) throws CoreException
    {
        ElementInfo info = getElementInfo(element);
        if (info != null)
        {
            IDocument fresh = createDocument(element);
            info.fDocument.setContent(fresh.getContent());
            info.fCanBeSaved = false;
        }
    }

    protected ISchedulingRule getSaveRule(Object element)
    {
        return null;
    }

    /** Logs the exception with the message; the caller goes on with an empty document. */
    protected void handleCoreException(CoreException exception, String message)
    {
        org.eclipse.core.runtime.ILog log = org.eclipse.core.runtime.Platform.getLog(AbstractDocumentProvider.class);
        if (log != null)
            log.log(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor", message, exception)); //$NON-NLS-1$
    }

    /** Marks the element's document as changed (it can be saved). */
    protected void setCanBeSaved(Object element, boolean canBeSaved)
    {
        ElementInfo info = getElementInfo(element);
        if (info != null)
            info.fCanBeSaved = canBeSaved;
    }

    /** Marks the element whose document this is as changed or not. */
    void markModified(IDocument document, boolean modified)
    {
        for (java.util.Iterator i = elementInfoMap.values().iterator(); i.hasNext();)
        {
            ElementInfo info = (ElementInfo)i.next();
            if (info.fDocument == document)
                info.fCanBeSaved = modified;
        }
    }
}
