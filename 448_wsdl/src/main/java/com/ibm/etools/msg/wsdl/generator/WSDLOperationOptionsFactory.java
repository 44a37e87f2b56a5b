package com.ibm.etools.msg.wsdl.generator;

/**
 * This is the factory to create an operation option based on the type of
 * operation.
 */

public class WSDLOperationOptionsFactory {

	public WSDLOperationOptionsFactory() {
	}

	private static WSDLOperationOptionsFactory _instance = null;

	/**
	 * Lazy singleton without synchronization; concurrent first calls can create more than one
	 * instance. The create methods are static and do not need it.
	 */
	public static WSDLOperationOptionsFactory getInstance() {
		if (_instance == null) {
			_instance = new WSDLOperationOptionsFactory();

		}
		return _instance;
	}

	// operation type codes match the checks in WSDLOperationOptions
	public static WSDLOperationOptions createRequestResponseOperation(
			String operationName) {
		return new WSDLOperationOptions(operationName, 1);
	}

	public static WSDLOperationOptions createSolicitReplyOperation(
			String operationName) {
		return new WSDLOperationOptions(operationName, 2);
	}

	public static WSDLOperationOptions createOneWayOperation(String operationName) {
		return new WSDLOperationOptions(operationName, 3);
	}

	public static WSDLOperationOptions createNotificationOperation(
			String operationName) {
		return new WSDLOperationOptions(operationName, 4);
	}
}
