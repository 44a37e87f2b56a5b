package com.ibm.etools.weblogic.web.weblogic810WebJar.util;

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
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;
import com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage
 * @generated
 */
public class Weblogic810WebJarAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected static Weblogic810WebJarPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Weblogic810WebJarAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = Weblogic810WebJarPackage.eINSTANCE;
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
	 * The switch the delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected Weblogic810WebJarSwitch modelSwitch =
		new Weblogic810WebJarSwitch() {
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
			public Object caseDestroyAsType(DestroyAsType object) {
				return createDestroyAsTypeAdapter();
			}
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
				return createEjbReferenceDescriptionTypeAdapter();
			}
			public Object caseExternallyDefinedType(ExternallyDefinedType object) {
				return createExternallyDefinedTypeAdapter();
			}
			public Object caseGlobalRoleType(GlobalRoleType object) {
				return createGlobalRoleTypeAdapter();
			}
			public Object caseInitAsType(InitAsType object) {
				return createInitAsTypeAdapter();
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
			public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
				return createResourceEnvDescriptionTypeAdapter();
			}
			public Object caseRunAsRoleAssignmentType(RunAsRoleAssignmentType object) {
				return createRunAsRoleAssignmentTypeAdapter();
			}
			public Object caseSecurityPermissionType(SecurityPermissionType object) {
				return createSecurityPermissionTypeAdapter();
			}
			public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
				return createSecurityRoleAssignmentTypeAdapter();
			}
			public Object caseServletDescriptorType(ServletDescriptorType object) {
				return createServletDescriptorTypeAdapter();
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
	 * This default implementation simply delegates to the <code>createXXX</code> methods.
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType <em>charset-mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetMappingType
	 * @generated
	 */
	public Adapter createCharsetMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType <em>charset-params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.CharsetParamsType
	 * @generated
	 */
	public Adapter createCharsetParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType <em>check Auth On Forward Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.CheckAuthOnForwardType
	 * @generated
	 */
	public Adapter createCheckAuthOnForwardTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType <em>container-descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ContainerDescriptorType
	 * @generated
	 */
	public Adapter createContainerDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType <em>destroy As Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.DestroyAsType
	 * @generated
	 */
	public Adapter createDestroyAsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.DocumentRoot
	 * @generated
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType <em>ejb Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.EjbReferenceDescriptionType
	 * @generated
	 */
	public Adapter createEjbReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType <em>externally Defined Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ExternallyDefinedType
	 * @generated
	 */
	public Adapter createExternallyDefinedTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType <em>global Role Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.GlobalRoleType
	 * @generated
	 */
	public Adapter createGlobalRoleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType <em>init As Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.InitAsType
	 * @generated
	 */
	public Adapter createInitAsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType <em>input Charset Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.InputCharsetType
	 * @generated
	 */
	public Adapter createInputCharsetTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType <em>jsp-descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType
	 * @generated
	 */
	public Adapter createJspDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType <em>jsp-param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType
	 * @generated
	 */
	public Adapter createJspParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType <em>preprocessor Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorMappingType
	 * @generated
	 */
	public Adapter createPreprocessorMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType <em>preprocessor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.PreprocessorType
	 * @generated
	 */
	public Adapter createPreprocessorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType <em>reference-descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ReferenceDescriptorType
	 * @generated
	 */
	public Adapter createReferenceDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceDescriptionType <em>resource Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceDescriptionType
	 * @generated
	 */
	public Adapter createResourceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType <em>resource Env Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ResourceEnvDescriptionType
	 * @generated
	 */
	public Adapter createResourceEnvDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.RunAsRoleAssignmentType <em>run As Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.RunAsRoleAssignmentType
	 * @generated
	 */
	public Adapter createRunAsRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType <em>security Permission Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityPermissionType
	 * @generated
	 */
	public Adapter createSecurityPermissionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType <em>security Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.SecurityRoleAssignmentType
	 * @generated
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType <em>servlet-descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.ServletDescriptorType
	 * @generated
	 */
	public Adapter createServletDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType <em>session-descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.SessionDescriptorType
	 * @generated
	 */
	public Adapter createSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.SessionParamType <em>session-param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.SessionParamType
	 * @generated
	 */
	public Adapter createSessionParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.VirtualDirectoryMappingType <em>virtual Directory Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.VirtualDirectoryMappingType
	 * @generated
	 */
	public Adapter createVirtualDirectoryMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic810WebJar.WeblogicWebAppType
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
