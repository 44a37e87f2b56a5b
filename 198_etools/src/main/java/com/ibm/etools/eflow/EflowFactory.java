package com.ibm.etools.eflow;

import com.ibm.etools.eflow.impl.EflowFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory for every concrete object in this model, plus access to the package it serves. eINSTANCE
 * is an interface field, so it is implicitly public static final and cannot be reassigned. It is
 * filled by EflowFactoryImpl.init() when the interface is first initialised, so the first read of
 * eINSTANCE runs that setup. Each create method returns a new object of the named class.
 */
public interface EflowFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	EflowFactory eINSTANCE = EflowFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>FCM Connection</em>'.
	 * @return a new object of class '<em>FCM Connection</em>'.
	 */
	FCMConnection createFCMConnection();

	/**
	 * Returns a new object of class '<em>FCM Composite</em>'.
	 * @return a new object of class '<em>FCM Composite</em>'.
	 */
	FCMComposite createFCMComposite();

	/**
	 * Returns a new object of class '<em>FCM Source</em>'.
	 * @return a new object of class '<em>FCM Source</em>'.
	 */
	FCMSource createFCMSource();

	/**
	 * Returns a new object of class '<em>FCM Sink</em>'.
	 * @return a new object of class '<em>FCM Sink</em>'.
	 */
	FCMSink createFCMSink();

	/**
	 * Returns a new object of class '<em>FCM Block</em>'.
	 * @return a new object of class '<em>FCM Block</em>'.
	 */
	FCMBlock createFCMBlock();

	/**
	 * Returns a new object of class '<em>FCM Promoted Attribute Link</em>'.
	 * @return a new object of class '<em>FCM Promoted Attribute Link</em>'.
	 */
	FCMPromotedAttributeLink createFCMPromotedAttributeLink();

	/**
	 * Returns a new object of class '<em>Property Descriptor</em>'.
	 * @return a new object of class '<em>Property Descriptor</em>'.
	 */
	PropertyDescriptor createPropertyDescriptor();

	/**
	 * Returns a new object of class '<em>Property Organizer</em>'.
	 * @return a new object of class '<em>Property Organizer</em>'.
	 */
	PropertyOrganizer createPropertyOrganizer();

	PropertySet createPropertySet();

	/**
	 * Returns a new object of class '<em>Composition</em>'.
	 * @return a new object of class '<em>Composition</em>'.
	 */
	Composition createComposition();

	/**
	 * Returns a new object of class '<em>Connection</em>'.
	 * @return a new object of class '<em>Connection</em>'.
	 */
	Connection createConnection();

	/**
	 * Returns a new object of class '<em>In Terminal</em>'.
	 * @return a new object of class '<em>In Terminal</em>'.
	 */
	InTerminal createInTerminal();

	/**
	 * Returns a new object of class '<em>Out Terminal</em>'.
	 * @return a new object of class '<em>Out Terminal</em>'.
	 */
	OutTerminal createOutTerminal();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	EflowPackage getEflowPackage();

}
