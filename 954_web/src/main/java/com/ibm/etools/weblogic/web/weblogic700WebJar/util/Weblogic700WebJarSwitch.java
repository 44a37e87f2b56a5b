package com.ibm.etools.weblogic.web.weblogic700WebJar.util;

import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage
 * @generated
 */
public class Weblogic700WebJarSwitch {
	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static Weblogic700WebJarPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Weblogic700WebJarSwitch() {
		if (modelPackage == null) {
			modelPackage = Weblogic700WebJarPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0: {
				CharsetMappingType charsetMappingType = (CharsetMappingType)theEObject;
				Object result = caseCharsetMappingType(charsetMappingType);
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
				DestroyAsType destroyAsType = (DestroyAsType)theEObject;
				Object result = caseDestroyAsType(destroyAsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 6: {
				EjbReferenceDescriptionType ejbReferenceDescriptionType = (EjbReferenceDescriptionType)theEObject;
				Object result = caseEjbReferenceDescriptionType(ejbReferenceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				ExternallyDefinedType externallyDefinedType = (ExternallyDefinedType)theEObject;
				Object result = caseExternallyDefinedType(externallyDefinedType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				GlobalRoleType globalRoleType = (GlobalRoleType)theEObject;
				Object result = caseGlobalRoleType(globalRoleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				InitAsType initAsType = (InitAsType)theEObject;
				Object result = caseInitAsType(initAsType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				InputCharsetType inputCharsetType = (InputCharsetType)theEObject;
				Object result = caseInputCharsetType(inputCharsetType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				JspDescriptorType jspDescriptorType = (JspDescriptorType)theEObject;
				Object result = caseJspDescriptorType(jspDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				JspParamType jspParamType = (JspParamType)theEObject;
				Object result = caseJspParamType(jspParamType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 13: {
				PreprocessorMappingType preprocessorMappingType = (PreprocessorMappingType)theEObject;
				Object result = casePreprocessorMappingType(preprocessorMappingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				PreprocessorType preprocessorType = (PreprocessorType)theEObject;
				Object result = casePreprocessorType(preprocessorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				ReferenceDescriptorType referenceDescriptorType = (ReferenceDescriptorType)theEObject;
				Object result = caseReferenceDescriptorType(referenceDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				ResourceDescriptionType resourceDescriptionType = (ResourceDescriptionType)theEObject;
				Object result = caseResourceDescriptionType(resourceDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 17: {
				ResourceEnvDescriptionType resourceEnvDescriptionType = (ResourceEnvDescriptionType)theEObject;
				Object result = caseResourceEnvDescriptionType(resourceEnvDescriptionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				RunAsRoleAssignmentType runAsRoleAssignmentType = (RunAsRoleAssignmentType)theEObject;
				Object result = caseRunAsRoleAssignmentType(runAsRoleAssignmentType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 19: {
				SecurityPermissionType securityPermissionType = (SecurityPermissionType)theEObject;
				Object result = caseSecurityPermissionType(securityPermissionType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				SecurityRoleAssignmentType securityRoleAssignmentType = (SecurityRoleAssignmentType)theEObject;
				Object result = caseSecurityRoleAssignmentType(securityRoleAssignmentType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				ServletDescriptorType servletDescriptorType = (ServletDescriptorType)theEObject;
				Object result = caseServletDescriptorType(servletDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				SessionDescriptorType sessionDescriptorType = (SessionDescriptorType)theEObject;
				Object result = caseSessionDescriptorType(sessionDescriptorType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				SessionParamType sessionParamType = (SessionParamType)theEObject;
				Object result = caseSessionParamType(sessionParamType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				VirtualDirectoryMappingType virtualDirectoryMappingType = (VirtualDirectoryMappingType)theEObject;
				Object result = caseVirtualDirectoryMappingType(virtualDirectoryMappingType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				WeblogicWebAppType weblogicWebAppType = (WeblogicWebAppType)theEObject;
				Object result = caseWeblogicWebAppType(weblogicWebAppType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Charset Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Charset Mapping Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCharsetMappingType(CharsetMappingType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Charset Params Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Charset Params Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCharsetParamsType(CharsetParamsType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Check Auth On Forward Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Check Auth On Forward Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCheckAuthOnForwardType(CheckAuthOnForwardType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Container Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Container Descriptor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseContainerDescriptorType(ContainerDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Destroy As Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Destroy As Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDestroyAsType(DestroyAsType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDocumentRoot(DocumentRoot object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Ejb Reference Description Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Externally Defined Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Externally Defined Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseExternallyDefinedType(ExternallyDefinedType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Global Role Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Global Role Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseGlobalRoleType(GlobalRoleType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Init As Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Init As Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInitAsType(InitAsType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Input Charset Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Input Charset Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseInputCharsetType(InputCharsetType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Jsp Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Jsp Descriptor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseJspDescriptorType(JspDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Jsp Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Jsp Param Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseJspParamType(JspParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Preprocessor Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Preprocessor Mapping Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePreprocessorMappingType(PreprocessorMappingType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Preprocessor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Preprocessor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePreprocessorType(PreprocessorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Reference Descriptor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Resource Description Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Resource Description Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResourceDescriptionType(ResourceDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Resource Env Description Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Resource Env Description Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Run As Role Assignment Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Run As Role Assignment Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRunAsRoleAssignmentType(RunAsRoleAssignmentType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Security Permission Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Security Permission Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSecurityPermissionType(SecurityPermissionType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Security Role Assignment Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Servlet Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Servlet Descriptor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseServletDescriptorType(ServletDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Session Descriptor Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Session Descriptor Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSessionDescriptorType(SessionDescriptorType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Session Param Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Session Param Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseSessionParamType(SessionParamType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Virtual Directory Mapping Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Virtual Directory Mapping Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseVirtualDirectoryMappingType(VirtualDirectoryMappingType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Weblogic Web App Type</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Weblogic Web App Type</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseWeblogicWebAppType(WeblogicWebAppType object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.util.Weblogic700WebJarSwitch#doSwitch(org.eclipse.emf.ecore.EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} //Weblogic700WebJarSwitch
