package com.ibm.etools.mft.al.config;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Al Config Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.al.config.AlConfigType#getLocator <em>Locator</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.AlConfigType#getExclude <em>Exclude</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.AlConfigType#getTargetNamespace <em>Target Namespace</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.al.config.ALConfigPackage#getAlConfigType()
 * @model
 * @generated
 */
public interface AlConfigType extends EObject
{
  /**
   * Returns the value of the '<em><b>Locator</b></em>' containment reference list.
   * The list contents are of type {@link com.ibm.etools.mft.al.config.LocatorType}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Locator</em>' containment reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Locator</em>' containment reference list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getAlConfigType_Locator()
   * @model type="com.ibm.etools.mft.al.config.LocatorType" containment="true"
   * @generated
   */
  EList getLocator();

  /**
   * Returns the value of the '<em><b>Exclude</b></em>' containment reference.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Exclude</em>' containment reference isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Exclude</em>' containment reference.
   * @see #setExclude(ExcludeType)
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getAlConfigType_Exclude()
   * @model containment="true"
   * @generated
   */
  ExcludeType getExclude();

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.al.config.AlConfigType#getExclude <em>Exclude</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Exclude</em>' containment reference.
   * @see #getExclude()
   * @generated
   */
  void setExclude(ExcludeType value);

  /**
   * Returns the value of the '<em><b>Target Namespace</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Target Namespace</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Target Namespace</em>' attribute.
   * @see #setTargetNamespace(String)
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getAlConfigType_TargetNamespace()
   * @model required="true"
   * @generated
   */
  String getTargetNamespace();

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.al.config.AlConfigType#getTargetNamespace <em>Target Namespace</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Target Namespace</em>' attribute.
   * @see #getTargetNamespace()
   * @generated
   */
  void setTargetNamespace(String value);

} // AlConfigType
