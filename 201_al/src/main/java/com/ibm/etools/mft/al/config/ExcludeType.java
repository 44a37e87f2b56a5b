package com.ibm.etools.mft.al.config;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Exclude Type</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.al.config.ExcludeType#getDirectory <em>Directory</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.ExcludeType#getFile <em>File</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.ExcludeType#getTargetNamespace <em>Target Namespace</em>}</li>
 *   <li>{@link com.ibm.etools.mft.al.config.ExcludeType#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.ibm.etools.mft.al.config.ALConfigPackage#getExcludeType()
 * @model
 * @generated
 */
public interface ExcludeType extends EObject
{
  /**
   * Returns the value of the '<em><b>Directory</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Directory</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Directory</em>' attribute list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getExcludeType_Directory()
   * @model
   * @generated
   */
  EList getDirectory();

  /**
   * Returns the value of the '<em><b>File</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>File</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>File</em>' attribute list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getExcludeType_File()
   * @model
   * @generated
   */
  EList getFile();

  /**
   * Returns the value of the '<em><b>Target Namespace</b></em>' attribute list.
   * The list contents are of type {@link java.lang.String}.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Target Namespace</em>' attribute list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Target Namespace</em>' attribute list.
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getExcludeType_TargetNamespace()
   * @model
   * @generated
   */
  EList getTargetNamespace();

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
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#getExcludeType_Name()
   * @model dataType="org.eclipse.emf.ecore.xml.type.NCName" required="true"
   * @generated
   */
  String getName();

  /**
   * Sets the value of the '{@link com.ibm.etools.mft.al.config.ExcludeType#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
  void setName(String value);

} // ExcludeType
