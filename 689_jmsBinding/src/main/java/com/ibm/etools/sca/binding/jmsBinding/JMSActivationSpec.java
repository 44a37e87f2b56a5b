package com.ibm.etools.sca.binding.jmsBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Activation Specification</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getProperty <em>Property</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getCreate <em>Create</em>}</li>
 * <li>{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getJndiName <em>Jndi Name</em>}</li>
 * </ul>
 *
 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getJMSActivationSpec()
 * @generated
 */
public interface JMSActivationSpec extends EObject {
	/**
	 * Returns the value of the '<em><b>Property</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.sca.binding.jmsBinding.BindingProperty}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Property</em>' containment reference list.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getJMSActivationSpec_Property()
	 * @generated
	 */
	EList<BindingProperty> getProperty();

	/**
	 * Returns the value of the '<em><b>Create</b></em>' attribute.
	 * The literals are from the enumeration {@link com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Create</em>' attribute.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource
	 * @see #isSetCreate()
	 * @see #unsetCreate()
	 * @see #setCreate(JMSCreateResource)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getJMSActivationSpec_Create()
	 * @generated
	 */
	JMSCreateResource getCreate();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getCreate <em>Create</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Create</em>' attribute.
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource
	 * @see #isSetCreate()
	 * @see #unsetCreate()
	 * @see #getCreate()
	 * @generated
	 */
	void setCreate(JMSCreateResource value);

	/**
	 * Unsets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getCreate <em>Create</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSetCreate()
	 * @see #getCreate()
	 * @see #setCreate(JMSCreateResource)
	 * @generated
	 */
	void unsetCreate();

	/**
	 * Returns whether the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getCreate <em>Create</em>}' attribute is set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return whether the value of the '<em>Create</em>' attribute is set.
	 * @see #unsetCreate()
	 * @see #getCreate()
	 * @see #setCreate(JMSCreateResource)
	 * @generated
	 */
	boolean isSetCreate();

	/**
	 * Returns the value of the '<em><b>Jndi Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Jndi Name</em>' attribute.
	 * @see #setJndiName(String)
	 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage#getJMSActivationSpec_JndiName()
	 * @generated
	 */
	String getJndiName();

	/**
	 * Sets the value of the '{@link com.ibm.etools.sca.binding.jmsBinding.JMSActivationSpec#getJndiName <em>Jndi Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Jndi Name</em>' attribute.
	 * @see #getJndiName()
	 * @generated
	 */
	void setJndiName(String value);

} // JMSActivationSpec
