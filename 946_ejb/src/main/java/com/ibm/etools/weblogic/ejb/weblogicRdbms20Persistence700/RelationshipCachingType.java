package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface RelationshipCachingType extends EObject {}
 * 
 * A description of the caching-name and caching-element to be multicast when a bean is updated.
			relationships group to which this field belongs.  
			Enables the related bean to be cached.  And allows for cascade delete.
		 
 */
public interface RelationshipCachingType extends EObject{

	/**
	 * Identifies this caching strategy. A WeblogicQueryType selects it by giving the same string
	 * as its caching-name.
	 */
	String getCachingName();

	/**
	 * A query still holding the old name no longer matches after a rename. The caching-element
	 * list is unaffected.
	 */
	void setCachingName(String value);

	/**
	 * Returns the value of the '<em><b>caching-element</b></em>' element list.
	 * <!-- begin-user-doc -->
	 * <p>
	 * A description of the role within an existing 1:n, n:1
			or m:n ejb-relation.  The name corresponds to a
			role name defined in the ejb-jar file's relationships section.
			Used to define a caching element for EJB 2.0 container-managed relationship (CMR) fields. For more information, see "Configuring Container-Managed Relationships" in Developing WebLogic Server Applications."
		 	<!-- end-user-doc -->
	 * @return the value of the '<em>caching-element</em>' element list.
	 * 
	 */
	 
	 
	EList getCachingElement();


}
