package com.ibm.etools.mft.al.config;

import com.ibm.etools.mft.al.config.impl.ALConfigFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.mft.al.config.ALConfigPackage
 * @generated
 */
public interface ALConfigFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  ALConfigFactory eINSTANCE = new ALConfigFactoryImpl();

  /**
   * Returns a new object of class '<em>Al Config Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Al Config Type</em>'.
   * @generated
   */
  AlConfigType createAlConfigType();

  /**
   * Returns a new object of class '<em>Document Root</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Document Root</em>'.
   * @generated
   */
  DocumentRoot createDocumentRoot();

  /**
   * Returns a new object of class '<em>Exclude Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Exclude Type</em>'.
   * @generated
   */
  ExcludeType createExcludeType();

  /**
   * Returns a new object of class '<em>Locator Type</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Locator Type</em>'.
   * @generated
   */
  LocatorType createLocatorType();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  ALConfigPackage getALConfigPackage();

} //ALConfigFactory
