package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

/**
 * A representation of the model object '<em><b>Field Desc</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc#getFieldNamed <em>Field Named</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalFieldDesc()
 * @model kind="class"
 * @generated
 */
public interface BMSTerminalFieldDesc extends MRInclusionRep {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;

	/**
	 * Returns the value of '<em><b>Field Named</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Field Named</em>' attribute.
	 * @see #setFieldNamed(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalFieldDesc_FieldNamed()
	 * @model
	 * @generated
	 */
	Boolean getFieldNamed();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc#getFieldNamed <em>Field Named</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Field Named</em>' attribute.
	 * @see #getFieldNamed()
	 * @generated
	 */
	void setFieldNamed(Boolean value);

} // BMSTerminalFieldDesc
