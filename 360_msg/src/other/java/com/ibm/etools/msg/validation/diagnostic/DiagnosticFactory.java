/*
 * Builds diagnostics whose text is looked up from a message key. The convenience methods fix the
 * severity to WARNING or ERROR and wrap a single non-null parameter in an array. They then call
 * one of three general builders, which fetch the text through TaskListMessages, create an
 * EMFObjectDiagnostic or CacheDiagnostic, and store the key on it. The physical-representation
 * builders also record a properties node name. The integrity variants set the integrity flag after
 * construction.
 */
package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.validation.TaskListMessages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.emf.ecore.EObject;

public class DiagnosticFactory {
	
	/**
	 * Severities are passed to the diagnostic constructors; the priority constants reuse the same
	 * numbers 0 to 2, so the two sets cannot be told apart by value.
	 */
	public static final int WARNING = 1;
	public static final int ERROR = 2;
	public static final int INFORMATION = 0;
	public static final int IGNORE = -1;
	public static final int PRIORITY_HIGH = 2;
	public static final int PRIORITY_NORMAL = 1;
	public static final int PRIORITY_LOW = 0;
	
	
	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private DiagnosticFactory() {
		super();
	}
	

	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject refComp, String errorKey) {
		return createEMFObjectDiagnostic(refComp, WARNING, errorKey, null);
	}
	
	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject refComp, String errorKey) {
		return createEMFObjectDiagnostic(refComp, ERROR, errorKey, null);
	}
	
	/**
	 * A null parm1 is sent as a null array, so the key is looked up with no parameters rather than
	 * with an array holding null.
	 */
	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject refComp, String errorKey, String parm1) {
		if (parm1 != null) {
			return createEMFObjectDiagnostic(refComp, WARNING, errorKey, new Object[] {parm1});
		} else {
			return createEMFObjectDiagnostic(refComp, WARNING, errorKey, null);
		}
	}
	
	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject refComp, String errorKey, String parm1) {
		if (parm1 != null) {
			return createEMFObjectDiagnostic(refComp, ERROR, errorKey, new Object[] {parm1});
		} else {
			return createEMFObjectDiagnostic(refComp, ERROR, errorKey, null);
		}
	}
	
	/**
	 * Always builds an ERROR diagnostic and then marks it with setIntegrityDiagnostic(true).
	 */
	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject refComp, String errorKey) {
		EMFObjectDiagnostic diag =
			createEMFObjectDiagnostic(refComp, ERROR, errorKey, null);
		diag.setIntegrityDiagnostic(true);
		return diag;
	}
	
	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject refComp, String errorKey, String parm1) {
		EMFObjectDiagnostic diag = null;
		if (parm1 != null) {
			diag = createEMFObjectDiagnostic(refComp, ERROR, errorKey, new Object[] {parm1});
		} else {
			diag = createEMFObjectDiagnostic(refComp, ERROR, errorKey, null);
		}
		diag.setIntegrityDiagnostic(true);
		return diag;
	}
	

	public static EMFObjectDiagnostic createWarningEMFObjectDiagnostic(EObject refComp, String errorKey, Object[] parms) {
		return createEMFObjectDiagnostic(refComp, WARNING, errorKey, parms);
	}
	
	public static EMFObjectDiagnostic createIntegrityErrorEMFObjectDiagnostic(EObject refComp, String errorKey, Object[] parms) {
		EMFObjectDiagnostic diag = createEMFObjectDiagnostic(refComp, ERROR, errorKey, parms);
		diag.setIntegrityDiagnostic(true);
		return diag;
	}
	
	public static EMFObjectDiagnostic createErrorEMFObjectDiagnostic(EObject refComp, String errorKey, Object[] parms) {
		return createEMFObjectDiagnostic(refComp, ERROR, errorKey, parms);
	}
	
	
	/**
	 * Uses the one-argument getString when parms is null and the parameterised one otherwise. The
	 * untranslated key is stored on the diagnostic alongside the translated text.
	 */
	public static EMFObjectDiagnostic createEMFObjectDiagnostic(
		EObject refComp,
		int severity,
		String errorKey,
		Object[] parms) {
		String transError = "";
		if (parms == null) {
			transError = TaskListMessages.getInstance().getString(errorKey);
		} else {
			transError = TaskListMessages.getInstance().getString(errorKey, parms);
		}
		EMFObjectDiagnostic diag = new EMFObjectDiagnostic(refComp, transError, severity);
		diag.setDiagnosticKey(errorKey);
		return diag;
	}

	/**
	 * Declared to return MSGDiagnostic, but what it builds is an EMFObjectDiagnostic that also
	 * carries the physical representation name as its properties node name.
	 */
	public static MSGDiagnostic createErrorPhysicalRepDiagnostic(EObject refComp, String physicalRepName, String errorKey, Object[] parms) {
		return createPhysicalRepDiagnostic(refComp, ERROR, physicalRepName, errorKey, parms);
	}

	public static MSGDiagnostic createPhysicalRepDiagnostic(EObject refComp, int severity,String physicalRepName, String errorKey, Object[] parms) {
		String transError = "";
		if (parms == null) {
			transError = TaskListMessages.getInstance().getString(errorKey);
		} else {
			transError = TaskListMessages.getInstance().getString(errorKey, parms);
		}
		EMFObjectDiagnostic diag = new EMFObjectDiagnostic(refComp, transError, severity);
		diag.setDiagnosticKey(errorKey);
		diag.setPropertiesNodeName(physicalRepName);
		return diag;
	}

	public static CacheDiagnostic createErrorPhysicalRepCacheDiagnostic(IFolder msetFolder, IMSGNamedComponent namedComp, String physicalRepName, String errorKey, Object[] parms) {
		return createPhysicalRepCacheDiagnostic(msetFolder, namedComp, ERROR, physicalRepName, errorKey, parms);
	}

	/**
	 * Works from a named cache component instead of a live EObject; CacheDiagnostic uses
	 * msetFolder to resolve the component's schema file.
	 */
	public static CacheDiagnostic createPhysicalRepCacheDiagnostic(IFolder msetFolder, IMSGNamedComponent namedComp, int severity, String physicalRepName, String errorKey, Object[] parms) {
		String transError = "";
		if (parms == null) {
			transError = TaskListMessages.getInstance().getString(errorKey);
		} else {
			transError = TaskListMessages.getInstance().getString(errorKey, parms);
		}
		CacheDiagnostic diag = new CacheDiagnostic(msetFolder, namedComp, transError, severity);
		diag.setPropertiesNodeName(physicalRepName);
		diag.setDiagnosticKey(errorKey);
		return diag;
	}

}
