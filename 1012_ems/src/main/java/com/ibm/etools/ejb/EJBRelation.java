package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * A relation between two container-managed entities (ejb-relation); its name is its ejb-relation-name.
 */
public interface EJBRelation extends ENamedElement {

	/** The first ejb-relationship-role, or null. */
	EJBRelationshipRole getFirstRole();

	/** The second ejb-relationship-role, or null. */
	EJBRelationshipRole getSecondRole();
}
