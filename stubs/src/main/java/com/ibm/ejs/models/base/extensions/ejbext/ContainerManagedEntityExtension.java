/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the application server's extension (ibm-ejb-jar-ext.xmi) of a
 * container-managed entity bean.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface ContainerManagedEntityExtension extends EObject {
	/** The bean this extends (ContainerManagedEntity of the EJB model). */
	EObject getEnterpriseBean();

	/** The bean's persistent attributes with the ones the extension adds (a new list each call). */
	List getPersistentAttributes();

	/**
	 * The persistent attributes the filter selects (a LocalRelationshipRoleAttributeFilter or
	 * LocalRelationshipRoleKeyAttributeFilter singleton).
	 */
	List getFilteredFeatures(Object filter);
}
