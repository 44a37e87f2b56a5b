package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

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
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarFactory;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class WeblogicWebJarFactoryImpl extends EFactoryImpl implements WeblogicWebJarFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicWebJarFactoryImpl() {
		super();
	}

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
			case 4: return createDocumentRoot();
			case 5: return createEjbReferenceDescriptionType();
			case 6: return createInputCharsetType();
			case 7: return createJspDescriptorType();
			case 8: return createJspParamType();
			case 9: return createPreprocessorMappingType();
			case 10: return createPreprocessorType();
			case 11: return createReferenceDescriptorType();
			case 12: return createResourceDescriptionType();
			case 13: return createSecurityPermissionType();
			case 14: return createSecurityRoleAssignmentType();
			case 15: return createSessionDescriptorType();
			case 16: return createSessionParamType();
			case 17: return createVirtualDirectoryMappingType();
			case 18: return createWeblogicWebAppType();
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
	public WeblogicWebJarPackage getWeblogicWebJarPackage() {
		return (WeblogicWebJarPackage)getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static WeblogicWebJarPackage getPackage() {
		return WeblogicWebJarPackage.eINSTANCE;
	}

}
