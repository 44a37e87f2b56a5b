package com.ibm.etools.sca.contribution.namespaceContribution;

import com.ibm.etools.sca.contribution.namespaceContribution.impl.NamespaceContributionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage
 * @generated
 */
public interface NamespaceContributionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	NamespaceContributionFactory eINSTANCE = NamespaceContributionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Namespace Export</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Namespace Export</em>'.
	 * @generated
	 */
	NamespaceExport createNamespaceExport();

	/**
	 * Returns a new object of class '<em>Namespace Import</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Namespace Import</em>'.
	 * @generated
	 */
	NamespaceImport createNamespaceImport();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	NamespaceContributionPackage getNamespaceContributionPackage();

} //NamespaceContributionFactory
