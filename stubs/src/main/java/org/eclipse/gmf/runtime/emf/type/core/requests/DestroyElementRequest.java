// Stand-in for GMF's DestroyElementRequest (GMF runtime is not served): a request to destroy one element.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DestroyElementRequest extends DestroyRequest
{
    private EObject elementToDestroy;

    public DestroyElementRequest(EObject elementToDestroy, boolean confirmationRequired)
    {
        this(null, elementToDestroy, confirmationRequired);
    }

    /** Destroys the element that the edit part receiving the request stands for; it is set there. */
    public DestroyElementRequest(TransactionalEditingDomain editingDomain, boolean confirmationRequired)
    {
        this(editingDomain, null, confirmationRequired);
    }

    public DestroyElementRequest(TransactionalEditingDomain editingDomain, EObject elementToDestroy, boolean confirmationRequired)
    {
        super(editingDomain, confirmationRequired);
        this.elementToDestroy = elementToDestroy;
    }

    protected Object getDomainElement()
    {
        return elementToDestroy;
    }

    public EObject getElementToDestroy()
    {
        return elementToDestroy;
    }

    public void setElementToDestroy(EObject elementToDestroy)
    {
        this.elementToDestroy = elementToDestroy;
    }
}
