package com.ibm.etools.ejb;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The relationships element of an EJB 2.x deployment descriptor.
 */
public interface Relationships extends EObject {

	/** The relations (EJBRelation), one per ejb-relation, in descriptor order. */
	List getEjbRelations();
}
