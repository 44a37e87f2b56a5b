package com.ibm.etools.sca.contribution.javaContribution;

import com.ibm.etools.sca.contribution.javaContribution.impl.JavaContributionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.contribution.javaContribution.JavaContributionPackage
 * @generated
 */
public interface JavaContributionFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	JavaContributionFactory eINSTANCE = JavaContributionFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Java Export</em>'.
	 * @return a new object of class '<em>Java Export</em>'.
	 * @generated
	 */
	JavaExport createJavaExport();

	/**
	 * Returns a new object of class '<em>Java Import</em>'.
	 * @return a new object of class '<em>Java Import</em>'.
	 * @generated
	 */
	JavaImport createJavaImport();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 * @generated
	 */
	JavaContributionPackage getJavaContributionPackage();

} //JavaContributionFactory
