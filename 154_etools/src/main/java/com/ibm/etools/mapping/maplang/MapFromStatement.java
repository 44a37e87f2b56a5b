package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

public interface MapFromStatement extends Statement {

	/**
	 * Returns the value of the '<em><b>Value</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' containment reference.
	 * @see #setValue(Expression)
	 * @see com.ibm.etools.mapping.maplang.MaplangPackage#getMapFromStatement_Value()
	 * @model containment="true"
	 * @generated
	 */
	Expression getValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.MapFromStatement#getValue <em>Value</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' containment reference.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(Expression value);

} // MapFromStatement
