package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.util.HostValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class HostPackageImpl extends EPackageImpl implements HostPackage {
	/**
	 * Contains details of user copyright
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass descriptionEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass documentRootEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass parameterEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum codePageKeyEEnum = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EEnum securityProtocolEEnum = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType codePageEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType codePageKeyObjectEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType connectionTimeoutEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType connectionTimeoutObjectEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType portEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType portObjectEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType screenSizeEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType securityProtocolObjectEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EDataType sessionTypeEDataType = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass otherParametersEClass = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private EClass hostConnectionEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private HostPackageImpl() {
		super("http://www.ibm.com/etools/sfm/models/host", HostFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. Simple dependencies are
	 * satisfied by calling this method on all dependent packages before doing
	 * anything else. This method drives initialization for interdependent
	 * packages directly, in parallel with this package, itself.
	 * <p>
	 * Of this package and its interdependencies, all packages which have not
	 * yet been registered by their URI values are first created and registered.
	 * The packages are then initialized in two steps: meta-model objects for
	 * all of the packages are created before any are initialized, since one
	 * package's meta-model objects may refer to those of another.
	 * <p>
	 * Invocation of this method will not affect any packages that have already
	 * been initialized. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static HostPackage init() {
		if (isInited) {
			return (HostPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/sfm/models/host"); //$NON-NLS-1$
		}

		// Obtain or create and register package
		HostPackageImpl theHostPackage = (HostPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/sfm/models/host") instanceof HostPackageImpl //$NON-NLS-1$
				? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/etools/sfm/models/host") //$NON-NLS-1$
				: new HostPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theHostPackage.createPackageContents();

		// Initialize created meta-data
		theHostPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put(theHostPackage, new EValidator.Descriptor() {
			public EValidator getEValidator() {
				return HostValidator.INSTANCE;
			}
		});

		// Mark meta-data to indicate it can't be changed
		theHostPackage.freeze();

		return theHostPackage;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDescription() {
		return descriptionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDescription_Value() {
		return (EAttribute) descriptionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getDocumentRoot_HostConnection() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getParameter() {
		return parameterEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getParameter_Name() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getParameter_Value() {
		return (EAttribute) parameterEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getCodePageKey() {
		return codePageKeyEEnum;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EEnum getSecurityProtocol() {
		return securityProtocolEEnum;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getCodePage() {
		return codePageEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getCodePageKeyObject() {
		return codePageKeyObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getConnectionTimeout() {
		return connectionTimeoutEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getConnectionTimeoutObject() {
		return connectionTimeoutObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getPort() {
		return portEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getPortObject() {
		return portObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getScreenSize() {
		return screenSizeEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getSecurityProtocolObject() {
		return securityProtocolObjectEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EDataType getSessionType() {
		return sessionTypeEDataType;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getOtherParameters() {
		return otherParametersEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getOtherParameters_Parameter() {
		return (EReference) otherParametersEClass.getEStructuralFeatures().get(
				0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EClass getHostConnection() {
		return hostConnectionEClass;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_CodePage() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_CodePageKey() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ConnectionTimeout() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_Host() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_LUName() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_Port() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ScreenSize() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_SecurityProtocol() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_SessionName() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_SessionType() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(14);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_SSL() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(15);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_SsoEnabled() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ValidateServerName() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(17);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_WorkstationID() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(18);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getHostConnection_Description() {
		return (EReference) hostConnectionEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EReference getHostConnection_OtherParameters() {
		return (EReference) hostConnectionEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ClientAuthentication() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ClientCertificateLocation() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public EAttribute getHostConnection_ClientCertificatePassword() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getHostConnection_ServerCertificateLocation() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getHostConnection_UseCustomCACertificate() {
		return (EAttribute) hostConnectionEClass.getEStructuralFeatures().get(20);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public HostFactory getHostFactory() {
		return (HostFactory) getEFactoryInstance();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded
	 * to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		descriptionEClass = createEClass(0);
		createEAttribute(descriptionEClass, 0);

		documentRootEClass = createEClass(1);
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		hostConnectionEClass = createEClass(2);
		createEReference(hostConnectionEClass, 0);
		createEReference(hostConnectionEClass,
						1);
		createEAttribute(hostConnectionEClass,
						2);
		createEAttribute(hostConnectionEClass,
						3);
		createEAttribute(hostConnectionEClass,
						4);
		createEAttribute(hostConnectionEClass, 5);
		createEAttribute(hostConnectionEClass, 6);
		createEAttribute(hostConnectionEClass,
						7);
		createEAttribute(hostConnectionEClass, 8);
		createEAttribute(hostConnectionEClass, 9);
		createEAttribute(hostConnectionEClass, 10);
		createEAttribute(hostConnectionEClass, 11);
		createEAttribute(hostConnectionEClass, 12);
		createEAttribute(hostConnectionEClass, 13);
		createEAttribute(hostConnectionEClass, 14);
		createEAttribute(hostConnectionEClass, 15);
		createEAttribute(hostConnectionEClass, 16);
		createEAttribute(hostConnectionEClass,
						17);
		createEAttribute(hostConnectionEClass, 18);
		createEAttribute(hostConnectionEClass, 19);
		createEAttribute(hostConnectionEClass, 20);

		otherParametersEClass = createEClass(3);
		createEReference(otherParametersEClass, 0);

		parameterEClass = createEClass(4);
		createEAttribute(parameterEClass, 0);
		createEAttribute(parameterEClass, 1);

		// Create enums
		codePageKeyEEnum = createEEnum(5);
		securityProtocolEEnum = createEEnum(6);

		// Create data types
		codePageEDataType = createEDataType(7);
		codePageKeyObjectEDataType = createEDataType(8);
		connectionTimeoutEDataType = createEDataType(9);
		connectionTimeoutObjectEDataType = createEDataType(10);
		portEDataType = createEDataType(11);
		portObjectEDataType = createEDataType(12);
		screenSizeEDataType = createEDataType(13);
		securityProtocolObjectEDataType = createEDataType(14);
		sessionTypeEDataType = createEDataType(15);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("host"); //$NON-NLS-1$
		setNsPrefix("host"); //$NON-NLS-1$
		setNsURI("http://www.ibm.com/etools/sfm/models/host"); //$NON-NLS-1$

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features
		initEClass(
			descriptionEClass,
						com.ibm.etools.sfm.models.host.Description.class,
						"Description", false, false, true); //$NON-NLS-1$
		initEAttribute(
			getDescription_Value(),
						theXMLTypePackage.getString(),
						"value", "", 0, 1, com.ibm.etools.sfm.models.host.Description.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(
			documentRootEClass,
						com.ibm.etools.sfm.models.host.DocumentRoot.class,
						"DocumentRoot", false, false, true); //$NON-NLS-1$
		initEAttribute(
			getDocumentRoot_Mixed(),
						ecorePackage.getEFeatureMapEntry(),
						"mixed", null, 0, -1, null, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(
			getDocumentRoot_XMLNSPrefixMap(),
						ecorePackage.getEStringToStringMapEntry(),
						null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(
			getDocumentRoot_XSISchemaLocation(),
						ecorePackage.getEStringToStringMapEntry(),
						null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(
			getDocumentRoot_HostConnection(),
						this.getHostConnection(),
						null,
						"hostConnection", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$

		initEClass(
			hostConnectionEClass,
						com.ibm.etools.sfm.models.host.HostConnection.class,
						"HostConnection", false, false, true); //$NON-NLS-1$
		initEReference(
			getHostConnection_Description(),
						this.getDescription(),
						null, "description", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(
			getHostConnection_OtherParameters(),
						this.getOtherParameters(),
						null, "otherParameters", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_ClientAuthentication(),
						theXMLTypePackage.getBoolean(),
						"clientAuthentication", "false", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_ClientCertificateLocation(),
						theXMLTypePackage.getString(),
						"clientCertificateLocation", "", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_ClientCertificatePassword(),
						theXMLTypePackage.getString(),
						"clientCertificatePassword", "", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_CodePage(),
						this.getCodePage(),
						"codePage", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_CodePageKey(),
						this.getCodePageKey(),
						"codePageKey", "KEY_US", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_ConnectionTimeout(),
						this.getConnectionTimeout(),
						"connectionTimeout", "0", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_Host(),
						theXMLTypePackage.getString(),
						"host", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_LUName(),
						theXMLTypePackage.getString(),
						"lUName", "", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_Port(),
						this.getPort(),
						"port", null, 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_ScreenSize(),
						this.getScreenSize(),
						"screenSize", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_SecurityProtocol(),
						this.getSecurityProtocol(),
						"securityProtocol", "TLS", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_SessionName(),
						theXMLTypePackage.getString(),
						"sessionName", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_SessionType(),
						this.getSessionType(),
						"sessionType", null, 1, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getHostConnection_SSL(),
						theXMLTypePackage.getBoolean(),
						"sSL", "false", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_SsoEnabled(),
						theXMLTypePackage.getBoolean(),
						"ssoEnabled", "false", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_ValidateServerName(),
						theXMLTypePackage.getBoolean(),
						"validateServerName", "false", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_WorkstationID(),
						theXMLTypePackage.getString(),
						"workstationID", "", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_ServerCertificateLocation(),
						theXMLTypePackage.getString(),
						"serverCertificateLocation", "", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(
			getHostConnection_UseCustomCACertificate(),
						theXMLTypePackage.getBoolean(),
						"useCustomCACertificate", "false", 0, 1, com.ibm.etools.sfm.models.host.HostConnection.class, false, false, true, true, false, false, false, true); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(
			otherParametersEClass,
						com.ibm.etools.sfm.models.host.OtherParameters.class,
						"OtherParameters", false, false, true); //$NON-NLS-1$
		initEReference(
			getOtherParameters_Parameter(),
						this.getParameter(),
						null, "parameter", null, 0, -1, com.ibm.etools.sfm.models.host.OtherParameters.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(
			parameterEClass,
						com.ibm.etools.sfm.models.host.Parameter.class,
						"Parameter", false, false, true); //$NON-NLS-1$
		initEAttribute(
			getParameter_Name(),
						theXMLTypePackage.getString(),
						"name", null, 1, 1, com.ibm.etools.sfm.models.host.Parameter.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(
			getParameter_Value(),
						theXMLTypePackage.getString(),
						"value", null, 1, 1, com.ibm.etools.sfm.models.host.Parameter.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.class,
						"CodePageKey"); //$NON-NLS-1$
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BELGIUM_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BRAZIL_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CANADA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_NETHERLANDS_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_PORTUGAL_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_US_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_AUSTRIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_GERMANY_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BELGIUM_OLD_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BRAZIL_OLD_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_DENMARK_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_NORWAY_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_FINLAND_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SWEDEN_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ITALY_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SPAIN_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LATIN_AMERICA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_UNITED_KINGDOM_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_FRANCE_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ARABIC_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_HEBREW_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_MULTILINGUAL_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_HEBREW_OLD_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_THAI_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BOSNIA_HERZEGOVINA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CROATIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CZECH_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_HUNGARY_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_POLAND_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ROMANIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SLOVAKIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SLOVENIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ICELAND_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_GREECE_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_MULTILINGUAL_ISO_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_JAPAN_KATAKANA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_JAPAN_KATAKANA_EX_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_KOREA_EX_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ROC_EX_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_JAPAN_ENGLISH_EX_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BELARUS_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BULGARIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_MACEDONIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_RUSSIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SERBIA_MONTEGRO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_TURKEY_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_OPEN_EDITION_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LATVIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LITHUANIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ESTONIA_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_UKRAINE_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_HINDI_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BELGIUM_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BRAZIL_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CANADA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_NETHERLANDS_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_PORTUGAL_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_US_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_AUSTRIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_GERMANY_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_DENMARK_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_NORWAY_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_FINLAND_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SWEDEN_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ITALY_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LATIN_AMERICA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SPAIN_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_UNITED_KINGDOM_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_FRANCE_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_MULTILINGUAL_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ICELAND_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BOSNIA_HERZEGOVINA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CROATIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_CZECH_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_HUNGARY_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_POLAND_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ROMANIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SLOVAKIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SLOVENIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BELARUS_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_BULGARIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_MACEDONIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_RUSSIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_SERBIA_MONTEGRO_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_TURKEY_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LATVIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_LITHUANIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ESTONIA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_UKRAINE_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_THAI_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_KOREA_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_ROC_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_PRC_EX_GBK_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_JAPAN_KATAKANA_EX_EURO_LITERAL);
		addEEnumLiteral(
			codePageKeyEEnum,
						com.ibm.etools.sfm.models.host.CodePageKey.KEY_JAPAN_ENGLISH_EX_EURO_LITERAL);

		initEEnum(
			securityProtocolEEnum,
						com.ibm.etools.sfm.models.host.SecurityProtocol.class,
						"SecurityProtocol"); //$NON-NLS-1$
		addEEnumLiteral(
			securityProtocolEEnum,
						com.ibm.etools.sfm.models.host.SecurityProtocol.TLS_LITERAL);
		addEEnumLiteral(
			securityProtocolEEnum,
						com.ibm.etools.sfm.models.host.SecurityProtocol.SSL_LITERAL);

		// Initialize data types
		initEDataType(
			codePageEDataType,
						java.lang.String.class,
						"CodePage", true, false); //$NON-NLS-1$
		initEDataType(
			codePageKeyObjectEDataType,
						com.ibm.etools.sfm.models.host.CodePageKey.class,
						"CodePageKeyObject", true, true); //$NON-NLS-1$
		initEDataType(
			connectionTimeoutEDataType,
						int.class,
						"ConnectionTimeout", true, false); //$NON-NLS-1$
		initEDataType(
			connectionTimeoutObjectEDataType,
						Integer.class,
						"ConnectionTimeoutObject", true, false); //$NON-NLS-1$
		initEDataType(
			portEDataType,
						int.class,
						"Port", true, false); //$NON-NLS-1$
		initEDataType(
			portObjectEDataType,
						Integer.class,
						"PortObject", true, false); //$NON-NLS-1$
		initEDataType(
			screenSizeEDataType,
						java.lang.String.class,
						"ScreenSize", true, false); //$NON-NLS-1$
		initEDataType(
			securityProtocolObjectEDataType,
						com.ibm.etools.sfm.models.host.SecurityProtocol.class,
						"SecurityProtocolObject", true, true); //$NON-NLS-1$
		initEDataType(
			sessionTypeEDataType,
						java.lang.String.class,
						"SessionType", true, false); //$NON-NLS-1$

		// Create resource
		createResource("http://www.ibm.com/etools/sfm/models/host"); //$NON-NLS-1$

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected void createExtendedMetaDataAnnotations() {
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$			
		addAnnotation(
			codePageEDataType,
						source,
						new String[] {
							"name", "CodePage", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "http://www.eclipse.org/emf/2003/XMLType#string", //$NON-NLS-1$ //$NON-NLS-2$
							"enumeration", "037 273 274 275 277 278 280 284 285 297 420 424 500 803 838 870 871 875 924 930 933 939 1025 1026 1047 1112 1122 1123 1137 1140 1141 1142 1143 1144 1145 1146 1147 1148 1149 1153 1154 1155 1156 1157 1158 1160 1364 1371 1388 1390 1399" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			codePageKeyEEnum,
						source,
						new String[] {
							"name", "CodePageKey" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			codePageKeyObjectEDataType,
						source,
						new String[] {
							"name", "CodePageKey:Object", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "CodePageKey" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			connectionTimeoutEDataType,
						source,
						new String[] {
							"name", "ConnectionTimeout", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "http://www.eclipse.org/emf/2003/XMLType#int", //$NON-NLS-1$ //$NON-NLS-2$
							"minInclusive", "0", //$NON-NLS-1$ //$NON-NLS-2$
							"maxInclusive", "2147483647" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			connectionTimeoutObjectEDataType,
						source,
						new String[] {
							"name", "ConnectionTimeout:Object", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "ConnectionTimeout" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(descriptionEClass, source, new String[] {
			"name", "Description", //$NON-NLS-1$ //$NON-NLS-2$
			"kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(getDescription_Value(), source, new String[] {
			"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			"name", "value" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(documentRootEClass, source, new String[] {
			"name", "", //$NON-NLS-1$ //$NON-NLS-2$
			"kind", "mixed" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(
			getDocumentRoot_Mixed(),
						source,
						new String[] {
							"kind", "elementWildcard", //$NON-NLS-1$ //$NON-NLS-2$
							"name", ":mixed" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getDocumentRoot_XMLNSPrefixMap(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "xmlns:prefix" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getDocumentRoot_XSISchemaLocation(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "xsi:schemaLocation" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getDocumentRoot_HostConnection(),
						source,
						new String[] {
							"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "hostConnection", //$NON-NLS-1$ //$NON-NLS-2$
							"namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(hostConnectionEClass, source, new String[] {
			"name", "HostConnection", //$NON-NLS-1$ //$NON-NLS-2$
			"kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(
			getHostConnection_Description(),
						source,
						new String[] {
							"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "description" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_OtherParameters(),
						source,
						new String[] {
							"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "otherParameters" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ClientAuthentication(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "clientAuthentication" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ClientCertificateLocation(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "clientCertificateLocation" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ClientCertificatePassword(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "clientCertificatePassword" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_CodePage(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "codePage" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_CodePageKey(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "codePageKey" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ConnectionTimeout(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "connectionTimeout" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_Host(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "host" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_LUName(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "LUName" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_Port(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "port" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ScreenSize(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "screenSize" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_SecurityProtocol(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "securityProtocol" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_SessionName(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "sessionName" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_SessionType(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "sessionType" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_SSL(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "SSL" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_SsoEnabled(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "ssoEnabled" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ValidateServerName(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "validateServerName" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_WorkstationID(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "workstationID" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_ServerCertificateLocation(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "serverCertificateLocation" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			getHostConnection_UseCustomCACertificate(),
						source,
						new String[] {
							"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "useCustomCACertificate" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(otherParametersEClass, source, new String[] {
			"name", "OtherParameters", //$NON-NLS-1$ //$NON-NLS-2$
			"kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(
			getOtherParameters_Parameter(),
						source,
						new String[] {
							"kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
							"name", "parameter" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(parameterEClass, source, new String[] {
			"name", "Parameter", //$NON-NLS-1$ //$NON-NLS-2$
			"kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(getParameter_Name(), source, new String[] {
			"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			"name", "name" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(getParameter_Value(), source, new String[] {
			"kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
			"name", "value" //$NON-NLS-1$ //$NON-NLS-2$
		});
		addAnnotation(
			portEDataType,
						source,
						new String[] {
							"name", "Port", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "http://www.eclipse.org/emf/2003/XMLType#int", //$NON-NLS-1$ //$NON-NLS-2$
							"minInclusive", "1", //$NON-NLS-1$ //$NON-NLS-2$
							"maxInclusive", "65535" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			portObjectEDataType,
						source,
						new String[] {
							"name", "Port:Object", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "Port" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			screenSizeEDataType,
						source,
						new String[] {
							"name", "ScreenSize", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "http://www.eclipse.org/emf/2003/XMLType#string", //$NON-NLS-1$ //$NON-NLS-2$
							"pattern", "24[xX]80|32[xX]80|43[xX]80|27[xX]132" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			securityProtocolEEnum,
						source,
						new String[] {
							"name", "SecurityProtocol" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			securityProtocolObjectEDataType,
						source,
						new String[] {
							"name", "SecurityProtocol:Object", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "SecurityProtocol" //$NON-NLS-1$ //$NON-NLS-2$
						});
		addAnnotation(
			sessionTypeEDataType,
						source,
						new String[] {
							"name", "SessionType", //$NON-NLS-1$ //$NON-NLS-2$
							"baseType", "http://www.eclipse.org/emf/2003/XMLType#string", //$NON-NLS-1$ //$NON-NLS-2$
							"enumeration", "3270 3270E 5250" //$NON-NLS-1$ //$NON-NLS-2$
						});
	}

}
