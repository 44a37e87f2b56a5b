package com.ibm.etools.pushable.resource.impl;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.resource.LocalPushableContainer;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.resource.modelFactory;
import com.ibm.etools.pushable.resource.modelPackage;

import java.io.OutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * @generated
 */
public class modelPackageImpl extends EPackageImpl implements modelPackage {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$
	
	
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass localPushableContainerEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass localPushableProjectEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass localPushableResourceEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType iResourceEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType iPathEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType pushableRemoteResourceEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType outputStreamEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType coreExceptionEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType iProgressMonitorEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType iProjectEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private modelPackageImpl() {
		super("http://com.ibm.etools.pushable/PushableLocalResource", modelFactory.eINSTANCE); //$NON-NLS-1$
	}

	private static boolean isInited = false;

	/**
	 * Returns the registered package, or creates, initializes and registers it on first use.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static modelPackage init() {
		if (isInited)
			return (modelPackage)EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.pushable/PushableLocalResource"); //$NON-NLS-1$

		// Obtain or create and register package
		modelPackageImpl themodelPackage = (modelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.pushable/PushableLocalResource") instanceof modelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.pushable/PushableLocalResource") : new modelPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		themodelPackage.createPackageContents();

		// Initialize created meta-data
		themodelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		themodelPackage.freeze();

		return themodelPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getLocalPushableContainer() {
		return localPushableContainerEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getLocalPushableContainer_Children() {
		return (EReference)localPushableContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getLocalPushableProject() {
		return localPushableProjectEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableProject_Host() {
		return (EAttribute)localPushableProjectEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getLocalPushableResource() {
		return localPushableResourceEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableResource_Id() {
		return (EAttribute)localPushableResourceEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableResource_Name() {
		return (EAttribute)localPushableResourceEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableResource_Resource() {
		return (EAttribute)localPushableResourceEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getLocalPushableResource_Parent() {
		return (EReference)localPushableResourceEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableResource_Mapped() {
		return (EAttribute)localPushableResourceEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getLocalPushableResource_Valid() {
		return (EAttribute)localPushableResourceEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIResource() {
		return iResourceEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIPath() {
		return iPathEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getPushableRemoteResource() {
		return pushableRemoteResourceEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getOutputStream() {
		return outputStreamEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getCoreException() {
		return coreExceptionEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIProgressMonitor() {
		return iProgressMonitorEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getIProject() {
		return iProjectEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public modelFactory getmodelFactory() {
		return (modelFactory)getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		localPushableContainerEClass = createEClass(0);
		createEReference(localPushableContainerEClass, 6);

		localPushableProjectEClass = createEClass(1);
		createEAttribute(localPushableProjectEClass, 7);

		localPushableResourceEClass = createEClass(2);
		createEAttribute(localPushableResourceEClass, 0);
		createEAttribute(localPushableResourceEClass, 1);
		createEAttribute(localPushableResourceEClass, 2);
		createEReference(localPushableResourceEClass, 3);
		createEAttribute(localPushableResourceEClass, 4);
		createEAttribute(localPushableResourceEClass, 5);

		// Create data types
		iPathEDataType = createEDataType(3);
		iProjectEDataType = createEDataType(4);
		iResourceEDataType = createEDataType(5);
		pushableRemoteResourceEDataType = createEDataType(6);
		outputStreamEDataType = createEDataType(7);
		coreExceptionEDataType = createEDataType(8);
		iProgressMonitorEDataType = createEDataType(9);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("resource"); //$NON-NLS-1$
		setNsPrefix("resource"); //$NON-NLS-1$
		setNsURI("http://com.ibm.etools.pushable/PushableLocalResource"); //$NON-NLS-1$

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Add supertypes to classes
		localPushableContainerEClass.getESuperTypes().add(this.getLocalPushableResource());
		localPushableProjectEClass.getESuperTypes().add(this.getLocalPushableContainer());

		// Initialize classes and features; add operations and parameters
		initEClass(localPushableContainerEClass, LocalPushableContainer.class, "LocalPushableContainer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getLocalPushableContainer_Children(), this.getLocalPushableResource(), this.getLocalPushableResource_Parent(), "children", null, 0, -1, LocalPushableContainer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		EOperation op = addEOperation(localPushableContainerEClass, this.getLocalPushableResource(), "findPushableResource", 0, 1); //$NON-NLS-1$
		addEParameter(op, this.getIResource(), "resource", 0, 1); //$NON-NLS-1$

		addEOperation(localPushableContainerEClass, theXMLTypePackage.getBoolean(), "hasChildren", 0, 1); //$NON-NLS-1$

		initEClass(localPushableProjectEClass, LocalPushableProject.class, "LocalPushableProject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLocalPushableProject_Host(), theXMLTypePackage.getString(), "host", null, 1, 1, LocalPushableProject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		op = addEOperation(localPushableProjectEClass, theXMLTypePackage.getBoolean(), "save", 0, 1); //$NON-NLS-1$
		addEParameter(op, this.getOutputStream(), "outputStream", 0, 1); //$NON-NLS-1$

		op = addEOperation(localPushableProjectEClass, theXMLTypePackage.getBoolean(), "save", 0, 1); //$NON-NLS-1$
		addEParameter(op, theXMLTypePackage.getInt(), "updateFlags", 0, 1); //$NON-NLS-1$
		addEParameter(op, this.getIProgressMonitor(), "monitor", 0, 1); //$NON-NLS-1$
		addEException(op, this.getCoreException());

		op = addEOperation(localPushableProjectEClass, theXMLTypePackage.getBoolean(), "connect", 0, 1); //$NON-NLS-1$
		addEParameter(op, this.getIProgressMonitor(), "monitor", 0, 1); //$NON-NLS-1$
		addEException(op, this.getCoreException());

		initEClass(localPushableResourceEClass, LocalPushableResource.class, "LocalPushableResource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLocalPushableResource_Id(), theXMLTypePackage.getString(), "id", null, 1, 1, LocalPushableResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocalPushableResource_Name(), theXMLTypePackage.getString(), "name", null, 1, 1, LocalPushableResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocalPushableResource_Resource(), this.getIResource(), "resource", null, 1, 1, LocalPushableResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getLocalPushableResource_Parent(), this.getLocalPushableContainer(), this.getLocalPushableContainer_Children(), "parent", null, 1, 1, LocalPushableResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLocalPushableResource_Mapped(), theXMLTypePackage.getBoolean(), "mapped", "false", 0, 1, LocalPushableResource.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getLocalPushableResource_Valid(), theXMLTypePackage.getBoolean(), "valid", "true", 0, 1, LocalPushableResource.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		addEOperation(localPushableResourceEClass, this.getPushableRemoteResource(), "getRemoteResource", 0, 1); //$NON-NLS-1$

		addEOperation(localPushableResourceEClass, this.getLocalPushableResource(), "clone", 0, 1); //$NON-NLS-1$

		addEOperation(localPushableResourceEClass, theXMLTypePackage.getBoolean(), "isDefaultAvailable", 0, 1); //$NON-NLS-1$

		// Initialize data types
		initEDataType(iPathEDataType, IPath.class, "IPath", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(iProjectEDataType, IProject.class, "IProject", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(iResourceEDataType, IResource.class, "IResource", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(pushableRemoteResourceEDataType, PushableRemoteResource.class, "PushableRemoteResource", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(outputStreamEDataType, OutputStream.class, "OutputStream", !IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(coreExceptionEDataType, CoreException.class, "CoreException", !IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEDataType(iProgressMonitorEDataType, IProgressMonitor.class, "IProgressMonitor", !IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		// Create resource
		createResource("http://com.ibm.etools.pushable/PushableLocalResource"); //$NON-NLS-1$

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
		addAnnotation
		  (localPushableContainerEClass, 
		   source, 
		   new String[] {
			 "name", "LocalPushableContainer", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableContainer_Children(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "children" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (localPushableProjectEClass, 
		   source, 
		   new String[] {
			 "name", "LocalPushableProject", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableProject_Host(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "host" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (localPushableResourceEClass, 
		   source, 
		   new String[] {
			 "name", "LocalPushableResource", //$NON-NLS-1$ //$NON-NLS-2$
			 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableResource_Id(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "id" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableResource_Name(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableResource_Resource(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "resource" //$NON-NLS-1$ //$NON-NLS-2$
		   });		
		addAnnotation
		  (getLocalPushableResource_Parent(), 
		   source, 
		   new String[] {
			 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
			 "name", "parent" //$NON-NLS-1$ //$NON-NLS-2$
		   });
	}

} //modelPackageImpl
