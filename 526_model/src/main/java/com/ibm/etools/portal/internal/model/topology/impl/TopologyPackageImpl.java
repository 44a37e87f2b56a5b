/*
 * Holds the topology model's metadata as an EPackage, built in steps that must run in order.
 * init() creates the single instance. createPackageContents() then makes the classes, enums and
 * data types with empty features numbered by the TopologyPackage IDs. initializePackageContents()
 * names and types them, binds each class to its Java interface and finally attaches the XML names
 * through ExtendedMetaData. The getters index each class's feature list by those same IDs, so they
 * work only after createPackageContents has run. The flags isCreated and isInitialized let each
 * step run at most once per instance, and the static isInited lets init() build at most once.
 */
package com.ibm.etools.portal.internal.model.topology.impl;

import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.impl.BasePackageImpl;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.ApplicationTree;

import com.ibm.etools.portal.internal.model.topology.ContainerType;
import com.ibm.etools.portal.internal.model.topology.DocumentRoot;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.LayoutTree;
import com.ibm.etools.portal.internal.model.topology.LinkType;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Requires;
import com.ibm.etools.portal.internal.model.topology.ResourceLink;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.model.topology.TopologyPackage;
import com.ibm.etools.portal.internal.model.topology.Window;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

/**
 * Builds the topology model's metadata in the order of the IDs of TopologyPackage (the static
 * implementations switch on those IDs) and registers it under its namespace URI, together with the
 * base model it uses. The XML names (ibm-portal-topology, application-tree, application-element,
 * layout-element, navigation-element ... and their unique-name, parent-tree ... attributes) go into
 * extended metadata, so TopologyResourceImpl reads and writes ibm-portal-topology.xml.
 */
public class TopologyPackageImpl extends EPackageImpl implements TopologyPackage {
	/**
	 * These metaobjects stay null until createPackageContents fills them. The class getters return
	 * them as they are, but the feature getters call getEStructuralFeatures() on them, so calling
	 * a feature getter first throws NullPointerException.
	 */
	private EClass applicationElementEClass;
	private EClass applicationTreeEClass;
	private EClass containerEClass;
	private EClass documentRootEClass;
	private EClass ibmPortalTopologyEClass;
	private EClass layoutElementEClass;
	private EClass layoutTreeEClass;
	private EClass navigationContentEClass;
	private EClass navigationElementEClass;
	private EClass requiresEClass;
	private EClass resourceLinkEClass;
	private EClass windowEClass;
	/**
	 * Each enum has an Object data type over the same Java class. The extended metadata at the end
	 * of initializePackageContents makes the enum its base type, so both read and write the same
	 * literal names.
	 */
	private EEnum applicationElementTypeEEnum;
	private EDataType applicationElementTypeObjectEDataType;
	private EEnum containerTypeEEnum;
	private EDataType containerTypeObjectEDataType;
	private EEnum linkTypeEEnum;
	private EDataType linkTypeObjectEDataType;

	/**
	 * Static, so it covers every call of init() on this loaded class. The per-instance isCreated
	 * and isInitialized flags guard the two build steps.
	 */
	private static boolean isInited = false;

	/**
	 * Private, so instances come only from init(). The namespace URI and the shared
	 * TopologyFactory instance are passed to EPackageImpl, so the factory that creates topology
	 * objects is the one the package reports.
	 */
	private TopologyPackageImpl() {
		super(eNS_URI, TopologyFactory.eINSTANCE);
	}

	/**
	 * Returns the registered package, building and registering it (and the base package) on the
	 * first call.
	 */
	public static TopologyPackage init() {
		// Later calls return whatever the global registry holds for the namespace URI, without
		// building again. They rely on the first call having put the package there at its end.
		if (isInited)
			return (TopologyPackage) EPackage.Registry.INSTANCE.getEPackage(TopologyPackage.eNS_URI);
		// An instance of this class already registered under the URI is reused, so there is only
		// one package object. Anything else found there, or nothing at all, leads to a new
		// instance, which the put at the end then registers over it.
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		TopologyPackageImpl thePackage = registered instanceof TopologyPackageImpl ? (TopologyPackageImpl) registered : new TopologyPackageImpl();
		// Set before the base package is built and before this one is filled. A call of init()
		// reached from inside those steps therefore stops at the guard instead of starting a
		// second build; it gets whatever the registry holds at that moment.
		isInited = true;
		// Must come before initializePackageContents. That method reads the base package from the
		// registry and calls getTitle(), getDescription() and getParameter() on it to type the
		// title, description and parameter references.
		BasePackageImpl.init();
		// Creating comes first because initializing fetches every feature through the ID-indexed
		// getters. In the reverse order those getters would find empty feature lists.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezes the metadata only after both steps have run, including the extended metadata
		// written at the end of initializePackageContents.
		thePackage.freeze();
		// Registers the package under the namespace URI. From here on, the guard at the top of
		// init() returns this instance.
		EPackage.Registry.INSTANCE.put(TopologyPackage.eNS_URI, thePackage);
		return thePackage;
	}

	/**
	 * Every feature getter below works the same way: it takes the class's feature list at the
	 * TopologyPackage ID and casts the result. The cast holds only while createPackageContents
	 * made that ID with the matching call. For example, createEReference is used for title,
	 * description, resource link and parameter, and createEAttribute for keyword, parent tree,
	 * type and unique name.
	 */
	public EClass getApplicationElement() { return applicationElementEClass; }

