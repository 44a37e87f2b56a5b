package com.ibm.etools.terminal.bms.model.bmsterminal;

import com.ibm.etools.terminal.bms.model.bmsterminal.impl.BMSTerminalFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage
 * @generated
 */
public interface BMSTerminalFactory extends EFactory {
	final String copyright = com.ibm.etools.terminal.bms.model.Copyright.COPYRIGHT;

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	BMSTerminalFactory eINSTANCE = new BMSTerminalFactoryImpl();

	/**
	 * Returns a new object of class '<em>BMS Terminal Field Desc</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BMS Terminal Field Desc</em>'.
	 * @generated
	 */
	BMSTerminalFieldDesc createBMSTerminalFieldDesc();

	/**
	 * Returns a new object of class '<em>BMS Terminal Structure Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BMS Terminal Structure Rep</em>'.
	 * @generated
	 */
	BMSTerminalStructureRep createBMSTerminalStructureRep();

	/**
	 * Returns a new object of class '<em>BMS Terminal DS Attributes</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BMS Terminal DS Attributes</em>'.
	 * @generated
	 */
	BMSTerminalDSAttributes createBMSTerminalDSAttributes();

	/**
	 * Returns a new object of class '<em>BMS Terminal MSG Set Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BMS Terminal MSG Set Rep</em>'.
	 * @generated
	 */
	BMSTerminalMSGSetRep createBMSTerminalMSGSetRep();

	/**
	 * Returns a new object of class '<em>BMS Terminal MSG Rep</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>BMS Terminal MSG Rep</em>'.
	 * @generated
	 */
	BMSTerminalMSGRep createBMSTerminalMSGRep();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	BMSTerminalPackage getBMSTerminalPackage();

} //BMSTerminalFactory
