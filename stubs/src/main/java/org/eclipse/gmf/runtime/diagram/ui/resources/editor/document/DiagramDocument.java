/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.Diagram;

/** A diagram document. */
public class DiagramDocument implements IDiagramDocument
{
    private Object content;
    private TransactionalEditingDomain editingDomain;

    public DiagramDocument()
    {
    }

    public DiagramDocument(Diagram diagram)
    {
        content = diagram;
    }

    public Object getContent()
    {
        return content;
    }

    public void setContent(Object content)
    {
        this.content = content;
    }

    public Diagram getDiagram()
    {
        return content instanceof Diagram ? (Diagram)content : null;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        if (editingDomain == null && getDiagram() != null)
        {
            EditingDomain d = AdapterFactoryEditingDomain.getEditingDomainFor(getDiagram());
            if (d instanceof TransactionalEditingDomain)
                editingDomain = (TransactionalEditingDomain)d;
        }
        return editingDomain;
    }

    public void setEditingDomain(TransactionalEditingDomain domain)
    {
        editingDomain = domain;
    }
}
