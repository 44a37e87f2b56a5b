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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class Weblogic810WebJarPackageImpl extends EPackageImpl implements Weblogic810WebJarPackage {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass charsetMappingTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass charsetParamsTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass checkAuthOnForwardTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass containerDescriptorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass destroyAsTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass ejbReferenceDescriptionTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass externallyDefinedTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass globalRoleTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass initAsTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass inputCharsetTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass jspDescriptorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass jspParamTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass preprocessorMappingTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass preprocessorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass referenceDescriptorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass resourceDescriptionTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass resourceEnvDescriptionTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass runAsRoleAssignmentTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass securityPermissionTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass securityRoleAssignmentTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass servletDescriptorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sessionDescriptorTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass sessionParamTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass virtualDirectoryMappingTypeEClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass weblogicWebAppTypeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private Weblogic810WebJarPackageImpl() {
		super("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd",
				Weblogic810WebJarFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * A flag to control if we initialised the package.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, and for any others upon which it depends.  Simple
	 * dependencies are satisfied by calling this method on all
	 * dependent packages before doing anything else.  This method drives
	 * initialization for interdependent packages directly, in parallel
	 * with this package, itself.
	 * <p>Of this package and its interdependencies, all packages which
	 * have not yet been registered by their URI values are first created
	 * and registered.  The packages are then initialized in two steps:
	 * meta-model objects for all of the packages are created before any
	 * are initialized, since one package's meta-model objects may refer to
	 * those of another.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static Weblogic810WebJarPackage init() {
		if (isInited)
			return (Weblogic810WebJarPackage) EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd");

		// Obtain or create and register package
		Weblogic810WebJarPackageImpl theWeblogic810WebJarPackage = (Weblogic810WebJarPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd") instanceof Weblogic810WebJarPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd") : new Weblogic810WebJarPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogic810WebJarPackage.createPackageContents();

		// Initialize created meta-data
		theWeblogic810WebJarPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theWeblogic810WebJarPackage.freeze();

		// Return the package
		return theWeblogic810WebJarPackage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCharsetMappingType() {
		return charsetMappingTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCharsetMappingType_IanaCharsetName() {
		return (EAttribute) charsetMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getCharsetMappingType_JavaCharsetName() {
		return (EAttribute) charsetMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCharsetParamsType() {
		return charsetParamsTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getCharsetParamsType_InputCharset() {
		return (EReference) charsetParamsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getCharsetParamsType_CharsetMapping() {
		return (EReference) charsetParamsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getCheckAuthOnForwardType() {
		return checkAuthOnForwardTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getContainerDescriptorType() {
		return containerDescriptorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getContainerDescriptorType_CheckAuthOnForward() {
		return (EReference) containerDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_RedirectContentType() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_RedirectContent() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_RedirectWithAbsoluteUrl() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_IndexDirectoryEnabled() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_IndexDirectorySortBy() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_ServletReloadCheckSecs() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_SingleThreadedServletPoolSize() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_SessionMonitoringEnabled() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_SaveSessionsEnabled() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_PreferWebInfClasses() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getContainerDescriptorType_DefaultMimeType() {
		return (EAttribute) containerDescriptorTypeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDestroyAsType() {
		return destroyAsTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDestroyAsType_ServletName() {
		return (EAttribute) destroyAsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDestroyAsType_PrincipalName() {
		return (EAttribute) destroyAsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_AuthFilter() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_CharsetMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_CharsetParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_CheckAuthOnForward() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ContainerDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ContextRoot() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DefaultMimeType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Description() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_DestroyAs() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DestroyAsPrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_DispatchPolicy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_EjbReferenceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_EjbRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ExternallyDefined() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_GlobalRole() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_IanaCharsetName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_IndexDirectoryEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_IndexDirectorySortBy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_InitAs() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_InitAsPrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(22);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_InputCharset() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_JavaCharsetName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(24);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_JspDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(26);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_JspParam() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(27);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_LocalPath() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(28);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(29);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ParamValue() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(30);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PreferWebInfClasses() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(31);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_Preprocessor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(32);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PreprocessorClass() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_PreprocessorMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(34);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PreprocessorName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(35);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(36);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RedirectContent() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(37);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RedirectContentType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(38);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RedirectWithAbsoluteUrl() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(39);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ReferenceDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(40);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResEnvRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(41);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ResourceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ResourceEnvDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResourcePath() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ResRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(45);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(46);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_RunAsPrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(47);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_RunAsRoleAssignment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(48);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_SaveSessionsEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(49);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_SecurityPermission() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(50);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_SecurityPermissionSpec() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(51);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(52);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_ServletDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(53);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ServletName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(54);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_ServletReloadCheckSecs() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(55);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_SessionDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(56);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_SessionMonitoringEnabled() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(57);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_SessionParam() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(58);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_SingleThreadedServletPoolSize() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(59);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_UrlMatchMap() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(60);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_UrlPattern() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(61);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_VirtualDirectoryMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(62);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_WeblogicVersion() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(63);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_WeblogicWebApp() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(64);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_WlDispatchPolicy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(65);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getEjbReferenceDescriptionType() {
		return ejbReferenceDescriptionTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getExternallyDefinedType() {
		return externallyDefinedTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getGlobalRoleType() {
		return globalRoleTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInitAsType() {
		return initAsTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInitAsType_ServletName() {
		return (EAttribute) initAsTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInitAsType_PrincipalName() {
		return (EAttribute) initAsTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getInputCharsetType() {
		return inputCharsetTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInputCharsetType_ResourcePath() {
		return (EAttribute) inputCharsetTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getInputCharsetType_JavaCharsetName() {
		return (EAttribute) inputCharsetTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getJspDescriptorType() {
		return jspDescriptorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getJspDescriptorType_JspParam() {
		return (EReference) jspDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getJspParamType() {
		return jspParamTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getJspParamType_ParamName() {
		return (EAttribute) jspParamTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getJspParamType_ParamValue() {
		return (EAttribute) jspParamTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getPreprocessorMappingType() {
		return preprocessorMappingTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPreprocessorMappingType_PreprocessorName() {
		return (EAttribute) preprocessorMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPreprocessorMappingType_UrlPattern() {
		return (EAttribute) preprocessorMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getPreprocessorType() {
		return preprocessorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPreprocessorType_PreprocessorName() {
		return (EAttribute) preprocessorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getPreprocessorType_PreprocessorClass() {
		return (EAttribute) preprocessorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getReferenceDescriptorType() {
		return referenceDescriptorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getReferenceDescriptorType_ResourceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getReferenceDescriptorType_ResourceEnvDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getReferenceDescriptorType_EjbReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getResourceDescriptionType() {
		return resourceDescriptionTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getResourceDescriptionType_ResRefName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getResourceDescriptionType_JndiName() {
		return (EAttribute) resourceDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getResourceEnvDescriptionType() {
		return resourceEnvDescriptionTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getResourceEnvDescriptionType_ResEnvRefName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getResourceEnvDescriptionType_JndiName() {
		return (EAttribute) resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getRunAsRoleAssignmentType() {
		return runAsRoleAssignmentTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getRunAsRoleAssignmentType_RoleName() {
		return (EAttribute) runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getRunAsRoleAssignmentType_RunAsPrincipalName() {
		return (EAttribute) runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSecurityPermissionType() {
		return securityPermissionTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSecurityPermissionType_Description() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSecurityPermissionType_SecurityPermissionSpec() {
		return (EAttribute) securityPermissionTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSecurityRoleAssignmentType_ExternallyDefined() {
		return (EReference) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSecurityRoleAssignmentType_GlobalRole() {
		return (EReference) securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getServletDescriptorType() {
		return servletDescriptorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getServletDescriptorType_ServletName() {
		return (EAttribute) servletDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getServletDescriptorType_RunAsPrincipalName() {
		return (EAttribute) servletDescriptorTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getServletDescriptorType_InitAsPrincipalName() {
		return (EAttribute) servletDescriptorTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getServletDescriptorType_DestroyAsPrincipalName() {
		return (EAttribute) servletDescriptorTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getServletDescriptorType_DispatchPolicy() {
		return (EAttribute) servletDescriptorTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSessionDescriptorType() {
		return sessionDescriptorTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getSessionDescriptorType_SessionParam() {
		return (EReference) sessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getSessionParamType() {
		return sessionParamTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSessionParamType_ParamName() {
		return (EAttribute) sessionParamTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getSessionParamType_ParamValue() {
		return (EAttribute) sessionParamTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getVirtualDirectoryMappingType() {
		return virtualDirectoryMappingTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getVirtualDirectoryMappingType_LocalPath() {
		return (EAttribute) virtualDirectoryMappingTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getVirtualDirectoryMappingType_UrlPattern() {
		return (EAttribute) virtualDirectoryMappingTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getWeblogicWebAppType() {
		return weblogicWebAppTypeEClass;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_Description() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_WeblogicVersion() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_SecurityRoleAssignment() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_RunAsRoleAssignment() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_ReferenceDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_SessionDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_JspDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_AuthFilter() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_ContainerDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_CharsetParams() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_VirtualDirectoryMapping() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_UrlMatchMap() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_Preprocessor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_PreprocessorMapping() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_SecurityPermission() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_ContextRoot() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getWeblogicWebAppType_WlDispatchPolicy() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_ServletDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_InitAs() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getWeblogicWebAppType_DestroyAs() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures().get(19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Weblogic810WebJarFactory getWeblogic810WebJarFactory() {
		return (Weblogic810WebJarFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc -->
	 * A flag to conveniently indicate whether classes here representing the
	 * static package content have already been created.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		charsetMappingTypeEClass = createEClass(0);
		createEAttribute(charsetMappingTypeEClass, 0);
		createEAttribute(charsetMappingTypeEClass, 1);

		charsetParamsTypeEClass = createEClass(1);
		createEReference(charsetParamsTypeEClass, 0);
		createEReference(charsetParamsTypeEClass, 1);

		checkAuthOnForwardTypeEClass = createEClass(2);

		containerDescriptorTypeEClass = createEClass(3);
		createEReference(containerDescriptorTypeEClass, 0);
		createEAttribute(containerDescriptorTypeEClass, 1);
		createEAttribute(containerDescriptorTypeEClass, 2);
		createEAttribute(containerDescriptorTypeEClass, 3);
		createEAttribute(containerDescriptorTypeEClass, 4);
		createEAttribute(containerDescriptorTypeEClass, 5);
		createEAttribute(containerDescriptorTypeEClass, 6);
		createEAttribute(containerDescriptorTypeEClass, 7);
		createEAttribute(containerDescriptorTypeEClass, 8);
		createEAttribute(containerDescriptorTypeEClass, 9);
		createEAttribute(containerDescriptorTypeEClass, 10);
		createEAttribute(containerDescriptorTypeEClass, 11);

		destroyAsTypeEClass = createEClass(4);
		createEAttribute(destroyAsTypeEClass, 0);
		createEAttribute(destroyAsTypeEClass, 1);

		documentRootEClass = createEClass(5);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEReference(documentRootEClass, 6);
		createEReference(documentRootEClass, 7);
		createEAttribute(documentRootEClass, 8);
		createEAttribute(documentRootEClass, 9);
		createEAttribute(documentRootEClass, 10);
		createEReference(documentRootEClass, 11);
		createEAttribute(documentRootEClass, 12);
		createEAttribute(documentRootEClass, 13);
		createEReference(documentRootEClass, 14);
		createEAttribute(documentRootEClass, 15);
		createEReference(documentRootEClass, 16);
		createEReference(documentRootEClass, 17);
		createEAttribute(documentRootEClass, 18);
		createEAttribute(documentRootEClass, 19);
		createEAttribute(documentRootEClass, 20);
		createEReference(documentRootEClass, 21);
		createEAttribute(documentRootEClass, 22);
		createEReference(documentRootEClass, 23);
		createEAttribute(documentRootEClass, 24);
		createEAttribute(documentRootEClass, 25);
		createEReference(documentRootEClass, 26);
		createEReference(documentRootEClass, 27);
		createEAttribute(documentRootEClass, 28);
		createEAttribute(documentRootEClass, 29);
		createEAttribute(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEReference(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEReference(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEAttribute(documentRootEClass, 36);
		createEAttribute(documentRootEClass, 37);
		createEAttribute(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEReference(documentRootEClass, 40);
		createEAttribute(documentRootEClass, 41);
		createEReference(documentRootEClass, 42);
		createEReference(documentRootEClass, 43);
		createEAttribute(documentRootEClass, 44);
		createEAttribute(documentRootEClass, 45);
		createEAttribute(documentRootEClass, 46);
		createEAttribute(documentRootEClass, 47);
		createEReference(documentRootEClass, 48);
		createEAttribute(documentRootEClass, 49);
		createEReference(documentRootEClass, 50);
		createEAttribute(documentRootEClass, 51);
		createEReference(documentRootEClass, 52);
		createEReference(documentRootEClass, 53);
		createEAttribute(documentRootEClass, 54);
		createEAttribute(documentRootEClass, 55);
		createEReference(documentRootEClass, 56);
		createEAttribute(documentRootEClass, 57);
		createEReference(documentRootEClass, 58);
		createEAttribute(documentRootEClass, 59);
		createEAttribute(documentRootEClass, 60);
		createEAttribute(documentRootEClass, 61);
		createEReference(documentRootEClass, 62);
		createEAttribute(documentRootEClass, 63);
		createEReference(documentRootEClass, 64);
		createEAttribute(documentRootEClass, 65);

		ejbReferenceDescriptionTypeEClass = createEClass(6);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 1);

		externallyDefinedTypeEClass = createEClass(7);

		globalRoleTypeEClass = createEClass(8);

		initAsTypeEClass = createEClass(9);
		createEAttribute(initAsTypeEClass, 0);
		createEAttribute(initAsTypeEClass, 1);

		inputCharsetTypeEClass = createEClass(10);
		createEAttribute(inputCharsetTypeEClass, 0);
		createEAttribute(inputCharsetTypeEClass, 1);

		jspDescriptorTypeEClass = createEClass(11);
		createEReference(jspDescriptorTypeEClass, 0);

		jspParamTypeEClass = createEClass(12);
		createEAttribute(jspParamTypeEClass, 0);
		createEAttribute(jspParamTypeEClass, 1);

		preprocessorMappingTypeEClass = createEClass(13);
		createEAttribute(preprocessorMappingTypeEClass, 0);
		createEAttribute(preprocessorMappingTypeEClass, 1);

		preprocessorTypeEClass = createEClass(14);
		createEAttribute(preprocessorTypeEClass, 0);
		createEAttribute(preprocessorTypeEClass, 1);

		referenceDescriptorTypeEClass = createEClass(15);
		createEReference(referenceDescriptorTypeEClass, 0);
		createEReference(referenceDescriptorTypeEClass, 1);
		createEReference(referenceDescriptorTypeEClass, 2);

		resourceDescriptionTypeEClass = createEClass(16);
		createEAttribute(resourceDescriptionTypeEClass, 0);
		createEAttribute(resourceDescriptionTypeEClass, 1);

		resourceEnvDescriptionTypeEClass = createEClass(17);
		createEAttribute(resourceEnvDescriptionTypeEClass, 0);
		createEAttribute(resourceEnvDescriptionTypeEClass, 1);

		runAsRoleAssignmentTypeEClass = createEClass(18);
		createEAttribute(runAsRoleAssignmentTypeEClass, 0);
		createEAttribute(runAsRoleAssignmentTypeEClass, 1);

		securityPermissionTypeEClass = createEClass(19);
		createEAttribute(securityPermissionTypeEClass, 0);
		createEAttribute(securityPermissionTypeEClass, 1);

		securityRoleAssignmentTypeEClass = createEClass(20);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);
		createEReference(securityRoleAssignmentTypeEClass, 2);
		createEReference(securityRoleAssignmentTypeEClass, 3);

		servletDescriptorTypeEClass = createEClass(21);
		createEAttribute(servletDescriptorTypeEClass, 0);
		createEAttribute(servletDescriptorTypeEClass, 1);
		createEAttribute(servletDescriptorTypeEClass, 2);
		createEAttribute(servletDescriptorTypeEClass, 3);
		createEAttribute(servletDescriptorTypeEClass, 4);

		sessionDescriptorTypeEClass = createEClass(22);
		createEReference(sessionDescriptorTypeEClass, 0);

		sessionParamTypeEClass = createEClass(23);
		createEAttribute(sessionParamTypeEClass, 0);
		createEAttribute(sessionParamTypeEClass, 1);

		virtualDirectoryMappingTypeEClass = createEClass(24);
		createEAttribute(virtualDirectoryMappingTypeEClass, 0);
		createEAttribute(virtualDirectoryMappingTypeEClass, 1);

		weblogicWebAppTypeEClass = createEClass(25);
		createEAttribute(weblogicWebAppTypeEClass, 0);
		createEAttribute(weblogicWebAppTypeEClass, 1);
		createEReference(weblogicWebAppTypeEClass, 2);
		createEReference(weblogicWebAppTypeEClass, 3);
		createEReference(weblogicWebAppTypeEClass, 4);
		createEReference(weblogicWebAppTypeEClass, 5);
		createEReference(weblogicWebAppTypeEClass, 6);
		createEAttribute(weblogicWebAppTypeEClass, 7);
		createEReference(weblogicWebAppTypeEClass, 8);
		createEReference(weblogicWebAppTypeEClass, 9);
		createEReference(weblogicWebAppTypeEClass, 10);
		createEAttribute(weblogicWebAppTypeEClass, 11);
		createEReference(weblogicWebAppTypeEClass, 12);
		createEReference(weblogicWebAppTypeEClass, 13);
		createEReference(weblogicWebAppTypeEClass, 14);
		createEAttribute(weblogicWebAppTypeEClass, 15);
		createEAttribute(weblogicWebAppTypeEClass, 16);
		createEReference(weblogicWebAppTypeEClass, 17);
		createEReference(weblogicWebAppTypeEClass, 18);
		createEReference(weblogicWebAppTypeEClass, 19);
	}

	/**
	 * <!-- begin-user-doc -->
	 * A flag to conveniently indicate whether the initialization of the
	 * package has been performed already.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("weblogic810WebJar");
		setNsPrefix("weblogic810WebJar");
		setNsURI("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(charsetMappingTypeEClass, CharsetMappingType.class, "CharsetMappingType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCharsetMappingType_IanaCharsetName(), theXMLTypePackage.getString(), "ianaCharsetName", null, 1, 1,
				CharsetMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCharsetMappingType_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 1, 1,
				CharsetMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(charsetParamsTypeEClass, CharsetParamsType.class, "CharsetParamsType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCharsetParamsType_InputCharset(), this.getInputCharsetType(), null, "inputCharset", null,
				0, -1, CharsetParamsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getCharsetParamsType_CharsetMapping(), this.getCharsetMappingType(), null, "charsetMapping",
				null, 0, -1, CharsetParamsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(checkAuthOnForwardTypeEClass, CheckAuthOnForwardType.class, "CheckAuthOnForwardType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(containerDescriptorTypeEClass, ContainerDescriptorType.class, "ContainerDescriptorType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getContainerDescriptorType_CheckAuthOnForward(), this.getCheckAuthOnForwardType(), null,
				"checkAuthOnForward", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getContainerDescriptorType_RedirectContentType(), theXMLTypePackage.getString(),
				"redirectContentType", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_RedirectContent(), theXMLTypePackage.getString(), "redirectContent",
				null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_RedirectWithAbsoluteUrl(), theXMLTypePackage.getString(),
				"redirectWithAbsoluteUrl", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_IndexDirectoryEnabled(), theXMLTypePackage.getString(),
				"indexDirectoryEnabled", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_IndexDirectorySortBy(), theXMLTypePackage.getString(),
				"indexDirectorySortBy", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_ServletReloadCheckSecs(), theXMLTypePackage.getString(),
				"servletReloadCheckSecs", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_SingleThreadedServletPoolSize(), theXMLTypePackage.getString(),
				"singleThreadedServletPoolSize", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_SessionMonitoringEnabled(), theXMLTypePackage.getString(),
				"sessionMonitoringEnabled", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_SaveSessionsEnabled(), theXMLTypePackage.getString(),
				"saveSessionsEnabled", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_PreferWebInfClasses(), theXMLTypePackage.getString(),
				"preferWebInfClasses", null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getContainerDescriptorType_DefaultMimeType(), theXMLTypePackage.getString(), "defaultMimeType",
				null, 0, 1, ContainerDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(destroyAsTypeEClass, DestroyAsType.class, "DestroyAsType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDestroyAsType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1, 1,
				DestroyAsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getDestroyAsType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 1, 1,
				DestroyAsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null,
				"xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null,
				"xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_AuthFilter(), theXMLTypePackage.getString(), "authFilter", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_CharsetMapping(), this.getCharsetMappingType(), null, "charsetMapping", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_CharsetParams(), this.getCharsetParamsType(), null, "charsetParams", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_CheckAuthOnForward(), this.getCheckAuthOnForwardType(), null,
				"checkAuthOnForward", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ContainerDescriptor(), this.getContainerDescriptorType(), null,
				"containerDescriptor", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ContextRoot(), theXMLTypePackage.getString(), "contextRoot", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_DefaultMimeType(), theXMLTypePackage.getString(), "defaultMimeType", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_DestroyAs(), this.getDestroyAsType(), null, "destroyAs", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_DestroyAsPrincipalName(), theXMLTypePackage.getString(),
				"destroyAsPrincipalName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(), null,
				"ejbReferenceDescription", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ExternallyDefined(), this.getExternallyDefinedType(), null, "externallyDefined", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_GlobalRole(), this.getGlobalRoleType(), null, "globalRole", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_IanaCharsetName(), theXMLTypePackage.getString(), "ianaCharsetName", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_IndexDirectoryEnabled(), theXMLTypePackage.getString(),
				"indexDirectoryEnabled", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_IndexDirectorySortBy(), theXMLTypePackage.getString(),
				"indexDirectorySortBy", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_InitAs(), this.getInitAsType(), null, "initAs", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_InitAsPrincipalName(), theXMLTypePackage.getString(),
				"initAsPrincipalName", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_InputCharset(), this.getInputCharsetType(), null, "inputCharset", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_JspDescriptor(), this.getJspDescriptorType(), null, "jspDescriptor", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_JspParam(), this.getJspParamType(), null, "jspParam", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_LocalPath(), theXMLTypePackage.getString(), "localPath", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ParamName(), theXMLTypePackage.getString(), "paramName", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_PreferWebInfClasses(), theXMLTypePackage.getString(), "preferWebInfClasses",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_Preprocessor(), this.getPreprocessorType(), null, "preprocessor", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_PreprocessorClass(), theXMLTypePackage.getString(), "preprocessorClass", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_PreprocessorMapping(), this.getPreprocessorMappingType(), null,
				"preprocessorMapping", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_PreprocessorName(), theXMLTypePackage.getString(), "preprocessorName", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_RedirectContent(), theXMLTypePackage.getString(), "redirectContent",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_RedirectContentType(), theXMLTypePackage.getString(), "redirectContentType",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_RedirectWithAbsoluteUrl(), theXMLTypePackage.getString(),
				"redirectWithAbsoluteUrl", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ReferenceDescriptor(), this.getReferenceDescriptorType(), null,
				"referenceDescriptor", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_ResourceDescription(), this.getResourceDescriptionType(), null,
				"resourceDescription", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ResourceEnvDescription(), this.getResourceEnvDescriptionType(), null,
				"resourceEnvDescription", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ResourcePath(), theXMLTypePackage.getString(), "resourcePath", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_ResRefName(), theXMLTypePackage.getString(), "resRefName", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getDocumentRoot_RoleName(), theXMLTypePackage.getString(), "roleName", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_RunAsPrincipalName(), theXMLTypePackage.getString(), "runAsPrincipalName", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_RunAsRoleAssignment(), this.getRunAsRoleAssignmentType(), null,
				"runAsRoleAssignment", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_SaveSessionsEnabled(), theXMLTypePackage.getString(), "saveSessionsEnabled",
				null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SecurityPermission(), this.getSecurityPermissionType(), null,
				"securityPermission", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_SecurityPermissionSpec(), theXMLTypePackage.getString(),
				"securityPermissionSpec", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null,
				"securityRoleAssignment", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_ServletDescriptor(), this.getServletDescriptorType(), null,
				"servletDescriptor", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ServletName(), theXMLTypePackage.getString(), "servletName", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_ServletReloadCheckSecs(), theXMLTypePackage.getString(),
				"servletReloadCheckSecs", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SessionDescriptor(), this.getSessionDescriptorType(), null,
				"sessionDescriptor", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_SessionMonitoringEnabled(), theXMLTypePackage.getString(),
				"sessionMonitoringEnabled", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_SessionParam(), this.getSessionParamType(), null, "sessionParam", null, 0, -2,
				null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_SingleThreadedServletPoolSize(), theXMLTypePackage.getString(),
				"singleThreadedServletPoolSize", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_UrlMatchMap(), theXMLTypePackage.getString(), "urlMatchMap", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null, 0, -2, null,
				IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_VirtualDirectoryMapping(), this.getVirtualDirectoryMappingType(), null,
				"virtualDirectoryMapping", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_WeblogicVersion(), theXMLTypePackage.getString(), "weblogicVersion", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);
		initEReference(getDocumentRoot_WeblogicWebApp(), this.getWeblogicWebAppType(), null, "weblogicWebApp", null,
				0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_WlDispatchPolicy(), theXMLTypePackage.getString(), "wlDispatchPolicy", null, 0,
				-2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED,
				IS_ORDERED);

		initEClass(ejbReferenceDescriptionTypeEClass, EjbReferenceDescriptionType.class, "EjbReferenceDescriptionType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEjbReferenceDescriptionType_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName",
				null, 1, 1, EjbReferenceDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEjbReferenceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName",
				null, 1, 1, EjbReferenceDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(externallyDefinedTypeEClass, ExternallyDefinedType.class, "ExternallyDefinedType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(globalRoleTypeEClass, GlobalRoleType.class, "GlobalRoleType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		initEClass(initAsTypeEClass, InitAsType.class, "InitAsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInitAsType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1, 1, InitAsType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getInitAsType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 1, 1, InitAsType.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(inputCharsetTypeEClass, InputCharsetType.class, "InputCharsetType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getInputCharsetType_ResourcePath(), theXMLTypePackage.getString(), "resourcePath", null, 1, 1,
				InputCharsetType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getInputCharsetType_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 1,
				1, InputCharsetType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jspDescriptorTypeEClass, JspDescriptorType.class, "JspDescriptorType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getJspDescriptorType_JspParam(), this.getJspParamType(), null, "jspParam", null, 0, -1,
				JspDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(jspParamTypeEClass, JspParamType.class, "JspParamType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getJspParamType_ParamName(), theXMLTypePackage.getString(), "paramName", null, 1, 1,
				JspParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getJspParamType_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 1, 1,
				JspParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(preprocessorMappingTypeEClass, PreprocessorMappingType.class, "PreprocessorMappingType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreprocessorMappingType_PreprocessorName(), theXMLTypePackage.getString(),
				"preprocessorName", null, 1, 1, PreprocessorMappingType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreprocessorMappingType_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null,
				1, 1, PreprocessorMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(preprocessorTypeEClass, PreprocessorType.class, "PreprocessorType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreprocessorType_PreprocessorName(), theXMLTypePackage.getString(), "preprocessorName",
				null, 1, 1, PreprocessorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreprocessorType_PreprocessorClass(), theXMLTypePackage.getString(), "preprocessorClass",
				null, 1, 1, PreprocessorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(referenceDescriptorTypeEClass, ReferenceDescriptorType.class, "ReferenceDescriptorType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getReferenceDescriptorType_ResourceDescription(), this.getResourceDescriptionType(), null,
				"resourceDescription", null, 0, -1, ReferenceDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getReferenceDescriptorType_ResourceEnvDescription(), this.getResourceEnvDescriptionType(),
				null, "resourceEnvDescription", null, 0, -1, ReferenceDescriptorType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getReferenceDescriptorType_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(),
				null, "ejbReferenceDescription", null, 0, -1, ReferenceDescriptorType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(resourceDescriptionTypeEClass, ResourceDescriptionType.class, "ResourceDescriptionType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResourceDescriptionType_ResRefName(), theXMLTypePackage.getString(), "resRefName",
				null, 1, 1, ResourceDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResourceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null,
				1, 1, ResourceDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(resourceEnvDescriptionTypeEClass, ResourceEnvDescriptionType.class, "ResourceEnvDescriptionType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getResourceEnvDescriptionType_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName",
				null, 1, 1, ResourceEnvDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getResourceEnvDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null,
				1, 1, ResourceEnvDescriptionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(runAsRoleAssignmentTypeEClass, RunAsRoleAssignmentType.class, "RunAsRoleAssignmentType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getRunAsRoleAssignmentType_RoleName(), theXMLTypePackage.getString(), "roleName", null,
				1, 1, RunAsRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getRunAsRoleAssignmentType_RunAsPrincipalName(), theXMLTypePackage.getString(),
				"runAsPrincipalName", null, 1, 1, RunAsRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(securityPermissionTypeEClass, SecurityPermissionType.class, "SecurityPermissionType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSecurityPermissionType_Description(), theXMLTypePackage.getString(), "description",
				null, 0, 1, SecurityPermissionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSecurityPermissionType_SecurityPermissionSpec(), theXMLTypePackage.getString(),
				"securityPermissionSpec", null, 1, 1, SecurityPermissionType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(securityRoleAssignmentTypeEClass, SecurityRoleAssignmentType.class, "SecurityRoleAssignmentType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSecurityRoleAssignmentType_RoleName(), theXMLTypePackage.getString(), "roleName",
				null, 1, 1, SecurityRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(), theXMLTypePackage.getString(),
				"principalName", null, 0, -1, SecurityRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSecurityRoleAssignmentType_ExternallyDefined(), this.getExternallyDefinedType(), null,
				"externallyDefined", null, 0, 1, SecurityRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSecurityRoleAssignmentType_GlobalRole(), this.getGlobalRoleType(), null, "globalRole",
				null, 0, 1, SecurityRoleAssignmentType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(servletDescriptorTypeEClass, ServletDescriptorType.class, "ServletDescriptorType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getServletDescriptorType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1,
				1, ServletDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletDescriptorType_RunAsPrincipalName(), theXMLTypePackage.getString(),
				"runAsPrincipalName", null, 0, 1, ServletDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletDescriptorType_InitAsPrincipalName(), theXMLTypePackage.getString(),
				"initAsPrincipalName", null, 0, 1, ServletDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletDescriptorType_DestroyAsPrincipalName(), theXMLTypePackage.getString(),
				"destroyAsPrincipalName", null, 0, 1, ServletDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getServletDescriptorType_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy",
				null, 0, 1, ServletDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sessionDescriptorTypeEClass, SessionDescriptorType.class, "SessionDescriptorType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSessionDescriptorType_SessionParam(), this.getSessionParamType(), null, "sessionParam",
				null, 0, -1, SessionDescriptorType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(sessionParamTypeEClass, SessionParamType.class, "SessionParamType", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSessionParamType_ParamName(), theXMLTypePackage.getString(), "paramName", null, 1, 1,
				SessionParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSessionParamType_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 1, 1,
				SessionParamType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(virtualDirectoryMappingTypeEClass, VirtualDirectoryMappingType.class, "VirtualDirectoryMappingType",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getVirtualDirectoryMappingType_LocalPath(), theXMLTypePackage.getString(), "localPath", null,
				1, 1, VirtualDirectoryMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getVirtualDirectoryMappingType_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null,
				1, -1, VirtualDirectoryMappingType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(weblogicWebAppTypeEClass, WeblogicWebAppType.class, "WeblogicWebAppType", !IS_ABSTRACT,
				!IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getWeblogicWebAppType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1,
				WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWeblogicWebAppType_WeblogicVersion(), theXMLTypePackage.getString(), "weblogicVersion",
				null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null,
				"securityRoleAssignment", null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_RunAsRoleAssignment(), this.getRunAsRoleAssignmentType(), null,
				"runAsRoleAssignment", null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_ReferenceDescriptor(), this.getReferenceDescriptorType(), null,
				"referenceDescriptor", null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_SessionDescriptor(), this.getSessionDescriptorType(), null,
				"sessionDescriptor", null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_JspDescriptor(), this.getJspDescriptorType(), null, "jspDescriptor",
				null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWeblogicWebAppType_AuthFilter(), theXMLTypePackage.getString(), "authFilter", null, 0, 1,
				WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_ContainerDescriptor(), this.getContainerDescriptorType(), null,
				"containerDescriptor", null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_CharsetParams(), this.getCharsetParamsType(), null, "charsetParams", null,
				0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_VirtualDirectoryMapping(), this.getVirtualDirectoryMappingType(), null,
				"virtualDirectoryMapping", null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWeblogicWebAppType_UrlMatchMap(), theXMLTypePackage.getString(), "urlMatchMap", null, 0, 1,
				WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_Preprocessor(), this.getPreprocessorType(), null, "preprocessor",
				null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_PreprocessorMapping(), this.getPreprocessorMappingType(), null,
				"preprocessorMapping", null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_SecurityPermission(), this.getSecurityPermissionType(), null,
				"securityPermission", null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWeblogicWebAppType_ContextRoot(), theXMLTypePackage.getString(), "contextRoot", null, 0, 1,
				WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getWeblogicWebAppType_WlDispatchPolicy(), theXMLTypePackage.getString(), "wlDispatchPolicy",
				null, 0, 1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_ServletDescriptor(), this.getServletDescriptorType(), null,
				"servletDescriptor", null, 0, -1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_InitAs(), this.getInitAsType(), null, "initAs", null, 0, -1,
				WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getWeblogicWebAppType_DestroyAs(), this.getDestroyAsType(), null, "destroyAs", null, 0,
				-1, WeblogicWebAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic810-web-jar.xsd");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";			
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "qualified", "false"
		   });			
		addAnnotation
		  (charsetMappingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "charset-mapping_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getCharsetMappingType_IanaCharsetName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "iana-charset-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getCharsetMappingType_JavaCharsetName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "java-charset-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (charsetParamsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "charset-params_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getCharsetParamsType_InputCharset(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "input-charset",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getCharsetParamsType_CharsetMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "charset-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (checkAuthOnForwardTypeEClass, 
		   source, 
		   new String[] {
			 "name", "check-auth-on-forward_._type",
			 "kind", "empty"
		   });			
		addAnnotation
		  (containerDescriptorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "container-descriptor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getContainerDescriptorType_CheckAuthOnForward(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "check-auth-on-forward",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_RedirectContentType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-content-type",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_RedirectContent(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-content",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_RedirectWithAbsoluteUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-with-absolute-url",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_IndexDirectoryEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "index-directory-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_IndexDirectorySortBy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "index-directory-sort-by",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_ServletReloadCheckSecs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-reload-check-secs",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_SingleThreadedServletPoolSize(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "single-threaded-servlet-pool-size",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_SessionMonitoringEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-monitoring-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_SaveSessionsEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "save-sessions-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_PreferWebInfClasses(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "prefer-web-inf-classes",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getContainerDescriptorType_DefaultMimeType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "default-mime-type",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (destroyAsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "destroy-as_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getDestroyAsType_ServletName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDestroyAsType_PrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });			
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });			
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });			
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });			
		addAnnotation
		  (getDocumentRoot_AuthFilter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "auth-filter",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_CharsetMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "charset-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_CharsetParams(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "charset-params",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_CheckAuthOnForward(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "check-auth-on-forward",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ContainerDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "container-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ContextRoot(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "context-root",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_DefaultMimeType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "default-mime-type",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_Description(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_DestroyAs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "destroy-as",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_DestroyAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "destroy-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_DispatchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "dispatch-policy",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_EjbReferenceDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ejb-reference-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_EjbRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ejb-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ExternallyDefined(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "externally-defined",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_GlobalRole(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "global-role",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_IanaCharsetName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "iana-charset-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_IndexDirectoryEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "index-directory-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_IndexDirectorySortBy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "index-directory-sort-by",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_InitAs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "init-as",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_InitAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "init-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_InputCharset(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "input-charset",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_JavaCharsetName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "java-charset-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jndi-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_JspDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jsp-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_JspParam(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jsp-param",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_LocalPath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "local-path",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ParamName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ParamValue(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-value",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PreferWebInfClasses(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "prefer-web-inf-classes",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_Preprocessor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PreprocessorClass(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-class",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PreprocessorMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PreprocessorName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RedirectContent(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-content",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RedirectContentType(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-content-type",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RedirectWithAbsoluteUrl(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "redirect-with-absolute-url",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ReferenceDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "reference-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ResEnvRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "res-env-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ResourceDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ResourceEnvDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-env-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ResourcePath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-path",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ResRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "res-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RoleName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "role-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RunAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "run-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RunAsRoleAssignment(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "run-as-role-assignment",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SaveSessionsEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "save-sessions-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SecurityPermission(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-permission",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SecurityPermissionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-permission-spec",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SecurityRoleAssignment(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-role-assignment",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ServletDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ServletName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_ServletReloadCheckSecs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-reload-check-secs",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SessionDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SessionMonitoringEnabled(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-monitoring-enabled",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SessionParam(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-param",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_SingleThreadedServletPoolSize(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "single-threaded-servlet-pool-size",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_UrlMatchMap(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url-match-map",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_UrlPattern(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url-pattern",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_VirtualDirectoryMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "virtual-directory-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_WeblogicVersion(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "weblogic-version",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_WeblogicWebApp(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "weblogic-web-app",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_WlDispatchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wl-dispatch-policy",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (ejbReferenceDescriptionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "ejb-reference-description_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getEjbReferenceDescriptionType_EjbRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ejb-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getEjbReferenceDescriptionType_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jndi-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (externallyDefinedTypeEClass, 
		   source, 
		   new String[] {
			 "name", "externally-defined_._type",
			 "kind", "empty"
		   });			
		addAnnotation
		  (globalRoleTypeEClass, 
		   source, 
		   new String[] {
			 "name", "global-role_._type",
			 "kind", "empty"
		   });			
		addAnnotation
		  (initAsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "init-as_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getInitAsType_ServletName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getInitAsType_PrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (inputCharsetTypeEClass, 
		   source, 
		   new String[] {
			 "name", "input-charset_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getInputCharsetType_ResourcePath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-path",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getInputCharsetType_JavaCharsetName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "java-charset-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (jspDescriptorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "jsp-descriptor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getJspDescriptorType_JspParam(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jsp-param",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (jspParamTypeEClass, 
		   source, 
		   new String[] {
			 "name", "jsp-param_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getJspParamType_ParamName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getJspParamType_ParamValue(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-value",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (preprocessorMappingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "preprocessor-mapping_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPreprocessorMappingType_PreprocessorName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPreprocessorMappingType_UrlPattern(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url-pattern",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (preprocessorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "preprocessor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPreprocessorType_PreprocessorName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPreprocessorType_PreprocessorClass(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-class",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (referenceDescriptorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "reference-descriptor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getReferenceDescriptorType_ResourceDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getReferenceDescriptorType_ResourceEnvDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "resource-env-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getReferenceDescriptorType_EjbReferenceDescription(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ejb-reference-description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (resourceDescriptionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "resource-description_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getResourceDescriptionType_ResRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "res-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getResourceDescriptionType_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jndi-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (resourceEnvDescriptionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "resource-env-description_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getResourceEnvDescriptionType_ResEnvRefName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "res-env-ref-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getResourceEnvDescriptionType_JndiName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jndi-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (runAsRoleAssignmentTypeEClass, 
		   source, 
		   new String[] {
			 "name", "run-as-role-assignment_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getRunAsRoleAssignmentType_RoleName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "role-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getRunAsRoleAssignmentType_RunAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "run-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (securityPermissionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "security-permission_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getSecurityPermissionType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getSecurityPermissionType_SecurityPermissionSpec(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-permission-spec",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (securityRoleAssignmentTypeEClass, 
		   source, 
		   new String[] {
			 "name", "security-role-assignment_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getSecurityRoleAssignmentType_RoleName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "role-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getSecurityRoleAssignmentType_PrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getSecurityRoleAssignmentType_ExternallyDefined(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "externally-defined",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getSecurityRoleAssignmentType_GlobalRole(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "global-role",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (servletDescriptorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "servlet-descriptor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getServletDescriptorType_ServletName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getServletDescriptorType_RunAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "run-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getServletDescriptorType_InitAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "init-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getServletDescriptorType_DestroyAsPrincipalName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "destroy-as-principal-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getServletDescriptorType_DispatchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "dispatch-policy",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (sessionDescriptorTypeEClass, 
		   source, 
		   new String[] {
			 "name", "session-descriptor_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getSessionDescriptorType_SessionParam(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-param",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (sessionParamTypeEClass, 
		   source, 
		   new String[] {
			 "name", "session-param_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getSessionParamType_ParamName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-name",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getSessionParamType_ParamValue(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "param-value",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (virtualDirectoryMappingTypeEClass, 
		   source, 
		   new String[] {
			 "name", "virtual-directory-mapping_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getVirtualDirectoryMappingType_LocalPath(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "local-path",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getVirtualDirectoryMappingType_UrlPattern(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url-pattern",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (weblogicWebAppTypeEClass, 
		   source, 
		   new String[] {
			 "name", "weblogic-web-app_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_Description(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "description",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_WeblogicVersion(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "weblogic-version",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_SecurityRoleAssignment(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-role-assignment",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_RunAsRoleAssignment(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "run-as-role-assignment",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_ReferenceDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "reference-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_SessionDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "session-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_JspDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "jsp-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_AuthFilter(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "auth-filter",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_ContainerDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "container-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_CharsetParams(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "charset-params",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_VirtualDirectoryMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "virtual-directory-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_UrlMatchMap(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "url-match-map",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_Preprocessor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_PreprocessorMapping(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "preprocessor-mapping",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_SecurityPermission(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "security-permission",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_ContextRoot(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "context-root",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_WlDispatchPolicy(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "wl-dispatch-policy",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_ServletDescriptor(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "servlet-descriptor",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_InitAs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "init-as",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getWeblogicWebAppType_DestroyAs(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "destroy-as",
			 "namespace", "##targetNamespace"
		   });
	}

} //Weblogic810WebJarPackageImpl
