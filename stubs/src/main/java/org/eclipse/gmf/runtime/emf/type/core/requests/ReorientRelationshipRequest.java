// Stand-in for GMF's ReorientRelationshipRequest (GMF runtime is not served): a request to move one
// end (source or target) of a relationship (edge) element to another element.
package org.eclipse.gmf.runtime.emf.type.core.requests;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public class ReorientRelationshipRequest extends AbstractEditCommandRequest
{
    public static final int REORIENT_SOURCE = 1;
    public static final int REORIENT_TARGET = 2;

    private final EObject relationship;
    private final EObject newRelationshipEnd;
    private final int direction;

    public ReorientRelationshipRequest(EObject relationship, EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction)
    {
        this(null, relationship, newRelationshipEnd, oldRelationshipEnd, direction);
    }

    public ReorientRelationshipRequest(TransactionalEditingDomain editingDomain, EObject relationship, EObject newRelationshipEnd, EObject oldRelationshipEnd, int direction)
    {
        super(editingDomain);
        this.relationship = relationship;
        this.newRelationshipEnd = newRelationshipEnd;
        // The oldRelationshipEnd argument is ignored and no getter for it exists, unlike GMF,
        // whose request keeps it and answers it from getOldRelationshipEnd.
        this.direction = direction;
    }

    protected Object getDomainElement()
    {
        return relationship;
    }

    public EObject getRelationship()
    {
        return relationship;
    }

    public EObject getNewRelationshipEnd()
    {
        return newRelationshipEnd;
    }

    public int getDirection()
    {
        return direction;
    }
}
