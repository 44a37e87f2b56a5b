package com.ibm.etools.mft.unittest.core.models.client;

import com.ibm.etools.mft.unittest.core.models.client.impl.ClientFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.unittest.core.models.client.ClientPackage
 * @generated
 */
public interface ClientFactory extends EFactory {
	/**
	 * <!-- begin-user-doc -->
	 * The singleton instance of the factory.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	ClientFactory eINSTANCE = new ClientFactoryImpl();

	/**
	 * Returns a new object of class '<em>Eclipse Client</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Eclipse Client</em>'.
	 * @generated
	 */
	EclipseClient createEclipseClient();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ClientPackage getClientPackage();

} // ClientFactory
