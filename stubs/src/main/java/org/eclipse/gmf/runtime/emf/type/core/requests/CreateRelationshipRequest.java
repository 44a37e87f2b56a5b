// Stand-in for GMF's CreateRelationshipRequest (GMF runtime is not served): a request to create a
// relationship (edge) element between a source and a target.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class CreateRelationshipRequest extends CreateElementRequest
{
    private EObject source;
    private EObject target;

    public CreateRelationshipRequest(EObject container, EObject source, EObject target, IElementType elementType)
    {
        super(container, elementType);
        this.source = source;
        this.target = target;
    }

    public CreateRelationshipRequest(TransactionalEditingDomain editingDomain, EObject container, EObject source, EObject target, IElementType elementType)
    {
        super(editingDomain, container, elementType);
        this.source = source;
        this.target = target;
    }

    public CreateRelationshipRequest(EObject source, EObject target, IElementType elementType)
    {
        this(null, source, target, elementType);
    }

    public EObject getSource()
    {
        return source;
    }

    public void setSource(EObject source)
    {
        this.source = source;
    }

    public EObject getTarget()
    {
        return target;
    }

    public void setTarget(EObject target)
    {
        this.target = target;
    }
}
