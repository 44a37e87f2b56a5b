package com.ibm.etools.msg.validation;

import com.ibm.etools.emf.ref.RefObject;

import org.eclipse.core.resources.IFile;

/**
 *  The DiagnosticFactory provides a consistant interface for creating Diagnostic objects.
 * 
 */
public class DiagnosticFactory {
	public static final String copyright = "Licensed Material - Property of Sample Vendor Ltd. 5724-E11, 5724-E26 (c)Copyright Sample Vendor Ltd. 2002, 2003 - " //$NON-NLS-1$
			+ "All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	//Severity Values
	public static final int ERROR = 2;

	/**
	 * Severities are ordered so that a larger value is more severe, ERROR 2 down to IGNORE -1;
	 * code comparing severities numerically depends on this order.
	 */
	public static final int WARNING = 1;

	public static final int INFORMATION = 0;

	public static final int IGNORE = -1;

	//Priority Values
	public static final int PRIORITY_HIGH = 2;

	/**
	 * Priorities follow the same ordering as severities, higher value meaning higher priority.
	 */
	public static final int PRIORITY_NORMAL = 1;

	public static final int PRIORITY_LOW = 0;

	/**
	 * All members are static, so the private constructor keeps callers from creating instances.
	 */
	private DiagnosticFactory() {
		// Prevent instantiation of this class.
	}

	/**
	 * @param object
	 * @param messageKey
	 * @return Return a warning MOFObjectDiagnostic.
	 */
	public static MSGDiagnostic createWarningMOFObjectDiagnostic(RefObject object, String messageKey) {
		return createMOFObjectDiagnostic(object, WARNING, messageKey, null);
	}

	/**
	 * @param object
	 * @param messageKey
	 * @return Return an error MOFObjectDiagnostic.
	 */
	public static MSGDiagnostic createErrorMOFObjectDiagnostic(RefObject object, String messageKey) {
		return createMOFObjectDiagnostic(object, ERROR, messageKey, null);
	}

	/**
	 * @param object
	 * @param messageKey
	 * @param arg1
	 * @param arg2
	 * @return Return an error MOFObjectDiagnostic with 2 arguments to the message
	 */
	public static MSGDiagnostic createErrorMOFObjectDiagnostic(RefObject object, String messageKey, String arg1, String arg2) {
		// When either argument is null the message is built with no arguments at all, so a
		// supplied non-null argument is dropped too and the key is looked up unformatted.
		if (arg1 != null && arg2 != null) {
			Object[] messageToValidation = new Object[]{arg1, arg2};

			return createMOFObjectDiagnostic(object, ERROR, messageKey, messageToValidation);
		}
		return createMOFObjectDiagnostic(object, ERROR, messageKey, null);
	}

	/**
	 * @param object
	 * @param messageKey
	 * @param arg
	 * @return Return an warning MOFObjectDiagnostic with an argument to the message
	 */
	public static MSGDiagnostic createWarningMOFObjectDiagnostic(RefObject object, String messageKey, String arg) {
		// A null argument makes the message key be looked up without formatting instead of
		// formatting with a null value.
		if (arg != null) {
			Object[] messageToValidation = new Object[]{arg};

			return createMOFObjectDiagnostic(object, WARNING, messageKey, messageToValidation);
		}
		return createMOFObjectDiagnostic(object, WARNING, messageKey, null);
	}

	/**
	 * @param object
	 * @param messageKey
	 * @param arg
	 * @return Return an Error MOFObjectDiagnostic with an argument to the message
	 */
	public static MSGDiagnostic createErrorMOFObjectDiagnostic(RefObject object, String messageKey, String arg) {
		if (arg != null) {
			Object[] messageToValidation = new Object[]{arg};

			return createMOFObjectDiagnostic(object, ERROR, messageKey, messageToValidation);
		}
		return createMOFObjectDiagnostic(object, ERROR, messageKey, null);
	}

