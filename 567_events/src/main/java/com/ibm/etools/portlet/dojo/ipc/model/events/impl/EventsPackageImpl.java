/*
 * Builds, registers and freezes the EMF metamodel for an XML events document: a root holding a
 * DojoEvents element, which holds JavaScriptFile entries, each with Publisher, Subscriber and
 * Function children and a fileName attribute. init() finds or creates the package object, loads
 * the XML type package, then calls createPackageContents, initializePackageContents and freeze in
 * that order. createPackageContents makes each class and its features by numeric ID.
 * initializePackageContents gives them names, types, bounds and flags, then adds ExtendedMetaData
 * annotations that map each class and feature to XML element and attribute names. The feature
 * getters look features up by position, so they depend on the creation order and on contents
 * having been created.
 */
package com.ibm.etools.portlet.dojo.ipc.model.events.impl;

import com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot;
import com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory;
import com.ibm.etools.portlet.dojo.ipc.model.events.EventsPackage;
import com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType;
import com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType;
import com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType;
import com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Package</b>.
 */
public class EventsPackageImpl extends EPackageImpl implements EventsPackage {
	/**
	 * Each class field stays null until createPackageContents assigns it, so the getters return
	 * null or throw if they are called before init() has run.
	 */
	private EClass documentRootEClass = null;

	private EClass dojoEventsTypeEClass = null;

	private EClass functionTypeEClass = null;

	private EClass javaScriptFileTypeEClass = null;

	private EClass publisherTypeEClass = null;

	private EClass subscriberTypeEClass = null;

	/**
	 * Private so that instances come only from init(); the namespace URI and factory go to the
	 * EPackageImpl superclass, which registers the new package under that URI.
	 */
	private EventsPackageImpl() {
		super("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents", EventsFactory.eINSTANCE);
	}

	/**
	 * Static guard shared by every call to init(); once it is true, init() returns the registered
	 * package without building anything.
	 */
	private static boolean isInited = false;

	public static EventsPackage init() {
		// A repeat call skips creation and returns whatever the global registry holds for this
		// namespace URI.
		if (isInited)
			return (EventsPackage) EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents");

		// Obtain or create and register package
		EventsPackageImpl theEventsPackage = (EventsPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents") instanceof EventsPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents") : new EventsPackageImpl());

		// Set before the contents are built, so a call that reaches init() again while
		// XMLTypePackage loads or while the contents are being built gets the registry entry
		// instead of starting a second build.
		isInited = true;

		// Obtain or create and register interdependencies
		XMLTypePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theEventsPackage.createPackageContents();

		// Initialize created meta-data
		theEventsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theEventsPackage.freeze();

