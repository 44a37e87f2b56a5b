package com.ibm.etools.mft.al.config;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Locator Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.al.config.LocatorType#getEnvironment <em>Environment</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.LocatorType#getMime <em>Mime</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.LocatorType#getImplementation <em>Implementation</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.LocatorType#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.al.config.ALConfigPackage#getLocatorType()
 * @model
 * @generated
 */
public interface LocatorType extends EObject
{
  /**
   * Returns the value of the '<em><b>Environment</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Environment</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Environment</em>' attribute list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getLocatorType_Environment()
   * @model required="true"
   * @generated
   */
  EList getEnvironment();

  /**
   * Returns the value of the '<em><b>Mime</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Mime</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Mime</em>' attribute list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getLocatorType_Mime()
   * @model required="true"
   * @generated
   */
  EList getMime();

  /**
   * Returns the value of the '<em><b>Implementation</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Implementation</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Implementation</em>' attribute.
   * @see #setImplementation(String)
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getLocatorType_Implementation()
   * @model required="true"
   * @generated
   */
  String getImplementation();

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.al.config.LocatorType#getImplementation <em>Implementation</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Implementation</em>' attribute.
   * @see #getImplementation()
   * @generated
   */
  void setImplementation(String value);

  /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getLocatorType_Name()
   * @model dataType="org.eclipse.emf.ecore.xml.type.NCName" required="true"
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.al.config.LocatorType#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

} // LocatorType
