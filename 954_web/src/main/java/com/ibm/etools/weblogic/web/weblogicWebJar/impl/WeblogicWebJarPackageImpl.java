/*
 * Builds, registers and freezes the EMF metamodel for the weblogic web-jar deployment descriptor.
 * It has nineteen EClasses, their string attributes typed through the XMLType package, their
 * containment references, and XML mapping annotations. init() obtains or constructs the single
 * instance, initializes XMLType, then runs createPackageContents, initializePackageContents and
 * freeze in that order. createPackageContents makes bare classes and features in a fixed order,
 * and every feature getter reads a feature back by its list position, so creation order and getter
 * indices must agree. initializePackageContents names, types and bounds each feature, and
 * createExtendedMetaDataAnnotations ties every class and feature to an XML type or element name.
 */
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class WeblogicWebJarPackageImpl extends EPackageImpl implements
		WeblogicWebJarPackage {
	/**
	 * Classifier id 0. Like every EClass field here, it stays null until createPackageContents
	 * assigns it, so the class getters return null and the feature getters throw before that. It
	 * owns two string attributes at positions 0 and 1.
	 */
	private EClass charsetMappingTypeEClass = null;

	/**
	 * Classifier id 1. Its two features are containment references, inputCharset at position 0 and
	 * charsetMapping at position 1, and both are unbounded lists.
	 */
	private EClass charsetParamsTypeEClass = null;

	/**
	 * Classifier id 2. It is created with no structural features at all, and its annotation gives
	 * its XML content kind as empty.
	 */
	private EClass checkAuthOnForwardTypeEClass = null;

	/**
	 * Classifier id 3. Position 0 is a reference and positions 1 to 3 are string attributes, so
	 * its getters switch between EReference and EAttribute casts by index.
	 */
	private EClass containerDescriptorTypeEClass = null;

	/**
	 * Classifier id 4 and the largest class, with 45 features at positions 0 to 44. The first
	 * three hold mixed content, namespace prefixes and schema locations. Each of the others is
	 * transient, volatile and derived, with one per top-level element name.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Classifier id 5. It has two string attributes, and initializePackageContents makes both
	 * required and single-valued (1..1).
	 */
	private EClass ejbReferenceDescriptionTypeEClass = null;

	private EClass inputCharsetTypeEClass = null;

	private EClass jspDescriptorTypeEClass = null;

	private EClass jspParamTypeEClass = null;

	private EClass preprocessorMappingTypeEClass = null;

	/**
	 * Classifier id 10. It holds a preprocessor name at position 0 and a class at position 1, both
	 * required; PreprocessorMappingType holds the same name at position 0 but a url pattern at
	 * position 1.
	 */
	private EClass preprocessorTypeEClass = null;

	/**
	 * Classifier id 11. It has two unbounded containment lists, resource descriptions first and
	 * then EJB reference descriptions.
	 */
	private EClass referenceDescriptorTypeEClass = null;

	private EClass resourceDescriptionTypeEClass = null;

	/**
	 * Classifier id 13. Its description is optional (0..1) while the permission spec is required
	 * (1..1).
	 */
	private EClass securityPermissionTypeEClass = null;

	/**
	 * Classifier id 14. roleName is exactly one value, while principalName has a lower bound of 1
	 * and no upper bound, so it is a list of strings.
	 */
	private EClass securityRoleAssignmentTypeEClass = null;

	private EClass sessionDescriptorTypeEClass = null;

	private EClass sessionParamTypeEClass = null;

	/**
	 * Classifier id 17. localPath is 1..1, and urlPattern is 1 to unbounded, so it is a string
	 * list.
	 */
	private EClass virtualDirectoryMappingTypeEClass = null;

	/**
	 * Classifier id 18. It has sixteen features at positions 0 to 15 in an interleaved order of
	 * attributes and references, which its getters must mirror exactly.
	 */
	private EClass weblogicWebAppTypeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists.
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private WeblogicWebJarPackageImpl() {
		// The same namespace URI string is repeated in init, in initializePackageContents and in
		// createResource. If one copy drifts, later init calls, which look the package up by this
		// URI, would not find this instance. The factory passed here becomes the EFactory that
		// getWeblogicWebJarFactory later casts and returns.
		super("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd",
				WeblogicWebJarFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every init call in this class loader. It is set to true before
	 * the dependency and contents are built, so a call that comes back into init during that work
	 * takes the registry branch instead of building again.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model,
	 * and for any others upon which it depends. Simple dependencies are
	 * satisfied by calling this method on all dependent packages before doing
	 * anything else. <p>Invocation of this method will not affect any packages
	 * that have already been initialized.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static WeblogicWebJarPackage init() {
		// Every call after the first skips construction and returns whatever the registry holds
		// under the namespace URI, cast to the package interface.
		if (isInited)
			return (WeblogicWebJarPackage) EPackage.Registry.INSTANCE
					.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd");

		// Obtain or create and register package
		WeblogicWebJarPackageImpl theWeblogicWebJarPackage = (WeblogicWebJarPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd") instanceof WeblogicWebJarPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd")
				: new WeblogicWebJarPackageImpl());

		// Raised once an instance exists but before XMLType is initialized and the contents are
		// built. This order is what lets re-entrant calls stop at the early return.
		isInited = true;

		// Initialize simple dependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theWeblogicWebJarPackage.createPackageContents();

		// Initialize created meta-data
		theWeblogicWebJarPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theWeblogicWebJarPackage.freeze();

		// The instance returned here is already frozen. Later calls reach it again only through
		// the registry lookup at the top of init.
		return theWeblogicWebJarPackage;
	}

	/**
	 * Returns the cached EClass as it is. The class getters never build anything, so callers must
	 * go through init first or they receive null.
	 */
	public EClass getCharsetMappingType() {
		return charsetMappingTypeEClass;
	}

	/**
	 * Index 0 matches the first createEAttribute call for this class. If the creation order
	 * changes without updating these indices, the getter returns the wrong feature or fails its
	 * cast.
	 */
	public EAttribute getCharsetMappingType_IanaCharsetName() {
		return (EAttribute) charsetMappingTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	/**
	 * javaCharsetName was created second for this class, so it sits at list position 1. The same
	 * name sits at position 14 on the document root and position 1 on InputCharsetType.
	 */
	public EAttribute getCharsetMappingType_JavaCharsetName() {
		return (EAttribute) charsetMappingTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getCharsetParamsType() {
		return charsetParamsTypeEClass;
	}

	/**
	 * The cast is to EReference because position 0 of this class was made by createEReference.
	 * Casting it to EAttribute would throw ClassCastException.
	 */
	public EReference getCharsetParamsType_InputCharset() {
		return (EReference) charsetParamsTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EReference getCharsetParamsType_CharsetMapping() {
		return (EReference) charsetParamsTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * No feature getters follow for this class because it owns no structural features. Only the
	 * EClass itself is exposed.
	 */
	public EClass getCheckAuthOnForwardType() {
		return checkAuthOnForwardTypeEClass;
	}

	public EClass getContainerDescriptorType() {
		return containerDescriptorTypeEClass;
	}

	/**
	 * This is the only reference in ContainerDescriptorType, at position 0; the three redirect
	 * attributes follow at positions 1, 2 and 3. For example, reading get(1) as an EReference
	 * would throw, because createEAttribute made that entry.
	 */
	public EReference getContainerDescriptorType_CheckAuthOnForward() {
		return (EReference) containerDescriptorTypeEClass
				.getEStructuralFeatures().get(0);
	}

	/**
	 * In this class redirectContentType comes before redirectContent. On the document root the two
	 * appear in the reverse order, at positions 27 and 26.
	 */
	public EAttribute getContainerDescriptorType_RedirectContentType() {
		return (EAttribute) containerDescriptorTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EAttribute getContainerDescriptorType_RedirectContent() {
		return (EAttribute) containerDescriptorTypeEClass
				.getEStructuralFeatures().get(2);
	}

	/**
	 * This is the last feature of ContainerDescriptorType, so its feature list has four entries
	 * and get(3) is the highest valid index.
	 */
	public EAttribute getContainerDescriptorType_RedirectWithAbsoluteUrl() {
		return (EAttribute) containerDescriptorTypeEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * The document root EClass has 45 features. Its getters run from index 0 to 44 in the same
	 * order as the createPackageContents block for classifier id 4.
	 */
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Position 0 is the mixed-content attribute. initializePackageContents types it as an
	 * EFeatureMapEntry list with bounds 0..-1, and its annotation is an element wildcard.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * This prefix map is a containment list of string-to-string map entries. Unlike the later
	 * document root features, it is transient but not volatile and not derived.
	 */
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * From this index up to 44, each document root feature stands for one top-level XML element.
	 * Each is transient, volatile and derived, and has upper bound -2, which EMF reads as
	 * unspecified multiplicity.
	 */
	public EAttribute getDocumentRoot_AuthFilter() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * A reference at index 4, typed by CharsetMappingType in initializePackageContents. The
	 * document root features alternate between attributes and references, so each getter's cast
	 * must match its createEAttribute or createEReference call.
	 */
	public EReference getDocumentRoot_CharsetMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_CharsetParams() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EReference getDocumentRoot_CheckAuthOnForward() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EReference getDocumentRoot_ContainerDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDocumentRoot_ContextRoot() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDocumentRoot_Description() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Index 10 is a reference to EjbReferenceDescriptionType. The plain string ejbRefName follows
	 * at index 11 as an attribute.
	 */
	public EReference getDocumentRoot_EjbReferenceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDocumentRoot_EjbRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(11);
	}

	public EAttribute getDocumentRoot_IanaCharsetName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(12);
	}

	public EReference getDocumentRoot_InputCharset() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getDocumentRoot_JavaCharsetName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getDocumentRoot_JndiName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(15);
	}

	public EReference getDocumentRoot_JspDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * Index 17 is a reference to JspParamType. Its element name, jsp-param, is also used for the
	 * jspParam list inside JspDescriptorType.
	 */
	public EReference getDocumentRoot_JspParam() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getDocumentRoot_LocalPath() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getDocumentRoot_ParamName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getDocumentRoot_ParamValue() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(20);
	}

	public EReference getDocumentRoot_Preprocessor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getDocumentRoot_PreprocessorClass() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(22);
	}

	public EReference getDocumentRoot_PreprocessorMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getDocumentRoot_PreprocessorName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getDocumentRoot_PrincipalName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(25);
	}

	/**
	 * redirectContent comes at index 26, ahead of redirectContentType at 27. This is the reverse
	 * of their order inside ContainerDescriptorType, so the indices cannot be copied from that
	 * class.
	 */
	public EAttribute getDocumentRoot_RedirectContent() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getDocumentRoot_RedirectContentType() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getDocumentRoot_RedirectWithAbsoluteUrl() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(28);
	}

	public EReference getDocumentRoot_ReferenceDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(29);
	}

	public EReference getDocumentRoot_ResourceDescription() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(30);
	}

	public EAttribute getDocumentRoot_ResourcePath() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(31);
	}

	public EAttribute getDocumentRoot_ResRefName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(32);
	}

	public EAttribute getDocumentRoot_RoleName() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(33);
	}

	/**
	 * Index 34 is the securityPermission reference, and index 35 is the string
	 * securityPermissionSpec. Both are also features of SecurityPermissionType and
	 * WeblogicWebAppType under the same element names.
	 */
	public EReference getDocumentRoot_SecurityPermission() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(34);
	}

	public EAttribute getDocumentRoot_SecurityPermissionSpec() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(35);
	}

	public EReference getDocumentRoot_SecurityRoleAssignment() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(36);
	}

	public EReference getDocumentRoot_SessionDescriptor() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(37);
	}

	public EReference getDocumentRoot_SessionParam() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(38);
	}

	public EAttribute getDocumentRoot_UrlMatchMap() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(39);
	}

	public EAttribute getDocumentRoot_UrlPattern() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(40);
	}

	public EReference getDocumentRoot_VirtualDirectoryMapping() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(41);
	}

	public EAttribute getDocumentRoot_WeblogicVersion() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(42);
	}

	/**
	 * Index 43 is the reference typed by WeblogicWebAppType. Like the other document root
	 * references, it is contained and derived.
	 */
	public EReference getDocumentRoot_WeblogicWebApp() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(43);
	}

	/**
	 * Index 44 is the highest position in the document root list. A new document root feature must
	 * be created after it, with the next id, or every getter from the insertion point onward
	 * shifts.
	 */
	public EAttribute getDocumentRoot_WlDispatchPolicy() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(44);
	}

	/**
	 * Returns the cached EClass for classifier id 5. EjbReferenceDescriptionType has exactly two
	 * attributes, read at positions 0 and 1 below.
	 */
	public EClass getEjbReferenceDescriptionType() {
		return ejbReferenceDescriptionTypeEClass;
	}

	public EAttribute getEjbReferenceDescriptionType_EjbRefName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getEjbReferenceDescriptionType_JndiName() {
		return (EAttribute) ejbReferenceDescriptionTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getInputCharsetType() {
		return inputCharsetTypeEClass;
	}

	/**
	 * InputCharsetType holds resourcePath at position 0 and javaCharsetName at position 1. Both
	 * are required strings.
	 */
	public EAttribute getInputCharsetType_ResourcePath() {
		return (EAttribute) inputCharsetTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getInputCharsetType_JavaCharsetName() {
		return (EAttribute) inputCharsetTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getJspDescriptorType() {
		return jspDescriptorTypeEClass;
	}

	/**
	 * JspDescriptorType has a single feature, so position 0 is its only valid index. That feature
	 * is an unbounded containment list of JspParamType objects.
	 */
	public EReference getJspDescriptorType_JspParam() {
		return (EReference) jspDescriptorTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getJspParamType() {
		return jspParamTypeEClass;
	}

	/**
	 * JspParamType and SessionParamType share the layout of paramName at 0 and paramValue at 1.
	 * Both are also required strings in each class.
	 */
	public EAttribute getJspParamType_ParamName() {
		return (EAttribute) jspParamTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getJspParamType_ParamValue() {
		return (EAttribute) jspParamTypeEClass.getEStructuralFeatures().get(1);
	}

	public EClass getPreprocessorMappingType() {
		return preprocessorMappingTypeEClass;
	}

	public EAttribute getPreprocessorMappingType_PreprocessorName() {
		return (EAttribute) preprocessorMappingTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getPreprocessorMappingType_UrlPattern() {
		return (EAttribute) preprocessorMappingTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getPreprocessorType() {
		return preprocessorTypeEClass;
	}

	/**
	 * PreprocessorType puts preprocessorName at 0 and preprocessorClass at 1.
	 * PreprocessorMappingType also has preprocessorName at 0 but urlPattern at 1.
	 */
	public EAttribute getPreprocessorType_PreprocessorName() {
		return (EAttribute) preprocessorTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getPreprocessorType_PreprocessorClass() {
		return (EAttribute) preprocessorTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getReferenceDescriptorType() {
		return referenceDescriptorTypeEClass;
	}

	/**
	 * ReferenceDescriptorType keeps resourceDescription at 0 and ejbReferenceDescription at 1.
	 * Both are containment references without an upper bound.
	 */
	public EReference getReferenceDescriptorType_ResourceDescription() {
		return (EReference) referenceDescriptorTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EReference getReferenceDescriptorType_EjbReferenceDescription() {
		return (EReference) referenceDescriptorTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getResourceDescriptionType() {
		return resourceDescriptionTypeEClass;
	}

	public EAttribute getResourceDescriptionType_ResRefName() {
		return (EAttribute) resourceDescriptionTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getResourceDescriptionType_JndiName() {
		return (EAttribute) resourceDescriptionTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getSecurityPermissionType() {
		return securityPermissionTypeEClass;
	}

	/**
	 * SecurityPermissionType keeps description at 0, which is optional, and securityPermissionSpec
	 * at 1, which is required.
	 */
	public EAttribute getSecurityPermissionType_Description() {
		return (EAttribute) securityPermissionTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityPermissionType_SecurityPermissionSpec() {
		return (EAttribute) securityPermissionTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getSecurityRoleAssignmentType() {
		return securityRoleAssignmentTypeEClass;
	}

	/**
	 * SecurityRoleAssignmentType keeps roleName at 0 and principalName at 1. Only principalName is
	 * multi-valued.
	 */
	public EAttribute getSecurityRoleAssignmentType_RoleName() {
		return (EAttribute) securityRoleAssignmentTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getSecurityRoleAssignmentType_PrincipalName() {
		return (EAttribute) securityRoleAssignmentTypeEClass
				.getEStructuralFeatures().get(1);
	}

	public EClass getSessionDescriptorType() {
		return sessionDescriptorTypeEClass;
	}

	/**
	 * SessionDescriptorType has a single feature at 0, an unbounded containment list of
	 * SessionParamType.
	 */
	public EReference getSessionDescriptorType_SessionParam() {
		return (EReference) sessionDescriptorTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EClass getSessionParamType() {
		return sessionParamTypeEClass;
	}

	public EAttribute getSessionParamType_ParamName() {
		return (EAttribute) sessionParamTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getSessionParamType_ParamValue() {
		return (EAttribute) sessionParamTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	public EClass getVirtualDirectoryMappingType() {
		return virtualDirectoryMappingTypeEClass;
	}

	/**
	 * VirtualDirectoryMappingType keeps localPath at 0 and urlPattern at 1. urlPattern requires at
	 * least one value.
	 */
	public EAttribute getVirtualDirectoryMappingType_LocalPath() {
		return (EAttribute) virtualDirectoryMappingTypeEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getVirtualDirectoryMappingType_UrlPattern() {
		return (EAttribute) virtualDirectoryMappingTypeEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * Layout of the sixteen WeblogicWebAppType features by index: 0 and 1 are attributes, 2 to 5
	 * references, 6 an attribute, 7 to 9 references, 10 an attribute, 11 to 13 references, and 14
	 * and 15 attributes. Each getter below casts to the kind created at its index.
	 */
	public EClass getWeblogicWebAppType() {
		return weblogicWebAppTypeEClass;
	}

	public EAttribute getWeblogicWebAppType_Description() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(0);
	}

	public EAttribute getWeblogicWebAppType_WeblogicVersion() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(1);
	}

	/**
	 * Index 2 is the first reference of WeblogicWebAppType and the first multi-valued one, an
	 * unbounded containment list of role assignments.
	 */
	public EReference getWeblogicWebAppType_SecurityRoleAssignment() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(2);
	}

	public EReference getWeblogicWebAppType_ReferenceDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(3);
	}

	public EReference getWeblogicWebAppType_SessionDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(4);
	}

	public EReference getWeblogicWebAppType_JspDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(5);
	}

	/**
	 * Index 6 returns to an attribute between runs of references. It is read as EAttribute because
	 * createEAttribute made position 6.
	 */
	public EAttribute getWeblogicWebAppType_AuthFilter() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(6);
	}

	public EReference getWeblogicWebAppType_ContainerDescriptor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(7);
	}

	public EReference getWeblogicWebAppType_CharsetParams() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(8);
	}

	public EReference getWeblogicWebAppType_VirtualDirectoryMapping() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(9);
	}

	/**
	 * Index 10 is the only attribute among indices 7 to 13. The references on either side hold
	 * containers, charset params, directory mappings and preprocessors.
	 */
	public EAttribute getWeblogicWebAppType_UrlMatchMap() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(10);
	}

	public EReference getWeblogicWebAppType_Preprocessor() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(11);
	}

	public EReference getWeblogicWebAppType_PreprocessorMapping() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(12);
	}

	public EReference getWeblogicWebAppType_SecurityPermission() {
		return (EReference) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(13);
	}

	public EAttribute getWeblogicWebAppType_ContextRoot() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(14);
	}

	/**
	 * Index 15 is the last WeblogicWebAppType feature. The class's feature list has sixteen
	 * entries, so get(15) is the highest valid index.
	 */
	public EAttribute getWeblogicWebAppType_WlDispatchPolicy() {
		return (EAttribute) weblogicWebAppTypeEClass.getEStructuralFeatures()
				.get(15);
	}

	/**
	 * Casts the package's EFactory, which is the factory handed to the superclass constructor. The
	 * cast holds as long as that factory implements WeblogicWebJarFactory.
	 */
	public WeblogicWebJarFactory getWeblogicWebJarFactory() {
		return (WeblogicWebJarFactory) getEFactoryInstance();
	}

	/**
	 * Instance guard for createPackageContents, separate from the static isInited used by init.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A repeat call returns at once. Without this guard, each createEClass call would append
		// another EClass to the package's classifiers and replace the field, leaving duplicate
		// classes behind.
		if (isCreated)
			return;
		// Set before any class is built, so the guard already holds if the build is entered again
		// partway through.
		isCreated = true;

		// Create classes and their features
		charsetMappingTypeEClass = createEClass(0);
		// createEAttribute and createEReference append a new feature with the given feature id to
		// the owner's list. The ids run 0, 1, 2… here, so each id equals the list position that
		// the matching getter reads.
		createEAttribute(charsetMappingTypeEClass, 0);
		createEAttribute(charsetMappingTypeEClass, 1);

		charsetParamsTypeEClass = createEClass(1);
		createEReference(charsetParamsTypeEClass, 0);
		createEReference(charsetParamsTypeEClass, 1);

		// Only the EClass is created here. No feature calls follow, because this class has no
		// attributes or references.
		checkAuthOnForwardTypeEClass = createEClass(2);

		// The reference is created first, at id 0, and the three attributes follow at ids 1 to 3.
		// This is the order getContainerDescriptorType_CheckAuthOnForward and its sibling getters
		// depend on.
		containerDescriptorTypeEClass = createEClass(3);
		createEReference(containerDescriptorTypeEClass, 0);
		createEAttribute(containerDescriptorTypeEClass, 1);
		createEAttribute(containerDescriptorTypeEClass, 2);
		createEAttribute(containerDescriptorTypeEClass, 3);

		// The 45 document root features are created with ids 0 to 44. The kind of each call,
		// attribute or reference, must match the cast in the getter at that index.
		documentRootEClass = createEClass(4);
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
		createEAttribute(documentRootEClass, 26);
		createEAttribute(documentRootEClass, 27);
		createEAttribute(documentRootEClass, 28);
		createEReference(documentRootEClass, 29);
		createEReference(documentRootEClass, 30);
		createEAttribute(documentRootEClass, 31);
		createEAttribute(documentRootEClass, 32);
		createEAttribute(documentRootEClass, 33);
		createEReference(documentRootEClass, 34);
		createEAttribute(documentRootEClass, 35);
		createEReference(documentRootEClass, 36);
		createEReference(documentRootEClass, 37);
		createEReference(documentRootEClass, 38);
		createEAttribute(documentRootEClass, 39);
		createEAttribute(documentRootEClass, 40);
		createEReference(documentRootEClass, 41);
		createEAttribute(documentRootEClass, 42);
		createEReference(documentRootEClass, 43);
		// The last document root feature, id 44. A document root feature added anywhere but after
		// it shifts every later index.
		createEAttribute(documentRootEClass, 44);

		// Each of the two-feature classes from here on follows the same pattern: create the class
		// with the next classifier id, then its features with ids 0 and 1.
		ejbReferenceDescriptionTypeEClass = createEClass(5);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 0);
		createEAttribute(ejbReferenceDescriptionTypeEClass, 1);

		inputCharsetTypeEClass = createEClass(6);
		createEAttribute(inputCharsetTypeEClass, 0);
		createEAttribute(inputCharsetTypeEClass, 1);

		// JspDescriptorType gets a single reference, id 0.
		jspDescriptorTypeEClass = createEClass(7);
		createEReference(jspDescriptorTypeEClass, 0);

		jspParamTypeEClass = createEClass(8);
		createEAttribute(jspParamTypeEClass, 0);
		createEAttribute(jspParamTypeEClass, 1);

		preprocessorMappingTypeEClass = createEClass(9);
		createEAttribute(preprocessorMappingTypeEClass, 0);
		createEAttribute(preprocessorMappingTypeEClass, 1);

		preprocessorTypeEClass = createEClass(10);
		createEAttribute(preprocessorTypeEClass, 0);
		createEAttribute(preprocessorTypeEClass, 1);

		referenceDescriptorTypeEClass = createEClass(11);
		createEReference(referenceDescriptorTypeEClass, 0);
		createEReference(referenceDescriptorTypeEClass, 1);

		resourceDescriptionTypeEClass = createEClass(12);
		createEAttribute(resourceDescriptionTypeEClass, 0);
		createEAttribute(resourceDescriptionTypeEClass, 1);

		securityPermissionTypeEClass = createEClass(13);
		createEAttribute(securityPermissionTypeEClass, 0);
		createEAttribute(securityPermissionTypeEClass, 1);

		securityRoleAssignmentTypeEClass = createEClass(14);
		createEAttribute(securityRoleAssignmentTypeEClass, 0);
		createEAttribute(securityRoleAssignmentTypeEClass, 1);

		sessionDescriptorTypeEClass = createEClass(15);
		createEReference(sessionDescriptorTypeEClass, 0);

		sessionParamTypeEClass = createEClass(16);
		createEAttribute(sessionParamTypeEClass, 0);
		createEAttribute(sessionParamTypeEClass, 1);

		virtualDirectoryMappingTypeEClass = createEClass(17);
		createEAttribute(virtualDirectoryMappingTypeEClass, 0);
		createEAttribute(virtualDirectoryMappingTypeEClass, 1);

		// Classifier id 18 is the last one. Its sixteen features interleave attributes and
		// references in the same order as the WeblogicWebAppType getters.
		weblogicWebAppTypeEClass = createEClass(18);
		createEAttribute(weblogicWebAppTypeEClass, 0);
		createEAttribute(weblogicWebAppTypeEClass, 1);
		createEReference(weblogicWebAppTypeEClass, 2);
		createEReference(weblogicWebAppTypeEClass, 3);
		createEReference(weblogicWebAppTypeEClass, 4);
		createEReference(weblogicWebAppTypeEClass, 5);
		createEAttribute(weblogicWebAppTypeEClass, 6);
		createEReference(weblogicWebAppTypeEClass, 7);
		createEReference(weblogicWebAppTypeEClass, 8);
		createEReference(weblogicWebAppTypeEClass, 9);
		createEAttribute(weblogicWebAppTypeEClass, 10);
		createEReference(weblogicWebAppTypeEClass, 11);
		createEReference(weblogicWebAppTypeEClass, 12);
		createEReference(weblogicWebAppTypeEClass, 13);
		createEAttribute(weblogicWebAppTypeEClass, 14);
		// The final feature id, 15, leaves WeblogicWebAppType with sixteen features.
		createEAttribute(weblogicWebAppTypeEClass, 15);
	}

	/**
	 * Guard for initializePackageContents. It is separate from isCreated because init calls the
	 * two methods as distinct steps.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeat call returns at once, so the features are not re-initialized and the
		// annotations are not added a second time.
		if (isInitialized)
			return;
		// Set before the package is named, so a re-entrant call during initialization also returns
		// without doing the work twice.
		isInitialized = true;

		// Initialize package
		setName("weblogicWebJar");
		// The namespace prefix is the same string as the package name set just above.
		setNsPrefix("weblogicWebJar");
		// This must equal the URI used by the constructor and by init, or registry lookups by
		// namespace URI will not find this package.
		setNsURI("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://www.eclipse.org/emf/2003/XMLType");

		// Initialize classes and features
		initEClass(charsetMappingTypeEClass, CharsetMappingType.class,
				"CharsetMappingType", false, false, true);
		// Arguments: string type from the XMLType package, feature name, no default, bounds 1..1
		// (required and single-valued), and owning Java interface. The flags then say not
		// transient, not volatile, changeable, not unsettable, not an ID, not unique, not derived,
		// and ordered.
		initEAttribute(getCharsetMappingType_IanaCharsetName(),
				theXMLTypePackage.getString(), "ianaCharsetName", null, 1, 1,
				CharsetMappingType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getCharsetMappingType_JavaCharsetName(),
				theXMLTypePackage.getString(), "javaCharsetName", null, 1, 1,
				CharsetMappingType.class, false, false, true, false, false,
				false, false, true);

		// The three flags mark the class as concrete, not an interface, and generated. Every
		// initEClass call in this method passes the same three.
		initEClass(charsetParamsTypeEClass, CharsetParamsType.class,
				"CharsetParamsType", false, false, true);
		// No opposite reference and no default, bounds 0..-1 where -1 means unbounded. The flags
		// make it changeable, a containment that does not resolve proxies, unique and ordered, and
		// not transient, volatile, unsettable or derived.
		initEReference(getCharsetParamsType_InputCharset(),
				getInputCharsetType(), null, "inputCharset", null, 0, -1,
				CharsetParamsType.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getCharsetParamsType_CharsetMapping(),
				getCharsetMappingType(), null, "charsetMapping", null, 0, -1,
				CharsetParamsType.class, false, false, true, true, false,
				false, true, false, true);

		// The class gets no feature initialization after this, matching its empty feature list.
		initEClass(checkAuthOnForwardTypeEClass, CheckAuthOnForwardType.class,
				"CheckAuthOnForwardType", false, false, true);

		initEClass(containerDescriptorTypeEClass,
				ContainerDescriptorType.class, "ContainerDescriptorType",
				false, false, true);
		// The upper bound of 1 makes checkAuthOnForward a single optional contained object rather
		// than a list.
		initEReference(getContainerDescriptorType_CheckAuthOnForward(),
				getCheckAuthOnForwardType(), null, "checkAuthOnForward", null,
				0, 1, ContainerDescriptorType.class, false, false, true, true,
				false, false, true, false, true);
		// The three redirect strings here are optional (0..1), unlike the required 1..1 strings in
		// CharsetMappingType.
		initEAttribute(getContainerDescriptorType_RedirectContentType(),
				theXMLTypePackage.getString(), "redirectContentType", null, 0,
				1, ContainerDescriptorType.class, false, false, true, false,
				false, false, false, true);
		initEAttribute(getContainerDescriptorType_RedirectContent(),
				theXMLTypePackage.getString(), "redirectContent", null, 0, 1,
				ContainerDescriptorType.class, false, false, true, false,
				false, false, false, true);
		initEAttribute(getContainerDescriptorType_RedirectWithAbsoluteUrl(),
				theXMLTypePackage.getString(), "redirectWithAbsoluteUrl", null,
				0, 1, ContainerDescriptorType.class, false, false, true, false,
				false, false, false, true);

		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot",
				false, false, true);
		// The document root features all pass null for the container class. This first one is a
		// 0..-1 list of feature-map entries that holds the root's mixed content.
		initEAttribute(getDocumentRoot_Mixed(),
				ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1,
				null, false, false, true, false, false, false, false, true);
		// The prefix-map reference is transient but not volatile. It is a containment, is not
		// unique, and is not derived.
		initEReference(getDocumentRoot_XMLNSPrefixMap(),
				ecorePackage.getEStringToStringMapEntry(), null,
				"xMLNSPrefixMap", null, 0, -1, null, true, false, true, true,
				false, false, false, false, true);
		initEReference(getDocumentRoot_XSISchemaLocation(),
				ecorePackage.getEStringToStringMapEntry(), null,
				"xSISchemaLocation", null, 0, -1, null, true, false, true,
				true, false, false, false, false, true);
		// This flag pattern is shared by every string attribute on the document root: transient,
		// volatile, changeable, not unsettable, not an ID, not unique, derived and ordered, with
		// bounds 0..-2.
		initEAttribute(getDocumentRoot_AuthFilter(),
				theXMLTypePackage.getString(), "authFilter", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		// The document root references use the matching reference pattern: transient, volatile,
		// changeable, containment without proxy resolution, unique, derived and ordered, with
		// bounds 0..-2.
		initEReference(getDocumentRoot_CharsetMapping(),
				getCharsetMappingType(), null, "charsetMapping", null, 0, -2,
				null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_CharsetParams(),
				getCharsetParamsType(), null, "charsetParams", null, 0, -2,
				null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_CheckAuthOnForward(),
				getCheckAuthOnForwardType(), null, "checkAuthOnForward", null,
				0, -2, null, true, true, true, true, false, false, true, true,
				true);
		initEReference(getDocumentRoot_ContainerDescriptor(),
				getContainerDescriptorType(), null, "containerDescriptor",
				null, 0, -2, null, true, true, true, true, false, false, true,
				true, true);
		initEAttribute(getDocumentRoot_ContextRoot(),
				theXMLTypePackage.getString(), "contextRoot", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_Description(),
				theXMLTypePackage.getString(), "description", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_EjbReferenceDescription(),
				getEjbReferenceDescriptionType(), null,
				"ejbReferenceDescription", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_EjbRefName(),
				theXMLTypePackage.getString(), "ejbRefName", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_IanaCharsetName(),
				theXMLTypePackage.getString(), "ianaCharsetName", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_InputCharset(), getInputCharsetType(),
				null, "inputCharset", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_JavaCharsetName(),
				theXMLTypePackage.getString(), "javaCharsetName", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_JndiName(),
				theXMLTypePackage.getString(), "jndiName", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_JspDescriptor(),
				getJspDescriptorType(), null, "jspDescriptor", null, 0, -2,
				null, true, true, true, true, false, false, true, true, true);
		initEReference(getDocumentRoot_JspParam(), getJspParamType(), null,
				"jspParam", null, 0, -2, null, true, true, true, true, false,
				false, true, true, true);
		initEAttribute(getDocumentRoot_LocalPath(),
				theXMLTypePackage.getString(), "localPath", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ParamName(),
				theXMLTypePackage.getString(), "paramName", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ParamValue(),
				theXMLTypePackage.getString(), "paramValue", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_Preprocessor(), getPreprocessorType(),
				null, "preprocessor", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_PreprocessorClass(),
				theXMLTypePackage.getString(), "preprocessorClass", null, 0,
				-2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_PreprocessorMapping(),
				getPreprocessorMappingType(), null, "preprocessorMapping",
				null, 0, -2, null, true, true, true, true, false, false, true,
				true, true);
		initEAttribute(getDocumentRoot_PreprocessorName(),
				theXMLTypePackage.getString(), "preprocessorName", null, 0,
				-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_PrincipalName(),
				theXMLTypePackage.getString(), "principalName", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		// redirectContent and redirectContentType are initialized in document root index order, 26
		// then 27. This is the opposite of their order on ContainerDescriptorType.
		initEAttribute(getDocumentRoot_RedirectContent(),
				theXMLTypePackage.getString(), "redirectContent", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RedirectContentType(),
				theXMLTypePackage.getString(), "redirectContentType", null, 0,
				-2, null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RedirectWithAbsoluteUrl(),
				theXMLTypePackage.getString(), "redirectWithAbsoluteUrl", null,
				0, -2, null, true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_ReferenceDescriptor(),
				getReferenceDescriptorType(), null, "referenceDescriptor",
				null, 0, -2, null, true, true, true, true, false, false, true,
				true, true);
		initEReference(getDocumentRoot_ResourceDescription(),
				getResourceDescriptionType(), null, "resourceDescription",
				null, 0, -2, null, true, true, true, true, false, false, true,
				true, true);
		initEAttribute(getDocumentRoot_ResourcePath(),
				theXMLTypePackage.getString(), "resourcePath", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_ResRefName(),
				theXMLTypePackage.getString(), "resRefName", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_RoleName(),
				theXMLTypePackage.getString(), "roleName", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_SecurityPermission(),
				getSecurityPermissionType(), null, "securityPermission", null,
				0, -2, null, true, true, true, true, false, false, true, true,
				true);
		initEAttribute(getDocumentRoot_SecurityPermissionSpec(),
				theXMLTypePackage.getString(), "securityPermissionSpec", null,
				0, -2, null, true, true, true, false, false, false, true, true);
		// securityRoleAssignment on the document root has unspecified multiplicity (-2). The same
		// feature on WeblogicWebAppType is an unbounded list (-1).
		initEReference(getDocumentRoot_SecurityRoleAssignment(),
				getSecurityRoleAssignmentType(), null,
				"securityRoleAssignment", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEReference(getDocumentRoot_SessionDescriptor(),
				getSessionDescriptorType(), null, "sessionDescriptor", null, 0,
				-2, null, true, true, true, true, false, false, true, true,
				true);
		initEReference(getDocumentRoot_SessionParam(), getSessionParamType(),
				null, "sessionParam", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_UrlMatchMap(),
				theXMLTypePackage.getString(), "urlMatchMap", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		initEAttribute(getDocumentRoot_UrlPattern(),
				theXMLTypePackage.getString(), "urlPattern", null, 0, -2, null,
				true, true, true, false, false, false, true, true);
		initEReference(getDocumentRoot_VirtualDirectoryMapping(),
				getVirtualDirectoryMappingType(), null,
				"virtualDirectoryMapping", null, 0, -2, null, true, true, true,
				true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_WeblogicVersion(),
				theXMLTypePackage.getString(), "weblogicVersion", null, 0, -2,
				null, true, true, true, false, false, false, true, true);
		// The weblogicWebApp reference gives the document root a contained, derived slot whose
		// type is WeblogicWebAppType.
		initEReference(getDocumentRoot_WeblogicWebApp(),
				getWeblogicWebAppType(), null, "weblogicWebApp", null, 0, -2,
				null, true, true, true, true, false, false, true, true, true);
		initEAttribute(getDocumentRoot_WlDispatchPolicy(),
				theXMLTypePackage.getString(), "wlDispatchPolicy", null, 0, -2,
				null, true, true, true, false, false, false, true, true);

		initEClass(ejbReferenceDescriptionTypeEClass,
				EjbReferenceDescriptionType.class,
				"EjbReferenceDescriptionType", false, false, true);
		// Both EJB reference strings are required and single-valued (1..1), and use the same flag
		// pattern as the other required strings.
		initEAttribute(getEjbReferenceDescriptionType_EjbRefName(),
				theXMLTypePackage.getString(), "ejbRefName", null, 1, 1,
				EjbReferenceDescriptionType.class, false, false, true, false,
				false, false, false, true);
		initEAttribute(getEjbReferenceDescriptionType_JndiName(),
				theXMLTypePackage.getString(), "jndiName", null, 1, 1,
				EjbReferenceDescriptionType.class, false, false, true, false,
				false, false, false, true);

		initEClass(inputCharsetTypeEClass, InputCharsetType.class,
				"InputCharsetType", false, false, true);
		initEAttribute(getInputCharsetType_ResourcePath(),
				theXMLTypePackage.getString(), "resourcePath", null, 1, 1,
				InputCharsetType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getInputCharsetType_JavaCharsetName(),
				theXMLTypePackage.getString(), "javaCharsetName", null, 1, 1,
				InputCharsetType.class, false, false, true, false, false,
				false, false, true);

		initEClass(jspDescriptorTypeEClass, JspDescriptorType.class,
				"JspDescriptorType", false, false, true);
		// jspParam is an unbounded containment list, so a JspDescriptorType owns its JspParamType
		// children.
		initEReference(getJspDescriptorType_JspParam(), getJspParamType(),
				null, "jspParam", null, 0, -1, JspDescriptorType.class, false,
				false, true, true, false, false, true, false, true);

		initEClass(jspParamTypeEClass, JspParamType.class, "JspParamType",
				false, false, true);
		initEAttribute(getJspParamType_ParamName(),
				theXMLTypePackage.getString(), "paramName", null, 1, 1,
				JspParamType.class, false, false, true, false, false, false,
				false, true);
		initEAttribute(getJspParamType_ParamValue(),
				theXMLTypePackage.getString(), "paramValue", null, 1, 1,
				JspParamType.class, false, false, true, false, false, false,
				false, true);

		initEClass(preprocessorMappingTypeEClass,
				PreprocessorMappingType.class, "PreprocessorMappingType",
				false, false, true);
		initEAttribute(getPreprocessorMappingType_PreprocessorName(),
				theXMLTypePackage.getString(), "preprocessorName", null, 1, 1,
				PreprocessorMappingType.class, false, false, true, false,
				false, false, false, true);
		initEAttribute(getPreprocessorMappingType_UrlPattern(),
				theXMLTypePackage.getString(), "urlPattern", null, 1, 1,
				PreprocessorMappingType.class, false, false, true, false,
				false, false, false, true);

		initEClass(preprocessorTypeEClass, PreprocessorType.class,
				"PreprocessorType", false, false, true);
		initEAttribute(getPreprocessorType_PreprocessorName(),
				theXMLTypePackage.getString(), "preprocessorName", null, 1, 1,
				PreprocessorType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getPreprocessorType_PreprocessorClass(),
				theXMLTypePackage.getString(), "preprocessorClass", null, 1, 1,
				PreprocessorType.class, false, false, true, false, false,
				false, false, true);

		initEClass(referenceDescriptorTypeEClass,
				ReferenceDescriptorType.class, "ReferenceDescriptorType",
				false, false, true);
		initEReference(getReferenceDescriptorType_ResourceDescription(),
				getResourceDescriptionType(), null, "resourceDescription",
				null, 0, -1, ReferenceDescriptorType.class, false, false, true,
				true, false, false, true, false, true);
		initEReference(getReferenceDescriptorType_EjbReferenceDescription(),
				getEjbReferenceDescriptionType(), null,
				"ejbReferenceDescription", null, 0, -1,
				ReferenceDescriptorType.class, false, false, true, true, false,
				false, true, false, true);

		initEClass(resourceDescriptionTypeEClass,
				ResourceDescriptionType.class, "ResourceDescriptionType",
				false, false, true);
		initEAttribute(getResourceDescriptionType_ResRefName(),
				theXMLTypePackage.getString(), "resRefName", null, 1, 1,
				ResourceDescriptionType.class, false, false, true, false,
				false, false, false, true);
		initEAttribute(getResourceDescriptionType_JndiName(),
				theXMLTypePackage.getString(), "jndiName", null, 1, 1,
				ResourceDescriptionType.class, false, false, true, false,
				false, false, false, true);

		initEClass(securityPermissionTypeEClass, SecurityPermissionType.class,
				"SecurityPermissionType", false, false, true);
		// description is optional here (lower bound 0), while securityPermissionSpec below is
		// required (lower bound 1).
		initEAttribute(getSecurityPermissionType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				SecurityPermissionType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getSecurityPermissionType_SecurityPermissionSpec(),
				theXMLTypePackage.getString(), "securityPermissionSpec", null,
				1, 1, SecurityPermissionType.class, false, false, true, false,
				false, false, false, true);

		initEClass(securityRoleAssignmentTypeEClass,
				SecurityRoleAssignmentType.class, "SecurityRoleAssignmentType",
				false, false, true);
		initEAttribute(getSecurityRoleAssignmentType_RoleName(),
				theXMLTypePackage.getString(), "roleName", null, 1, 1,
				SecurityRoleAssignmentType.class, false, false, true, false,
				false, false, false, true);
		// An upper bound of -1 on an attribute makes principalName a many-valued string list, with
		// a lower bound of 1 requiring at least one entry.
		initEAttribute(getSecurityRoleAssignmentType_PrincipalName(),
				theXMLTypePackage.getString(), "principalName", null, 1, -1,
				SecurityRoleAssignmentType.class, false, false, true, false,
				false, false, false, true);

		initEClass(sessionDescriptorTypeEClass, SessionDescriptorType.class,
				"SessionDescriptorType", false, false, true);
		// sessionParam is an unbounded containment list of SessionParamType, mirroring how
		// JspDescriptorType holds its params.
		initEReference(getSessionDescriptorType_SessionParam(),
				getSessionParamType(), null, "sessionParam", null, 0, -1,
				SessionDescriptorType.class, false, false, true, true, false,
				false, true, false, true);

		initEClass(sessionParamTypeEClass, SessionParamType.class,
				"SessionParamType", false, false, true);
		initEAttribute(getSessionParamType_ParamName(),
				theXMLTypePackage.getString(), "paramName", null, 1, 1,
				SessionParamType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getSessionParamType_ParamValue(),
				theXMLTypePackage.getString(), "paramValue", null, 1, 1,
				SessionParamType.class, false, false, true, false, false,
				false, false, true);

		initEClass(virtualDirectoryMappingTypeEClass,
				VirtualDirectoryMappingType.class,
				"VirtualDirectoryMappingType", false, false, true);
		initEAttribute(getVirtualDirectoryMappingType_LocalPath(),
				theXMLTypePackage.getString(), "localPath", null, 1, 1,
				VirtualDirectoryMappingType.class, false, false, true, false,
				false, false, false, true);
		// Like principalName, urlPattern is a string list with a lower bound of 1 and no upper
		// bound.
		initEAttribute(getVirtualDirectoryMappingType_UrlPattern(),
				theXMLTypePackage.getString(), "urlPattern", null, 1, -1,
				VirtualDirectoryMappingType.class, false, false, true, false,
				false, false, false, true);

		initEClass(weblogicWebAppTypeEClass, WeblogicWebAppType.class,
				"WeblogicWebAppType", false, false, true);
		// The WeblogicWebAppType features that follow are all optional (lower bound 0). Those with
		// an upper bound of 1 hold a single value, and those with -1 hold lists.
		initEAttribute(getWeblogicWebAppType_Description(),
				theXMLTypePackage.getString(), "description", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getWeblogicWebAppType_WeblogicVersion(),
				theXMLTypePackage.getString(), "weblogicVersion", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);
		// Role assignments are an unbounded containment list, while the descriptors at the next
		// three indices are single optional children.
		initEReference(getWeblogicWebAppType_SecurityRoleAssignment(),
				getSecurityRoleAssignmentType(), null,
				"securityRoleAssignment", null, 0, -1,
				WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getWeblogicWebAppType_ReferenceDescriptor(),
				getReferenceDescriptorType(), null, "referenceDescriptor",
				null, 0, 1, WeblogicWebAppType.class, false, false, true, true,
				false, false, true, false, true);
		initEReference(getWeblogicWebAppType_SessionDescriptor(),
				getSessionDescriptorType(), null, "sessionDescriptor", null, 0,
				1, WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getWeblogicWebAppType_JspDescriptor(),
				getJspDescriptorType(), null, "jspDescriptor", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getWeblogicWebAppType_AuthFilter(),
				theXMLTypePackage.getString(), "authFilter", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);
		initEReference(getWeblogicWebAppType_ContainerDescriptor(),
				getContainerDescriptorType(), null, "containerDescriptor",
				null, 0, 1, WeblogicWebAppType.class, false, false, true, true,
				false, false, true, false, true);
		initEReference(getWeblogicWebAppType_CharsetParams(),
				getCharsetParamsType(), null, "charsetParams", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		// virtualDirectoryMapping, preprocessor and preprocessorMapping are lists (0..-1). The
		// container descriptor, charset params and security permission around them hold at most
		// one child each.
		initEReference(getWeblogicWebAppType_VirtualDirectoryMapping(),
				getVirtualDirectoryMappingType(), null,
				"virtualDirectoryMapping", null, 0, -1,
				WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		initEAttribute(getWeblogicWebAppType_UrlMatchMap(),
				theXMLTypePackage.getString(), "urlMatchMap", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);
		initEReference(getWeblogicWebAppType_Preprocessor(),
				getPreprocessorType(), null, "preprocessor", null, 0, -1,
				WeblogicWebAppType.class, false, false, true, true, false,
				false, true, false, true);
		initEReference(getWeblogicWebAppType_PreprocessorMapping(),
				getPreprocessorMappingType(), null, "preprocessorMapping",
				null, 0, -1, WeblogicWebAppType.class, false, false, true,
				true, false, false, true, false, true);
		// securityPermission has an upper bound of 1, so a web app holds at most one
		// SecurityPermissionType.
		initEReference(getWeblogicWebAppType_SecurityPermission(),
				getSecurityPermissionType(), null, "securityPermission", null,
				0, 1, WeblogicWebAppType.class, false, false, true, true,
				false, false, true, false, true);
		initEAttribute(getWeblogicWebAppType_ContextRoot(),
				theXMLTypePackage.getString(), "contextRoot", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);
		initEAttribute(getWeblogicWebAppType_WlDispatchPolicy(),
				theXMLTypePackage.getString(), "wlDispatchPolicy", null, 0, 1,
				WeblogicWebAppType.class, false, false, true, false, false,
				false, false, true);

		// Create resource
		createResource("platform:/resource/com.ibm.etools.weblogic.web.emf/schema/weblogic/servlet/internal/dd/weblogic-web-jar.xsd");

		// Create annotations
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// The ExtendedMetaData annotation source key. Each addAnnotation call below attaches
		// details as a flat array of alternating keys and values, such as "kind" then "element".
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The package-level annotation sets the qualified detail to false.
		addAnnotation(this, source, new String[] { "qualified", "false" });
		// For a class, "name" gives the XML type name and "kind" gives its content model.
		// "elementOnly" means the content is child elements only.
		addAnnotation(charsetMappingTypeEClass, source, new String[] {
				"name", "charset-mapping_._type",
				"kind", "elementOnly" });
		// For a feature, "kind" element maps it to an XML element, "name" gives the element's
		// name, and "##targetNamespace" places the element in the schema's target namespace.
		addAnnotation(getCharsetMappingType_IanaCharsetName(), source, new String[] {
				"kind", "element",
				"name", "iana-charset-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getCharsetMappingType_JavaCharsetName(), source, new String[] {
				"kind", "element",
				"name", "java-charset-name",
				"namespace", "##targetNamespace" });
		addAnnotation(charsetParamsTypeEClass, source, new String[] {
				"name", "charset-params_._type",
				"kind", "elementOnly" });
		addAnnotation(getCharsetParamsType_InputCharset(), source, new String[] {
				"kind", "element",
				"name", "input-charset",
				"namespace", "##targetNamespace" });
		addAnnotation(getCharsetParamsType_CharsetMapping(), source, new String[] {
				"kind", "element",
				"name", "charset-mapping",
				"namespace", "##targetNamespace" });
		// This class alone is annotated with kind "empty", matching its lack of features.
		addAnnotation(checkAuthOnForwardTypeEClass, source, new String[] {
				"name", "check-auth-on-forward_._type",
				"kind", "empty" });
		addAnnotation(containerDescriptorTypeEClass, source, new String[] {
				"name", "container-descriptor_._type",
				"kind", "elementOnly" });
		addAnnotation(getContainerDescriptorType_CheckAuthOnForward(), source, new String[] {
				"kind", "element",
				"name", "check-auth-on-forward",
				"namespace", "##targetNamespace" });
		addAnnotation(getContainerDescriptorType_RedirectContentType(), source, new String[] {
				"kind", "element",
				"name", "redirect-content-type",
				"namespace", "##targetNamespace" });
		addAnnotation(getContainerDescriptorType_RedirectContent(), source, new String[] {
				"kind", "element",
				"name", "redirect-content",
				"namespace", "##targetNamespace" });
		addAnnotation(getContainerDescriptorType_RedirectWithAbsoluteUrl(), source, new String[] {
				"kind", "element",
				"name", "redirect-with-absolute-url",
				"namespace", "##targetNamespace" });
		// The document root is annotated with kind "mixed", which pairs with the mixed feature map
		// at index 0.
		addAnnotation(documentRootEClass, source, new String[] {
				"name", "",
				"kind", "mixed" });
		// The mixed feature map is marked as an element wildcard under the name ":mixed".
		addAnnotation(getDocumentRoot_Mixed(), source, new String[] {
				"kind", "elementWildcard",
				"name", ":mixed" });
		// The prefix map and the schema-location map are both annotated as XML attributes, not
		// elements.
		addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
				"kind", "attribute",
				"name", "xmlns:prefix" });
		addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
				"kind", "attribute",
				"name", "xsi:schemaLocation" });
		// Each document root element name reappears on the matching feature inside a type. For
		// example, "auth-filter" is used here and on WeblogicWebAppType's authFilter, so renaming
		// one without the other makes them refer to different elements.
		addAnnotation(getDocumentRoot_AuthFilter(), source, new String[] {
				"kind", "element",
				"name", "auth-filter",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_CharsetMapping(), source, new String[] {
				"kind", "element",
				"name", "charset-mapping",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_CharsetParams(), source, new String[] {
				"kind", "element",
				"name", "charset-params",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_CheckAuthOnForward(), source, new String[] {
				"kind", "element",
				"name", "check-auth-on-forward",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ContainerDescriptor(), source, new String[] {
				"kind", "element",
				"name", "container-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ContextRoot(), source, new String[] {
				"kind", "element",
				"name", "context-root",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Description(), source, new String[] {
				"kind", "element",
				"name", "description",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_EjbReferenceDescription(), source, new String[] {
				"kind", "element",
				"name", "ejb-reference-description",
				"namespace", "##targetNamespace" });
		// "ejb-ref-name" is also given to EjbReferenceDescriptionType's first attribute further
		// down.
		addAnnotation(getDocumentRoot_EjbRefName(), source, new String[] {
				"kind", "element",
				"name", "ejb-ref-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_IanaCharsetName(), source, new String[] {
				"kind", "element",
				"name", "iana-charset-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_InputCharset(), source, new String[] {
				"kind", "element",
				"name", "input-charset",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_JavaCharsetName(), source, new String[] {
				"kind", "element",
				"name", "java-charset-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_JndiName(), source, new String[] {
				"kind", "element",
				"name", "jndi-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_JspDescriptor(), source, new String[] {
				"kind", "element",
				"name", "jsp-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_JspParam(), source, new String[] {
				"kind", "element",
				"name", "jsp-param",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_LocalPath(), source, new String[] {
				"kind", "element",
				"name", "local-path",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ParamName(), source, new String[] {
				"kind", "element",
				"name", "param-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ParamValue(), source, new String[] {
				"kind", "element",
				"name", "param-value",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_Preprocessor(), source, new String[] {
				"kind", "element",
				"name", "preprocessor",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreprocessorClass(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-class",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreprocessorMapping(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-mapping",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PreprocessorName(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_PrincipalName(), source, new String[] {
				"kind", "element",
				"name", "principal-name",
				"namespace", "##targetNamespace" });
		// "redirect-content" and "redirect-content-type" are distinct names, which is why these
		// two features can sit in different orders in different classes without ambiguity.
		addAnnotation(getDocumentRoot_RedirectContent(), source, new String[] {
				"kind", "element",
				"name", "redirect-content",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_RedirectContentType(), source, new String[] {
				"kind", "element",
				"name", "redirect-content-type",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_RedirectWithAbsoluteUrl(), source, new String[] {
				"kind", "element",
				"name", "redirect-with-absolute-url",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ReferenceDescriptor(), source, new String[] {
				"kind", "element",
				"name", "reference-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ResourceDescription(), source, new String[] {
				"kind", "element",
				"name", "resource-description",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ResourcePath(), source, new String[] {
				"kind", "element",
				"name", "resource-path",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_ResRefName(), source, new String[] {
				"kind", "element",
				"name", "res-ref-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_RoleName(), source, new String[] {
				"kind", "element",
				"name", "role-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SecurityPermission(), source, new String[] {
				"kind", "element",
				"name", "security-permission",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SecurityPermissionSpec(), source, new String[] {
				"kind", "element",
				"name", "security-permission-spec",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[] {
				"kind", "element",
				"name", "security-role-assignment",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SessionDescriptor(), source, new String[] {
				"kind", "element",
				"name", "session-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_SessionParam(), source, new String[] {
				"kind", "element",
				"name", "session-param",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_UrlMatchMap(), source, new String[] {
				"kind", "element",
				"name", "url-match-map",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_UrlPattern(), source, new String[] {
				"kind", "element",
				"name", "url-pattern",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_VirtualDirectoryMapping(), source, new String[] {
				"kind", "element",
				"name", "virtual-directory-mapping",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_WeblogicVersion(), source, new String[] {
				"kind", "element",
				"name", "weblogic-version",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_WeblogicWebApp(), source, new String[] {
				"kind", "element",
				"name", "weblogic-web-app",
				"namespace", "##targetNamespace" });
		addAnnotation(getDocumentRoot_WlDispatchPolicy(), source, new String[] {
				"kind", "element",
				"name", "wl-dispatch-policy",
				"namespace", "##targetNamespace" });
		// The per-type annotations start here. Each anonymous type's XML name is the element name
		// followed by "_._type", and all of these types are elementOnly.
		addAnnotation(ejbReferenceDescriptionTypeEClass, source, new String[] {
				"name", "ejb-reference-description_._type",
				"kind", "elementOnly" });
		addAnnotation(getEjbReferenceDescriptionType_EjbRefName(), source, new String[] {
				"kind", "element",
				"name", "ejb-ref-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getEjbReferenceDescriptionType_JndiName(), source, new String[] {
				"kind", "element",
				"name", "jndi-name",
				"namespace", "##targetNamespace" });
		addAnnotation(inputCharsetTypeEClass, source, new String[] {
				"name", "input-charset_._type",
				"kind", "elementOnly" });
		addAnnotation(getInputCharsetType_ResourcePath(), source, new String[] {
				"kind", "element",
				"name", "resource-path",
				"namespace", "##targetNamespace" });
		addAnnotation(getInputCharsetType_JavaCharsetName(), source, new String[] {
				"kind", "element",
				"name", "java-charset-name",
				"namespace", "##targetNamespace" });
		addAnnotation(jspDescriptorTypeEClass, source, new String[] {
				"name", "jsp-descriptor_._type",
				"kind", "elementOnly" });
		addAnnotation(getJspDescriptorType_JspParam(), source, new String[] {
				"kind", "element",
				"name", "jsp-param",
				"namespace", "##targetNamespace" });
		addAnnotation(jspParamTypeEClass, source, new String[] {
				"name", "jsp-param_._type",
				"kind", "elementOnly" });
		addAnnotation(getJspParamType_ParamName(), source, new String[] {
				"kind", "element",
				"name", "param-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getJspParamType_ParamValue(), source, new String[] {
				"kind", "element",
				"name", "param-value",
				"namespace", "##targetNamespace" });
		addAnnotation(preprocessorMappingTypeEClass, source, new String[] {
				"name", "preprocessor-mapping_._type",
				"kind", "elementOnly" });
		addAnnotation(getPreprocessorMappingType_PreprocessorName(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getPreprocessorMappingType_UrlPattern(), source, new String[] {
				"kind", "element",
				"name", "url-pattern",
				"namespace", "##targetNamespace" });
		addAnnotation(preprocessorTypeEClass, source, new String[] {
				"name", "preprocessor_._type",
				"kind", "elementOnly" });
		addAnnotation(getPreprocessorType_PreprocessorName(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getPreprocessorType_PreprocessorClass(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-class",
				"namespace", "##targetNamespace" });
		addAnnotation(referenceDescriptorTypeEClass, source, new String[] {
				"name", "reference-descriptor_._type",
				"kind", "elementOnly" });
		addAnnotation(getReferenceDescriptorType_ResourceDescription(), source, new String[] {
				"kind", "element",
				"name", "resource-description",
				"namespace", "##targetNamespace" });
		addAnnotation(getReferenceDescriptorType_EjbReferenceDescription(), source, new String[] {
				"kind", "element",
				"name", "ejb-reference-description",
				"namespace", "##targetNamespace" });
		addAnnotation(resourceDescriptionTypeEClass, source, new String[] {
				"name", "resource-description_._type",
				"kind", "elementOnly" });
		addAnnotation(getResourceDescriptionType_ResRefName(), source, new String[] {
				"kind", "element",
				"name", "res-ref-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getResourceDescriptionType_JndiName(), source, new String[] {
				"kind", "element",
				"name", "jndi-name",
				"namespace", "##targetNamespace" });
		addAnnotation(securityPermissionTypeEClass, source, new String[] {
				"name", "security-permission_._type",
				"kind", "elementOnly" });
		addAnnotation(getSecurityPermissionType_Description(), source, new String[] {
				"kind", "element",
				"name", "description",
				"namespace", "##targetNamespace" });
		addAnnotation(getSecurityPermissionType_SecurityPermissionSpec(), source, new String[] {
				"kind", "element",
				"name", "security-permission-spec",
				"namespace", "##targetNamespace" });
		addAnnotation(securityRoleAssignmentTypeEClass, source, new String[] {
				"name", "security-role-assignment_._type",
				"kind", "elementOnly" });
		addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[] {
				"kind", "element",
				"name", "role-name",
				"namespace", "##targetNamespace" });
		// principal-name is annotated like any single element, even though the feature is a list.
		// The 1..-1 bounds set earlier allow the element to repeat.
		addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[] {
				"kind", "element",
				"name", "principal-name",
				"namespace", "##targetNamespace" });
		addAnnotation(sessionDescriptorTypeEClass, source, new String[] {
				"name", "session-descriptor_._type",
				"kind", "elementOnly" });
		addAnnotation(getSessionDescriptorType_SessionParam(), source, new String[] {
				"kind", "element",
				"name", "session-param",
				"namespace", "##targetNamespace" });
		addAnnotation(sessionParamTypeEClass, source, new String[] {
				"name", "session-param_._type",
				"kind", "elementOnly" });
		addAnnotation(getSessionParamType_ParamName(), source, new String[] {
				"kind", "element",
				"name", "param-name",
				"namespace", "##targetNamespace" });
		addAnnotation(getSessionParamType_ParamValue(), source, new String[] {
				"kind", "element",
				"name", "param-value",
				"namespace", "##targetNamespace" });
		addAnnotation(virtualDirectoryMappingTypeEClass, source, new String[] {
				"name", "virtual-directory-mapping_._type",
				"kind", "elementOnly" });
		addAnnotation(getVirtualDirectoryMappingType_LocalPath(), source, new String[] {
				"kind", "element",
				"name", "local-path",
				"namespace", "##targetNamespace" });
		addAnnotation(getVirtualDirectoryMappingType_UrlPattern(), source, new String[] {
				"kind", "element",
				"name", "url-pattern",
				"namespace", "##targetNamespace" });
		// The WeblogicWebAppType annotations follow the same sixteen-feature order as its getters
		// and its initialization calls.
		addAnnotation(weblogicWebAppTypeEClass, source, new String[] {
				"name", "weblogic-web-app_._type",
				"kind", "elementOnly" });
		addAnnotation(getWeblogicWebAppType_Description(), source, new String[] {
				"kind", "element",
				"name", "description",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_WeblogicVersion(), source, new String[] {
				"kind", "element",
				"name", "weblogic-version",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_SecurityRoleAssignment(), source, new String[] {
				"kind", "element",
				"name", "security-role-assignment",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_ReferenceDescriptor(), source, new String[] {
				"kind", "element",
				"name", "reference-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_SessionDescriptor(), source, new String[] {
				"kind", "element",
				"name", "session-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_JspDescriptor(), source, new String[] {
				"kind", "element",
				"name", "jsp-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_AuthFilter(), source, new String[] {
				"kind", "element",
				"name", "auth-filter",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_ContainerDescriptor(), source, new String[] {
				"kind", "element",
				"name", "container-descriptor",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_CharsetParams(), source, new String[] {
				"kind", "element",
				"name", "charset-params",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_VirtualDirectoryMapping(), source, new String[] {
				"kind", "element",
				"name", "virtual-directory-mapping",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_UrlMatchMap(), source, new String[] {
				"kind", "element",
				"name", "url-match-map",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_Preprocessor(), source, new String[] {
				"kind", "element",
				"name", "preprocessor",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_PreprocessorMapping(), source, new String[] {
				"kind", "element",
				"name", "preprocessor-mapping",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_SecurityPermission(), source, new String[] {
				"kind", "element",
				"name", "security-permission",
				"namespace", "##targetNamespace" });
		addAnnotation(getWeblogicWebAppType_ContextRoot(), source, new String[] {
				"kind", "element",
				"name", "context-root",
				"namespace", "##targetNamespace" });
		// The last annotation, for wl-dispatch-policy, finishes the mapping for every feature of
		// WeblogicWebAppType.
		addAnnotation(getWeblogicWebAppType_WlDispatchPolicy(), source, new String[] {
				"kind", "element",
				"name", "wl-dispatch-policy",
				"namespace", "##targetNamespace" });
	}

} //WeblogicWebJarPackageImpl