		// The package returned here is frozen, so its classes and features can no longer be
		// changed.
		return theEventsPackage;
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	/**
	 * Index 0 is the first feature created for documentRootEClass in createPackageContents, which
	 * is an attribute; the cast holds only while that creation order stays the same.
	 */
	@Override
	public EAttribute getDocumentRoot_Mixed() {
		return (EAttribute) documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The fourth feature created for the document root (ID 3) is the dojoEvents reference, so this
	 * reads index 3.
	 */
	@Override
	public EReference getDocumentRoot_DojoEvents() {
		return (EReference) documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getDojoEventsType() {
		return dojoEventsTypeEClass;
	}

	@Override
	public EReference getDojoEventsType_JavaScriptFile() {
		return (EReference) dojoEventsTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getFunctionType() {
		return functionTypeEClass;
	}

	/**
	 * Group is index 0 and topicName index 1 because createPackageContents creates them in that
	 * order; FunctionTypeImpl uses the same IDs in its eGet and eSet switches.
	 */
	@Override
	public EAttribute getFunctionType_Group() {
		return (EAttribute) functionTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getFunctionType_TopicName() {
		return (EAttribute) functionTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getFunctionType_FunctionName() {
		return (EAttribute) functionTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getFunctionType_NumOfArgs() {
		return (EAttribute) functionTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getJavaScriptFileType() {
		return javaScriptFileTypeEClass;
	}

	@Override
	public EReference getJavaScriptFileType_Publisher() {
		return (EReference) javaScriptFileTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getJavaScriptFileType_Subscriber() {
		return (EReference) javaScriptFileTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getJavaScriptFileType_Function() {
		return (EReference) javaScriptFileTypeEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * The file name is the fourth feature, an attribute created after three references. This cast
	 * to EAttribute therefore depends on createEAttribute being the call at ID 3.
	 */
	@Override
	public EAttribute getJavaScriptFileType_FileName() {
		return (EAttribute) javaScriptFileTypeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getPublisherType() {
		return publisherTypeEClass;
	}

	@Override
	public EAttribute getPublisherType_Event() {
		return (EAttribute) publisherTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPublisherType_Object() {
		return (EAttribute) publisherTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getPublisherType_PublisherFunction() {
		return (EAttribute) publisherTypeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSubscriberType() {
		return subscriberTypeEClass;
	}

	@Override
	public EAttribute getSubscriberType_SubscriberFunction() {
		return (EAttribute) subscriberTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSubscriberType_TopicName() {
		return (EAttribute) subscriberTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EventsFactory getEventsFactory() {
		// The factory passed to the constructor comes back as the generic EFactory and is cast to
		// the model's own factory type.
		return (EventsFactory) getEFactoryInstance();
	}

	/**
	 * Makes createPackageContents run only once per package object, even if it is called again.
	 */
	private boolean isCreated = false;

	/**
	 * Must run before initializePackageContents, because that method reads every class field and
	 * looks up features by index through the getters.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features; the numbers are class and feature IDs
		documentRootEClass = createEClass(0);
		// Feature IDs in each class start at 0 and go up by one. The getters read
		// getEStructuralFeatures() at these same positions, so a feature added in the middle
		// shifts the indices of every feature after it.
		createEAttribute(documentRootEClass, 0);
		createEReference(documentRootEClass, 1);
		createEReference(documentRootEClass, 2);
		createEReference(documentRootEClass, 3);

		dojoEventsTypeEClass = createEClass(1);
		createEReference(dojoEventsTypeEClass, 0);

		functionTypeEClass = createEClass(2);
		createEAttribute(functionTypeEClass, 0);
		createEAttribute(functionTypeEClass, 1);
		createEAttribute(functionTypeEClass, 2);
		createEAttribute(functionTypeEClass, 3);

		javaScriptFileTypeEClass = createEClass(3);
		createEReference(javaScriptFileTypeEClass, 0);
		createEReference(javaScriptFileTypeEClass, 1);
		createEReference(javaScriptFileTypeEClass, 2);
		// The only attribute in this class comes after its three containment references, which is
		// why getJavaScriptFileType_FileName casts index 3 to EAttribute.
		createEAttribute(javaScriptFileTypeEClass, 3);

		publisherTypeEClass = createEClass(4);
		createEAttribute(publisherTypeEClass, 0);
		createEAttribute(publisherTypeEClass, 1);
		createEAttribute(publisherTypeEClass, 2);

		subscriberTypeEClass = createEClass(5);
		createEAttribute(subscriberTypeEClass, 0);
		createEAttribute(subscriberTypeEClass, 1);
	}

	/**
	 * Guards initializePackageContents against a second run, which would repeat the setup and add
	 * the annotations twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Needs createPackageContents first. It sets the package name and namespace, then types each
	 * class and feature, and last creates the resource and the XML mapping annotations.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("events");
		setNsPrefix("events");
		// The same URI init() uses for its registry lookups, so the package can be found by that
		// key.
		setNsURI("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents");

		// Obtain other dependent packages
		XMLTypePackage theXMLTypePackage = (XMLTypePackage) EPackage.Registry.INSTANCE.getEPackage(XMLTypePackage.eNS_URI);

		// Initialize classes and features; add operations and parameters
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Upper bound -1 means unbounded, and the list is not unique, so the root's feature map
		// can hold repeated entries for mixed text and elements in document order.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -2 leaves the multiplicity unspecified. The reference is transient, volatile
		// and derived, so its value is not stored in a field of its own and is not saved directly.
		initEReference(getDocumentRoot_DojoEvents(), this.getDojoEventsType(), null, "dojoEvents", null, 0, -2, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(dojoEventsTypeEClass, DojoEventsType.class, "DojoEventsType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A composite reference, so the DojoEvents object contains its JavaScriptFile children and
		// removing one from the list detaches it from the tree.
		initEReference(getDojoEventsType_JavaScriptFile(), this.getJavaScriptFileType(), null, "javaScriptFile", null, 0, -1, DojoEventsType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(functionTypeEClass, FunctionType.class, "FunctionType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The group feature map holds the actual topicName entries; FunctionTypeImpl creates it
		// with feature ID 0 and builds its topicName list from it.
		initEAttribute(getFunctionType_Group(), ecorePackage.getEFeatureMapEntry(), "group", null, 0, -1, FunctionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TopicName is transient, volatile and derived. FunctionTypeImpl.getTopicName() returns a
		// view over the group map rather than a stored list.
		initEAttribute(getFunctionType_TopicName(), theXMLTypePackage.getString(), "topicName", null, 0, -1, FunctionType.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getFunctionType_FunctionName(), theXMLTypePackage.getString(), "functionName", null, 0, 1, FunctionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Marked unsettable, so FunctionTypeImpl tracks numOfArgsESet: an explicit 0 counts as
		// set, while the default 0 after unsetNumOfArgs counts as unset.
		initEAttribute(getFunctionType_NumOfArgs(), theXMLTypePackage.getInt(), "numOfArgs", null, 0, 1, FunctionType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(javaScriptFileTypeEClass, JavaScriptFileType.class, "JavaScriptFileType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Publisher, subscriber and function are all composite, unbounded lists, so a
		// JavaScriptFile owns every child element listed under it.
		initEReference(getJavaScriptFileType_Publisher(), this.getPublisherType(), null, "publisher", null, 0, -1, JavaScriptFileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJavaScriptFileType_Subscriber(), this.getSubscriberType(), null, "subscriber", null, 0, -1, JavaScriptFileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getJavaScriptFileType_Function(), this.getFunctionType(), null, "function", null, 0, -1, JavaScriptFileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getJavaScriptFileType_FileName(), theXMLTypePackage.getString(), "fileName", null, 0, 1, JavaScriptFileType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(publisherTypeEClass, PublisherType.class, "PublisherType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPublisherType_Event(), theXMLTypePackage.getString(), "event", null, 0, 1, PublisherType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisherType_Object(), theXMLTypePackage.getString(), "object", null, 0, 1, PublisherType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPublisherType_PublisherFunction(), theXMLTypePackage.getString(), "publisherFunction", null, 0, 1, PublisherType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(subscriberTypeEClass, SubscriberType.class, "SubscriberType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubscriberType_SubscriberFunction(), theXMLTypePackage.getString(), "subscriberFunction", null, 0, 1, SubscriberType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubscriberType_TopicName(), theXMLTypePackage.getString(), "topicName", null, 0, 1, SubscriberType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://com.ibm.etools.portlet.dojo.ipc/DojoEvents");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	protected void createExtendedMetaDataAnnotations() {
		// Every annotation below is keyed under this source string, which the XML serializer reads
		// to map model names to element and attribute names.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });
		// The element wildcard lets the mixed feature map take any element, along with text, found
		// at the document root.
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
		// Qualifies the DojoEvents element with this package's own namespace URI, the target
		// namespace.
		addAnnotation
		  (getDocumentRoot_DojoEvents(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "DojoEvents",
			 "namespace", "##targetNamespace"
		   });
		// ElementOnly content means DojoEvents holds child elements and no text of its own.
		addAnnotation
		  (dojoEventsTypeEClass, 
		   source, 
		   new String[] {
			 "name", "DojoEvents_._type",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getDojoEventsType_JavaScriptFile(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "JavaScriptFile"
		   });
		addAnnotation
		  (functionTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Function_._type",
			 "kind", "elementOnly"
		   });
		// Declares a group named group:0; the "#group:0" entry on topicName below places topicName
		// elements inside this group's feature map.
		addAnnotation
		  (getFunctionType_Group(), 
		   source, 
		   new String[] {
			 "kind", "group",
			 "name", "group:0"
		   });
		// Function's topicName values are repeated child elements stored through the group, unlike
		// Subscriber's topicName, which is a single attribute.
		addAnnotation
		  (getFunctionType_TopicName(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "topicName",
			 "group", "#group:0"
		   });
		addAnnotation
		  (getFunctionType_FunctionName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "functionName"
		   });
		// Written as an attribute, and saved only when isSetNumOfArgs is true.
		addAnnotation
		  (getFunctionType_NumOfArgs(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "numOfArgs"
		   });
		addAnnotation
		  (javaScriptFileTypeEClass, 
		   source, 
		   new String[] {
			 "name", "JavaScriptFile_._type",
			 "kind", "elementOnly"
		   });
		addAnnotation
		  (getJavaScriptFileType_Publisher(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Publisher"
		   });
		addAnnotation
		  (getJavaScriptFileType_Subscriber(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Subscriber"
		   });
		addAnnotation
		  (getJavaScriptFileType_Function(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "Function"
		   });
		addAnnotation
		  (getJavaScriptFileType_FileName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "fileName"
		   });
		// Empty content kind: a Publisher element carries only its three attributes and no child
		// elements or text.
		addAnnotation
		  (publisherTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Publisher_._type",
			 "kind", "empty"
		   });
		addAnnotation
		  (getPublisherType_Event(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "event"
		   });
		addAnnotation
		  (getPublisherType_Object(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "object"
		   });
		addAnnotation
		  (getPublisherType_PublisherFunction(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "publisherFunction"
		   });
		// Subscriber elements have the same empty content kind, with only the subscriberFunction
		// and topicName attributes.
		addAnnotation
		  (subscriberTypeEClass, 
		   source, 
		   new String[] {
			 "name", "Subscriber_._type",
			 "kind", "empty"
		   });
		addAnnotation
		  (getSubscriberType_SubscriberFunction(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "subscriberFunction"
		   });
		// Maps Subscriber's topicName to an XML attribute with a single value, unlike the list of
		// topicName elements in Function.
		addAnnotation
		  (getSubscriberType_TopicName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "topicName"
		   });
	}

} //EventsPackageImpl