	public EReference getApplicationElement_Title() { return (EReference) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__TITLE); }

	public EReference getApplicationElement_Description() { return (EReference) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__DESCRIPTION); }

	public EReference getApplicationElement_ResourceLink() { return (EReference) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__RESOURCE_LINK); }

	public EReference getApplicationElement_Parameter() { return (EReference) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__PARAMETER); }

	public EAttribute getApplicationElement_Keyword() { return (EAttribute) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__KEYWORD); }

	public EAttribute getApplicationElement_ParentTree() { return (EAttribute) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__PARENT_TREE); }

	public EAttribute getApplicationElement_Type() { return (EAttribute) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__TYPE); }

	public EAttribute getApplicationElement_UniqueName() { return (EAttribute) applicationElementEClass.getEStructuralFeatures().get(APPLICATION_ELEMENT__UNIQUE_NAME); }

	public EClass getApplicationTree() { return applicationTreeEClass; }

	public EReference getApplicationTree_Title() { return (EReference) applicationTreeEClass.getEStructuralFeatures().get(APPLICATION_TREE__TITLE); }

	public EReference getApplicationTree_Description() { return (EReference) applicationTreeEClass.getEStructuralFeatures().get(APPLICATION_TREE__DESCRIPTION); }

	public EReference getApplicationTree_ApplicationTree() { return (EReference) applicationTreeEClass.getEStructuralFeatures().get(APPLICATION_TREE__APPLICATION_TREE); }

	public EReference getApplicationTree_ApplicationElement() { return (EReference) applicationTreeEClass.getEStructuralFeatures().get(APPLICATION_TREE__APPLICATION_ELEMENT); }

	public EAttribute getApplicationTree_UniqueName() { return (EAttribute) applicationTreeEClass.getEStructuralFeatures().get(APPLICATION_TREE__UNIQUE_NAME); }

	public EClass getContainer() { return containerEClass; }

	public EReference getContainer_Title() { return (EReference) containerEClass.getEStructuralFeatures().get(CONTAINER__TITLE); }

	public EReference getContainer_Description() { return (EReference) containerEClass.getEStructuralFeatures().get(CONTAINER__DESCRIPTION); }

	public EReference getContainer_Parameter() { return (EReference) containerEClass.getEStructuralFeatures().get(CONTAINER__PARAMETER); }

	public EReference getContainer_Container() { return (EReference) containerEClass.getEStructuralFeatures().get(CONTAINER__CONTAINER); }

	public EReference getContainer_Window() { return (EReference) containerEClass.getEStructuralFeatures().get(CONTAINER__WINDOW); }

	public EAttribute getContainer_Type() { return (EAttribute) containerEClass.getEStructuralFeatures().get(CONTAINER__TYPE); }

	public EAttribute getContainer_UniqueName() { return (EAttribute) containerEClass.getEStructuralFeatures().get(CONTAINER__UNIQUE_NAME); }

	public EClass getDocumentRoot() { return documentRootEClass; }

	/**
	 * Mixed is an attribute whose values are feature-map entries, hence the EAttribute cast, while
	 * the two maps and the topology are references. getDocumentRoot_IbmPortalTopology is the key
	 * DocumentRootImpl uses to find the topology in mixed.
	 */
	public EAttribute getDocumentRoot_Mixed() { return (EAttribute) documentRootEClass.getEStructuralFeatures().get(DOCUMENT_ROOT__MIXED); }

	public EReference getDocumentRoot_XMLNSPrefixMap() { return (EReference) documentRootEClass.getEStructuralFeatures().get(DOCUMENT_ROOT__XMLNS_PREFIX_MAP); }

	public EReference getDocumentRoot_XSISchemaLocation() { return (EReference) documentRootEClass.getEStructuralFeatures().get(DOCUMENT_ROOT__XSI_SCHEMA_LOCATION); }

	public EReference getDocumentRoot_IbmPortalTopology() { return (EReference) documentRootEClass.getEStructuralFeatures().get(DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY); }

	public EClass getIbmPortalTopology() { return ibmPortalTopologyEClass; }

	public EReference getIbmPortalTopology_Title() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__TITLE); }

	public EReference getIbmPortalTopology_Description() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__DESCRIPTION); }

	/**
	 * About page and PAA ref are string attributes in the model. initializePackageContents
	 * nevertheless tags both as XML elements (about-page, paa-ref), so they are written as child
	 * elements holding text, not as XML attributes.
	 */
	public EAttribute getIbmPortalTopology_AboutPage() { return (EAttribute) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__ABOUT_PAGE); }

	public EAttribute getIbmPortalTopology_PAARef() { return (EAttribute) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__PAA_REF); }

	public EReference getIbmPortalTopology_Requires() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__REQUIRES); }

	public EReference getIbmPortalTopology_ApplicationTree() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__APPLICATION_TREE); }

	public EReference getIbmPortalTopology_LayoutTree() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__LAYOUT_TREE); }

	public EReference getIbmPortalTopology_NavigationElement() { return (EReference) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__NAVIGATION_ELEMENT); }

	public EAttribute getIbmPortalTopology_AppID() { return (EAttribute) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__APP_ID); }

	public EAttribute getIbmPortalTopology_Version() { return (EAttribute) ibmPortalTopologyEClass.getEStructuralFeatures().get(IBM_PORTAL_TOPOLOGY__VERSION); }

	public EClass getLayoutElement() { return layoutElementEClass; }

	public EReference getLayoutElement_Title() { return (EReference) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__TITLE); }

	public EReference getLayoutElement_Description() { return (EReference) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__DESCRIPTION); }

	public EReference getLayoutElement_Parameter() { return (EReference) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__PARAMETER); }

	public EReference getLayoutElement_Container() { return (EReference) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__CONTAINER); }

	public EAttribute getLayoutElement_Keyword() { return (EAttribute) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__KEYWORD); }

	public EAttribute getLayoutElement_ParentTree() { return (EAttribute) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__PARENT_TREE); }

	public EAttribute getLayoutElement_UniqueName() { return (EAttribute) layoutElementEClass.getEStructuralFeatures().get(LAYOUT_ELEMENT__UNIQUE_NAME); }

	public EClass getLayoutTree() { return layoutTreeEClass; }

	public EReference getLayoutTree_Title() { return (EReference) layoutTreeEClass.getEStructuralFeatures().get(LAYOUT_TREE__TITLE); }

	public EReference getLayoutTree_Description() { return (EReference) layoutTreeEClass.getEStructuralFeatures().get(LAYOUT_TREE__DESCRIPTION); }

	public EReference getLayoutTree_LayoutTree() { return (EReference) layoutTreeEClass.getEStructuralFeatures().get(LAYOUT_TREE__LAYOUT_TREE); }

	public EReference getLayoutTree_LayoutElement() { return (EReference) layoutTreeEClass.getEStructuralFeatures().get(LAYOUT_TREE__LAYOUT_ELEMENT); }

	public EClass getNavigationContent() { return navigationContentEClass; }

	public EAttribute getNavigationContent_ApplicationElementRef() { return (EAttribute) navigationContentEClass.getEStructuralFeatures().get(NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF); }

	public EAttribute getNavigationContent_UniqueName() { return (EAttribute) navigationContentEClass.getEStructuralFeatures().get(NAVIGATION_CONTENT__UNIQUE_NAME); }

	public EAttribute getNavigationContent_WindowRef() { return (EAttribute) navigationContentEClass.getEStructuralFeatures().get(NAVIGATION_CONTENT__WINDOW_REF); }

	public EClass getNavigationElement() { return navigationElementEClass; }

	public EReference getNavigationElement_Title() { return (EReference) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__TITLE); }

	public EReference getNavigationElement_Description() { return (EReference) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__DESCRIPTION); }

	public EReference getNavigationElement_Parameter() { return (EReference) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__PARAMETER); }

	public EReference getNavigationElement_NavigationContent() { return (EReference) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__NAVIGATION_CONTENT); }

	public EReference getNavigationElement_NavigationElement() { return (EReference) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__NAVIGATION_ELEMENT); }

	public EAttribute getNavigationElement_LayoutElementRef() { return (EAttribute) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF); }

	public EAttribute getNavigationElement_ParentTree() { return (EAttribute) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__PARENT_TREE); }

	public EAttribute getNavigationElement_UniqueName() { return (EAttribute) navigationElementEClass.getEStructuralFeatures().get(NAVIGATION_ELEMENT__UNIQUE_NAME); }

	public EClass getRequires() { return requiresEClass; }

	public EAttribute getRequires_UniqueName() { return (EAttribute) requiresEClass.getEStructuralFeatures().get(REQUIRES__UNIQUE_NAME); }

	public EAttribute getRequires_Version() { return (EAttribute) requiresEClass.getEStructuralFeatures().get(REQUIRES__VERSION); }

	public EClass getResourceLink() { return resourceLinkEClass; }

	public EAttribute getResourceLink_Type() { return (EAttribute) resourceLinkEClass.getEStructuralFeatures().get(RESOURCE_LINK__TYPE); }

	public EAttribute getResourceLink_Uid() { return (EAttribute) resourceLinkEClass.getEStructuralFeatures().get(RESOURCE_LINK__UID); }

	public EAttribute getResourceLink_Url() { return (EAttribute) resourceLinkEClass.getEStructuralFeatures().get(RESOURCE_LINK__URL); }

	/**
	 * Cast to EAttribute because its values are feature-map entries, the same kind as
	 * DocumentRoot's mixed.
	 */
	public EAttribute getResourceLink_AnyAttribute() { return (EAttribute) resourceLinkEClass.getEStructuralFeatures().get(RESOURCE_LINK__ANY_ATTRIBUTE); }

	public EClass getWindow() { return windowEClass; }

	public EReference getWindow_Title() { return (EReference) windowEClass.getEStructuralFeatures().get(WINDOW__TITLE); }

	public EReference getWindow_Description() { return (EReference) windowEClass.getEStructuralFeatures().get(WINDOW__DESCRIPTION); }

	public EReference getWindow_Parameter() { return (EReference) windowEClass.getEStructuralFeatures().get(WINDOW__PARAMETER); }

	public EAttribute getWindow_LayoutElementRef() { return (EAttribute) windowEClass.getEStructuralFeatures().get(WINDOW__LAYOUT_ELEMENT_REF); }

	public EAttribute getWindow_ApplicationElementRef() { return (EAttribute) windowEClass.getEStructuralFeatures().get(WINDOW__APPLICATION_ELEMENT_REF); }

	public EAttribute getWindow_IsSpot() { return (EAttribute) windowEClass.getEStructuralFeatures().get(WINDOW__IS_SPOT); }

	public EAttribute getWindow_UniqueName() { return (EAttribute) windowEClass.getEStructuralFeatures().get(WINDOW__UNIQUE_NAME); }

	public EEnum getApplicationElementType() { return applicationElementTypeEEnum; }

	/**
	 * The Object data types share their Java classes with the enums. No feature built in this
	 * class uses one of them as its type.
	 */
	public EDataType getApplicationElementTypeObject() { return applicationElementTypeObjectEDataType; }

	public EEnum getContainerType() { return containerTypeEEnum; }

	public EDataType getContainerTypeObject() { return containerTypeObjectEDataType; }

	public EEnum getLinkType() { return linkTypeEEnum; }

	public EDataType getLinkTypeObject() { return linkTypeObjectEDataType; }

	/**
	 * Casts the factory given to the constructor, which is TopologyFactory.eINSTANCE.
	 */
	public TopologyFactory getTopologyFactory() { return (TopologyFactory) getEFactoryInstance(); }

	/**
	 * Per-instance guard: a second call of createPackageContents returns at once. The metaobjects
	 * are therefore never rebuilt or replaced after the getters have handed them out.
	 */
	private boolean isCreated = false;

	/**
	 * This step only allocates: each call makes an empty class, feature, enum or data type
	 * carrying an ID, with no name or type yet. A class's features are appended in call order and
	 * the getters read them back at the ID, so the order here must follow the IDs. A feature
	 * placed elsewhere would make, for example, getApplicationElement_Keyword return the wrong
	 * feature or fail its cast.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// Application element gets eight features: four references (title, description, resource
		// link, parameter) followed by four attributes (keyword, parent tree, type, unique name).
		// Several other classes use the same references-then-attributes grouping. DocumentRoot
		// starts with an attribute, and IbmPortalTopology mixes the two.
		applicationElementEClass = createEClass(APPLICATION_ELEMENT);
		createEReference(applicationElementEClass, APPLICATION_ELEMENT__TITLE);
		createEReference(applicationElementEClass, APPLICATION_ELEMENT__DESCRIPTION);
		createEReference(applicationElementEClass, APPLICATION_ELEMENT__RESOURCE_LINK);
		createEReference(applicationElementEClass, APPLICATION_ELEMENT__PARAMETER);
		createEAttribute(applicationElementEClass, APPLICATION_ELEMENT__KEYWORD);
		createEAttribute(applicationElementEClass, APPLICATION_ELEMENT__PARENT_TREE);
		createEAttribute(applicationElementEClass, APPLICATION_ELEMENT__TYPE);
		createEAttribute(applicationElementEClass, APPLICATION_ELEMENT__UNIQUE_NAME);
		applicationTreeEClass = createEClass(APPLICATION_TREE);
		createEReference(applicationTreeEClass, APPLICATION_TREE__TITLE);
		createEReference(applicationTreeEClass, APPLICATION_TREE__DESCRIPTION);
		createEReference(applicationTreeEClass, APPLICATION_TREE__APPLICATION_TREE);
		createEReference(applicationTreeEClass, APPLICATION_TREE__APPLICATION_ELEMENT);
		createEAttribute(applicationTreeEClass, APPLICATION_TREE__UNIQUE_NAME);
		// Container's own container feature later gets this class as its type, which lets rows and
		// columns nest. The window feature is typed with windowEClass, which is created further
		// down but before initialization.
		containerEClass = createEClass(CONTAINER);
		createEReference(containerEClass, CONTAINER__TITLE);
		createEReference(containerEClass, CONTAINER__DESCRIPTION);
		createEReference(containerEClass, CONTAINER__PARAMETER);
		createEReference(containerEClass, CONTAINER__CONTAINER);
		createEReference(containerEClass, CONTAINER__WINDOW);
		createEAttribute(containerEClass, CONTAINER__TYPE);
		createEAttribute(containerEClass, CONTAINER__UNIQUE_NAME);
		// Document root starts with the mixed attribute, then the two map references and the
		// topology reference. DocumentRootImpl switches on exactly these four IDs.
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		createEReference(documentRootEClass, DOCUMENT_ROOT__IBM_PORTAL_TOPOLOGY);
		// Ten features with attributes and references mixed. About page and PAA ref sit between
		// description and requires, and app ID and version come last, matching the IDs the getters
		// use.
		ibmPortalTopologyEClass = createEClass(IBM_PORTAL_TOPOLOGY);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__TITLE);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__DESCRIPTION);
		createEAttribute(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__ABOUT_PAGE);
		createEAttribute(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__PAA_REF);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__REQUIRES);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__APPLICATION_TREE);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__LAYOUT_TREE);
		createEReference(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__NAVIGATION_ELEMENT);
		createEAttribute(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__APP_ID);
		createEAttribute(ibmPortalTopologyEClass, IBM_PORTAL_TOPOLOGY__VERSION);
		layoutElementEClass = createEClass(LAYOUT_ELEMENT);
		createEReference(layoutElementEClass, LAYOUT_ELEMENT__TITLE);
		createEReference(layoutElementEClass, LAYOUT_ELEMENT__DESCRIPTION);
		createEReference(layoutElementEClass, LAYOUT_ELEMENT__PARAMETER);
		createEReference(layoutElementEClass, LAYOUT_ELEMENT__CONTAINER);
		createEAttribute(layoutElementEClass, LAYOUT_ELEMENT__KEYWORD);
		createEAttribute(layoutElementEClass, LAYOUT_ELEMENT__PARENT_TREE);
		createEAttribute(layoutElementEClass, LAYOUT_ELEMENT__UNIQUE_NAME);
		layoutTreeEClass = createEClass(LAYOUT_TREE);
		createEReference(layoutTreeEClass, LAYOUT_TREE__TITLE);
		createEReference(layoutTreeEClass, LAYOUT_TREE__DESCRIPTION);
		createEReference(layoutTreeEClass, LAYOUT_TREE__LAYOUT_TREE);
		createEReference(layoutTreeEClass, LAYOUT_TREE__LAYOUT_ELEMENT);
		// Navigation content has attributes only: three strings, with no containment of its own.
		navigationContentEClass = createEClass(NAVIGATION_CONTENT);
		createEAttribute(navigationContentEClass, NAVIGATION_CONTENT__APPLICATION_ELEMENT_REF);
		createEAttribute(navigationContentEClass, NAVIGATION_CONTENT__UNIQUE_NAME);
		createEAttribute(navigationContentEClass, NAVIGATION_CONTENT__WINDOW_REF);
		navigationElementEClass = createEClass(NAVIGATION_ELEMENT);
		createEReference(navigationElementEClass, NAVIGATION_ELEMENT__TITLE);
		createEReference(navigationElementEClass, NAVIGATION_ELEMENT__DESCRIPTION);
		createEReference(navigationElementEClass, NAVIGATION_ELEMENT__PARAMETER);
		createEReference(navigationElementEClass, NAVIGATION_ELEMENT__NAVIGATION_CONTENT);
		createEReference(navigationElementEClass, NAVIGATION_ELEMENT__NAVIGATION_ELEMENT);
		createEAttribute(navigationElementEClass, NAVIGATION_ELEMENT__LAYOUT_ELEMENT_REF);
		createEAttribute(navigationElementEClass, NAVIGATION_ELEMENT__PARENT_TREE);
		createEAttribute(navigationElementEClass, NAVIGATION_ELEMENT__UNIQUE_NAME);
		requiresEClass = createEClass(REQUIRES);
		createEAttribute(requiresEClass, REQUIRES__UNIQUE_NAME);
		createEAttribute(requiresEClass, REQUIRES__VERSION);
		// The resource link's last feature is anyAttribute, the feature map that ResourceLinkImpl
		// exposes.
		resourceLinkEClass = createEClass(RESOURCE_LINK);
		createEAttribute(resourceLinkEClass, RESOURCE_LINK__TYPE);
		createEAttribute(resourceLinkEClass, RESOURCE_LINK__UID);
		createEAttribute(resourceLinkEClass, RESOURCE_LINK__URL);
		createEAttribute(resourceLinkEClass, RESOURCE_LINK__ANY_ATTRIBUTE);
		windowEClass = createEClass(WINDOW);
		createEReference(windowEClass, WINDOW__TITLE);
		createEReference(windowEClass, WINDOW__DESCRIPTION);
		createEReference(windowEClass, WINDOW__PARAMETER);
		createEAttribute(windowEClass, WINDOW__LAYOUT_ELEMENT_REF);
		createEAttribute(windowEClass, WINDOW__APPLICATION_ELEMENT_REF);
		createEAttribute(windowEClass, WINDOW__IS_SPOT);
		createEAttribute(windowEClass, WINDOW__UNIQUE_NAME);
		// The enums and Object data types come after all classes, each under its own classifier
		// ID. Their literals and Java classes are added only in initializePackageContents.
		applicationElementTypeEEnum = createEEnum(APPLICATION_ELEMENT_TYPE);
		containerTypeEEnum = createEEnum(CONTAINER_TYPE);
		linkTypeEEnum = createEEnum(LINK_TYPE);
		applicationElementTypeObjectEDataType = createEDataType(APPLICATION_ELEMENT_TYPE_OBJECT);
		containerTypeObjectEDataType = createEDataType(CONTAINER_TYPE_OBJECT);
		linkTypeObjectEDataType = createEDataType(LINK_TYPE_OBJECT);
	}

	/**
	 * Same once-only guard as isCreated, for the second build step.
	 */
	private boolean isInitialized = false;

	/**
	 * Second step: gives the package its name, prefix and URI, then binds each class to its Java
	 * interface and gives each feature its name, type, bounds and flags. After that it adds the
	 * enum literals, and last it sets the XML names. Feature getters are used throughout, so
	 * createPackageContents must have run first.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		// Read from the registry at this point, so the base package must already be registered
		// there. If it is not, base is null and the first base.getTitle() below throws.
		BasePackage base = (BasePackage) EPackage.Registry.INSTANCE.getEPackage(BasePackage.eNS_URI);

		// Binds each class to its Java interface and marks it neither abstract nor an interface.
		initEClass(applicationElementEClass, ApplicationElement.class, "ApplicationElement", false, false, true); //$NON-NLS-1$
		// The nine flags of every initEReference read, in order: transient, volatile, changeable,
		// containment, resolve proxies, unsettable, unique, derived, ordered. For title this gives
		// a changeable, saved containment of at most one Title (bounds 0..1) that does not resolve
		// proxies. It is not unsettable, so it counts as set whenever it is non-null. The same
		// pattern holds for the title, description, parameter and child-list references throughout
		// this method.
		initEReference(getApplicationElement_Title(), base.getTitle(), null, "title", null, 0, 1, ApplicationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getApplicationElement_Description(), base.getDescription(), null, "description", null, 0, 1, ApplicationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getApplicationElement_ResourceLink(), resourceLinkEClass, null, "resourceLink", null, 0, 1, ApplicationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Upper bound -1 is EMF's unbounded multiplicity, so a parameter list holds any number of
		// base Parameter objects, in order and without duplicates.
		initEReference(getApplicationElement_Parameter(), base.getParameter(), null, "parameter", null, 0, -1, ApplicationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// The eight flags of every initEAttribute read: transient, volatile, changeable,
		// unsettable, ID, unique, derived, ordered. Keyword is thus a changeable optional string
		// that is not an ID and not unsettable, so eIsSet reports it set exactly when it differs
		// from its null default.
		initEAttribute(getApplicationElement_Keyword(), ecore.getEString(), "keyword", null, 0, 1, ApplicationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getApplicationElement_ParentTree(), ecore.getEString(), "parentTree", null, 0, 1, ApplicationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Type is the class's one required (lower bound 1) and unsettable attribute, with default
		// literal "portletdefinition". Its default value is therefore PORTLETDEFINITION_LITERAL.
		// Because the attribute is unsettable, eIsSet can tell an explicitly set
		// PORTLETDEFINITION_LITERAL from the default, which is what unsetType and isSetType on the
		// interface rely on.
		initEAttribute(getApplicationElement_Type(), applicationElementTypeEEnum, "type", "portletdefinition", 1, 1, ApplicationElement.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getApplicationElement_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, ApplicationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(applicationTreeEClass, ApplicationTree.class, "ApplicationTree", false, false, true); //$NON-NLS-1$
		initEReference(getApplicationTree_Title(), base.getTitle(), null, "title", null, 0, 1, ApplicationTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getApplicationTree_Description(), base.getDescription(), null, "description", null, 0, 1, ApplicationTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// An application tree contains application trees of its own class, so trees nest to any
		// depth. Each contained tree and element has its enclosing tree as its container.
		initEReference(getApplicationTree_ApplicationTree(), applicationTreeEClass, null, "applicationTree", null, 0, -1, ApplicationTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getApplicationTree_ApplicationElement(), applicationElementEClass, null, "applicationElement", null, 0, -1, ApplicationTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getApplicationTree_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, ApplicationTree.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(containerEClass, com.ibm.etools.portal.internal.model.topology.Container.class, "Container", false, false, true); //$NON-NLS-1$
		initEReference(getContainer_Title(), base.getTitle(), null, "title", null, 0, 1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getContainer_Description(), base.getDescription(), null, "description", null, 0, 1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getContainer_Parameter(), base.getParameter(), null, "parameter", null, 0, -1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Containers contain containers in the same way, so rows and columns nest to any depth,
		// and windows can hang at any level.
		initEReference(getContainer_Container(), containerEClass, null, "container", null, 0, -1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getContainer_Window(), windowEClass, null, "window", null, 0, -1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Container type follows the application element type pattern: required, unsettable,
		// default "row". An unset container therefore reads as ROW_LITERAL while eIsSet stays
		// false.
		initEAttribute(getContainer_Type(), containerTypeEEnum, "type", "row", 1, 1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getContainer_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, com.ibm.etools.portal.internal.model.topology.Container.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", false, false, true); //$NON-NLS-1$
		// Mixed has no container class and bounds 0..-1. It is the only one of the four document
		// root features that is not unique, so equal entries may occur more than once. Its values
		// are feature-map entries, which lets elements and text keep their document order in one
		// list.
		initEAttribute(getDocumentRoot_Mixed(), ecore.getEFeatureMapEntry(), "mixed", null, 0, -1, null, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		// Both maps are transient containments of string-to-string entries, so they are not saved
		// as ordinary content. The xmlns:prefix and xsi:schemaLocation names given to them further
		// down tie them to those attributes.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecore.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getDocumentRoot_XSISchemaLocation(), ecore.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, true, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		// The topology reference is transient, volatile and derived, with upper bound -2
		// (unspecified). It has no storage of its own, which matches DocumentRootImpl deriving it
		// from mixed. It is still changeable and a containment, so setting it makes the topology a
		// child of the document root.
		initEReference(getDocumentRoot_IbmPortalTopology(), ibmPortalTopologyEClass, null, "ibmPortalTopology", null, 0, -2, null, true, true, true, true, false, false, true, true, true); //$NON-NLS-1$
		initEClass(ibmPortalTopologyEClass, IbmPortalTopology.class, "IbmPortalTopology", false, false, true); //$NON-NLS-1$
		initEReference(getIbmPortalTopology_Title(), base.getTitle(), null, "title", null, 0, 1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getIbmPortalTopology_Description(), base.getDescription(), null, "description", null, 0, 1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIbmPortalTopology_AboutPage(), ecore.getEString(), "aboutPage", null, 0, 1, IbmPortalTopology.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIbmPortalTopology_PAARef(), ecore.getEString(), "pAARef", null, 0, 1, IbmPortalTopology.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// requires and navigationElement are unbounded containment lists, while applicationTree
		// and layoutTree are single (0..1), so a topology holds at most one of each tree.
		initEReference(getIbmPortalTopology_Requires(), requiresEClass, null, "requires", null, 0, -1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getIbmPortalTopology_ApplicationTree(), applicationTreeEClass, null, "applicationTree", null, 0, 1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getIbmPortalTopology_LayoutTree(), layoutTreeEClass, null, "layoutTree", null, 0, 1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getIbmPortalTopology_NavigationElement(), navigationElementEClass, null, "navigationElement", null, 0, -1, IbmPortalTopology.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIbmPortalTopology_AppID(), ecore.getEString(), "appID", null, 0, 1, IbmPortalTopology.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIbmPortalTopology_Version(), ecore.getEString(), "version", null, 0, 1, IbmPortalTopology.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(layoutElementEClass, LayoutElement.class, "LayoutElement", false, false, true); //$NON-NLS-1$
		initEReference(getLayoutElement_Title(), base.getTitle(), null, "title", null, 0, 1, LayoutElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getLayoutElement_Description(), base.getDescription(), null, "description", null, 0, 1, LayoutElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getLayoutElement_Parameter(), base.getParameter(), null, "parameter", null, 0, -1, LayoutElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getLayoutElement_Container(), containerEClass, null, "container", null, 0, -1, LayoutElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getLayoutElement_Keyword(), ecore.getEString(), "keyword", null, 0, 1, LayoutElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getLayoutElement_ParentTree(), ecore.getEString(), "parentTree", null, 0, 1, LayoutElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getLayoutElement_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, LayoutElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(layoutTreeEClass, LayoutTree.class, "LayoutTree", false, false, true); //$NON-NLS-1$
		initEReference(getLayoutTree_Title(), base.getTitle(), null, "title", null, 0, 1, LayoutTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getLayoutTree_Description(), base.getDescription(), null, "description", null, 0, 1, LayoutTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Layout trees nest the same way application trees do, and they hold layout elements at
		// every level.
		initEReference(getLayoutTree_LayoutTree(), layoutTreeEClass, null, "layoutTree", null, 0, -1, LayoutTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getLayoutTree_LayoutElement(), layoutElementEClass, null, "layoutElement", null, 0, -1, LayoutTree.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(navigationContentEClass, NavigationContent.class, "NavigationContent", false, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationContent_ApplicationElementRef(), ecore.getEString(), "applicationElementRef", null, 0, 1, NavigationContent.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationContent_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, NavigationContent.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationContent_WindowRef(), ecore.getEString(), "windowRef", null, 0, 1, NavigationContent.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(navigationElementEClass, NavigationElement.class, "NavigationElement", false, false, true); //$NON-NLS-1$
		initEReference(getNavigationElement_Title(), base.getTitle(), null, "title", null, 0, 1, NavigationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getNavigationElement_Description(), base.getDescription(), null, "description", null, 0, 1, NavigationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getNavigationElement_Parameter(), base.getParameter(), null, "parameter", null, 0, -1, NavigationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// Navigation elements contain navigation content and further navigation elements, so the
		// navigation forms a tree of its own beside the layout and application trees. Links
		// between the trees are string attributes such as layoutElementRef, not references.
		initEReference(getNavigationElement_NavigationContent(), navigationContentEClass, null, "navigationContent", null, 0, -1, NavigationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getNavigationElement_NavigationElement(), navigationElementEClass, null, "navigationElement", null, 0, -1, NavigationElement.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationElement_LayoutElementRef(), ecore.getEString(), "layoutElementRef", null, 0, 1, NavigationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationElement_ParentTree(), ecore.getEString(), "parentTree", null, 0, 1, NavigationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNavigationElement_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, NavigationElement.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(requiresEClass, Requires.class, "Requires", false, false, true); //$NON-NLS-1$
		initEAttribute(getRequires_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, Requires.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getRequires_Version(), ecore.getEString(), "version", null, 0, 1, Requires.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEClass(resourceLinkEClass, ResourceLink.class, "ResourceLink", false, false, true); //$NON-NLS-1$
		// Unlike the two type attributes above, the link type has no default literal and lower
		// bound 0. It is still unsettable, so an unset link and an explicitly set one can be told
		// apart through eIsSet.
		initEAttribute(getResourceLink_Type(), linkTypeEEnum, "type", null, 0, 1, ResourceLink.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getResourceLink_Uid(), ecore.getEString(), "uid", null, 0, 1, ResourceLink.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getResourceLink_Url(), ecore.getEString(), "url", null, 0, 1, ResourceLink.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// A feature-map attribute like mixed, optional and not unique. The extended metadata
		// further down turns it into the attribute wildcard.
		initEAttribute(getResourceLink_AnyAttribute(), ecore.getEFeatureMapEntry(), "anyAttribute", null, 0, -1, ResourceLink.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEClass(windowEClass, Window.class, "Window", false, false, true); //$NON-NLS-1$
		initEReference(getWindow_Title(), base.getTitle(), null, "title", null, 0, 1, Window.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWindow_Description(), base.getDescription(), null, "description", null, 0, 1, Window.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getWindow_Parameter(), base.getParameter(), null, "parameter", null, 0, -1, Window.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWindow_LayoutElementRef(), ecore.getEString(), "layoutElementRef", null, 0, 1, Window.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWindow_ApplicationElementRef(), ecore.getEString(), "applicationElementRef", null, 0, 1, Window.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// isSpot is an unsettable EBoolean with default "false". An unset window reads as false,
		// and eIsSet tells that apart from an explicit false.
		initEAttribute(getWindow_IsSpot(), ecore.getEBoolean(), "isSpot", "false", 0, 1, Window.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getWindow_UniqueName(), ecore.getEString(), "uniqueName", null, 0, 1, Window.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// Adds the literals from VALUES in list order, which is value order 0 to 8. The EEnum
		// keeps these very singletons, so a loaded type value is the same object as, say,
		// ApplicationElementType.SKIN_LITERAL and can be compared with ==. The two loops that
		// follow do the same for ContainerType and LinkType.
		initEEnum(applicationElementTypeEEnum, ApplicationElementType.class, "ApplicationElementType"); //$NON-NLS-1$
		for (java.util.Iterator i = ApplicationElementType.VALUES.iterator(); i.hasNext(); )
			addEEnumLiteral(applicationElementTypeEEnum, (ApplicationElementType) i.next());
		initEEnum(containerTypeEEnum, ContainerType.class, "ContainerType"); //$NON-NLS-1$
		for (java.util.Iterator i = ContainerType.VALUES.iterator(); i.hasNext(); )
			addEEnumLiteral(containerTypeEEnum, (ContainerType) i.next());
		initEEnum(linkTypeEEnum, LinkType.class, "LinkType"); //$NON-NLS-1$
		for (java.util.Iterator i = LinkType.VALUES.iterator(); i.hasNext(); )
			addEEnumLiteral(linkTypeEEnum, (LinkType) i.next());
		// The Object data types get the enums' Java classes and are marked serializable, so their
		// values convert to and from text.
		initEDataType(applicationElementTypeObjectEDataType, ApplicationElementType.class, "ApplicationElementTypeObject", true, true); //$NON-NLS-1$
		initEDataType(containerTypeObjectEDataType, ContainerType.class, "ContainerTypeObject", true, true); //$NON-NLS-1$
		initEDataType(linkTypeObjectEDataType, LinkType.class, "LinkTypeObject", true, true); //$NON-NLS-1$

		// Puts the package in a resource under its namespace URI, so its classes and features can
		// be addressed by URI.
		createResource(eNS_URI);
		// ExtendedMetaData.INSTANCE stores the XML names and kinds as annotations on the
		// metaobjects themselves. All of it is written here, before init() freezes the package.
		ExtendedMetaData md = ExtendedMetaData.INSTANCE;
		// Names the class's XML type and declares element-only content, so text between its child
		// elements is not kept. Every class goes through this helper except the document root,
		// which is set up by hand with mixed content.
		type(md, applicationElementEClass, "ApplicationElement");
		// Child elements go into the package namespace through element(). The attribute() calls
		// leave attributes without a namespace, so a plain unique-name attribute is written
		// unqualified.
		element(md, getApplicationElement_Title(), "title"); //$NON-NLS-1$
		element(md, getApplicationElement_Description(), "description"); //$NON-NLS-1$
		element(md, getApplicationElement_ResourceLink(), "resource-link"); //$NON-NLS-1$
		element(md, getApplicationElement_Parameter(), "parameter"); //$NON-NLS-1$
		attribute(md, getApplicationElement_Keyword(), "keyword"); //$NON-NLS-1$
		attribute(md, getApplicationElement_ParentTree(), "parent-tree"); //$NON-NLS-1$
		// The type attribute is written as the literal name, so type="skin" loads as SKIN_LITERAL,
		// and a name not among the nine matches no literal.
		attribute(md, getApplicationElement_Type(), "type"); //$NON-NLS-1$
		attribute(md, getApplicationElement_UniqueName(), "unique-name"); //$NON-NLS-1$
		type(md, applicationTreeEClass, "ApplicationTree");
		element(md, getApplicationTree_Title(), "title"); //$NON-NLS-1$
		element(md, getApplicationTree_Description(), "description"); //$NON-NLS-1$
		// The element name application-tree serves both for nesting inside an application tree and
		// for the single tree under the topology root, which is named further down.
		element(md, getApplicationTree_ApplicationTree(), "application-tree"); //$NON-NLS-1$
		element(md, getApplicationTree_ApplicationElement(), "application-element"); //$NON-NLS-1$
		attribute(md, getApplicationTree_UniqueName(), "unique-name"); //$NON-NLS-1$
		type(md, containerEClass, "Container");
		element(md, getContainer_Title(), "title"); //$NON-NLS-1$
		element(md, getContainer_Description(), "description"); //$NON-NLS-1$
		element(md, getContainer_Parameter(), "parameter"); //$NON-NLS-1$
		element(md, getContainer_Container(), "container"); //$NON-NLS-1$
		element(md, getContainer_Window(), "window"); //$NON-NLS-1$
		attribute(md, getContainer_Type(), "type"); //$NON-NLS-1$
		attribute(md, getContainer_UniqueName(), "unique-name"); //$NON-NLS-1$
		md.setName(documentRootEClass, ""); //$NON-NLS-1$
		// Only the document root gets mixed content. Its mixed feature is declared an element
		// wildcard, so the file's top element lands in that map as an entry, which is where
		// DocumentRootImpl's getIbmPortalTopology finds it.
		md.setContentKind(documentRootEClass, ExtendedMetaData.MIXED_CONTENT);
		md.setName(getDocumentRoot_Mixed(), ":mixed"); //$NON-NLS-1$
		md.setFeatureKind(getDocumentRoot_Mixed(), ExtendedMetaData.ELEMENT_WILDCARD_FEATURE);
		// Binds the prefix map to xmlns declarations and the schema-location map to
		// xsi:schemaLocation, both as attributes.
		md.setName(getDocumentRoot_XMLNSPrefixMap(), "xmlns:prefix"); //$NON-NLS-1$
		md.setFeatureKind(getDocumentRoot_XMLNSPrefixMap(), ExtendedMetaData.ATTRIBUTE_FEATURE);
		md.setName(getDocumentRoot_XSISchemaLocation(), "xsi:schemaLocation"); //$NON-NLS-1$
		md.setFeatureKind(getDocumentRoot_XSISchemaLocation(), ExtendedMetaData.ATTRIBUTE_FEATURE);
		// The only element the document root knows by name: a top element called
		// ibm-portal-topology maps onto the topology reference.
		element(md, getDocumentRoot_IbmPortalTopology(), "ibm-portal-topology"); //$NON-NLS-1$
		type(md, ibmPortalTopologyEClass, "IbmPortalTopology");
		element(md, getIbmPortalTopology_Title(), "title"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_Description(), "description"); //$NON-NLS-1$
		// These attribute-typed features are tagged as elements, so about-page and paa-ref appear
		// as child elements holding the string.
		element(md, getIbmPortalTopology_AboutPage(), "about-page"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_PAARef(), "paa-ref"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_Requires(), "requires"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_ApplicationTree(), "application-tree"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_LayoutTree(), "layout-tree"); //$NON-NLS-1$
		element(md, getIbmPortalTopology_NavigationElement(), "navigation-element"); //$NON-NLS-1$
		// app-id and version are attributes of the ibm-portal-topology element itself.
		attribute(md, getIbmPortalTopology_AppID(), "app-id"); //$NON-NLS-1$
		attribute(md, getIbmPortalTopology_Version(), "version"); //$NON-NLS-1$
		type(md, layoutElementEClass, "LayoutElement");
		element(md, getLayoutElement_Title(), "title"); //$NON-NLS-1$
		element(md, getLayoutElement_Description(), "description"); //$NON-NLS-1$
		element(md, getLayoutElement_Parameter(), "parameter"); //$NON-NLS-1$
		element(md, getLayoutElement_Container(), "container"); //$NON-NLS-1$
		attribute(md, getLayoutElement_Keyword(), "keyword"); //$NON-NLS-1$
		attribute(md, getLayoutElement_ParentTree(), "parent-tree"); //$NON-NLS-1$
		attribute(md, getLayoutElement_UniqueName(), "unique-name"); //$NON-NLS-1$
		type(md, layoutTreeEClass, "LayoutTree");
		element(md, getLayoutTree_Title(), "title"); //$NON-NLS-1$
		element(md, getLayoutTree_Description(), "description"); //$NON-NLS-1$
		element(md, getLayoutTree_LayoutTree(), "layout-tree"); //$NON-NLS-1$
		element(md, getLayoutTree_LayoutElement(), "layout-element"); //$NON-NLS-1$
		type(md, navigationContentEClass, "NavigationContent");
		attribute(md, getNavigationContent_ApplicationElementRef(), "application-element-ref"); //$NON-NLS-1$
		attribute(md, getNavigationContent_UniqueName(), "unique-name"); //$NON-NLS-1$
		attribute(md, getNavigationContent_WindowRef(), "window-ref"); //$NON-NLS-1$
		type(md, navigationElementEClass, "NavigationElement");
		element(md, getNavigationElement_Title(), "title"); //$NON-NLS-1$
		element(md, getNavigationElement_Description(), "description"); //$NON-NLS-1$
		element(md, getNavigationElement_Parameter(), "parameter"); //$NON-NLS-1$
		element(md, getNavigationElement_NavigationContent(), "navigation-content"); //$NON-NLS-1$
		element(md, getNavigationElement_NavigationElement(), "navigation-element"); //$NON-NLS-1$
		// The -ref attributes hold other elements' names as plain strings; nothing in this
		// metadata checks that the named element exists.
		attribute(md, getNavigationElement_LayoutElementRef(), "layout-element-ref"); //$NON-NLS-1$
		attribute(md, getNavigationElement_ParentTree(), "parent-tree"); //$NON-NLS-1$
		attribute(md, getNavigationElement_UniqueName(), "unique-name"); //$NON-NLS-1$
		type(md, requiresEClass, "Requires");
		attribute(md, getRequires_UniqueName(), "unique-name"); //$NON-NLS-1$
		attribute(md, getRequires_Version(), "version"); //$NON-NLS-1$
		type(md, resourceLinkEClass, "ResourceLink");
		attribute(md, getResourceLink_Type(), "type"); //$NON-NLS-1$
		attribute(md, getResourceLink_Uid(), "uid"); //$NON-NLS-1$
		attribute(md, getResourceLink_Url(), "url"); //$NON-NLS-1$
		// Sets up anyAttribute as the attribute wildcard. The ##any list admits attributes from
		// any namespace, and lax processing keeps an attribute without a known declaration instead
		// of rejecting it, so extra attributes of resource-link end up in the map.
		md.setName(getResourceLink_AnyAttribute(), ":3"); //$NON-NLS-1$
		md.setFeatureKind(getResourceLink_AnyAttribute(), ExtendedMetaData.ATTRIBUTE_WILDCARD_FEATURE);
		md.setWildcards(getResourceLink_AnyAttribute(), java.util.Collections.singletonList("##any")); //$NON-NLS-1$
		md.setProcessingKind(getResourceLink_AnyAttribute(), ExtendedMetaData.LAX_PROCESSING);
		type(md, windowEClass, "Window");
		element(md, getWindow_Title(), "title"); //$NON-NLS-1$
		element(md, getWindow_Description(), "description"); //$NON-NLS-1$
		element(md, getWindow_Parameter(), "parameter"); //$NON-NLS-1$
		attribute(md, getWindow_LayoutElementRef(), "layout-element-ref"); //$NON-NLS-1$
		attribute(md, getWindow_ApplicationElementRef(), "application-element-ref"); //$NON-NLS-1$
		// is-spot carries the boolean as text; when the attribute is absent the feature stays
		// unset and reads false.
		attribute(md, getWindow_IsSpot(), "is-spot"); //$NON-NLS-1$
		attribute(md, getWindow_UniqueName(), "unique-name"); //$NON-NLS-1$
		// The enums are named after their Java classes as XML simple types.
		md.setName(applicationElementTypeEEnum, "ApplicationElementType"); //$NON-NLS-1$
		md.setName(containerTypeEEnum, "ContainerType"); //$NON-NLS-1$
		md.setName(linkTypeEEnum, "LinkType"); //$NON-NLS-1$
		// Each Object data type is named after its enum with the :Object suffix and gets that enum
		// as its base type, so its values follow the enum's literal names.
		md.setName(applicationElementTypeObjectEDataType, "ApplicationElementType:Object"); //$NON-NLS-1$
		md.setBaseType(applicationElementTypeObjectEDataType, applicationElementTypeEEnum);
		md.setName(containerTypeObjectEDataType, "ContainerType:Object"); //$NON-NLS-1$
		md.setBaseType(containerTypeObjectEDataType, containerTypeEEnum);
		md.setName(linkTypeObjectEDataType, "LinkType:Object"); //$NON-NLS-1$
		md.setBaseType(linkTypeObjectEDataType, linkTypeEEnum);
	}

	/**
	 * Helper for complex types: sets the name and element-only content. It writes only through md,
	 * so it works for any class.
	 */
	private static void type(ExtendedMetaData md, EClass eClass, String name) {
		md.setName(eClass, name);
		md.setContentKind(eClass, ExtendedMetaData.ELEMENT_ONLY_CONTENT);
	}

	/**
	 * Helper for child elements: sets the name, the element kind and the package namespace
	 * eNS_URI, so a child element matches only when it is qualified with the topology namespace.
	 */
	private static void element(ExtendedMetaData md, EStructuralFeature feature, String name) {
		md.setName(feature, name);
		md.setFeatureKind(feature, ExtendedMetaData.ELEMENT_FEATURE);
		md.setNamespace(feature, eNS_URI);
	}

	/**
	 * Helper for attributes: sets only the name and the attribute kind. With no namespace set, the
	 * attribute is matched by its local name alone.
	 */
	private static void attribute(ExtendedMetaData md, EStructuralFeature feature, String name) {
		md.setName(feature, name);
		md.setFeatureKind(feature, ExtendedMetaData.ATTRIBUTE_FEATURE);
	}
}
