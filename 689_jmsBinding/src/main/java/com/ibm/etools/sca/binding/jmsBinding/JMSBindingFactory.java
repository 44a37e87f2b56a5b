package com.ibm.etools.sca.binding.jmsBinding;

import com.ibm.etools.sca.binding.jmsBinding.impl.JMSBindingFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage
 * @generated
 */
public interface JMSBindingFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	JMSBindingFactory eINSTANCE = JMSBindingFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Property</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Property</em>'.
	 * @generated
	 */
	BindingProperty createBindingProperty();

	/**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
	DocumentRoot createDocumentRoot();

	/**
	 * Returns a new object of class '<em>Activation Specification</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Activation Specification</em>'.
	 * @generated
	 */
	JMSActivationSpec createJMSActivationSpec();

	/**
	 * Returns a new object of class '<em>Binding</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Binding</em>'.
	 * @generated
	 */
	JMSBinding createJMSBinding();

	/**
	 * Returns a new object of class '<em>Connection Factory</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Connection Factory</em>'.
	 * @generated
	 */
	JMSConnectionFactory createJMSConnectionFactory();

	/**
	 * Returns a new object of class '<em>Default Operation Selector Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Default Operation Selector Type</em>'.
	 * @generated
	 */
	JMSDefaultOperationSelectorType createJMSDefaultOperationSelectorType();

	/**
	 * Returns a new object of class '<em>Default Wire Format Type</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Default Wire Format Type</em>'.
	 * @generated
	 */
	JMSDefaultWireFormatType createJMSDefaultWireFormatType();

	/**
	 * Returns a new object of class '<em>Destination</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Destination</em>'.
	 * @generated
	 */
	JMSDestination createJMSDestination();

	/**
	 * Returns a new object of class '<em>Headers</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Headers</em>'.
	 * @generated
	 */
	JMSHeaders createJMSHeaders();

	/**
	 * Returns a new object of class '<em>Message Selection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Message Selection</em>'.
	 * @generated
	 */
	JMSMessageSelection createJMSMessageSelection();

	/**
	 * Returns a new object of class '<em>Operation Properties</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Operation Properties</em>'.
	 * @generated
	 */
	JMSOperationProperties createJMSOperationProperties();

	/**
	 * Returns a new object of class '<em>Resource Adapter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Resource Adapter</em>'.
	 * @generated
	 */
	JMSResourceAdapter createJMSResourceAdapter();

	/**
	 * Returns a new object of class '<em>Response</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Response</em>'.
	 * @generated
	 */
	JMSResponse createJMSResponse();

	/**
	 * Returns a new object of class '<em>User Property</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>User Property</em>'.
	 * @generated
	 */
	JMSUserProperty createJMSUserProperty();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	JMSBindingPackage getJMSBindingPackage();

} //JMSBindingFactory
