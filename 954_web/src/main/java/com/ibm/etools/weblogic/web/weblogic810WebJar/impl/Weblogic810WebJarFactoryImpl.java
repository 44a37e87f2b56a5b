package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot;
import com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.RunAsRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.SessionParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.VirtualDirectoryMappingType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarFactory;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Weblogic810WebJarFactoryImpl extends EFactoryImpl implements Weblogic810WebJarFactory {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createCharsetMappingType();
			case 1: return createCharsetParamsType();
			case 2: return createCheckAuthOnForwardType();
			case 3: return createContainerDescriptorType();
			case 4: return createDestroyAsType();
			case 5: return createDocumentRoot();
			case 6: return createEjbReferenceDescriptionType();
			case 7: return createExternallyDefinedType();
			case 8: return createGlobalRoleType();
			case 9: return createInitAsType();
			case 10: return createInputCharsetType();
			case 11: return createJspDescriptorType();
			case 12: return createJspParamType();
			case 13: return createPreprocessorMappingType();
			case 14: return createPreprocessorType();
			case 15: return createReferenceDescriptorType();
			case 16: return createResourceDescriptionType();
			case 17: return createResourceEnvDescriptionType();
			case 18: return createRunAsRoleAssignmentType();
			case 19: return createSecurityPermissionType();
			case 20: return createSecurityRoleAssignmentType();
			case 21: return createServletDescriptorType();
			case 22: return createSessionDescriptorType();
			case 23: return createSessionParamType();
			case 24: return createVirtualDirectoryMappingType();
			case 25: return createWeblogicWebAppType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CharsetMappingType createCharsetMappingType() {
		CharsetMappingTypeImpl charsetMappingType = new CharsetMappingTypeImpl();
		return charsetMappingType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CharsetParamsType createCharsetParamsType() {
		CharsetParamsTypeImpl charsetParamsType = new CharsetParamsTypeImpl();
		return charsetParamsType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CheckAuthOnForwardType createCheckAuthOnForwardType() {
		CheckAuthOnForwardTypeImpl checkAuthOnForwardType = new CheckAuthOnForwardTypeImpl();
		return checkAuthOnForwardType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ContainerDescriptorType createContainerDescriptorType() {
		ContainerDescriptorTypeImpl containerDescriptorType = new ContainerDescriptorTypeImpl();
		return containerDescriptorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DestroyAsType createDestroyAsType() {
		DestroyAsTypeImpl destroyAsType = new DestroyAsTypeImpl();
		return destroyAsType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EjbReferenceDescriptionType createEjbReferenceDescriptionType() {
		EjbReferenceDescriptionTypeImpl ejbReferenceDescriptionType = new EjbReferenceDescriptionTypeImpl();
		return ejbReferenceDescriptionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ExternallyDefinedType createExternallyDefinedType() {
		ExternallyDefinedTypeImpl externallyDefinedType = new ExternallyDefinedTypeImpl();
		return externallyDefinedType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public GlobalRoleType createGlobalRoleType() {
		GlobalRoleTypeImpl globalRoleType = new GlobalRoleTypeImpl();
		return globalRoleType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InitAsType createInitAsType() {
		InitAsTypeImpl initAsType = new InitAsTypeImpl();
		return initAsType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public InputCharsetType createInputCharsetType() {
		InputCharsetTypeImpl inputCharsetType = new InputCharsetTypeImpl();
		return inputCharsetType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JspDescriptorType createJspDescriptorType() {
		JspDescriptorTypeImpl jspDescriptorType = new JspDescriptorTypeImpl();
		return jspDescriptorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public JspParamType createJspParamType() {
		JspParamTypeImpl jspParamType = new JspParamTypeImpl();
		return jspParamType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PreprocessorMappingType createPreprocessorMappingType() {
		PreprocessorMappingTypeImpl preprocessorMappingType = new PreprocessorMappingTypeImpl();
		return preprocessorMappingType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PreprocessorType createPreprocessorType() {
		PreprocessorTypeImpl preprocessorType = new PreprocessorTypeImpl();
		return preprocessorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ReferenceDescriptorType createReferenceDescriptorType() {
		ReferenceDescriptorTypeImpl referenceDescriptorType = new ReferenceDescriptorTypeImpl();
		return referenceDescriptorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceDescriptionType createResourceDescriptionType() {
		ResourceDescriptionTypeImpl resourceDescriptionType = new ResourceDescriptionTypeImpl();
		return resourceDescriptionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceEnvDescriptionType createResourceEnvDescriptionType() {
		ResourceEnvDescriptionTypeImpl resourceEnvDescriptionType = new ResourceEnvDescriptionTypeImpl();
		return resourceEnvDescriptionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RunAsRoleAssignmentType createRunAsRoleAssignmentType() {
		RunAsRoleAssignmentTypeImpl runAsRoleAssignmentType = new RunAsRoleAssignmentTypeImpl();
		return runAsRoleAssignmentType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityPermissionType createSecurityPermissionType() {
		SecurityPermissionTypeImpl securityPermissionType = new SecurityPermissionTypeImpl();
		return securityPermissionType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SecurityRoleAssignmentType createSecurityRoleAssignmentType() {
		SecurityRoleAssignmentTypeImpl securityRoleAssignmentType = new SecurityRoleAssignmentTypeImpl();
		return securityRoleAssignmentType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ServletDescriptorType createServletDescriptorType() {
		ServletDescriptorTypeImpl servletDescriptorType = new ServletDescriptorTypeImpl();
		return servletDescriptorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SessionDescriptorType createSessionDescriptorType() {
		SessionDescriptorTypeImpl sessionDescriptorType = new SessionDescriptorTypeImpl();
		return sessionDescriptorType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SessionParamType createSessionParamType() {
		SessionParamTypeImpl sessionParamType = new SessionParamTypeImpl();
		return sessionParamType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VirtualDirectoryMappingType createVirtualDirectoryMappingType() {
		VirtualDirectoryMappingTypeImpl virtualDirectoryMappingType = new VirtualDirectoryMappingTypeImpl();
		return virtualDirectoryMappingType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicWebAppType createWeblogicWebAppType() {
		WeblogicWebAppTypeImpl weblogicWebAppType = new WeblogicWebAppTypeImpl();
		return weblogicWebAppType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Weblogic810WebJarPackage getWeblogic810WebJarPackage() {
		return (Weblogic810WebJarPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static Weblogic810WebJarPackage getPackage() {
		return Weblogic810WebJarPackage.eINSTANCE;
	}

} //Weblogic810WebJarFactoryImpl
