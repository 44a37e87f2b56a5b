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
public class Weblogic700WebJarPackageImpl extends EPackageImpl implements Weblogic700WebJarPackage
{
  private EClass charsetMappingTypeEClass = null;

  private EClass charsetParamsTypeEClass = null;

  private EClass checkAuthOnForwardTypeEClass = null;

  private EClass containerDescriptorTypeEClass = null;

  private EClass destroyAsTypeEClass = null;

  private EClass documentRootEClass = null;

  private EClass ejbReferenceDescriptionTypeEClass = null;

  private EClass externallyDefinedTypeEClass = null;

  private EClass globalRoleTypeEClass = null;

  private EClass initAsTypeEClass = null;

  private EClass inputCharsetTypeEClass = null;

  private EClass jspDescriptorTypeEClass = null;

  private EClass jspParamTypeEClass = null;

  private EClass preprocessorMappingTypeEClass = null;

  private EClass preprocessorTypeEClass = null;

  private EClass referenceDescriptorTypeEClass = null;

  private EClass resourceDescriptionTypeEClass = null;

  private EClass resourceEnvDescriptionTypeEClass = null;

  private EClass runAsRoleAssignmentTypeEClass = null;

  private EClass securityPermissionTypeEClass = null;

  private EClass securityRoleAssignmentTypeEClass = null;

  private EClass servletDescriptorTypeEClass = null;

  private EClass sessionDescriptorTypeEClass = null;

  private EClass sessionParamTypeEClass = null;

  private EClass virtualDirectoryMappingTypeEClass = null;

  private EClass weblogicWebAppTypeEClass = null;

  /**
   * Creates an instance of the model <b>Package</b> with the package
   * URI value <b>"platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd"</b>.
   * <p>
   * This constructor is private; the instance is obtained through {@link #init()}.
   * </p>
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #init()
   * @generated
   */
  private Weblogic700WebJarPackageImpl()
  {
    super("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd", Weblogic700WebJarFactory.eINSTANCE);
  }

  /**
   * <!-- begin-user-doc -->
   * True once {@link #init()} has set up the singleton instance of this <b>Package</b>.
   * <!-- end-user-doc -->
   * @generated
   */
  private static boolean isInited = false;

  public static Weblogic700WebJarPackage init()
  {
    if (isInited) return (Weblogic700WebJarPackage)EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd");

    // Obtain or create the package
    Weblogic700WebJarPackageImpl theWeblogic700WebJarPackage = (Weblogic700WebJarPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd") instanceof Weblogic700WebJarPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd") : new Weblogic700WebJarPackageImpl());

    isInited = true;

    // Initialize simple dependencies
    XMLTypePackageImpl.init();

    // Create package meta-data objects
    theWeblogic700WebJarPackage.createPackageContents();

    // Initialize created meta-data
    theWeblogic700WebJarPackage.initializePackageContents();

    // Make read-only
    theWeblogic700WebJarPackage.freeze();
  

