package com.ibm.etools.portlet.ajaxproxy.model;

import com.ibm.etools.portlet.ajaxproxy.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory {

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Actions</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Actions</em>'.
	 * @generated
	 */
	Actions createActions();

	/**
	 * Returns a new object of class '<em>Cookie</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Cookie</em>'.
	 * @generated
	 */
	Cookie createCookie();

	/**
	 * Returns a new object of class '<em>Cookies</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Cookies</em>'.
	 * @generated
	 */
	Cookies createCookies();

	/**
	 * Returns a new object of class '<em>Header</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Header</em>'.
	 * @generated
	 */
	Header createHeader();

	/**
	 * Returns a new object of class '<em>Headers</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Headers</em>'.
	 * @generated
	 */
	Headers createHeaders();

	/**
	 * Returns a new object of class '<em>Mapping</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Mapping</em>'.
	 * @generated
	 */
	Mapping createMapping();

	/**
	 * Returns a new object of class '<em>Policy</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Policy</em>'.
	 * @generated
	 */
	Policy createPolicy();

	/**
	 * Returns a new object of class '<em>Proxy Rules</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Proxy Rules</em>'.
	 * @generated
	 */
	ProxyRules createProxyRules();

	/**
	 * Returns a new object of class '<em>User</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>User</em>'.
	 * @generated
	 */
	User createUser();

	/**
	 * Returns a new object of class '<em>Users</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Users</em>'.
	 * @generated
	 */
	Users createUsers();

	/**
	 * Returns a new object of class '<em>Method</em>'.
	 * <p>
	 * If the meaning of '<em>Method</em>' isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * @return a new object of class '<em>Method</em>'.
	 * @generated
	 */
	Method createMethod();

	/**
	 * Returns a new object of class '<em>Mime Type</em>'.
	 * <p>
	 * If the meaning of '<em>Mime Type</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * @return a new object of class '<em>Mime Type</em>'.
	 * @generated
	 */
	MimeType createMimeType();

	/**
	 * Returns a new object of class '<em>Mime Types</em>'.
	 * <p>
	 * If the meaning of '<em>Mime Types</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * @return a new object of class '<em>Mime Types</em>'.
	 * @generated
	 */
	MimeTypes createMimeTypes();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	ModelPackage getModelPackage();

}
