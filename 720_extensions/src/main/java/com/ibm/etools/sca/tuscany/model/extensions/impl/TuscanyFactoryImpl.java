/*
 * Creates the model objects and enum values of the extension package, and turns those enum values
 * to and from text. init reuses the factory already registered for the package's namespace URI and
 * builds a new instance only when none is found or the lookup fails. create maps class classifier
 * IDs 0 to 8 to their Impl classes, while createFromString and convertToString map data type IDs 9
 * to 12 to the enum helpers below. The Object-typed helpers delegate to the plain enum helpers, so
 * both share one parse path and one error message.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.tuscany.model.extensions.DocumentRoot;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.SendFormatType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyFactory;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSBytesXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSDefaultType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSObjectType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextType;
import com.ibm.etools.sca.tuscany.model.extensions.WireFormatJMSTextXMLType;
import com.ibm.etools.sca.tuscany.model.extensions.WrapSingleType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TuscanyFactoryImpl extends EFactoryImpl implements TuscanyFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static TuscanyFactory init() {
		try {
			// Asks the global EMF package registry for the factory bound to this namespace, so
			// callers share the registered instance instead of making a second one.
			TuscanyFactory theTuscanyFactory = (TuscanyFactory)EPackage.Registry.INSTANCE.getEFactory("http://tuscany.apache.org/xmlns/sca/1.1");
			if (theTuscanyFactory != null) {
				return theTuscanyFactory;
			}
		}
		catch (Exception exception) {
			// A failed lookup, such as a registered factory of another type causing a
			// ClassCastException, is logged and not rethrown, so init falls through to a fresh
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup threw; this instance is not added to
		// the registry here.
		return new TuscanyFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public TuscanyFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the numeric classifier ID, not the class name; for example an EClass with
		// ID 3 yields a new WireFormatJMSBytesTypeImpl. These IDs must match the order of
		// classifiers in the package, or the wrong type is built.
		switch (eClass.getClassifierID()) {
			case 0: return createDocumentRoot();
			case 1: return createOperationSelectorJMSDefaultType();
			case 2: return createOperationSelectorJMSUserPropType();
			case 3: return createWireFormatJMSBytesType();
			case 4: return createWireFormatJMSBytesXMLType();
			case 5: return createWireFormatJMSDefaultType();
			case 6: return createWireFormatJMSObjectType();
			case 7: return createWireFormatJMSTextType();
			case 8: return createWireFormatJMSTextXMLType();
			// Any other ID, including the data type IDs 9 to 12, is rejected rather than returning
			// null.
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 9 and 11 both parse a SendFormatType and IDs 10 and 12 both parse a WrapSingleType;
		// the Object IDs differ only in which data type they describe.
		switch (eDataType.getClassifierID()) {
			case 9:
				return createSendFormatTypeFromString(eDataType, initialValue);
			case 10:
				return createWrapSingleTypeFromString(eDataType, initialValue);
			case 11:
				return createSendFormatTypeObjectFromString(eDataType, initialValue);
			case 12:
				return createWrapSingleTypeObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Must keep the same ID mapping as createFromString so that a converted value parses back
		// to the same enumerator.
		switch (eDataType.getClassifierID()) {
			case 9:
				return convertSendFormatTypeToString(eDataType, instanceValue);
			case 10:
				return convertWrapSingleTypeToString(eDataType, instanceValue);
			case 11:
				return convertSendFormatTypeObjectToString(eDataType, instanceValue);
			case 12:
				return convertWrapSingleTypeObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each call returns a new, unattached instance; nothing is cached or shared between calls.
	 */
	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public OperationSelectorJMSDefaultType createOperationSelectorJMSDefaultType() {
		OperationSelectorJMSDefaultTypeImpl operationSelectorJMSDefaultType = new OperationSelectorJMSDefaultTypeImpl();
		return operationSelectorJMSDefaultType;
	}

	@Override
	public OperationSelectorJMSUserPropType createOperationSelectorJMSUserPropType() {
		OperationSelectorJMSUserPropTypeImpl operationSelectorJMSUserPropType = new OperationSelectorJMSUserPropTypeImpl();
		return operationSelectorJMSUserPropType;
	}

	@Override
	public WireFormatJMSBytesType createWireFormatJMSBytesType() {
		WireFormatJMSBytesTypeImpl wireFormatJMSBytesType = new WireFormatJMSBytesTypeImpl();
		return wireFormatJMSBytesType;
	}

	@Override
	public WireFormatJMSBytesXMLType createWireFormatJMSBytesXMLType() {
		WireFormatJMSBytesXMLTypeImpl wireFormatJMSBytesXMLType = new WireFormatJMSBytesXMLTypeImpl();
		return wireFormatJMSBytesXMLType;
	}

	@Override
	public WireFormatJMSDefaultType createWireFormatJMSDefaultType() {
		WireFormatJMSDefaultTypeImpl wireFormatJMSDefaultType = new WireFormatJMSDefaultTypeImpl();
		return wireFormatJMSDefaultType;
	}

	@Override
	public WireFormatJMSObjectType createWireFormatJMSObjectType() {
		WireFormatJMSObjectTypeImpl wireFormatJMSObjectType = new WireFormatJMSObjectTypeImpl();
		return wireFormatJMSObjectType;
	}

	@Override
	public WireFormatJMSTextType createWireFormatJMSTextType() {
		WireFormatJMSTextTypeImpl wireFormatJMSTextType = new WireFormatJMSTextTypeImpl();
		return wireFormatJMSTextType;
	}

	@Override
	public WireFormatJMSTextXMLType createWireFormatJMSTextXMLType() {
		WireFormatJMSTextXMLTypeImpl wireFormatJMSTextXMLType = new WireFormatJMSTextXMLTypeImpl();
		return wireFormatJMSTextXMLType;
	}

	public SendFormatType createSendFormatTypeFromString(EDataType eDataType, String initialValue) {
		// The enum's static get looks up the enumerator for the given text; a null result means no
		// match and becomes an IllegalArgumentException naming both the text and the data type.
		SendFormatType result = SendFormatType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSendFormatTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value passes through as null; any other value is written with its toString, which
		// for an EMF enumerator gives its literal.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public WrapSingleType createWrapSingleTypeFromString(EDataType eDataType, String initialValue) {
		WrapSingleType result = WrapSingleType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertWrapSingleTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SendFormatType createSendFormatTypeObjectFromString(EDataType eDataType, String initialValue) {
		// The incoming eDataType is not used; the package's SEND_FORMAT_TYPE literal is passed
		// instead, so a bad value reports that data type's name even when reached through ID 11.
		return createSendFormatTypeFromString(TuscanyPackage.Literals.SEND_FORMAT_TYPE, initialValue);
	}

	public String convertSendFormatTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertSendFormatTypeToString(TuscanyPackage.Literals.SEND_FORMAT_TYPE, instanceValue);
	}

	public WrapSingleType createWrapSingleTypeObjectFromString(EDataType eDataType, String initialValue) {
		// As with the SendFormatType variant, parsing and error reporting use the package's
		// WRAP_SINGLE_TYPE literal rather than the argument.
		return (WrapSingleType)createWrapSingleTypeFromString(TuscanyPackage.Literals.WRAP_SINGLE_TYPE, initialValue);
	}

	public String convertWrapSingleTypeObjectToString(EDataType eDataType, Object instanceValue) {
		return convertWrapSingleTypeToString(TuscanyPackage.Literals.WRAP_SINGLE_TYPE, instanceValue);
	}

	public TuscanyPackage getTuscanyPackage() {
		// Casts the package this factory belongs to; a package of another type would raise a
		// ClassCastException here.
		return (TuscanyPackage)getEPackage();
	}

	@Deprecated
	public static TuscanyPackage getPackage() {
		// Returns the package singleton directly, without going through any factory instance.
		return TuscanyPackage.eINSTANCE;
	}

}
