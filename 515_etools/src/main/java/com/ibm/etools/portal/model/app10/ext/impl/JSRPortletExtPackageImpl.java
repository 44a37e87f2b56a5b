/*
 * Builds and registers the EMF metamodel for a small XML extension schema: three EClasses (a
 * document root, a portlet-app type and a portlet type) with their attributes and references. The
 * static init() fetches or creates the package through the global EPackage registry. It then calls
 * createPackageContents() to allocate classes and features by ID, then initializePackageContents()
 * to give them names, types, bounds and flags, and finally freezes the result. The feature getters
 * read each class's feature list by position, so they depend on the creation order in
 * createPackageContents(). ExtendedMetaData annotations map each class and feature onto XML
 * element and attribute names for serialization.
 */
package com.ibm.etools.portal.model.app10.ext.impl;

import com.ibm.etools.portal.model.app10.ext.DocumentRoot;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtFactory;
import com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage;
import com.ibm.etools.portal.model.app10.ext.PortletAppType;
import com.ibm.etools.portal.model.app10.ext.PortletType;
import com.ibm.etools.portlet.PortletModelPlugin;

import java.io.IOException;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.impl.XMLTypePackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class JSRPortletExtPackageImpl extends EPackageImpl implements JSRPortletExtPackage {
	/**
	 * Stays null until createPackageContents() runs; every getter that indexes its feature list
	 * needs that call to have happened first.
	 */
	private EClass documentRootEClass = null;

	/**
	 * Assigned class ID 1 in createPackageContents(); holds three features.
	 */
	private EClass portletAppTypeEClass = null;

	/**
	 * Assigned class ID 2 in createPackageContents(); holds three attributes and no references.
	 */
	private EClass portletTypeEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.ibm.etools.portal.model.app10.ext.JSRPortletExtPackage#eNS_URI
	 * @see #init()
	 */
	private JSRPortletExtPackageImpl() {
		// The same namespace URI string appears in init() and initializePackageContents(); they
		// must all match for the registry lookup in init() to find this instance.
		super("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd", JSRPortletExtFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every caller of init(), as opposed to the per-instance guards further
	 * down.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this
	 * model, or returns the registered package if this has already been done.
	 * <p>Invocation of this method will not affect any packages that have
	 * already been initialized.
	 * @see #eNS_URI
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static JSRPortletExtPackage init() {
		// Second and later calls skip all building and return whatever the registry holds under
		// the namespace URI, cast to the package interface.
		if (isInited)
			return (JSRPortletExtPackage) EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd");

		// Obtain or create and register package
		JSRPortletExtPackageImpl theJSRPortletExtPackage = (JSRPortletExtPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd") instanceof JSRPortletExtPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd") : new JSRPortletExtPackageImpl());

		// Set before the dependency and content steps run, so a call back into init() during them
		// takes the early return instead of building a second package.
		isInited = true;

		// Obtain or create and register interdependencies
		XMLTypePackageImpl.init();

		// Create package meta-data objects
		theJSRPortletExtPackage.createPackageContents();

		// Initialize created meta-data
		theJSRPortletExtPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theJSRPortletExtPackage.freeze();


		// Return package
		return theJSRPortletExtPackage;
	}

	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Feature lists are indexed in creation order, so position 0 is the first feature created on
	 * documentRootEClass. Reordering the calls in createPackageContents() would make these casts
	 * fail or return the wrong feature.
	 */
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDocumentRoot_AnonymousSession() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(3);
	}

	public EReference getDocumentRoot_Portlet() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(4);
	}

	public EReference getDocumentRoot_PortletApp() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDocumentRoot_RemoteCacheDynamic() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDocumentRoot_RemoteCacheScope() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(7);
	}

	public EClass getPortletAppType() {
		return portletAppTypeEClass;
	}

	/**
	 * Positions 0 to 2 match the three features created on portletAppTypeEClass: attribute,
	 * reference, attribute.
	 */
	public EAttribute getPortletAppType_AnonymousSession() {
		return (EAttribute)portletAppTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Position 1 is the only reference in this class, so the EReference cast holds only while it
	 * stays second.
	 */
	public EReference getPortletAppType_Portlet() {
		return (EReference)portletAppTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortletAppType_Version() {
		return (EAttribute)portletAppTypeEClass.getEStructuralFeatures().get(2);
	}

	public EClass getPortletType() {
		return portletTypeEClass;
	}

	public EAttribute getPortletType_RemoteCacheScope() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getPortletType_RemoteCacheDynamic() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getPortletType_Href() {
		return (EAttribute)portletTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the factory that was passed to the constructor, read through the base class and cast
	 * back to the model's factory interface.
	 */
	public JSRPortletExtFactory getJSRPortletExtFactory() {
		return (JSRPortletExtFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, unlike the static isInited.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; the numbers are class and feature IDs
		documentRootEClass = createEClass(0);
		// The kind and order of each call must line up with the getters: positions 0, 3, 6 and 7
		// are attributes, and positions 1, 2, 4 and 5 are references.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEAttribute(documentRootEClass, 3);
		createEReference(documentRootEClass, 4);
		createEReference(documentRootEClass, 5);
		createEAttribute(documentRootEClass, 6);
		createEAttribute(documentRootEClass, 7);

		// Feature numbering restarts at 0 for each class, because IDs are counted within the
		// class.
		portletAppTypeEClass = createEClass(1);
		createEAttribute(portletAppTypeEClass, 0);
		createEReference(portletAppTypeEClass, 1);
		createEAttribute(portletAppTypeEClass, 2);

		portletTypeEClass = createEClass(2);
		createEAttribute(portletTypeEClass, 0);
		createEAttribute(portletTypeEClass, 1);
		createEAttribute(portletTypeEClass, 2);
	}

	/**
	 * A separate guard, so names, types and annotations are applied only once even if init() and a
	 * direct caller both reach this method.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("ext");
		setNsPrefix("");
		// Must equal the URI used in the constructor and in init().
		setNsURI("http://www.ibm.com/xml/ns/portlet/portlet-app_1_0_ext.xsd");

		// Obtain other dependent packages
		XMLTypePackageImpl theXMLTypePackage = (XMLTypePackageImpl)EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// An upper bound of -1 means unbounded; mixed is a feature-map list that holds text and
		// wildcard elements in document order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, so this map is not written out as ordinary model content.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A bound of -2 is EMF's unspecified multiplicity. This feature and the other root
		// features marked transient, volatile and derived have no stored value of their own.
		initEAttribute(getDocumentRoot_AnonymousSession(), theXMLTypePackage.getBoolean(), "anonymousSession", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Typed by this package's own classes, which is why createPackageContents() must have
		// created those classes before this point.
		initEReference(getDocumentRoot_Portlet(), this.getPortletType(), null, "portlet", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_PortletApp(), this.getPortletAppType(), null, "portletApp", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_RemoteCacheDynamic(), theXMLTypePackage.getBoolean(), "remoteCacheDynamic", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getDocumentRoot_RemoteCacheScope(), theXMLTypePackage.getString(), "remoteCacheScope", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(portletAppTypeEClass, PortletAppType.class, "PortletAppType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Unsettable with bounds 0..1, which is why the instance class keeps a set flag apart from
		// its false default.
		initEAttribute(getPortletAppType_AnonymousSession(), theXMLTypePackage.getBoolean(), "anonymousSession", null, 0, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPortletAppType_Portlet(), this.getPortletType(), null, "portlet", null, 0, -1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A lower bound of 1 makes version required in the model.
		initEAttribute(getPortletAppType_Version(), theXMLTypePackage.getString(), "version", null, 1, 1, PortletAppType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(portletTypeEClass, PortletType.class, "PortletType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// All three portlet attributes have bounds 1..1. Only remoteCacheDynamic is unsettable,
		// which matches the extra set flag in the portlet instance class.
		initEAttribute(getPortletType_RemoteCacheScope(), theXMLTypePackage.getString(), "remoteCacheScope", null, 1, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortletType_RemoteCacheDynamic(), theXMLTypePackage.getBoolean(), "remoteCacheDynamic", null, 1, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPortletType_Href(), theXMLTypePackage.getString(), "href", null, 1, 1, PortletType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		try {
			// Locates the schema file inside the plugin bundle, converts the bundle URL to a local
			// file URL, and uses that path as the URI of the resource created to contain this
			// package.
			createResource(FileLocator.toFileURL(FileLocator.find(PortletModelPlugin.getDefault().getBundle(), new Path("/genmodel/portlet-app_1_0_ext.xsd"), null)).getPath().toString());
		} catch (IOException e) {
			// An I/O failure is only printed. Initialization carries on without a resource, and
			// the annotations below are still added.
			e.printStackTrace();
		}

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below uses this source key, which EMF's ExtendedMetaData reads to map
		// model elements to XML names.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";			
		addAnnotation
		  (this, 
		   source, 
		   new String[] {
			 "qualified", "false"
		   });			
		// The mixed kind lets the root hold text as well as elements; that content is captured in
		// the mixed feature.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });			
		// The element wildcard makes the mixed list collect whatever root content was actually
		// read.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });			
		// Binds the transient prefix map to xmlns declarations, and the next annotation binds the
		// location map to xsi:schemaLocation.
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
		// This element and the four after it give the global elements the document root can carry,
		// all placed in the package's own namespace.
		addAnnotation
		  (getDocumentRoot_AnonymousSession(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "anonymous-session",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_Portlet(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "portlet",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_PortletApp(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "portlet-app",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RemoteCacheDynamic(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "remote-cache-dynamic",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getDocumentRoot_RemoteCacheScope(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "remote-cache-scope",
			 "namespace", "##targetNamespace"
		   });			
		// Names the anonymous type of the portlet-app element; elementOnly means it has child
		// elements but no text content.
		addAnnotation
		  (portletAppTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet-app_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPortletAppType_AnonymousSession(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "anonymous-session",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPortletAppType_Portlet(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "portlet",
			 "namespace", "##targetNamespace"
		   });			
		// version is mapped to an XML attribute rather than a child element.
		addAnnotation
		  (getPortletAppType_Version(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "version",
			 "namespace", "##targetNamespace"
		   });			
		// The portlet element type follows the same pattern: two child elements and one href
		// attribute.
		addAnnotation
		  (portletTypeEClass, 
		   source, 
		   new String[] {
			 "name", "portlet_._type",
			 "kind", "elementOnly"
		   });			
		addAnnotation
		  (getPortletType_RemoteCacheScope(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "remote-cache-scope",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPortletType_RemoteCacheDynamic(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "remote-cache-dynamic",
			 "namespace", "##targetNamespace"
		   });			
		addAnnotation
		  (getPortletType_Href(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "href",
			 "namespace", "##targetNamespace"
		   });
	}

} // JSRPortletExtPackageImpl