	/**
	 * @param object
	 * @param messageKey
	 * @param msgArgs
	 * @return Return a warning MOFObjectDiagnostic with an array of arguments for the message
	 */
	public static MSGDiagnostic createWarningMOFObjectDiagnostic(RefObject object, String messageKey, Object[] msgArgs) {
		return createMOFObjectDiagnostic(object, WARNING, messageKey, msgArgs);
	}
	/**
	 * @param object
	 * @param messageKey
	 * @param msgArgs
	 * @return Return an error MOFObjectDiagnostic with an array of arguments for the message
	 */
	public static MSGDiagnostic createErrorMOFObjectDiagnostic(RefObject object, String messageKey, Object[] msgArgs) {
		return createMOFObjectDiagnostic(object, ERROR, messageKey, msgArgs);
	}

	/**
	 * @param object
	 * @param severity
	 * @param messageKey
	 * @param msgArgs
	 * @return A Diagnostic object that represents a MOFObject.
	 */
	public static MSGDiagnostic createMOFObjectDiagnostic(RefObject object, int severity, String messageKey, Object[] msgArgs) {
		// A null msgArgs selects the plain lookup; a non-null array, even an empty one, goes
		// through the formatting lookup.
		String message = "";
		if (msgArgs == null) {
			message = TaskListMessages.getInstance().getString(messageKey);
		} else {
			message = TaskListMessages.getInstance().getString(messageKey, msgArgs);
		}
		// The message key is stored next to the resolved text so a diagnostic can be identified by
		// key independently of the translated wording.
		MSGDiagnostic diagnostic = new MOFObjectDiagnostic(object, message, severity);
		diagnostic.setDiagnosticKey(messageKey);
		return diagnostic;
	}
	/**
	 * @param object
	 * @param nodeName
	 * @param messageKey
	 * @param msgArgs
	 * @return A Diagnostic object that represents a physical representation error.
	 */
	public static MSGDiagnostic createErrorPhysicalRepDiagnostic(RefObject object, String nodeName, String messageKey, Object[] msgArgs) {
		return createPhysicalRepDiagnostic(object, ERROR, nodeName, messageKey, msgArgs);
	}

	/**
	 * @param object
	 * @param severity
	 * @param nodeName
	 * @param messageKey
	 * @param msgArgs
	 * @return A Diagnostic object that represents a physical representation problem.
	 */
	public static MSGDiagnostic createPhysicalRepDiagnostic(RefObject object, int severity, String nodeName, String messageKey, Object[] msgArgs) {
		String message = "";
		if (msgArgs == null) {
			message = TaskListMessages.getInstance().getString(messageKey);
		} else {
			message = TaskListMessages.getInstance().getString(messageKey, msgArgs);
		}
		// Built as a MOFObjectDiagnostic rather than the MSGDiagnostic type because setNodeName is
		// called on it, which the MOF object path does not use.
		MOFObjectDiagnostic diagnostic = new MOFObjectDiagnostic(object, message, severity);
		diagnostic.setDiagnosticKey(messageKey);
		diagnostic.setNodeName(nodeName);
		return diagnostic;
	}

	/**
	 * @param file
	 * @param eAttr
	 * @param nodeName
	 * @param messageKey
	 * @param msgArgs
	 * @return The Diagnostic to be put in the cache.
	 */
	public static CacheDiagnostic createErrorPhysicalRepCacheDiagnostic(IFile file, String eAttr, String nodeName, String messageKey, Object[] msgArgs) {
		return createPhysicalRepCacheDiagnostic(file, eAttr, ERROR, nodeName, messageKey, msgArgs);
	}

	/**
	 * @param file
	 * @param eAttr
	 * @param severity
	 * @param nodeName
	 * @param messageKey
	 * @param msgArgs
	 * @return A Diagnostic that can be stored in the cache.
	 */
	public static CacheDiagnostic createPhysicalRepCacheDiagnostic(IFile file, String eAttr, int severity, String nodeName, String messageKey, Object[] msgArgs) {
		String message = "";
		if (msgArgs == null) {
			message = TaskListMessages.getInstance().getString(messageKey);
		} else {
			message = TaskListMessages.getInstance().getString(messageKey, msgArgs);
		}
		// The cache diagnostic holds the file and attribute name instead of a model object, so it
		// can be stored and used without the model loaded.
		CacheDiagnostic diagnostic = new CacheDiagnostic(file, eAttr, message, severity);
		diagnostic.setNodeName(nodeName);
		diagnostic.setDiagnosticKey(messageKey);
		return diagnostic;
	}

}
