// Stand-in for GMF's CreateElementRequest (GMF runtime is not served): a request to create an element
// of a type in a container; the command that makes it hands the new element back.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateElementRequest extends AbstractEditCommandRequest
{
    private EObject container;
    private final IElementType elementType;
    private EReference containmentFeature;
    private EObject newElement;

    public CreateElementRequest(EObject container, IElementType elementType)
    {
        this(null, container, elementType);
    }

    public CreateElementRequest(TransactionalEditingDomain editingDomain, EObject container, IElementType elementType)
    {
        super(editingDomain);
        this.container = container;
        this.elementType = elementType;
    }

    protected Object getDomainElement()
    {
        return container;
    }

    public EObject getContainer()
    {
        return container;
    }

    public void setContainer(EObject container)
    {
        this.container = container;
    }

    public IElementType getElementType()
    {
        return elementType;
    }

    public EReference getContainmentFeature()
    {
        return containmentFeature;
    }

    public void setContainmentFeature(EReference containmentFeature)
    {
        this.containmentFeature = containmentFeature;
    }

    public EObject getNewElement()
    {
        return newElement;
    }

    public void setNewElement(EObject newElement)
    {
        this.newElement = newElement;
    }
    /** The elements the command will modify: the container that gets the new element (none when unset). */
    public java.util.List getElementsToEdit()
    {
        java.util.List result = new java.util.ArrayList();
        if (container != null)
            result.add(container);
        return result;
    }
}
