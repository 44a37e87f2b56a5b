package com.ibm.etools.terminal.bms.model.bmsterminal;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>BMS Terminal DS Attributes</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getColor <em>Color</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getProgrammedSymbols <em>Programmed Symbols</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getHighlight <em>Highlight</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getOutline <em>Outline</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getShiftOutShiftIn <em>Shift Out Shift In</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getTransparent <em>Transparent</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getValidation <em>Validation</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes()
 * @model kind="class"
 * @generated
 */
public interface BMSTerminalDSAttributes extends EObject {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;

	/**
	 * Returns the value of '<em><b>Color</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Color</em>' attribute.
	 * @see #setColor(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_Color()
	 * @model
	 * @generated
	 */
	Boolean getColor();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getColor <em>Color</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Color</em>' attribute.
	 * @see #getColor()
	 * @generated
	 */
	void setColor(Boolean value);

	/**
	 * Returns the value of '<em><b>Programmed Symbols</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Programmed Symbols</em>' attribute.
	 * @see #setProgrammedSymbols(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_ProgrammedSymbols()
	 * @model
	 * @generated
	 */
	Boolean getProgrammedSymbols();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getProgrammedSymbols <em>Programmed Symbols</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Programmed Symbols</em>' attribute.
	 * @see #getProgrammedSymbols()
	 * @generated
	 */
	void setProgrammedSymbols(Boolean value);

	/**
	 * Returns the value of '<em><b>Highlight</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Highlight</em>' attribute.
	 * @see #setHighlight(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_Highlight()
	 * @model
	 * @generated
	 */
	Boolean getHighlight();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getHighlight <em>Highlight</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Highlight</em>' attribute.
	 * @see #getHighlight()
	 * @generated
	 */
	void setHighlight(Boolean value);

	/**
	 * Returns the value of '<em><b>Outline</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Outline</em>' attribute.
	 * @see #setOutline(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_Outline()
	 * @model
	 * @generated
	 */
	Boolean getOutline();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getOutline <em>Outline</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Outline</em>' attribute.
	 * @see #getOutline()
	 * @generated
	 */
	void setOutline(Boolean value);

	/**
	 * Returns the value of '<em><b>Shift Out Shift In</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Shift Out Shift In</em>' attribute.
	 * @see #setShiftOutShiftIn(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_ShiftOutShiftIn()
	 * @model
	 * @generated
	 */
	Boolean getShiftOutShiftIn();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getShiftOutShiftIn <em>Shift Out Shift In</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Shift Out Shift In</em>' attribute.
	 * @see #getShiftOutShiftIn()
	 * @generated
	 */
	void setShiftOutShiftIn(Boolean value);

	/**
	 * Returns the value of '<em><b>Transparent</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Transparent</em>' attribute.
	 * @see #setTransparent(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_Transparent()
	 * @model
	 * @generated
	 */
	Boolean getTransparent();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getTransparent <em>Transparent</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Transparent</em>' attribute.
	 * @see #getTransparent()
	 * @generated
	 */
	void setTransparent(Boolean value);

	/**
	 * Returns the value of '<em><b>Validation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Validation</em>' attribute.
	 * @see #setValidation(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalDSAttributes_Validation()
	 * @model
	 * @generated
	 */
	Boolean getValidation();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes#getValidation <em>Validation</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Validation</em>' attribute.
	 * @see #getValidation()
	 * @generated
	 */
	void setValidation(Boolean value);

} // BMSTerminalDSAttributes
