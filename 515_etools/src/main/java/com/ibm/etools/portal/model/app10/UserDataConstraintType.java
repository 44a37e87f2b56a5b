/*
 * EMF model of a user-data constraint: transport-guarantee and id strings plus a description list
 * with no setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface UserDataConstraintType extends EObject {
	String getTransportGuarantee();

	void setTransportGuarantee(String value);

	String getId();

	void setId(String value);

	EList getDescription();
	
}
