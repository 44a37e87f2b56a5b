package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Property</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getValue <em>Value</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getName <em>Name</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getType <em>Type</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getBindingProperty()
 * @generated
 */
public interface BindingProperty extends EObject {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getBindingProperty_Value()
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getValue <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getBindingProperty_Name()
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #isSetType()
	 * @see #unsetType()
	 * @see #setType(String)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getBindingProperty_Type()
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Type</em>' attribute.
	 * @see #isSetType()
	 * @see #unsetType()
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getType <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetType()
	 * @see #getType()
	 * @see #setType(String)
	 * @generated
	 */
	void unsetType();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty#getType <em>Type</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Type</em>' attribute is set.
	 * @see #unsetType()
	 * @see #getType()
	 * @see #setType(String)
	 * @generated
	 */
	boolean isSetType();

} // BindingProperty
