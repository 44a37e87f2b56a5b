package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.msg.coremodel.MRStructureRep;

/**
 * A representation of the model object '<em><b>Structure Rep</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMapset <em>Mapset</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMap <em>Map</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getTioaprefix <em>Tioaprefix</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getDsattributes <em>Dsattributes</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalStructureRep()
 * @model kind="class"
 * @generated
 */
public interface BMSTerminalStructureRep extends MRStructureRep {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;

	/**
	 * Returns the value of '<em><b>Mapset</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Mapset</em>' attribute.
	 * @see #setMapset(String)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalStructureRep_Mapset()
	 * @model
	 * @generated
	 */
	String getMapset();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMapset <em>Mapset</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Mapset</em>' attribute.
	 * @see #getMapset()
	 * @generated
	 */
	void setMapset(String value);

	/**
	 * Returns the value of '<em><b>Map</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Map</em>' attribute.
	 * @see #setMap(String)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalStructureRep_Map()
	 * @model
	 * @generated
	 */
	String getMap();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getMap <em>Map</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Map</em>' attribute.
	 * @see #getMap()
	 * @generated
	 */
	void setMap(String value);

	/**
	 * Returns the value of '<em><b>Tioaprefix</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Tioaprefix</em>' attribute.
	 * @see #setTioaprefix(Boolean)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalStructureRep_Tioaprefix()
	 * @model
	 * @generated
	 */
	Boolean getTioaprefix();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getTioaprefix <em>Tioaprefix</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Tioaprefix</em>' attribute.
	 * @see #getTioaprefix()
	 * @generated
	 */
	void setTioaprefix(Boolean value);

	/**
	 * Returns the value of '<em><b>Dsattributes</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Dsattributes</em>' containment reference.
	 * @see #setDsattributes(BMSTerminalDSAttributes)
	 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage#getBMSTerminalStructureRep_Dsattributes()
	 * @model
	 * @generated
	 */
	BMSTerminalDSAttributes getDsattributes();

	/**
	 * Sets the value of the '{@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep#getDsattributes <em>Dsattributes</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Dsattributes</em>' containment reference.
	 * @see #getDsattributes()
	 * @generated
	 */
	void setDsattributes(BMSTerminalDSAttributes value);

} // BMSTerminalStructureRep
