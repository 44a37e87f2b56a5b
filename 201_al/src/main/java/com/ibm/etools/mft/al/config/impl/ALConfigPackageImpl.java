package com.ibm.etools.mft.al.config.impl;

import com.ibm.etools.mft.al.config.ALConfigFactory;
import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.DocumentRoot;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class ALConfigPackageImpl extends EPackageImpl implements ALConfigPackage
{
  public static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";//$NON-NLS-1$

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass alConfigTypeEClass = null;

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
  private EClass excludeTypeEClass = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private EClass locatorTypeEClass = null;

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
   * @see com.ibm.etools.mft.al.config.ALConfigPackage#eNS_URI
   * @see #init()
   * @generated
   */
  private ALConfigPackageImpl()
  {
    super(eNS_URI, ALConfigFactory.eINSTANCE);
  }

  /**
   * <!-- begin-user-doc -->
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
   * @see #eNS_URI
   * @see #createPackageContents()
   * @see #initializePackageContents()
   * @generated
   */
  public static ALConfigPackage init()
  {
    if (isInited) return (ALConfigPackage)EPackage.Registry.INSTANCE.get(ALConfigPackage.eNS_URI);

    // Obtain or create and register package
    ALConfigPackageImpl theALConfigPackage = (ALConfigPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ALConfigPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new ALConfigPackageImpl());

    isInited = true;

    // Initialize simple dependencies
    XMLTypePackageImpl.init();

    // Create package meta-data objects
    theALConfigPackage.createPackageContents();

    // Initialize created meta-data
    theALConfigPackage.initializePackageContents();

    return theALConfigPackage;
  }


  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getAlConfigType()
  {
    return alConfigTypeEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getAlConfigType_Locator()
  {
    return (EReference)alConfigTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getAlConfigType_Exclude()
  {
    return (EReference)alConfigTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getAlConfigType_TargetNamespace()
  {
    return (EAttribute)alConfigTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getDocumentRoot()
  {
    return documentRootEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getDocumentRoot_Mixed()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EReference getDocumentRoot_AlConfig()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getExcludeType()
  {
    return excludeTypeEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getExcludeType_Directory()
  {
    return (EAttribute)excludeTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getExcludeType_File()
  {
    return (EAttribute)excludeTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getExcludeType_TargetNamespace()
  {
    return (EAttribute)excludeTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getExcludeType_Name()
  {
    return (EAttribute)excludeTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EClass getLocatorType()
  {
    return locatorTypeEClass;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getLocatorType_Environment()
  {
    return (EAttribute)locatorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getLocatorType_Mime()
  {
    return (EAttribute)locatorTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getLocatorType_Implementation()
  {
    return (EAttribute)locatorTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public EAttribute getLocatorType_Name()
  {
    return (EAttribute)locatorTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ALConfigFactory getALConfigFactory()
  {
    return (ALConfigFactory)getEFactoryInstance();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the package.  This method is
   * guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    alConfigTypeEClass = createEClass(AL_CONFIG_TYPE);
    createEReference(alConfigTypeEClass, AL_CONFIG_TYPE__LOCATOR);
    createEReference(alConfigTypeEClass, AL_CONFIG_TYPE__EXCLUDE);
    createEAttribute(alConfigTypeEClass, AL_CONFIG_TYPE__TARGET_NAMESPACE);

    documentRootEClass = createEClass(DOCUMENT_ROOT);
    createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
    createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
    createEReference(documentRootEClass, DOCUMENT_ROOT__AL_CONFIG);

    excludeTypeEClass = createEClass(EXCLUDE_TYPE);
    createEAttribute(excludeTypeEClass, EXCLUDE_TYPE__DIRECTORY);
    createEAttribute(excludeTypeEClass, EXCLUDE_TYPE__FILE);
    createEAttribute(excludeTypeEClass, EXCLUDE_TYPE__TARGET_NAMESPACE);
    createEAttribute(excludeTypeEClass, EXCLUDE_TYPE__NAME);

    locatorTypeEClass = createEClass(LOCATOR_TYPE);
    createEAttribute(locatorTypeEClass, LOCATOR_TYPE__ENVIRONMENT);
    createEAttribute(locatorTypeEClass, LOCATOR_TYPE__MIME);
    createEAttribute(locatorTypeEClass, LOCATOR_TYPE__IMPLEMENTATION);
    createEAttribute(locatorTypeEClass, LOCATOR_TYPE__NAME);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isInitialized = false;

  /**
   * Complete the initialization of the package and its meta-model.  This
   * method is guarded to have no affect on any invocation but its first.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Obtain other dependent packages
    XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType"); //$NON-NLS-1$

    // Initialize classes and features
    initEClass(alConfigTypeEClass, AlConfigType.class, "AlConfigType", false, false, true); //$NON-NLS-1$
    initEReference(getAlConfigType_Locator(), this.getLocatorType(), null, "locator", null, 0, -1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getAlConfigType_Exclude(), this.getExcludeType(), null, "exclude", null, 0, 1, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEAttribute(getAlConfigType_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 1, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_AlConfig(), this.getAlConfigType(), null, "alConfig", null, 0, -2, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$

    initEClass(excludeTypeEClass, ExcludeType.class, "ExcludeType", false, false, true); //$NON-NLS-1$
    initEAttribute(getExcludeType_Directory(), theXMLTypePackage.getString(), "directory", null, 0, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getExcludeType_File(), theXMLTypePackage.getString(), "file", null, 0, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getExcludeType_TargetNamespace(), theXMLTypePackage.getString(), "targetNamespace", null, 0, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getExcludeType_Name(), theXMLTypePackage.getNCName(), "name", null, 1, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(locatorTypeEClass, LocatorType.class, "LocatorType", false, false, true); //$NON-NLS-1$
    initEAttribute(getLocatorType_Environment(), theXMLTypePackage.getString(), "environment", null, 1, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getLocatorType_Mime(), theXMLTypePackage.getString(), "mime", null, 1, -1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getLocatorType_Implementation(), theXMLTypePackage.getString(), "implementation", null, 1, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getLocatorType_Name(), theXMLTypePackage.getNCName(), "name", null, 1, 1, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    // Create resource
    createResource(eNS_URI);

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
  protected void createExtendedMetaDataAnnotations()
  {
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
    addAnnotation
      (alConfigTypeEClass, 
       source, 
       new String[] 
       {
       "name", "alConfig_._type", //$NON-NLS-1$
       "kind", "elementOnly" //$NON-NLS-1$
       });		
    addAnnotation
      (getAlConfigType_Locator(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "locator" //$NON-NLS-1$
       });		
    addAnnotation
      (getAlConfigType_Exclude(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "exclude" //$NON-NLS-1$
       });		
    addAnnotation
      (getAlConfigType_TargetNamespace(), 
       source, 
       new String[] 
       {
       "kind", "attribute", //$NON-NLS-1$
       "name", "targetNamespace" //$NON-NLS-1$
       });		
    addAnnotation
      (documentRootEClass, 
       source, 
       new String[] 
       {
       "name", "", //$NON-NLS-1$
       "kind", "mixed" //$NON-NLS-1$
       });		
    addAnnotation
      (getDocumentRoot_Mixed(), 
       source, 
       new String[] 
       {
       "kind", "elementWildcard", //$NON-NLS-1$
       "name", ":mixed" //$NON-NLS-1$
       });		
    addAnnotation
      (getDocumentRoot_XMLNSPrefixMap(), 
       source, 
       new String[] 
       {
       "kind", "attribute", //$NON-NLS-1$
       "name", "xmlns:prefix" //$NON-NLS-1$
       });		
    addAnnotation
      (getDocumentRoot_XSISchemaLocation(), 
       source, 
       new String[] 
       {
       "kind", "attribute", //$NON-NLS-1$
       "name", "xsi:schemaLocation" //$NON-NLS-1$
       });		
    addAnnotation
      (getDocumentRoot_AlConfig(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "alConfig", //$NON-NLS-1$
       "namespace", "##targetNamespace" //$NON-NLS-1$
       });		
    addAnnotation
      (excludeTypeEClass, 
       source, 
       new String[] 
       {
       "name", "ExcludeType", //$NON-NLS-1$
       "kind", "elementOnly" //$NON-NLS-1$
       });		
    addAnnotation
      (getExcludeType_Directory(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "directory" //$NON-NLS-1$
       });		
    addAnnotation
      (getExcludeType_File(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "file" //$NON-NLS-1$
       });		
    addAnnotation
      (getExcludeType_TargetNamespace(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "targetNamespace" //$NON-NLS-1$
       });		
    addAnnotation
      (getExcludeType_Name(), 
       source, 
       new String[] 
       {
       "kind", "attribute", //$NON-NLS-1$
       "name", "name" //$NON-NLS-1$
       });		
    addAnnotation
      (locatorTypeEClass, 
       source, 
       new String[] 
       {
       "name", "LocatorType", //$NON-NLS-1$
       "kind", "elementOnly" //$NON-NLS-1$
       });		
    addAnnotation
      (getLocatorType_Environment(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "environment" //$NON-NLS-1$
       });		
    addAnnotation
      (getLocatorType_Mime(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "mime" //$NON-NLS-1$
       });		
    addAnnotation
      (getLocatorType_Implementation(), 
       source, 
       new String[] 
       {
       "kind", "element", //$NON-NLS-1$
       "name", "implementation" //$NON-NLS-1$
       });		
    addAnnotation
      (getLocatorType_Name(), 
       source, 
       new String[] 
       {
       "kind", "attribute", //$NON-NLS-1$
       "name", "name" //$NON-NLS-1$
       });
  }

} //ALConfigPackageImpl
