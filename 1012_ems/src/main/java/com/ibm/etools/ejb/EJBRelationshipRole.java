package com.ibm.etools.ejb;

import org.eclipse.emf.ecore.ENamedElement;

/**
 * One end of a relation (ejb-relationship-role); its name is its ejb-relationship-role-name.
 */
public interface EJBRelationshipRole extends ENamedElement {

	/** The role's name, as relationship-role-name elements of other descriptors refer to it. */
	String getRoleName();

	/** The multiplicity of the role as a value: 0 for One, 1 for Many. */
	int getValueMultiplicity();

	/** Whether the opposite end is many, so that this role's relationship field holds a collection. */
	boolean isMany();

	/**
	 * Whether the role is the one whose source entity holds the foreign key: the many end of a
	 * one-to-many relation, the first role of a one-to-one relation; no role of a many-to-many relation.
	 */
	boolean isForward();

	/** The other role of the relation, or null. */
	EJBRelationshipRole getOpposite();

	/** The entity of relationship-role-source, or null. */
	ContainerManagedEntity getSourceEntity();
}
