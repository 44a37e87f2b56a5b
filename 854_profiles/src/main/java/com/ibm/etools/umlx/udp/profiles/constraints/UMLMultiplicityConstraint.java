/*
 * For an Association target, forces every member end to multiplicity exactly one, whatever its
 * earlier bounds. Other targets are left unchanged, and the constraint always reports success.
 */
package com.ibm.etools.umlx.udp.profiles.constraints;

import java.util.Iterator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.validation.AbstractModelConstraint;
import org.eclipse.emf.validation.IValidationContext;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Property;

/**
 * <p> UMLMultiplicityConstraint sets the multiplicity of every
 * association member end to exactly one</p>
 */
public class UMLMultiplicityConstraint extends AbstractModelConstraint {

	public UMLMultiplicityConstraint() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.validation.AbstractModelConstraint#validate(org.eclipse.emf.validation.IValidationContext)
	 */
	public IStatus validate(IValidationContext ctx) {
		EObject ob = ctx.getTarget();
		
		if(ob instanceof Association){
			Association association= (Association) ob;
			Iterator it= association.getMemberEnds().iterator();
			while(it.hasNext()){
				Property property = (Property) it.next();
				// For example, a 0..* end becomes 1..1. The upper bound is set first, so for a
				// moment an end with lower 2 has lower above upper.
				property.setUpper(1);
				property.setLower(1);
			}
		}
		return ctx.createSuccessStatus();
	}

}
