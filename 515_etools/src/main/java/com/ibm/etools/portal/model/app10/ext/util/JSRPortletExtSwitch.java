/*
 * Dispatches an EObject to a type-specific handler of the ibm-portlet-ext model by walking its
 * class and, when that class belongs to another package, its chain of first supertypes. All
 * handlers here return null, so a subclass overrides the ones it needs and doSwitch returns
 * whatever they produce.
 */
package com.ibm.etools.portal.model.app10.ext.util;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Switch over the classes of the portal portlet extension model (ibm-portlet-ext): doSwitch calls
 * the caseXXX method of the object's class, or defaultCase when that yields null.
 */
public class JSRPortletExtSwitch {

	/**
	 * Shared by every instance and set by the first constructor call; classes are matched against
	 * it by identity.
	 */
	protected static JSRPortletExtPackage modelPackage;

	public JSRPortletExtSwitch() {
		if (modelPackage == null) {
			modelPackage = JSRPortletExtPackage.eINSTANCE;
		}
	}

	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		// Only the first supertype is followed. A class outside this package whose first-supertype
		// chain never reaches it ends in defaultCase, even if a later supertype is one of these
		// classes.
		return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
	}

	protected Object doSwitch(int classifierID, EObject theEObject) {
		Object result;
		switch (classifierID) {
			case JSRPortletExtPackage.DOCUMENT_ROOT:
				result = caseDocumentRoot((DocumentRoot) theEObject);
				break;
			case JSRPortletExtPackage.PORTLET_APP_TYPE:
				result = casePortletAppType((PortletAppType) theEObject);
				break;
			case JSRPortletExtPackage.PORTLET_TYPE:
				result = casePortletType((PortletType) theEObject);
				break;
			default:
				result = null;
		}
		return result != null ? result : defaultCase(theEObject);
	}

	public Object caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	public Object casePortletAppType(PortletAppType object) {
		return null;
	}

	public Object casePortletType(PortletType object) {
		return null;
	}

	public Object defaultCase(EObject object) {
		return null;
	}
}
