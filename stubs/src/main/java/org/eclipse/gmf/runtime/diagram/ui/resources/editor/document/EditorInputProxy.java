/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** An editor input that wraps another and carries the editing domain its document is edited in. */
public class EditorInputProxy implements IEditorInput, MEditingDomainElement
{
    protected final IEditorInput proxiedEditorInput;
    private final TransactionalEditingDomain editingDomain;

    public EditorInputProxy(IEditorInput proxied, TransactionalEditingDomain domain)
    {
        this.proxiedEditorInput = proxied;
        this.editingDomain = domain;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        return editingDomain;
    }

    public IEditorInput getProxiedEditorInput()
    {
        return proxiedEditorInput;
    }

    public boolean exists()
    {
        return proxiedEditorInput.exists();
    }

    public ImageDescriptor getImageDescriptor()
    {
        return proxiedEditorInput.getImageDescriptor();
    }

    public String getName()
    {
        return proxiedEditorInput.getName();
    }

    public IPersistableElement getPersistable()
    {
        return proxiedEditorInput.getPersistable();
    }

    public String getToolTipText()
    {
        return proxiedEditorInput.getToolTipText();
    }

    public Object getAdapter(Class adapter)
    {
        return proxiedEditorInput.getAdapter(adapter);
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof EditorInputProxy)
            return proxiedEditorInput.equals(((EditorInputProxy)obj).proxiedEditorInput);
        return proxiedEditorInput.equals(obj);
    }

    public int hashCode()
    {
        return proxiedEditorInput.hashCode();
    }
}
