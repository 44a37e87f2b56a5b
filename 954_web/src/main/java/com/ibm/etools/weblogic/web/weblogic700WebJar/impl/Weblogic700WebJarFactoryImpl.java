package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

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
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarFactory;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Weblogic700WebJarFactoryImpl extends EFactoryImpl implements Weblogic700WebJarFactory {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case Weblogic700WebJarPackage.CHARSET_MAPPING_TYPE : return createCharsetMappingType();
			case Weblogic700WebJarPackage.CHARSET_PARAMS_TYPE : return createCharsetParamsType();
			case Weblogic700WebJarPackage.CHECK_AUTH_ON_FORWARD_TYPE : return createCheckAuthOnForwardType();
			case Weblogic700WebJarPackage.CONTAINER_DESCRIPTOR_TYPE : return createContainerDescriptorType();
			case Weblogic700WebJarPackage.DESTROY_AS_TYPE : return createDestroyAsType();
			case Weblogic700WebJarPackage.DOCUMENT_ROOT : return createDocumentRoot();
			case Weblogic700WebJarPackage.EJB_REFERENCE_DESCRIPTION_TYPE : return createEjbReferenceDescriptionType();
			case Weblogic700WebJarPackage.EXTERNALLY_DEFINED_TYPE : return createExternallyDefinedType();
			case Weblogic700WebJarPackage.GLOBAL_ROLE_TYPE : return createGlobalRoleType();
			case Weblogic700WebJarPackage.INIT_AS_TYPE : return createInitAsType();
			case Weblogic700WebJarPackage.INPUT_CHARSET_TYPE : return createInputCharsetType();
			case Weblogic700WebJarPackage.JSP_DESCRIPTOR_TYPE : return createJspDescriptorType();
			case Weblogic700WebJarPackage.JSP_PARAM_TYPE : return createJspParamType();
			case Weblogic700WebJarPackage.PREPROCESSOR_MAPPING_TYPE : return createPreprocessorMappingType();
			case Weblogic700WebJarPackage.PREPROCESSOR_TYPE : return createPreprocessorType();
			case Weblogic700WebJarPackage.REFERENCE_DESCRIPTOR_TYPE : return createReferenceDescriptorType();
			case Weblogic700WebJarPackage.RESOURCE_DESCRIPTION_TYPE : return createResourceDescriptionType();
			case Weblogic700WebJarPackage.RESOURCE_ENV_DESCRIPTION_TYPE : return createResourceEnvDescriptionType();
			case Weblogic700WebJarPackage.RUN_AS_ROLE_ASSIGNMENT_TYPE : return createRunAsRoleAssignmentType();
			case Weblogic700WebJarPackage.SECURITY_PERMISSION_TYPE : return createSecurityPermissionType();
			case Weblogic700WebJarPackage.SECURITY_ROLE_ASSIGNMENT_TYPE : return createSecurityRoleAssignmentType();
			case Weblogic700WebJarPackage.SERVLET_DESCRIPTOR_TYPE : return createServletDescriptorType();
			case Weblogic700WebJarPackage.SESSION_DESCRIPTOR_TYPE : return createSessionDescriptorType();
			case Weblogic700WebJarPackage.SESSION_PARAM_TYPE : return createSessionParamType();
			case Weblogic700WebJarPackage.VIRTUAL_DIRECTORY_MAPPING_TYPE : return createVirtualDirectoryMappingType();
			case Weblogic700WebJarPackage.WEBLOGIC_WEB_APP_TYPE : return createWeblogicWebAppType();
			default:
				throw new IllegalArgumentException(new StringBuffer().append("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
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
	public Weblogic700WebJarPackage getWeblogic700WebJarPackage() {
		return (Weblogic700WebJarPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static Weblogic700WebJarPackage getPackage() {
		return Weblogic700WebJarPackage.eINSTANCE;
	}

}
