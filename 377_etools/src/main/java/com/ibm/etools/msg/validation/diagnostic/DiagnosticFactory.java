/*
 * Builds validation diagnostics from message keys. Each builder resolves the key's text through
 * TaskListMessages and wraps it, with a severity, in an EMFObjectDiagnostic or a CacheDiagnostic.
 * It also stores the key on the result. The ERROR and WARNING overloads only fix the severity and
 * shape the arguments before delegating to one of the three general builders. Integrity variants
 * set a flag on the built object, and physical-representation variants also record a properties
 * node name.
 */
package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.validation.TaskListMessages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.util.XSDParser;

public class DiagnosticFactory {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	// Severity values
	public static final int ERROR = 2;
	public static final int WARNING = 1;
	public static final int INFORMATION = 0;
	public static final int IGNORE = -1;

	// Priority values
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_LOW = 0;

	/**
	 * Private so the class is used only through its static builders.
	 */
	private DiagnosticFactory() {
	}

	/**
	 * The source line of an XSD component, read from the DOM element it was parsed from; -1 when
	 * the object is not an XSD component or has no element.
	 */
	public static int getLineNumber(EObject eobj) {
		// The && short-circuit means the cast and getElement() run only for XSD components, so any
		// other EObject, or a null, falls through to -1.
		if (eobj instanceof XSDConcreteComponent && ((XSDConcreteComponent) eobj).getElement() != null) {
			return XSDParser.getStartLine(((XSDConcreteComponent) eobj).getElement());
		}
		return -1;
	}

	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject eobj, String key) {
		return createEMFObjectDiagnostic(eobj, ERROR, key, null);
	}

	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject eobj, String key) {
		return createEMFObjectDiagnostic(eobj, WARNING, key, null);
	}

	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject eobj, String key, String messageString) {
		// A null string takes the no-argument lookup rather than passing {null}; e.g. "order"
		// becomes the one-element array {"order"}.
		if (messageString != null) {
			return createEMFObjectDiagnostic(eobj, ERROR, key, new Object[] { messageString });
		} else {
			return createEMFObjectDiagnostic(eobj, ERROR, key, null);
		}
	}

	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject eobj, String key, String messageString) {
		if (messageString != null) {
			return createEMFObjectDiagnostic(eobj, WARNING, key, new Object[] { messageString });
		} else {
			return createEMFObjectDiagnostic(eobj, WARNING, key, null);
		}
	}

	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject eobj, String key) {
		// The integrity flag can only be set after construction, so the diagnostic is built first
		// and then marked.
		EMFObjectDiagnostic diagnostic = createEMFObjectDiagnostic(eobj, ERROR, key, null);
		diagnostic.setIntegrityDiagnostic(true);
		return diagnostic;
	}

	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject eobj, String key, String messageString) {
		// Initialised to null but assigned on both branches, so setIntegrityDiagnostic below
		// always has an object.
		EMFObjectDiagnostic diagnostic = null;
		if (messageString != null) {
			diagnostic = createEMFObjectDiagnostic(eobj, ERROR, key, new Object[] { messageString });
		} else {
			diagnostic = createEMFObjectDiagnostic(eobj, ERROR, key, null);
		}
		diagnostic.setIntegrityDiagnostic(true);
		return diagnostic;
	}

	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject eobj, String key, Object[] args) {
		return createEMFObjectDiagnostic(eobj, ERROR, key, args);
	}

	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject eobj, String key, Object[] args) {
		return createEMFObjectDiagnostic(eobj, WARNING, key, args);
	}

	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject eobj, String key, Object[] args) {
		EMFObjectDiagnostic diagnostic = createEMFObjectDiagnostic(eobj, ERROR, key, args);
		diagnostic.setIntegrityDiagnostic(true);
		return diagnostic;
	}

	/**
	 * Every EObject-based builder in this class ends here; severity is stored as given and is not
	 * checked against the constants above.
	 */
	public static EMFObjectDiagnostic createEMFObjectDiagnostic(EObject eobj, int severity, String key, Object[] args) {

		String message = "";
		// Only null selects the one-argument lookup; an empty array still takes the argument path.
		if (args == null) {
			message = TaskListMessages.getInstance().getString(key);
		} else {
			message = TaskListMessages.getInstance().getString(key, args);
		}
		EMFObjectDiagnostic diagnostic = new EMFObjectDiagnostic(eobj, message, severity);
		// The key is kept beside the resolved text so a diagnostic can be identified without
		// parsing its message.
		diagnostic.setDiagnosticKey(key);
		return diagnostic;
	}

	/*
	 * Physical representation diagnostics
	 */
	public static MSGDiagnostic createErrorPhysicalRepDiagnostic(EObject eobj, String nodeName, String key, Object[] args) {
		return createPhysicalRepDiagnostic(eobj, ERROR, nodeName, key, args);
	}

	/**
	 * Differs from createEMFObjectDiagnostic only in also setting the node name; the returned
	 * object is still an EMFObjectDiagnostic, typed as MSGDiagnostic.
	 */
	public static MSGDiagnostic createPhysicalRepDiagnostic(EObject eobj, int severity, String nodeName, String key, Object[] args) {

		String message = "";
		if (args == null) {
			message = TaskListMessages.getInstance().getString(key);
		} else {
			message = TaskListMessages.getInstance().getString(key, args);
		}

		EMFObjectDiagnostic diagnostic = new EMFObjectDiagnostic(eobj, message, severity);
		diagnostic.setDiagnosticKey(key);
		// Names the properties node the problem belongs to; a null nodeName is passed through
		// unchanged.
		diagnostic.setPropertiesNodeName(nodeName);

		return diagnostic;
	}

	public static CacheDiagnostic createErrorPhysicalRepCacheDiagnostic(IFolder logicalModelProject, IMSGNamedComponent cacheEntry, String nodeName, String key, Object[] args) {
		return createPhysicalRepCacheDiagnostic(logicalModelProject, cacheEntry, ERROR, nodeName, key, args);
	}

	/**
	 * For problems found on cache entries rather than loaded EObjects, so the diagnostic is
	 * located by the model folder and the entry instead of an EObject.
	 */
	public static CacheDiagnostic createPhysicalRepCacheDiagnostic(IFolder logicalModelProject, IMSGNamedComponent cacheEntry, int severity, String nodeName, String key, Object[] args) {

		String message = "";
		if (args == null) {
			message = TaskListMessages.getInstance().getString(key);
		} else {
			message = TaskListMessages.getInstance().getString(key, args);
		}

		// Message lookup happens before construction, so a key TaskListMessages cannot resolve
		// affects the text before any diagnostic exists.
		CacheDiagnostic diagnostic = new CacheDiagnostic(logicalModelProject, cacheEntry, message, severity);
		diagnostic.setPropertiesNodeName(nodeName);
		diagnostic.setDiagnosticKey(key);

		return diagnostic;
	}
}
