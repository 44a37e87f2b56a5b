// Stand-in for GMF's DestroyReferenceRequest (GMF runtime is not served): a request to remove a
// reference from a container to a referenced object.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class DestroyReferenceRequest extends DestroyRequest
{
    private final EObject container;
    private final EReference containingFeature;
    private final EObject referencedObject;

    public DestroyReferenceRequest(EObject container, EReference containingFeature, EObject referencedObject, boolean confirmationRequired)
    {
        this(null, container, containingFeature, referencedObject, confirmationRequired);
    }

    public DestroyReferenceRequest(TransactionalEditingDomain editingDomain, EObject container, EReference containingFeature, EObject referencedObject, boolean confirmationRequired)
    {
        super(editingDomain, confirmationRequired);
        this.container = container;
        this.containingFeature = containingFeature;
        this.referencedObject = referencedObject;
    }

    protected Object getDomainElement()
    {
        return container;
    }

    public EObject getContainer()
    {
        return container;
    }

    public EReference getContainingFeature()
    {
        return containingFeature;
    }

    public EObject getReferencedObject()
    {
        return referencedObject;
    }
}
