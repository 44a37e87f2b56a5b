package com.ibm.etools.mapping.maplang;

public interface AbstractTargetMapStatement extends MapStructureStatement {

	/**
	 * Returns the value of the '<em><b>Target Map Name</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Target Map Name</em>' attribute.
	 * @see #setTargetMapName(String)
	 * @see com.ibm.etools.mapping.maplang.MaplangPackage#getAbstractTargetMapStatement_TargetMapName()
	 * @model
	 * @generated
	 */
	String getTargetMapName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.AbstractTargetMapStatement#getTargetMapName <em>Target Map Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Target Map Name</em>' attribute.
	 * @see #getTargetMapName()
	 * @generated
	 */
	void setTargetMapName(String value);

} // AbstractTargetMapStatement