    return theWeblogic700WebJarPackage;
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType <em>Charset Mapping Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType
   * @generated
   */
  public EClass getCharsetMappingType()
  {
    return charsetMappingTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType#getIanaCharsetName <em>Iana Charset Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType#getIanaCharsetName()
   * @see #getCharsetMappingType()
   * @generated
   */
  public EAttribute getCharsetMappingType_IanaCharsetName()
  {
    return (EAttribute)charsetMappingTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType#getJavaCharsetName <em>Java Charset Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetMappingType#getJavaCharsetName()
   * @see #getCharsetMappingType()
   * @generated
   */
  public EAttribute getCharsetMappingType_JavaCharsetName()
  {
    return (EAttribute)charsetMappingTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType <em>Charset Params Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType
   * @generated
   */
  public EClass getCharsetParamsType()
  {
    return charsetParamsTypeEClass;
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType#getInputCharset <em>Input Charset</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType#getInputCharset()
   * @see #getCharsetParamsType()
   * @generated
   */
  public EReference getCharsetParamsType_InputCharset()
  {
    return (EReference)charsetParamsTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType#getCharsetMapping <em>Charset Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CharsetParamsType#getCharsetMapping()
   * @see #getCharsetParamsType()
   * @generated
   */
  public EReference getCharsetParamsType_CharsetMapping()
  {
    return (EReference)charsetParamsTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType <em>Check Auth On Forward Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.CheckAuthOnForwardType
   * @generated
   */
  public EClass getCheckAuthOnForwardType()
  {
    return checkAuthOnForwardTypeEClass;
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType <em>Container Descriptor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType
   * @generated
   */
  public EClass getContainerDescriptorType()
  {
    return containerDescriptorTypeEClass;
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getCheckAuthOnForward <em>Check Auth On Forward</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getCheckAuthOnForward()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EReference getContainerDescriptorType_CheckAuthOnForward()
  {
    return (EReference)containerDescriptorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectContentType <em>Redirect Content Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectContentType()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_RedirectContentType()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectContent <em>Redirect Content</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectContent()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_RedirectContent()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectWithAbsoluteUrl <em>Redirect With Absolute Url</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getRedirectWithAbsoluteUrl()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_RedirectWithAbsoluteUrl()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getIndexDirectoryEnabled <em>Index Directory Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getIndexDirectoryEnabled()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_IndexDirectoryEnabled()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getIndexDirectorySortBy <em>Index Directory Sort By</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getIndexDirectorySortBy()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_IndexDirectorySortBy()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getServletReloadCheckSecs <em>Servlet Reload Check Secs</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getServletReloadCheckSecs()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_ServletReloadCheckSecs()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getSingleThreadedServletPoolSize <em>Single Threaded Servlet Pool Size</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getSingleThreadedServletPoolSize()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_SingleThreadedServletPoolSize()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(7);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getSessionMonitoringEnabled <em>Session Monitoring Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getSessionMonitoringEnabled()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_SessionMonitoringEnabled()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(8);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getPreferWebInfClasses <em>Prefer Web Inf Classes</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ContainerDescriptorType#getPreferWebInfClasses()
   * @see #getContainerDescriptorType()
   * @generated
   */
  public EAttribute getContainerDescriptorType_PreferWebInfClasses()
  {
    return (EAttribute)containerDescriptorTypeEClass.getEStructuralFeatures().get(9);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType <em>Destroy As Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType
   * @generated
   */
  public EClass getDestroyAsType()
  {
    return destroyAsTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType#getServletName <em>Servlet Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType#getServletName()
   * @see #getDestroyAsType()
   * @generated
   */
  public EAttribute getDestroyAsType_ServletName()
  {
    return (EAttribute)destroyAsTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType#getPrincipalName <em>Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DestroyAsType#getPrincipalName()
   * @see #getDestroyAsType()
   * @generated
   */
  public EAttribute getDestroyAsType_PrincipalName()
  {
    return (EAttribute)destroyAsTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot <em>Document Root</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot
   * @generated
   */
  public EClass getDocumentRoot()
  {
    return documentRootEClass;
  }

  /**
   * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getMixed <em>Mixed</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getMixed()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_Mixed()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the map '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getXMLNSPrefixMap()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_XMLNSPrefixMap()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the map '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getXSISchemaLocation()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_XSISchemaLocation()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getAuthFilter <em>Auth Filter</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getAuthFilter()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_AuthFilter()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCharsetMapping <em>Charset Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCharsetMapping()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_CharsetMapping()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCharsetParams <em>Charset Params</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCharsetParams()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_CharsetParams()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCheckAuthOnForward <em>Check Auth On Forward</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getCheckAuthOnForward()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_CheckAuthOnForward()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getContainerDescriptor <em>Container Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getContainerDescriptor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ContainerDescriptor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(7);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getContextRoot <em>Context Root</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getContextRoot()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ContextRoot()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(8);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDescription <em>Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDescription()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_Description()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(9);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDestroyAs <em>Destroy As</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDestroyAs()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_DestroyAs()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(10);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDestroyAsPrincipalName <em>Destroy As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDestroyAsPrincipalName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_DestroyAsPrincipalName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(11);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDispatchPolicy <em>Dispatch Policy</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getDispatchPolicy()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_DispatchPolicy()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(12);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getEjbReferenceDescription <em>Ejb Reference Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getEjbReferenceDescription()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_EjbReferenceDescription()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(13);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getEjbRefName <em>Ejb Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getEjbRefName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_EjbRefName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(14);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getExternallyDefined <em>Externally Defined</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getExternallyDefined()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ExternallyDefined()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(15);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getGlobalRole <em>Global Role</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getGlobalRole()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_GlobalRole()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(16);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIanaCharsetName <em>Iana Charset Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIanaCharsetName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_IanaCharsetName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(17);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIndexDirectoryEnabled <em>Index Directory Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIndexDirectoryEnabled()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_IndexDirectoryEnabled()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(18);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIndexDirectorySortBy <em>Index Directory Sort By</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getIndexDirectorySortBy()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_IndexDirectorySortBy()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(19);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInitAs <em>Init As</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInitAs()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_InitAs()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(20);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInitAsPrincipalName <em>Init As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInitAsPrincipalName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_InitAsPrincipalName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(21);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInputCharset <em>Input Charset</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getInputCharset()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_InputCharset()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(22);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJavaCharsetName <em>Java Charset Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJavaCharsetName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_JavaCharsetName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(23);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJndiName <em>Jndi Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJndiName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_JndiName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(24);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJspDescriptor <em>Jsp Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJspDescriptor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_JspDescriptor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(25);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJspParam <em>Jsp Param</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getJspParam()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_JspParam()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(26);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getLocalPath <em>Local Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getLocalPath()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_LocalPath()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(27);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getParamName <em>Param Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getParamName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ParamName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(28);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getParamValue <em>Param Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getParamValue()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ParamValue()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(29);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreferWebInfClasses <em>Prefer Web Inf Classes</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreferWebInfClasses()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_PreferWebInfClasses()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(30);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessor <em>Preprocessor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_Preprocessor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(31);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorClass <em>Preprocessor Class</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorClass()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_PreprocessorClass()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(32);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorMapping <em>Preprocessor Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorMapping()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_PreprocessorMapping()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(33);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorName <em>Preprocessor Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPreprocessorName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_PreprocessorName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(34);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPrincipalName <em>Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getPrincipalName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_PrincipalName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(35);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectContent <em>Redirect Content</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectContent()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_RedirectContent()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(36);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectContentType <em>Redirect Content Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectContentType()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_RedirectContentType()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(37);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectWithAbsoluteUrl <em>Redirect With Absolute Url</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRedirectWithAbsoluteUrl()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_RedirectWithAbsoluteUrl()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(38);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getReferenceDescriptor <em>Reference Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getReferenceDescriptor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ReferenceDescriptor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(39);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResEnvRefName <em>Res Env Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResEnvRefName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ResEnvRefName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(40);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourceDescription <em>Resource Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourceDescription()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ResourceDescription()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(41);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourceEnvDescription <em>Resource Env Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourceEnvDescription()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ResourceEnvDescription()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(42);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourcePath <em>Resource Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResourcePath()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ResourcePath()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(43);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResRefName <em>Res Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getResRefName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ResRefName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(44);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRoleName <em>Role Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRoleName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_RoleName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(45);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRunAsPrincipalName <em>Run As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRunAsPrincipalName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_RunAsPrincipalName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(46);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRunAsRoleAssignment <em>Run As Role Assignment</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getRunAsRoleAssignment()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_RunAsRoleAssignment()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(47);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityPermission <em>Security Permission</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityPermission()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_SecurityPermission()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(48);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityPermissionSpec <em>Security Permission Spec</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityPermissionSpec()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_SecurityPermissionSpec()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(49);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityRoleAssignment <em>Security Role Assignment</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSecurityRoleAssignment()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_SecurityRoleAssignment()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(50);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletDescriptor <em>Servlet Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletDescriptor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_ServletDescriptor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(51);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletName <em>Servlet Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletName()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ServletName()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(52);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletReloadCheckSecs <em>Servlet Reload Check Secs</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getServletReloadCheckSecs()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_ServletReloadCheckSecs()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(53);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionDescriptor <em>Session Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionDescriptor()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_SessionDescriptor()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(54);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionMonitoringEnabled <em>Session Monitoring Enabled</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionMonitoringEnabled()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_SessionMonitoringEnabled()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(55);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionParam <em>Session Param</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSessionParam()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_SessionParam()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(56);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSingleThreadedServletPoolSize <em>Single Threaded Servlet Pool Size</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getSingleThreadedServletPoolSize()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_SingleThreadedServletPoolSize()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(57);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getUrlMatchMap <em>Url Match Map</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getUrlMatchMap()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_UrlMatchMap()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(58);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getUrlPattern <em>Url Pattern</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getUrlPattern()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_UrlPattern()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(59);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getVirtualDirectoryMapping <em>Virtual Directory Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getVirtualDirectoryMapping()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_VirtualDirectoryMapping()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(60);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWeblogicVersion <em>Weblogic Version</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWeblogicVersion()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_WeblogicVersion()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(61);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWeblogicWebApp <em>Weblogic Web App</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWeblogicWebApp()
   * @see #getDocumentRoot()
   * @generated
   */
  public EReference getDocumentRoot_WeblogicWebApp()
  {
    return (EReference)documentRootEClass.getEStructuralFeatures().get(62);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWlDispatchPolicy <em>Wl Dispatch Policy</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.DocumentRoot#getWlDispatchPolicy()
   * @see #getDocumentRoot()
   * @generated
   */
  public EAttribute getDocumentRoot_WlDispatchPolicy()
  {
    return (EAttribute)documentRootEClass.getEStructuralFeatures().get(63);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType <em>Ejb Reference Description Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType
   * @generated
   */
  public EClass getEjbReferenceDescriptionType()
  {
    return ejbReferenceDescriptionTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType#getEjbRefName <em>Ejb Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType#getEjbRefName()
   * @see #getEjbReferenceDescriptionType()
   * @generated
   */
  public EAttribute getEjbReferenceDescriptionType_EjbRefName()
  {
    return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType#getJndiName <em>Jndi Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.EjbReferenceDescriptionType#getJndiName()
   * @see #getEjbReferenceDescriptionType()
   * @generated
   */
  public EAttribute getEjbReferenceDescriptionType_JndiName()
  {
    return (EAttribute)ejbReferenceDescriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType <em>Externally Defined Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ExternallyDefinedType
   * @generated
   */
  public EClass getExternallyDefinedType()
  {
    return externallyDefinedTypeEClass;
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType <em>Global Role Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.GlobalRoleType
   * @generated
   */
  public EClass getGlobalRoleType()
  {
    return globalRoleTypeEClass;
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType <em>Init As Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType
   * @generated
   */
  public EClass getInitAsType()
  {
    return initAsTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType#getServletName <em>Servlet Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType#getServletName()
   * @see #getInitAsType()
   * @generated
   */
  public EAttribute getInitAsType_ServletName()
  {
    return (EAttribute)initAsTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType#getPrincipalName <em>Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InitAsType#getPrincipalName()
   * @see #getInitAsType()
   * @generated
   */
  public EAttribute getInitAsType_PrincipalName()
  {
    return (EAttribute)initAsTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType <em>Input Charset Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType
   * @generated
   */
  public EClass getInputCharsetType()
  {
    return inputCharsetTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType#getResourcePath <em>Resource Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType#getResourcePath()
   * @see #getInputCharsetType()
   * @generated
   */
  public EAttribute getInputCharsetType_ResourcePath()
  {
    return (EAttribute)inputCharsetTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType#getJavaCharsetName <em>Java Charset Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.InputCharsetType#getJavaCharsetName()
   * @see #getInputCharsetType()
   * @generated
   */
  public EAttribute getInputCharsetType_JavaCharsetName()
  {
    return (EAttribute)inputCharsetTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType <em>Jsp Descriptor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType
   * @generated
   */
  public EClass getJspDescriptorType()
  {
    return jspDescriptorTypeEClass;
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType#getJspParam <em>Jsp Param</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType#getJspParam()
   * @see #getJspDescriptorType()
   * @generated
   */
  public EReference getJspDescriptorType_JspParam()
  {
    return (EReference)jspDescriptorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType <em>Jsp Param Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType
   * @generated
   */
  public EClass getJspParamType()
  {
    return jspParamTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType#getParamName <em>Param Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType#getParamName()
   * @see #getJspParamType()
   * @generated
   */
  public EAttribute getJspParamType_ParamName()
  {
    return (EAttribute)jspParamTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType#getParamValue <em>Param Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType#getParamValue()
   * @see #getJspParamType()
   * @generated
   */
  public EAttribute getJspParamType_ParamValue()
  {
    return (EAttribute)jspParamTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType <em>Preprocessor Mapping Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType
   * @generated
   */
  public EClass getPreprocessorMappingType()
  {
    return preprocessorMappingTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType#getPreprocessorName <em>Preprocessor Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType#getPreprocessorName()
   * @see #getPreprocessorMappingType()
   * @generated
   */
  public EAttribute getPreprocessorMappingType_PreprocessorName()
  {
    return (EAttribute)preprocessorMappingTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType#getUrlPattern <em>Url Pattern</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorMappingType#getUrlPattern()
   * @see #getPreprocessorMappingType()
   * @generated
   */
  public EAttribute getPreprocessorMappingType_UrlPattern()
  {
    return (EAttribute)preprocessorMappingTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType <em>Preprocessor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType
   * @generated
   */
  public EClass getPreprocessorType()
  {
    return preprocessorTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType#getPreprocessorName <em>Preprocessor Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType#getPreprocessorName()
   * @see #getPreprocessorType()
   * @generated
   */
  public EAttribute getPreprocessorType_PreprocessorName()
  {
    return (EAttribute)preprocessorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType#getPreprocessorClass <em>Preprocessor Class</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.PreprocessorType#getPreprocessorClass()
   * @see #getPreprocessorType()
   * @generated
   */
  public EAttribute getPreprocessorType_PreprocessorClass()
  {
    return (EAttribute)preprocessorTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType <em>Reference Descriptor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType
   * @generated
   */
  public EClass getReferenceDescriptorType()
  {
    return referenceDescriptorTypeEClass;
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getResourceDescription <em>Resource Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getResourceDescription()
   * @see #getReferenceDescriptorType()
   * @generated
   */
  public EReference getReferenceDescriptorType_ResourceDescription()
  {
    return (EReference)referenceDescriptorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getResourceEnvDescription <em>Resource Env Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getResourceEnvDescription()
   * @see #getReferenceDescriptorType()
   * @generated
   */
  public EReference getReferenceDescriptorType_ResourceEnvDescription()
  {
    return (EReference)referenceDescriptorTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getEjbReferenceDescription <em>Ejb Reference Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ReferenceDescriptorType#getEjbReferenceDescription()
   * @see #getReferenceDescriptorType()
   * @generated
   */
  public EReference getReferenceDescriptorType_EjbReferenceDescription()
  {
    return (EReference)referenceDescriptorTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType <em>Resource Description Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType
   * @generated
   */
  public EClass getResourceDescriptionType()
  {
    return resourceDescriptionTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType#getResRefName <em>Res Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType#getResRefName()
   * @see #getResourceDescriptionType()
   * @generated
   */
  public EAttribute getResourceDescriptionType_ResRefName()
  {
    return (EAttribute)resourceDescriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType#getJndiName <em>Jndi Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceDescriptionType#getJndiName()
   * @see #getResourceDescriptionType()
   * @generated
   */
  public EAttribute getResourceDescriptionType_JndiName()
  {
    return (EAttribute)resourceDescriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType <em>Resource Env Description Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType
   * @generated
   */
  public EClass getResourceEnvDescriptionType()
  {
    return resourceEnvDescriptionTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType#getResEnvRefName <em>Res Env Ref Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType#getResEnvRefName()
   * @see #getResourceEnvDescriptionType()
   * @generated
   */
  public EAttribute getResourceEnvDescriptionType_ResEnvRefName()
  {
    return (EAttribute)resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType#getJndiName <em>Jndi Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ResourceEnvDescriptionType#getJndiName()
   * @see #getResourceEnvDescriptionType()
   * @generated
   */
  public EAttribute getResourceEnvDescriptionType_JndiName()
  {
    return (EAttribute)resourceEnvDescriptionTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType <em>Run As Role Assignment Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType
   * @generated
   */
  public EClass getRunAsRoleAssignmentType()
  {
    return runAsRoleAssignmentTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType#getRoleName <em>Role Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType#getRoleName()
   * @see #getRunAsRoleAssignmentType()
   * @generated
   */
  public EAttribute getRunAsRoleAssignmentType_RoleName()
  {
    return (EAttribute)runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType#getRunAsPrincipalName <em>Run As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.RunAsRoleAssignmentType#getRunAsPrincipalName()
   * @see #getRunAsRoleAssignmentType()
   * @generated
   */
  public EAttribute getRunAsRoleAssignmentType_RunAsPrincipalName()
  {
    return (EAttribute)runAsRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType <em>Security Permission Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType
   * @generated
   */
  public EClass getSecurityPermissionType()
  {
    return securityPermissionTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType#getDescription <em>Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType#getDescription()
   * @see #getSecurityPermissionType()
   * @generated
   */
  public EAttribute getSecurityPermissionType_Description()
  {
    return (EAttribute)securityPermissionTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType#getSecurityPermissionSpec <em>Security Permission Spec</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityPermissionType#getSecurityPermissionSpec()
   * @see #getSecurityPermissionType()
   * @generated
   */
  public EAttribute getSecurityPermissionType_SecurityPermissionSpec()
  {
    return (EAttribute)securityPermissionTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType <em>Security Role Assignment Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType
   * @generated
   */
  public EClass getSecurityRoleAssignmentType()
  {
    return securityRoleAssignmentTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getRoleName <em>Role Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getRoleName()
   * @see #getSecurityRoleAssignmentType()
   * @generated
   */
  public EAttribute getSecurityRoleAssignmentType_RoleName()
  {
    return (EAttribute)securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getPrincipalName <em>Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getPrincipalName()
   * @see #getSecurityRoleAssignmentType()
   * @generated
   */
  public EAttribute getSecurityRoleAssignmentType_PrincipalName()
  {
    return (EAttribute)securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getExternallyDefined <em>Externally Defined</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getExternallyDefined()
   * @see #getSecurityRoleAssignmentType()
   * @generated
   */
  public EReference getSecurityRoleAssignmentType_ExternallyDefined()
  {
    return (EReference)securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getGlobalRole <em>Global Role</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SecurityRoleAssignmentType#getGlobalRole()
   * @see #getSecurityRoleAssignmentType()
   * @generated
   */
  public EReference getSecurityRoleAssignmentType_GlobalRole()
  {
    return (EReference)securityRoleAssignmentTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType <em>Servlet Descriptor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType
   * @generated
   */
  public EClass getServletDescriptorType()
  {
    return servletDescriptorTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getServletName <em>Servlet Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getServletName()
   * @see #getServletDescriptorType()
   * @generated
   */
  public EAttribute getServletDescriptorType_ServletName()
  {
    return (EAttribute)servletDescriptorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getRunAsPrincipalName <em>Run As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getRunAsPrincipalName()
   * @see #getServletDescriptorType()
   * @generated
   */
  public EAttribute getServletDescriptorType_RunAsPrincipalName()
  {
    return (EAttribute)servletDescriptorTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getInitAsPrincipalName <em>Init As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getInitAsPrincipalName()
   * @see #getServletDescriptorType()
   * @generated
   */
  public EAttribute getServletDescriptorType_InitAsPrincipalName()
  {
    return (EAttribute)servletDescriptorTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getDestroyAsPrincipalName <em>Destroy As Principal Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getDestroyAsPrincipalName()
   * @see #getServletDescriptorType()
   * @generated
   */
  public EAttribute getServletDescriptorType_DestroyAsPrincipalName()
  {
    return (EAttribute)servletDescriptorTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getDispatchPolicy <em>Dispatch Policy</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.ServletDescriptorType#getDispatchPolicy()
   * @see #getServletDescriptorType()
   * @generated
   */
  public EAttribute getServletDescriptorType_DispatchPolicy()
  {
    return (EAttribute)servletDescriptorTypeEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType <em>Session Descriptor Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType
   * @generated
   */
  public EClass getSessionDescriptorType()
  {
    return sessionDescriptorTypeEClass;
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType#getSessionParam <em>Session Param</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionDescriptorType#getSessionParam()
   * @see #getSessionDescriptorType()
   * @generated
   */
  public EReference getSessionDescriptorType_SessionParam()
  {
    return (EReference)sessionDescriptorTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType <em>Session Param Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType
   * @generated
   */
  public EClass getSessionParamType()
  {
    return sessionParamTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType#getParamName <em>Param Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType#getParamName()
   * @see #getSessionParamType()
   * @generated
   */
  public EAttribute getSessionParamType_ParamName()
  {
    return (EAttribute)sessionParamTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType#getParamValue <em>Param Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.SessionParamType#getParamValue()
   * @see #getSessionParamType()
   * @generated
   */
  public EAttribute getSessionParamType_ParamValue()
  {
    return (EAttribute)sessionParamTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType <em>Virtual Directory Mapping Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType
   * @generated
   */
  public EClass getVirtualDirectoryMappingType()
  {
    return virtualDirectoryMappingTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType#getLocalPath <em>Local Path</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType#getLocalPath()
   * @see #getVirtualDirectoryMappingType()
   * @generated
   */
  public EAttribute getVirtualDirectoryMappingType_LocalPath()
  {
    return (EAttribute)virtualDirectoryMappingTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType#getUrlPattern <em>Url Pattern</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.VirtualDirectoryMappingType#getUrlPattern()
   * @see #getVirtualDirectoryMappingType()
   * @generated
   */
  public EAttribute getVirtualDirectoryMappingType_UrlPattern()
  {
    return (EAttribute)virtualDirectoryMappingTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for class '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType <em>Weblogic Web App Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType
   * @generated
   */
  public EClass getWeblogicWebAppType()
  {
    return weblogicWebAppTypeEClass;
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getDescription <em>Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getDescription()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_Description()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getWeblogicVersion <em>Weblogic Version</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getWeblogicVersion()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_WeblogicVersion()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSecurityRoleAssignment <em>Security Role Assignment</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSecurityRoleAssignment()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_SecurityRoleAssignment()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getRunAsRoleAssignment <em>Run As Role Assignment</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getRunAsRoleAssignment()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_RunAsRoleAssignment()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getReferenceDescriptor <em>Reference Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getReferenceDescriptor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_ReferenceDescriptor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSessionDescriptor <em>Session Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSessionDescriptor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_SessionDescriptor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getJspDescriptor <em>Jsp Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getJspDescriptor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_JspDescriptor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getAuthFilter <em>Auth Filter</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getAuthFilter()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_AuthFilter()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(7);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getContainerDescriptor <em>Container Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getContainerDescriptor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_ContainerDescriptor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(8);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getCharsetParams <em>Charset Params</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getCharsetParams()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_CharsetParams()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(9);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getVirtualDirectoryMapping <em>Virtual Directory Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getVirtualDirectoryMapping()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_VirtualDirectoryMapping()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(10);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getUrlMatchMap <em>Url Match Map</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getUrlMatchMap()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_UrlMatchMap()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(11);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getPreprocessor <em>Preprocessor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getPreprocessor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_Preprocessor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(12);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getPreprocessorMapping <em>Preprocessor Mapping</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getPreprocessorMapping()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_PreprocessorMapping()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(13);
  }

  /**
   * Returns the meta object for the containment reference '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSecurityPermission <em>Security Permission</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getSecurityPermission()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_SecurityPermission()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(14);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getContextRoot <em>Context Root</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getContextRoot()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_ContextRoot()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(15);
  }

  /**
   * Returns the meta object for the attribute '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getWlDispatchPolicy <em>Wl Dispatch Policy</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getWlDispatchPolicy()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EAttribute getWeblogicWebAppType_WlDispatchPolicy()
  {
    return (EAttribute)weblogicWebAppTypeEClass.getEStructuralFeatures().get(16);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getServletDescriptor <em>Servlet Descriptor</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getServletDescriptor()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_ServletDescriptor()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(17);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getInitAs <em>Init As</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getInitAs()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_InitAs()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(18);
  }

  /**
   * Returns the meta object for the containment reference list '{@link com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getDestroyAs <em>Destroy As</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.etools.weblogic.web.weblogic700WebJar.WeblogicWebAppType#getDestroyAs()
   * @see #getWeblogicWebAppType()
   * @generated
   */
  public EReference getWeblogicWebAppType_DestroyAs()
  {
    return (EReference)weblogicWebAppTypeEClass.getEStructuralFeatures().get(19);
  }

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  public Weblogic700WebJarFactory getWeblogic700WebJarFactory()
  {
    return (Weblogic700WebJarFactory)getEFactoryInstance();
  }

  /**
   * <!-- begin-user-doc -->
   * This is true if the receiver has already been created, only once.
   * <!-- end-user-doc -->
   * @generated
   */
  private boolean isCreated = false;

  /**
   * Creates the meta-model objects for the receiver and its features, if they do not already exist.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void createPackageContents()
  {
    if (isCreated) return;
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
    createEReference(documentRootEClass, 10);
    createEAttribute(documentRootEClass, 11);
    createEAttribute(documentRootEClass, 12);
    createEReference(documentRootEClass, 13);
    createEAttribute(documentRootEClass, 14);
    createEReference(documentRootEClass, 15);
    createEReference(documentRootEClass, 16);
    createEAttribute(documentRootEClass, 17);
    createEAttribute(documentRootEClass, 18);
    createEAttribute(documentRootEClass, 19);
    createEReference(documentRootEClass, 20);
    createEAttribute(documentRootEClass, 21);
    createEReference(documentRootEClass, 22);
    createEAttribute(documentRootEClass, 23);
    createEAttribute(documentRootEClass, 24);
    createEReference(documentRootEClass, 25);
    createEReference(documentRootEClass, 26);
    createEAttribute(documentRootEClass, 27);
    createEAttribute(documentRootEClass, 28);
    createEAttribute(documentRootEClass, 29);
    createEAttribute(documentRootEClass, 30);
    createEReference(documentRootEClass, 31);
    createEAttribute(documentRootEClass, 32);
    createEReference(documentRootEClass, 33);
    createEAttribute(documentRootEClass, 34);
    createEAttribute(documentRootEClass, 35);
    createEAttribute(documentRootEClass, 36);
    createEAttribute(documentRootEClass, 37);
    createEAttribute(documentRootEClass, 38);
    createEReference(documentRootEClass, 39);
    createEAttribute(documentRootEClass, 40);
    createEReference(documentRootEClass, 41);
    createEReference(documentRootEClass, 42);
    createEAttribute(documentRootEClass, 43);
    createEAttribute(documentRootEClass, 44);
    createEAttribute(documentRootEClass, 45);
    createEAttribute(documentRootEClass, 46);
    createEReference(documentRootEClass, 47);
    createEReference(documentRootEClass, 48);
    createEAttribute(documentRootEClass, 49);
    createEReference(documentRootEClass, 50);
    createEReference(documentRootEClass, 51);
    createEAttribute(documentRootEClass, 52);
    createEAttribute(documentRootEClass, 53);
    createEReference(documentRootEClass, 54);
    createEAttribute(documentRootEClass, 55);
    createEReference(documentRootEClass, 56);
    createEAttribute(documentRootEClass, 57);
    createEAttribute(documentRootEClass, 58);
    createEAttribute(documentRootEClass, 59);
    createEReference(documentRootEClass, 60);
    createEAttribute(documentRootEClass, 61);
    createEReference(documentRootEClass, 62);
    createEAttribute(documentRootEClass, 63);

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
   * This is true if the receiver has already been initialized, only once.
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
    setName("weblogic700WebJar");
    setNsPrefix("weblogic700WebJar");
    setNsURI("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd");

    // Obtain other dependent packages
    XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/emf/2003/XMLType"); 

    // Initialize classes and features
    initEClass(charsetMappingTypeEClass, CharsetMappingType.class, "CharsetMappingType", false, false, true); //$NON-NLS-1$
    initEAttribute(getCharsetMappingType_IanaCharsetName(), theXMLTypePackage.getString(), "ianaCharsetName", null, 1, 1, CharsetMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getCharsetMappingType_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 1, 1, CharsetMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(charsetParamsTypeEClass, CharsetParamsType.class, "CharsetParamsType", false, false, true); //$NON-NLS-1$
    initEReference(getCharsetParamsType_InputCharset(), this.getInputCharsetType(), null, "inputCharset", null, 0, -1, CharsetParamsType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getCharsetParamsType_CharsetMapping(), this.getCharsetMappingType(), null, "charsetMapping", null, 0, -1, CharsetParamsType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    initEClass(checkAuthOnForwardTypeEClass, CheckAuthOnForwardType.class, "CheckAuthOnForwardType", false, false, true); //$NON-NLS-1$

    initEClass(containerDescriptorTypeEClass, ContainerDescriptorType.class, "ContainerDescriptorType", false, false, true); //$NON-NLS-1$
    initEReference(getContainerDescriptorType_CheckAuthOnForward(), this.getCheckAuthOnForwardType(), null, "checkAuthOnForward", null, 0, 1, ContainerDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_RedirectContentType(), theXMLTypePackage.getString(), "redirectContentType", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_RedirectContent(), theXMLTypePackage.getString(), "redirectContent", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_RedirectWithAbsoluteUrl(), theXMLTypePackage.getString(), "redirectWithAbsoluteUrl", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_IndexDirectoryEnabled(), theXMLTypePackage.getString(), "indexDirectoryEnabled", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_IndexDirectorySortBy(), theXMLTypePackage.getString(), "indexDirectorySortBy", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_ServletReloadCheckSecs(), theXMLTypePackage.getString(), "servletReloadCheckSecs", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_SingleThreadedServletPoolSize(), theXMLTypePackage.getString(), "singleThreadedServletPoolSize", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_SessionMonitoringEnabled(), theXMLTypePackage.getString(), "sessionMonitoringEnabled", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getContainerDescriptorType_PreferWebInfClasses(), theXMLTypePackage.getString(), "preferWebInfClasses", null, 0, 1, ContainerDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(destroyAsTypeEClass, DestroyAsType.class, "DestroyAsType", false, false, true); //$NON-NLS-1$
    initEAttribute(getDestroyAsType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1, 1, DestroyAsType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getDestroyAsType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 1, 1, DestroyAsType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_AuthFilter(), theXMLTypePackage.getString(), "authFilter", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_CharsetMapping(), this.getCharsetMappingType(), null, "charsetMapping", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_CharsetParams(), this.getCharsetParamsType(), null, "charsetParams", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_CheckAuthOnForward(), this.getCheckAuthOnForwardType(), null, "checkAuthOnForward", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ContainerDescriptor(), this.getContainerDescriptorType(), null, "containerDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ContextRoot(), theXMLTypePackage.getString(), "contextRoot", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_Description(), theXMLTypePackage.getString(), "description", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_DestroyAs(), this.getDestroyAsType(), null, "destroyAs", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_DestroyAsPrincipalName(), theXMLTypePackage.getString(), "destroyAsPrincipalName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(), null, "ejbReferenceDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ExternallyDefined(), this.getExternallyDefinedType(), null, "externallyDefined", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_GlobalRole(), this.getGlobalRoleType(), null, "globalRole", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_IanaCharsetName(), theXMLTypePackage.getString(), "ianaCharsetName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_IndexDirectoryEnabled(), theXMLTypePackage.getString(), "indexDirectoryEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_IndexDirectorySortBy(), theXMLTypePackage.getString(), "indexDirectorySortBy", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_InitAs(), this.getInitAsType(), null, "initAs", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_InitAsPrincipalName(), theXMLTypePackage.getString(), "initAsPrincipalName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_InputCharset(), this.getInputCharsetType(), null, "inputCharset", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_JspDescriptor(), this.getJspDescriptorType(), null, "jspDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_JspParam(), this.getJspParamType(), null, "jspParam", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_LocalPath(), theXMLTypePackage.getString(), "localPath", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ParamName(), theXMLTypePackage.getString(), "paramName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_PreferWebInfClasses(), theXMLTypePackage.getString(), "preferWebInfClasses", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_Preprocessor(), this.getPreprocessorType(), null, "preprocessor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_PreprocessorClass(), theXMLTypePackage.getString(), "preprocessorClass", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_PreprocessorMapping(), this.getPreprocessorMappingType(), null, "preprocessorMapping", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_PreprocessorName(), theXMLTypePackage.getString(), "preprocessorName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_RedirectContent(), theXMLTypePackage.getString(), "redirectContent", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_RedirectContentType(), theXMLTypePackage.getString(), "redirectContentType", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_RedirectWithAbsoluteUrl(), theXMLTypePackage.getString(), "redirectWithAbsoluteUrl", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ReferenceDescriptor(), this.getReferenceDescriptorType(), null, "referenceDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ResourceDescription(), this.getResourceDescriptionType(), null, "resourceDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ResourceEnvDescription(), this.getResourceEnvDescriptionType(), null, "resourceEnvDescription", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ResourcePath(), theXMLTypePackage.getString(), "resourcePath", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ResRefName(), theXMLTypePackage.getString(), "resRefName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_RoleName(), theXMLTypePackage.getString(), "roleName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_RunAsPrincipalName(), theXMLTypePackage.getString(), "runAsPrincipalName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_RunAsRoleAssignment(), this.getRunAsRoleAssignmentType(), null, "runAsRoleAssignment", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_SecurityPermission(), this.getSecurityPermissionType(), null, "securityPermission", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_SecurityPermissionSpec(), theXMLTypePackage.getString(), "securityPermissionSpec", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null, "securityRoleAssignment", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_ServletDescriptor(), this.getServletDescriptorType(), null, "servletDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ServletName(), theXMLTypePackage.getString(), "servletName", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_ServletReloadCheckSecs(), theXMLTypePackage.getString(), "servletReloadCheckSecs", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_SessionDescriptor(), this.getSessionDescriptorType(), null, "sessionDescriptor", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_SessionMonitoringEnabled(), theXMLTypePackage.getString(), "sessionMonitoringEnabled", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_SessionParam(), this.getSessionParamType(), null, "sessionParam", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_SingleThreadedServletPoolSize(), theXMLTypePackage.getString(), "singleThreadedServletPoolSize", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_UrlMatchMap(), theXMLTypePackage.getString(), "urlMatchMap", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_VirtualDirectoryMapping(), this.getVirtualDirectoryMappingType(), null, "virtualDirectoryMapping", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_WeblogicVersion(), theXMLTypePackage.getString(), "weblogicVersion", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$
    initEReference(getDocumentRoot_WeblogicWebApp(), this.getWeblogicWebAppType(), null, "weblogicWebApp", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
    initEAttribute(getDocumentRoot_WlDispatchPolicy(), theXMLTypePackage.getString(), "wlDispatchPolicy", null, 0, -2, null, true, true, true, false, false, false, true, true); //$NON-NLS-1$

    initEClass(ejbReferenceDescriptionTypeEClass, EjbReferenceDescriptionType.class, "EjbReferenceDescriptionType", false, false, true); //$NON-NLS-1$
    initEAttribute(getEjbReferenceDescriptionType_EjbRefName(), theXMLTypePackage.getString(), "ejbRefName", null, 1, 1, EjbReferenceDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getEjbReferenceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, EjbReferenceDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(externallyDefinedTypeEClass, ExternallyDefinedType.class, "ExternallyDefinedType", false, false, true); //$NON-NLS-1$

    initEClass(globalRoleTypeEClass, GlobalRoleType.class, "GlobalRoleType", false, false, true); //$NON-NLS-1$

    initEClass(initAsTypeEClass, InitAsType.class, "InitAsType", false, false, true); //$NON-NLS-1$
    initEAttribute(getInitAsType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1, 1, InitAsType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getInitAsType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 1, 1, InitAsType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(inputCharsetTypeEClass, InputCharsetType.class, "InputCharsetType", false, false, true); //$NON-NLS-1$
    initEAttribute(getInputCharsetType_ResourcePath(), theXMLTypePackage.getString(), "resourcePath", null, 1, 1, InputCharsetType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getInputCharsetType_JavaCharsetName(), theXMLTypePackage.getString(), "javaCharsetName", null, 1, 1, InputCharsetType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(jspDescriptorTypeEClass, JspDescriptorType.class, "JspDescriptorType", false, false, true); //$NON-NLS-1$
    initEReference(getJspDescriptorType_JspParam(), this.getJspParamType(), null, "jspParam", null, 0, -1, JspDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    initEClass(jspParamTypeEClass, JspParamType.class, "JspParamType", false, false, true); //$NON-NLS-1$
    initEAttribute(getJspParamType_ParamName(), theXMLTypePackage.getString(), "paramName", null, 1, 1, JspParamType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getJspParamType_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 1, 1, JspParamType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(preprocessorMappingTypeEClass, PreprocessorMappingType.class, "PreprocessorMappingType", false, false, true); //$NON-NLS-1$
    initEAttribute(getPreprocessorMappingType_PreprocessorName(), theXMLTypePackage.getString(), "preprocessorName", null, 1, 1, PreprocessorMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getPreprocessorMappingType_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null, 1, 1, PreprocessorMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(preprocessorTypeEClass, PreprocessorType.class, "PreprocessorType", false, false, true); //$NON-NLS-1$
    initEAttribute(getPreprocessorType_PreprocessorName(), theXMLTypePackage.getString(), "preprocessorName", null, 1, 1, PreprocessorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getPreprocessorType_PreprocessorClass(), theXMLTypePackage.getString(), "preprocessorClass", null, 1, 1, PreprocessorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(referenceDescriptorTypeEClass, ReferenceDescriptorType.class, "ReferenceDescriptorType", false, false, true); //$NON-NLS-1$
    initEReference(getReferenceDescriptorType_ResourceDescription(), this.getResourceDescriptionType(), null, "resourceDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getReferenceDescriptorType_ResourceEnvDescription(), this.getResourceEnvDescriptionType(), null, "resourceEnvDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getReferenceDescriptorType_EjbReferenceDescription(), this.getEjbReferenceDescriptionType(), null, "ejbReferenceDescription", null, 0, -1, ReferenceDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    initEClass(resourceDescriptionTypeEClass, ResourceDescriptionType.class, "ResourceDescriptionType", false, false, true); //$NON-NLS-1$
    initEAttribute(getResourceDescriptionType_ResRefName(), theXMLTypePackage.getString(), "resRefName", null, 1, 1, ResourceDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getResourceDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, ResourceDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(resourceEnvDescriptionTypeEClass, ResourceEnvDescriptionType.class, "ResourceEnvDescriptionType", false, false, true); //$NON-NLS-1$
    initEAttribute(getResourceEnvDescriptionType_ResEnvRefName(), theXMLTypePackage.getString(), "resEnvRefName", null, 1, 1, ResourceEnvDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getResourceEnvDescriptionType_JndiName(), theXMLTypePackage.getString(), "jndiName", null, 1, 1, ResourceEnvDescriptionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(runAsRoleAssignmentTypeEClass, RunAsRoleAssignmentType.class, "RunAsRoleAssignmentType", false, false, true); //$NON-NLS-1$
    initEAttribute(getRunAsRoleAssignmentType_RoleName(), theXMLTypePackage.getString(), "roleName", null, 1, 1, RunAsRoleAssignmentType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getRunAsRoleAssignmentType_RunAsPrincipalName(), theXMLTypePackage.getString(), "runAsPrincipalName", null, 1, 1, RunAsRoleAssignmentType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(securityPermissionTypeEClass, SecurityPermissionType.class, "SecurityPermissionType", false, false, true); //$NON-NLS-1$
    initEAttribute(getSecurityPermissionType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, SecurityPermissionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getSecurityPermissionType_SecurityPermissionSpec(), theXMLTypePackage.getString(), "securityPermissionSpec", null, 1, 1, SecurityPermissionType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(securityRoleAssignmentTypeEClass, SecurityRoleAssignmentType.class, "SecurityRoleAssignmentType", false, false, true); //$NON-NLS-1$
    initEAttribute(getSecurityRoleAssignmentType_RoleName(), theXMLTypePackage.getString(), "roleName", null, 1, 1, SecurityRoleAssignmentType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getSecurityRoleAssignmentType_PrincipalName(), theXMLTypePackage.getString(), "principalName", null, 0, -1, SecurityRoleAssignmentType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getSecurityRoleAssignmentType_ExternallyDefined(), this.getExternallyDefinedType(), null, "externallyDefined", null, 0, 1, SecurityRoleAssignmentType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getSecurityRoleAssignmentType_GlobalRole(), this.getGlobalRoleType(), null, "globalRole", null, 0, 1, SecurityRoleAssignmentType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    initEClass(servletDescriptorTypeEClass, ServletDescriptorType.class, "ServletDescriptorType", false, false, true); //$NON-NLS-1$
    initEAttribute(getServletDescriptorType_ServletName(), theXMLTypePackage.getString(), "servletName", null, 1, 1, ServletDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getServletDescriptorType_RunAsPrincipalName(), theXMLTypePackage.getString(), "runAsPrincipalName", null, 0, 1, ServletDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getServletDescriptorType_InitAsPrincipalName(), theXMLTypePackage.getString(), "initAsPrincipalName", null, 0, 1, ServletDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getServletDescriptorType_DestroyAsPrincipalName(), theXMLTypePackage.getString(), "destroyAsPrincipalName", null, 0, 1, ServletDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getServletDescriptorType_DispatchPolicy(), theXMLTypePackage.getString(), "dispatchPolicy", null, 0, 1, ServletDescriptorType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(sessionDescriptorTypeEClass, SessionDescriptorType.class, "SessionDescriptorType", false, false, true); //$NON-NLS-1$
    initEReference(getSessionDescriptorType_SessionParam(), this.getSessionParamType(), null, "sessionParam", null, 0, -1, SessionDescriptorType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    initEClass(sessionParamTypeEClass, SessionParamType.class, "SessionParamType", false, false, true); //$NON-NLS-1$
    initEAttribute(getSessionParamType_ParamName(), theXMLTypePackage.getString(), "paramName", null, 1, 1, SessionParamType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getSessionParamType_ParamValue(), theXMLTypePackage.getString(), "paramValue", null, 1, 1, SessionParamType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(virtualDirectoryMappingTypeEClass, VirtualDirectoryMappingType.class, "VirtualDirectoryMappingType", false, false, true); //$NON-NLS-1$
    initEAttribute(getVirtualDirectoryMappingType_LocalPath(), theXMLTypePackage.getString(), "localPath", null, 1, 1, VirtualDirectoryMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getVirtualDirectoryMappingType_UrlPattern(), theXMLTypePackage.getString(), "urlPattern", null, 1, -1, VirtualDirectoryMappingType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$

    initEClass(weblogicWebAppTypeEClass, WeblogicWebAppType.class, "WeblogicWebAppType", false, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_Description(), theXMLTypePackage.getString(), "description", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_WeblogicVersion(), theXMLTypePackage.getString(), "weblogicVersion", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_SecurityRoleAssignment(), this.getSecurityRoleAssignmentType(), null, "securityRoleAssignment", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_RunAsRoleAssignment(), this.getRunAsRoleAssignmentType(), null, "runAsRoleAssignment", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_ReferenceDescriptor(), this.getReferenceDescriptorType(), null, "referenceDescriptor", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_SessionDescriptor(), this.getSessionDescriptorType(), null, "sessionDescriptor", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_JspDescriptor(), this.getJspDescriptorType(), null, "jspDescriptor", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_AuthFilter(), theXMLTypePackage.getString(), "authFilter", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_ContainerDescriptor(), this.getContainerDescriptorType(), null, "containerDescriptor", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_CharsetParams(), this.getCharsetParamsType(), null, "charsetParams", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_VirtualDirectoryMapping(), this.getVirtualDirectoryMappingType(), null, "virtualDirectoryMapping", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_UrlMatchMap(), theXMLTypePackage.getString(), "urlMatchMap", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_Preprocessor(), this.getPreprocessorType(), null, "preprocessor", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_PreprocessorMapping(), this.getPreprocessorMappingType(), null, "preprocessorMapping", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_SecurityPermission(), this.getSecurityPermissionType(), null, "securityPermission", null, 0, 1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_ContextRoot(), theXMLTypePackage.getString(), "contextRoot", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEAttribute(getWeblogicWebAppType_WlDispatchPolicy(), theXMLTypePackage.getString(), "wlDispatchPolicy", null, 0, 1, WeblogicWebAppType.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_ServletDescriptor(), this.getServletDescriptorType(), null, "servletDescriptor", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_InitAs(), this.getInitAsType(), null, "initAs", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
    initEReference(getWeblogicWebAppType_DestroyAs(), this.getDestroyAsType(), null, "destroyAs", null, 0, -1, WeblogicWebAppType.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

    // Create resource
    createResource("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic700-web-jar.xsd"); //$NON-NLS-1$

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
    String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData"; //$NON-NLS-1$		
    addAnnotation
      (this, 
       source, 
       new String[] {
	 "qualified", "false" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (charsetMappingTypeEClass, 
       source, 
       new String[] {
	 "name", "charset-mapping_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getCharsetMappingType_IanaCharsetName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "iana-charset-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getCharsetMappingType_JavaCharsetName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "java-charset-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (charsetParamsTypeEClass, 
       source, 
       new String[] {
	 "name", "charset-params_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getCharsetParamsType_InputCharset(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "input-charset", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getCharsetParamsType_CharsetMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "charset-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (checkAuthOnForwardTypeEClass, 
       source, 
       new String[] {
	 "name", "check-auth-on-forward_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (containerDescriptorTypeEClass, 
       source, 
       new String[] {
	 "name", "container-descriptor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_CheckAuthOnForward(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "check-auth-on-forward", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_RedirectContentType(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-content-type", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_RedirectContent(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-content", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_RedirectWithAbsoluteUrl(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-with-absolute-url", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_IndexDirectoryEnabled(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "index-directory-enabled", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_IndexDirectorySortBy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "index-directory-sort-by", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_ServletReloadCheckSecs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-reload-check-secs", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_SingleThreadedServletPoolSize(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "single-threaded-servlet-pool-size", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_SessionMonitoringEnabled(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-monitoring-enabled", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getContainerDescriptorType_PreferWebInfClasses(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "prefer-web-inf-classes", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (destroyAsTypeEClass, 
       source, 
       new String[] {
	 "name", "destroy-as_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDestroyAsType_ServletName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDestroyAsType_PrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (documentRootEClass, 
       source, 
       new String[] {
	 "name", "", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "mixed" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_Mixed(), 
       source, 
       new String[] {
	 "kind", "elementWildcard", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", ":mixed" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_XMLNSPrefixMap(), 
       source, 
       new String[] {
	 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "xmlns:prefix" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_XSISchemaLocation(), 
       source, 
       new String[] {
	 "kind", "attribute", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "xsi:schemaLocation" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_AuthFilter(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "auth-filter", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_CharsetMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "charset-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_CharsetParams(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "charset-params", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_CheckAuthOnForward(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "check-auth-on-forward", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ContainerDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "container-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ContextRoot(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "context-root", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_Description(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_DestroyAs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "destroy-as", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_DestroyAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "destroy-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_DispatchPolicy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "dispatch-policy", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_EjbReferenceDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "ejb-reference-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_EjbRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "ejb-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ExternallyDefined(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "externally-defined", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_GlobalRole(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "global-role", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_IanaCharsetName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "iana-charset-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_IndexDirectoryEnabled(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "index-directory-enabled", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_IndexDirectorySortBy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "index-directory-sort-by", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_InitAs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "init-as", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_InitAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "init-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_InputCharset(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "input-charset", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_JavaCharsetName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "java-charset-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_JndiName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jndi-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_JspDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jsp-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_JspParam(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jsp-param", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_LocalPath(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "local-path", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ParamName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ParamValue(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-value", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_PreferWebInfClasses(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "prefer-web-inf-classes", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_Preprocessor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_PreprocessorClass(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-class", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_PreprocessorMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_PreprocessorName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_PrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RedirectContent(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-content", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RedirectContentType(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-content-type", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RedirectWithAbsoluteUrl(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "redirect-with-absolute-url", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ReferenceDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "reference-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ResEnvRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "res-env-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ResourceDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ResourceEnvDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-env-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ResourcePath(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-path", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ResRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "res-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RoleName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "role-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RunAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "run-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_RunAsRoleAssignment(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "run-as-role-assignment", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SecurityPermission(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-permission", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SecurityPermissionSpec(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-permission-spec", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SecurityRoleAssignment(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-role-assignment", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ServletDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ServletName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_ServletReloadCheckSecs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-reload-check-secs", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SessionDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SessionMonitoringEnabled(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-monitoring-enabled", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SessionParam(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-param", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_SingleThreadedServletPoolSize(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "single-threaded-servlet-pool-size", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_UrlMatchMap(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "url-match-map", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_UrlPattern(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "url-pattern", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_VirtualDirectoryMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "virtual-directory-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_WeblogicVersion(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "weblogic-version", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_WeblogicWebApp(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "weblogic-web-app", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getDocumentRoot_WlDispatchPolicy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "wl-dispatch-policy", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (ejbReferenceDescriptionTypeEClass, 
       source, 
       new String[] {
	 "name", "ejb-reference-description_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getEjbReferenceDescriptionType_EjbRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "ejb-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getEjbReferenceDescriptionType_JndiName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jndi-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (externallyDefinedTypeEClass, 
       source, 
       new String[] {
	 "name", "externally-defined_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (globalRoleTypeEClass, 
       source, 
       new String[] {
	 "name", "global-role_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "empty" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (initAsTypeEClass, 
       source, 
       new String[] {
	 "name", "init-as_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getInitAsType_ServletName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getInitAsType_PrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (inputCharsetTypeEClass, 
       source, 
       new String[] {
	 "name", "input-charset_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getInputCharsetType_ResourcePath(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-path", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getInputCharsetType_JavaCharsetName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "java-charset-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (jspDescriptorTypeEClass, 
       source, 
       new String[] {
	 "name", "jsp-descriptor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getJspDescriptorType_JspParam(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jsp-param", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (jspParamTypeEClass, 
       source, 
       new String[] {
	 "name", "jsp-param_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getJspParamType_ParamName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getJspParamType_ParamValue(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-value", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (preprocessorMappingTypeEClass, 
       source, 
       new String[] {
	 "name", "preprocessor-mapping_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getPreprocessorMappingType_PreprocessorName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getPreprocessorMappingType_UrlPattern(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "url-pattern", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (preprocessorTypeEClass, 
       source, 
       new String[] {
	 "name", "preprocessor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getPreprocessorType_PreprocessorName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getPreprocessorType_PreprocessorClass(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-class", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (referenceDescriptorTypeEClass, 
       source, 
       new String[] {
	 "name", "reference-descriptor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getReferenceDescriptorType_ResourceDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getReferenceDescriptorType_ResourceEnvDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "resource-env-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getReferenceDescriptorType_EjbReferenceDescription(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "ejb-reference-description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (resourceDescriptionTypeEClass, 
       source, 
       new String[] {
	 "name", "resource-description_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getResourceDescriptionType_ResRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "res-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getResourceDescriptionType_JndiName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jndi-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (resourceEnvDescriptionTypeEClass, 
       source, 
       new String[] {
	 "name", "resource-env-description_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getResourceEnvDescriptionType_ResEnvRefName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "res-env-ref-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getResourceEnvDescriptionType_JndiName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jndi-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (runAsRoleAssignmentTypeEClass, 
       source, 
       new String[] {
	 "name", "run-as-role-assignment_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getRunAsRoleAssignmentType_RoleName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "role-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getRunAsRoleAssignmentType_RunAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "run-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (securityPermissionTypeEClass, 
       source, 
       new String[] {
	 "name", "security-permission_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityPermissionType_Description(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityPermissionType_SecurityPermissionSpec(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-permission-spec", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (securityRoleAssignmentTypeEClass, 
       source, 
       new String[] {
	 "name", "security-role-assignment_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityRoleAssignmentType_RoleName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "role-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityRoleAssignmentType_PrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityRoleAssignmentType_ExternallyDefined(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "externally-defined", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSecurityRoleAssignmentType_GlobalRole(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "global-role", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (servletDescriptorTypeEClass, 
       source, 
       new String[] {
	 "name", "servlet-descriptor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getServletDescriptorType_ServletName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getServletDescriptorType_RunAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "run-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getServletDescriptorType_InitAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "init-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getServletDescriptorType_DestroyAsPrincipalName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "destroy-as-principal-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getServletDescriptorType_DispatchPolicy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "dispatch-policy", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (sessionDescriptorTypeEClass, 
       source, 
       new String[] {
	 "name", "session-descriptor_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSessionDescriptorType_SessionParam(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-param", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (sessionParamTypeEClass, 
       source, 
       new String[] {
	 "name", "session-param_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSessionParamType_ParamName(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-name", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getSessionParamType_ParamValue(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "param-value", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (virtualDirectoryMappingTypeEClass, 
       source, 
       new String[] {
	 "name", "virtual-directory-mapping_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getVirtualDirectoryMappingType_LocalPath(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "local-path", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getVirtualDirectoryMappingType_UrlPattern(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "url-pattern", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (weblogicWebAppTypeEClass, 
       source, 
       new String[] {
	 "name", "weblogic-web-app_._type", //$NON-NLS-1$ //$NON-NLS-2$
	 "kind", "elementOnly" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_Description(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "description", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_WeblogicVersion(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "weblogic-version", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_SecurityRoleAssignment(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-role-assignment", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_RunAsRoleAssignment(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "run-as-role-assignment", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_ReferenceDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "reference-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_SessionDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "session-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_JspDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "jsp-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_AuthFilter(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "auth-filter", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_ContainerDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "container-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_CharsetParams(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "charset-params", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_VirtualDirectoryMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "virtual-directory-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_UrlMatchMap(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "url-match-map", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_Preprocessor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_PreprocessorMapping(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "preprocessor-mapping", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_SecurityPermission(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "security-permission", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_ContextRoot(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "context-root", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_WlDispatchPolicy(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "wl-dispatch-policy", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_ServletDescriptor(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "servlet-descriptor", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_InitAs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "init-as", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });		
    addAnnotation
      (getWeblogicWebAppType_DestroyAs(), 
       source, 
       new String[] {
	 "kind", "element", //$NON-NLS-1$ //$NON-NLS-2$
	 "name", "destroy-as", //$NON-NLS-1$ //$NON-NLS-2$
	 "namespace", "##targetNamespace" //$NON-NLS-1$ //$NON-NLS-2$
       });
  }

} //Weblogic700WebJarPackageImpl
