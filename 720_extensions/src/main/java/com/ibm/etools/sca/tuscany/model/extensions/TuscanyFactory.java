/*
 * Creates new instances of each class in the Tuscany extensions model.
 */
package com.ibm.etools.sca.tuscany.model.extensions;

import com.ibm.etools.sca.tuscany.model.extensions.impl.TuscanyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The Factory of the Tuscany extensions model: creates each of its classes.
 */
public interface TuscanyFactory extends EFactory {

	/**
	 * Set when the interface is first used, from TuscanyFactoryImpl.init().
	 */
	TuscanyFactory eINSTANCE = TuscanyFactoryImpl.init();

	/**
	 * Each create method returns a new object that is not yet contained anywhere.
	 */
	DocumentRoot createDocumentRoot();
	OperationSelectorJMSDefaultType createOperationSelectorJMSDefaultType();
	OperationSelectorJMSUserPropType createOperationSelectorJMSUserPropType();
	WireFormatJMSBytesType createWireFormatJMSBytesType();
	WireFormatJMSBytesXMLType createWireFormatJMSBytesXMLType();
	WireFormatJMSDefaultType createWireFormatJMSDefaultType();
	WireFormatJMSObjectType createWireFormatJMSObjectType();
	WireFormatJMSTextType createWireFormatJMSTextType();
	WireFormatJMSTextXMLType createWireFormatJMSTextXMLType();

	/**
	 * Gives the package whose metadata this factory's classes use.
	 */
	TuscanyPackage getTuscanyPackage();
}
