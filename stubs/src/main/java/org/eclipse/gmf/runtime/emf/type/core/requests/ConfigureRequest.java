// Stand-in for GMF's ConfigureRequest (GMF runtime is not served): a request to configure a newly
// created element of a given type; edit helper advice reads the element and the request parameters.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ConfigureRequest extends AbstractEditCommandRequest
{
    private EObject elementToConfigure;
    private final IElementType typeToConfigure;

    public ConfigureRequest(EObject elementToConfigure, IElementType typeToConfigure)
    {
        this(null, elementToConfigure, typeToConfigure);
    }

    public ConfigureRequest(TransactionalEditingDomain editingDomain, EObject elementToConfigure, IElementType typeToConfigure)
    {
        super(editingDomain);
        this.elementToConfigure = elementToConfigure;
        this.typeToConfigure = typeToConfigure;
    }

    protected Object getDomainElement()
    {
        return elementToConfigure;
    }

    public EObject getElementToConfigure()
    {
        return elementToConfigure;
    }

    public void setElementToConfigure(EObject elementToConfigure)
    {
        this.elementToConfigure = elementToConfigure;
    }

    public IElementType getTypeToConfigure()
    {
        return typeToConfigure;
    }
}
