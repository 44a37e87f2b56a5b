package com.ibm.etools.mapping.maplang;

public interface MapRoot extends IVisitableMapRoot 
{	
	DestinationKind getDestination();

	/**
	 * Returns the value of the '<em><b>Root Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Root Name</em>' attribute.
	 * @see #setRootName(String)
	 * @see com.ibm.etools.mapping.maplang.MaplangPackage#getMapRoot_RootName()
	 * @model
	 * @generated
	 */
	String getRootName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.MapRoot#getRootName <em>Root Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Root Name</em>' attribute.
	 * @see #getRootName()
	 * @generated
	 */
	void setRootName(String value);
} // MapRoot
