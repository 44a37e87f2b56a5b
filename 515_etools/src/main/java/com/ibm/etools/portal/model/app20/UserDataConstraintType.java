/*
 * Holds a transport guarantee from TransportGuaranteeType, an id and a list of descriptions.
 * Besides get and set, the guarantee can be unset and tested for whether it was set.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object UserDataConstraintType of the JSRPortlet20 model.
 */
public interface UserDataConstraintType extends EObject {

	TransportGuaranteeType getTransportGuarantee();

	void setTransportGuarantee(TransportGuaranteeType value);

	void unsetTransportGuarantee();

	boolean isSetTransportGuarantee();

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();
}
