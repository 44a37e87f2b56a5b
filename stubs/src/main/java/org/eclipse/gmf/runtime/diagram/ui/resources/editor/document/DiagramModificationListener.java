/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Listens to the diagram's resource while started: a change to its modified flag marks the
 * document changed (can be saved) in its provider.
 */
public class DiagramModificationListener
{
    private final AbstractDocumentProvider documentProvider;
    private final DiagramDocument document;
    private boolean listening;

    private final AdapterImpl adapter = new AdapterImpl()
    {
        public void notifyChanged(Notification msg)
        {
            if (msg.getFeatureID(Resource.class) == Resource.RESOURCE__IS_MODIFIED && !msg.isTouch())
                handleModified(msg.getNewBooleanValue());
        }
    };

    public DiagramModificationListener(AbstractDocumentProvider documentProvider, DiagramDocument document)
    {
        this.documentProvider = documentProvider;
        this.document = document;
    }

    protected void handleModified(boolean modified)
    {
        documentProvider.markModified(document, modified);
    }

    public void startListening()
    {
        Resource r = getResource();
        if (r != null && !listening)
        {
            r.eAdapters().add(adapter);
            listening = true;
        }
    }

    public void stopListening()
    {
        Resource r = getResource();
        if (r != null)
            r.eAdapters().remove(adapter);
        listening = false;
    }

    public boolean isListening()
    {
        return listening;
    }

    protected DiagramDocument getDocument()
    {
        return document;
    }

    protected AbstractDocumentProvider getDocumentProvider()
    {
        return documentProvider;
    }

    private Resource getResource()
    {
        return document == null || document.getDiagram() == null ? null : document.getDiagram().eResource();
    }
}
