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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The Adapter Factory for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage
 */
public class Weblogic700WebJarAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The static instance of the package class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static Weblogic700WebJarPackage modelPackage;
	
	/**
	 * Constructs a new adapter factory with the package class for the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public Weblogic700WebJarAdapterFactory() {
		// The package is held in a static field shared by every instance, so only the first
		// factory built assigns it; later constructors see it set and leave it alone.
		if (modelPackage == null)
			modelPackage = Weblogic700WebJarPackage.eINSTANCE;
	}
	

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation detects the factory for all the objects, which have
	 * the corresponding classes of our package.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */	
	public boolean isFactoryForType(Object object) {
		// Passing the package itself counts as asking about this model, so the factory claims it
		// along with any object whose class it defines.
		if (object == modelPackage)
			return true;
	    // Anything that is not an EObject is refused, so createAdapter below only ever receives
	    // EObjects through the normal adapt path.
	    if (object instanceof EObject)
	    	if (((EObject)object).eClass().getEPackage() == modelPackage)
				return true;
			else
    	    	return false;
		else
			return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected Weblogic700WebJarSwitch modelSwitch =
		new Weblogic700WebJarSwitch() {
			// Each case ignores the object and calls the matching create method, so a subclass
			// changes behaviour per type by overriding that method, not this switch.
			public Object caseCharsetMappingType(CharsetMappingType object) {
				return createCharsetMappingTypeAdapter();
			}
			// Returning null from a case lets the switch fall through to the case for the next
			// supertype, and finally to defaultCase.
			public Object caseCharsetParamsType(CharsetParamsType object) {
				return createCharsetParamsTypeAdapter();
			}
			// A case gets a look only when the object's class is this type or a subtype of it;
			// more specific cases are tried before general ones.
			public Object caseCheckAuthOnForwardType(CheckAuthOnForwardType object) {
				return createCheckAuthOnForwardTypeAdapter();
			}
			// Whatever the switch returns is cast to Adapter in createAdapter, so an override that
			// returns some other kind of object fails there.
			public Object caseContainerDescriptorType(ContainerDescriptorType object) {
				return createContainerDescriptorTypeAdapter();
			}
			// The object passed in is unused by every case here, so one adapter instance may be
			// returned for many targets if an override chooses to.
			public Object caseDestroyAsType(DestroyAsType object) {
				return createDestroyAsTypeAdapter();
			}
			// A DocumentRoot adapter applies to the wrapper that holds the top-level element, not
			// to the web app element itself.
			public Object caseDocumentRoot(DocumentRoot object) {
				return createDocumentRootAdapter();
			}
			// Overriding only the most general create method is enough when subtypes return null,
			// because the switch walks up the inheritance chain.
			public Object caseEjbReferenceDescriptionType(EjbReferenceDescriptionType object) {
				return createEjbReferenceDescriptionTypeAdapter();
			}
			// As elsewhere, a null result here defers to the supertype cases and then to the
			// EObject default.
			public Object caseExternallyDefinedType(ExternallyDefinedType object) {
				return createExternallyDefinedTypeAdapter();
			}
			// A non-null adapter returned here stops the search, so supertype create methods are
			// never called for this object.
			public Object caseGlobalRoleType(GlobalRoleType object) {
				return createGlobalRoleTypeAdapter();
			}
			// Cases are independent: overriding one create method does not affect how sibling
			// types are adapted.
			public Object caseInitAsType(InitAsType object) {
				return createInitAsTypeAdapter();
			}
			// The adapter returned here goes back through createAdapter to the caller unchanged.
			public Object caseInputCharsetType(InputCharsetType object) {
				return createInputCharsetTypeAdapter();
			}
			// Subclasses that track the JSP settings override the create method, not this case.
			public Object caseJspDescriptorType(JspDescriptorType object) {
				return createJspDescriptorTypeAdapter();
			}
			// A null result falls through to defaultCase when no supertype case gives an adapter.
			public Object caseJspParamType(JspParamType object) {
				return createJspParamTypeAdapter();
			}
			// The mapping type is handled apart from PreprocessorType; each has its own create
			// method to override.
			public Object casePreprocessorMappingType(PreprocessorMappingType object) {
				return createPreprocessorMappingTypeAdapter();
			}
			// Returning null here defers to broader cases, so a general adapter can cover this
			// type too.
			public Object casePreprocessorType(PreprocessorType object) {
				return createPreprocessorTypeAdapter();
			}
			// Override the matching create method to supply an adapter for reference descriptors.
			public Object caseReferenceDescriptorType(ReferenceDescriptorType object) {
				return createReferenceDescriptorTypeAdapter();
			}
			// A null result sends the switch on to any supertype case and then to the default.
			public Object caseResourceDescriptionType(ResourceDescriptionType object) {
				return createResourceDescriptionTypeAdapter();
			}
			// This case is separate from ResourceDescriptionType; overriding one does not cover
			// the other.
			public Object caseResourceEnvDescriptionType(ResourceEnvDescriptionType object) {
				return createResourceEnvDescriptionTypeAdapter();
			}
			// The adapter comes only from the create method; the target object is not consulted.
			public Object caseRunAsRoleAssignmentType(RunAsRoleAssignmentType object) {
				return createRunAsRoleAssignmentTypeAdapter();
			}
			// Returning null lets inheritance supply the adapter instead.
			public Object caseSecurityPermissionType(SecurityPermissionType object) {
				return createSecurityPermissionTypeAdapter();
			}
			// This case is handled on its own, apart from RunAsRoleAssignmentType and
			// GlobalRoleType.
			public Object caseSecurityRoleAssignmentType(SecurityRoleAssignmentType object) {
				return createSecurityRoleAssignmentTypeAdapter();
			}
			// Override the create method to adapt servlet descriptors; a null result falls
			// through.
			public Object caseServletDescriptorType(ServletDescriptorType object) {
				return createServletDescriptorTypeAdapter();
			}
			// A non-null result here ends the search for session descriptors.
			public Object caseSessionDescriptorType(SessionDescriptorType object) {
				return createSessionDescriptorTypeAdapter();
			}
			// A null result defers to supertype cases, then to defaultCase.
			public Object caseSessionParamType(SessionParamType object) {
				return createSessionParamTypeAdapter();
			}
			// Only the create method decides the adapter; this case just forwards to it.
			public Object caseVirtualDirectoryMappingType(VirtualDirectoryMappingType object) {
				return createVirtualDirectoryMappingTypeAdapter();
			}
			// For the top-level web app element, a null result falls through to the generic
			// default below.
			public Object caseWeblogicWebAppType(WeblogicWebAppType object) {
				return createWeblogicWebAppTypeAdapter();
			}
			// Reached when every more specific case returned null, or when no case matches the
			// class; its null result makes createAdapter return null.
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
	 */
	public Adapter createAdapter(Notifier target) {
		// The cast assumes the target is an EObject; a plain Notifier would throw
		// ClassCastException here, which isFactoryForType prevents when callers check it first.
		return (Adapter)modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType <em>Charset Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType
	 */
	public Adapter createCharsetMappingTypeAdapter() {
		// Null makes the switch try the next supertype case, so leaving every method as is yields
		// no adapter at all.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType <em>Charset Params Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType
	 */
	public Adapter createCharsetParamsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType <em>Check Auth On Forward Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType
	 */
	public Adapter createCheckAuthOnForwardTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType <em>Container Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType
	 */
	public Adapter createContainerDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType <em>Destroy As Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType
	 */
	public Adapter createDestroyAsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot
	 */
	public Adapter createDocumentRootAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType
	 */
	public Adapter createEjbReferenceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType <em>Externally Defined Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType
	 */
	public Adapter createExternallyDefinedTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType <em>Global Role Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType
	 */
	public Adapter createGlobalRoleTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType <em>Init As Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType
	 */
	public Adapter createInitAsTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType <em>Input Charset Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType
	 */
	public Adapter createInputCharsetTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType <em>Jsp Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType
	 */
	public Adapter createJspDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType <em>Jsp Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType
	 */
	public Adapter createJspParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType <em>Preprocessor Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType
	 */
	public Adapter createPreprocessorMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType <em>Preprocessor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType
	 */
	public Adapter createPreprocessorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType <em>Reference Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType
	 */
	public Adapter createReferenceDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType <em>Resource Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType
	 */
	public Adapter createResourceDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType <em>Resource Env Description Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType
	 */
	public Adapter createResourceEnvDescriptionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType <em>Run As Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType
	 */
	public Adapter createRunAsRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType <em>Security Permission Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType
	 */
	public Adapter createSecurityPermissionTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType
	 */
	public Adapter createSecurityRoleAssignmentTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType <em>Servlet Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType
	 */
	public Adapter createServletDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType <em>Session Descriptor Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType
	 */
	public Adapter createSessionDescriptorTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType <em>Session Param Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType
	 */
	public Adapter createSessionParamTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType <em>Virtual Directory Mapping Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType
	 */
	public Adapter createVirtualDirectoryMappingTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType <em>Weblogic Web App Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType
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
	 */
	public Adapter createEObjectAdapter() {
		// Final fallback; while it returns null, adapting an object whose cases all return null
		// gives no adapter.
		return null;
	}

}
