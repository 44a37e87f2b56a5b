package com.ibm.etools.weblogic.web.weblogicWebJar.util;

import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogicWebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogicWebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for the object's class,
 * or, for classes outside the model, for the first model class
 * reached along the first supertypes;
 * {@link #defaultCase(EObject) defaultCase} is used when that returns null.
 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage
 */
public class WeblogicWebJarSwitch {
	/**
	 * The cached model package
	 */
	protected static WeblogicWebJarPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public WeblogicWebJarSwitch() {
		// The package is cached once in a static field, so every switch instance shares it. The
		// check is not synchronized, but concurrent first constructions can only assign the same
		// value. doSwitch(EClass, EObject) compares against this field, so it must be set before
		// any dispatch.
		if (modelPackage == null) {
			modelPackage = WeblogicWebJarPackage.eINSTANCE;
		}
	}

	/**
	 * Calls the <code>caseXXX</code> method matching the object's class; falls back to <code>defaultCase</code> on a null result.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	public Object doSwitch(EObject theEObject) {
		// The object's own class is the starting point of the walk. A null object throws
		// NullPointerException here, because nothing checks for it first.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls the <code>caseXXX</code> method matching the class, walking up the first supertypes for classes outside the model.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// This is an identity test against the cached package. Only classes defined directly in
		// this package are dispatched by classifier ID. A class from any other package, including
		// a subclass of a model class, falls through to the supertype walk. A classifier ID is
		// only meaningful inside its own package, so passing on a foreign ID could select the
		// wrong case.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// Only the first supertype is followed, so a foreign class that reaches a model class
			// only through its second or later supertype never gets a caseXXX call and ends in
			// defaultCase. A class with no supertypes goes straight to defaultCase. Each step
			// recurses once, so the depth equals the length of the first-supertype chain.
			List eSuperTypes = theEClass.getESuperTypes();
			return 
				eSuperTypes.isEmpty() ? 
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls the <code>caseXXX</code> method for the given classifier ID; falls back to <code>defaultCase</code> on a null result.
	 * @return the result of the matching <code>caseXXX</code> call, or of <code>defaultCase</code>.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// The numbers 0 to 18 must match the classifier IDs the package assigns to these classes.
		// If the package renumbers or inserts a class, a case would cast to the wrong interface
		// and throw ClassCastException, or call the wrong caseXXX. Each case tries only its own
		// caseXXX and then defaultCase, with no intermediate model supertype cases. An override
		// therefore sees exactly one typed callback per object.
		switch (classifierID) {
			case 0: {
				// The cast is valid only because this branch is reached with the ID of this
				// class's own EClass. Calling doSwitch(int, EObject) directly with an ID that does
				// not match the object breaks this.
				CharsetMappingType charsetMappingType = (CharsetMappingType)theEObject;
				Object result = caseCharsetMappingType(charsetMappingType);
				// A null result means the case did not handle the object, so defaultCase gets the
				// object next. A case cannot return null as a real answer: null is always treated
				// as "not handled".
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				CharsetParamsType charsetParamsType = (CharsetParamsType)theEObject;
				Object result = caseCharsetParamsType(charsetParamsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				CheckAuthOnForwardType checkAuthOnForwardType = (CheckAuthOnForwardType)theEObject;
				Object result = caseCheckAuthOnForwardType(checkAuthOnForwardType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				ContainerDescriptorType containerDescriptorType = (ContainerDescriptorType)theEObject;
				Object result = caseContainerDescriptorType(containerDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				EjbReferenceDescriptionType ejbReferenceDescriptionType = (EjbReferenceDescriptionType)theEObject;
				Object result = caseEjbReferenceDescriptionType(ejbReferenceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				InputCharsetType inputCharsetType = (InputCharsetType)theEObject;
				Object result = caseInputCharsetType(inputCharsetType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				JspDescriptorType jspDescriptorType = (JspDescriptorType)theEObject;
				Object result = caseJspDescriptorType(jspDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				JspParamType jspParamType = (JspParamType)theEObject;
				Object result = caseJspParamType(jspParamType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				PreprocessorMappingType preprocessorMappingType = (PreprocessorMappingType)theEObject;
				Object result = casePreprocessorMappingType(preprocessorMappingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				PreprocessorType preprocessorType = (PreprocessorType)theEObject;
				Object result = casePreprocessorType(preprocessorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				ReferenceDescriptorType referenceDescriptorType = (ReferenceDescriptorType)theEObject;
				Object result = caseReferenceDescriptorType(referenceDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				ResourceDescriptionType resourceDescriptionType = (ResourceDescriptionType)theEObject;
				Object result = caseResourceDescriptionType(resourceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				SecurityPermissionType securityPermissionType = (SecurityPermissionType)theEObject;
				Object result = caseSecurityPermissionType(securityPermissionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				SecurityRoleAssignmentType securityRoleAssignmentType = (SecurityRoleAssignmentType)theEObject;
				Object result = caseSecurityRoleAssignmentType(securityRoleAssignmentType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				SessionDescriptorType sessionDescriptorType = (SessionDescriptorType)theEObject;
				Object result = caseSessionDescriptorType(sessionDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				SessionParamType sessionParamType = (SessionParamType)theEObject;
				Object result = caseSessionParamType(sessionParamType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				VirtualDirectoryMappingType virtualDirectoryMappingType = (VirtualDirectoryMappingType)theEObject;
				Object result = caseVirtualDirectoryMappingType(virtualDirectoryMappingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				WeblogicWebAppType weblogicWebAppType = (WeblogicWebAppType)theEObject;
				Object result = caseWeblogicWebAppType(weblogicWebAppType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 18 skips the typed cases and goes straight to defaultCase. For
			// example, a classifier that is not one of the classes listed above would take this
			// path.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Charset Mapping Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Charset Mapping Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCharsetMappingType(CharsetMappingType object) {
		// This base version returns null, so without an override every object of this type goes on
		// to defaultCase. A subclass overrides only the cases it cares about. Returning any
		// non-null value ends the dispatch with that value.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Charset Params Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Charset Params Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCharsetParamsType(CharsetParamsType object) {
		// This returns null, so the object goes on to defaultCase unless a subclass overrides it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Check Auth On Forward Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Check Auth On Forward Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseCheckAuthOnForwardType(CheckAuthOnForwardType object) {
		// This returns null, so the object goes on to defaultCase unless a subclass overrides it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Container Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Container Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseContainerDescriptorType(ContainerDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDocumentRoot(DocumentRoot object) {
		// This returns null, so the object goes on to defaultCase unless a subclass overrides it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Input Charset Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Input Charset Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInputCharsetType(InputCharsetType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Jsp Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Jsp Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJspDescriptorType(JspDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Jsp Param Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Jsp Param Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseJspParamType(JspParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Preprocessor Mapping Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Preprocessor Mapping Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePreprocessorMappingType(PreprocessorMappingType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Preprocessor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Preprocessor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePreprocessorType(PreprocessorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Resource Description Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseResourceDescriptionType(ResourceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Security Permission Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Permission Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSecurityPermissionType(SecurityPermissionType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Session Descriptor Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Session Descriptor Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSessionDescriptorType(SessionDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Session Param Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Session Param Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSessionParamType(SessionParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Virtual Directory Mapping Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Virtual Directory Mapping Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseVirtualDirectoryMappingType(VirtualDirectoryMappingType object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Weblogic Web App Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Weblogic Web App Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWeblogicWebAppType(WeblogicWebAppType object) {
		// This returns null, so the object goes on to defaultCase unless a subclass overrides it.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the last stop for every path: an unhandled typed case, an unknown ID, or a
		// foreign class with no model supertype on its first-supertype chain. Its result is
		// returned to the caller of doSwitch unchanged. With this base version, a caller therefore
		// gets null for any object no override claims.
		return null;
	}

} //WeblogicWebJarSwitch
