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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage
 * @generated
 */
public class WeblogicWebJarAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static WeblogicWebJarPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public WeblogicWebJarAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = WeblogicWebJarPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WeblogicWebJarSwitch modelSwitch =
		new WeblogicWebJarSwitch() {
			public Object caseCharsetMappingType(CharsetMappingType object) {
				return createCharsetMappingTypeAdapter();
			}
			public Object caseCharsetParamsType(CharsetParamsType object) {
				return createCharsetParamsTypeAdapter();
			}
			public Object caseCheckAuthOnForwardType(CheckAuthOnForwardType object) {
				return createCheckAuthOnForwardTypeAdapter();
			}
			public Object caseContainerDescriptorType(ContainerDescriptorType object) {
				return createContainerDescriptorTypeAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
				return createEjbReferenceDescriptionTypeAdapter();
			}
			public Object caseInputCharsetType(InputCharsetType object) {
				return createInputCharsetTypeAdapter();
			}
			public Object caseJspDescriptorType(JspDescriptorType object) {
				return createJspDescriptorTypeAdapter();
			}
			public Object caseJspParamType(JspParamType object) {
				return createJspParamTypeAdapter();
			}
			public Object casePreprocessorMappingType(PreprocessorMappingType object) {
				return createPreprocessorMappingTypeAdapter();
			}
			public Object casePreprocessorType(PreprocessorType object) {
				return createPreprocessorTypeAdapter();
			}
			public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
				return createReferenceDescriptorTypeAdapter();
			}
			public Object caseResourceDescriptionType(ResourceDescriptionType object) {
				return createResourceDescriptionTypeAdapter();
			}
			public Object caseSecurityPermissionType(SecurityPermissionType object) {
				return createSecurityPermissionTypeAdapter();
			}
			public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
				return createSecurityRoleAssignmentTypeAdapter();
			}
			public Object caseSessionDescriptorType(SessionDescriptorType object) {
				return createSessionDescriptorTypeAdapter();
			}
			public Object caseSessionParamType(SessionParamType object) {
				return createSessionParamTypeAdapter();
			}
			public Object caseVirtualDirectoryMappingType(VirtualDirectoryMappingType object) {
				return createVirtualDirectoryMappingTypeAdapter();
			}
			public Object caseWeblogicWebAppType(WeblogicWebAppType object) {
				return createWeblogicWebAppTypeAdapter();
			}
			public Object defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType <em>Charset Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.CharsetMappingType
	 * @generated
	 */
	public Adapter createCharsetMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType <em>Charset Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.CharsetParamsType
	 * @generated
	 */
	public Adapter createCharsetParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.CheckAuthOnForwardType <em>Check Auth On Forward Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.CheckAuthOnForwardType
	 * @generated
	 */
	public Adapter createCheckAuthOnForwardTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType <em>Container Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.ContainerDescriptorType
	 * @generated
	 */
	public Adapter createContainerDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.EjbReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType <em>Input Charset Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.InputCharsetType
	 * @generated
	 */
	public Adapter createInputCharsetTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType <em>Jsp Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType
	 * @generated
	 */
	public Adapter createJspDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType <em>Jsp Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType
	 * @generated
	 */
	public Adapter createJspParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType <em>Preprocessor Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorMappingType
	 * @generated
	 */
	public Adapter createPreprocessorMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType <em>Preprocessor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.PreprocessorType
	 * @generated
	 */
	public Adapter createPreprocessorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType <em>Reference Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.ReferenceDescriptorType
	 * @generated
	 */
	public Adapter createReferenceDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType <em>Resource Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.ResourceDescriptionType
	 * @generated
	 */
	public Adapter createResourceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType <em>Security Permission Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.SecurityPermissionType
	 * @generated
	 */
	public Adapter createSecurityPermissionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.SecurityRoleAssignmentType
	 * @generated
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType <em>Session Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.SessionDescriptorType
	 * @generated
	 */
	public Adapter createSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType <em>Session Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.SessionParamType
	 * @generated
	 */
	public Adapter createSessionParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType <em>Virtual Directory Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.VirtualDirectoryMappingType
	 * @generated
	 */
	public Adapter createVirtualDirectoryMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType <em>Weblogic Web App Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebAppType
	 * @generated
	 */
	public Adapter createWeblogicWebAppTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
