package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

public interface IMappableStatement extends EObject {

	/**
	 * Returns the value of the '<em><b>Map From</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Map From</em>' containment reference.
	 * @see com.ibm.etools.mapping.maplang.MaplangPackage#getMappableStatement_MapFrom()
	 * @model type="com.ibm.etools.mapping.maplang.MapFromStatement" containment="true"
	 * @generated
	 */
	MapFromStatement getMapFrom();

}
