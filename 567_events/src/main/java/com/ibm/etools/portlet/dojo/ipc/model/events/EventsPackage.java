package com.ibm.etools.portlet.dojo.ipc.model.events;

import com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.etools.portlet.dojo.ipc.model.events.EventsFactory
 * @generated
 */
public interface EventsPackage extends EPackage
{
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "events";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://com.ibm.etools.portlet.dojo.ipc/DojoEvents";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "events";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	EventsPackage eINSTANCE = EventsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.DocumentRootImpl <em>Document Root</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.DocumentRootImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getDocumentRoot()
	 * @generated
	 */
	int DOCUMENT_ROOT = 0;

	/**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	/**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * The feature id for the '<em><b>Dojo Events</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT__DOJO_EVENTS = 3;

	/**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.DojoEventsTypeImpl <em>Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.DojoEventsTypeImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getDojoEventsType()
	 * @generated
	 */
	int DOJO_EVENTS_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Java Script File</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE = 0;

	/**
	 * The number of structural features of the '<em>Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DOJO_EVENTS_TYPE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl <em>Function Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getFunctionType()
	 * @generated
	 */
	int FUNCTION_TYPE = 2;

	/**
	 * The feature id for the '<em><b>Group</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FUNCTION_TYPE__GROUP = 0;

	/**
	 * The feature id for the '<em><b>Topic Name</b></em>' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FUNCTION_TYPE__TOPIC_NAME = 1;

	/**
	 * The feature id for the '<em><b>Function Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FUNCTION_TYPE__FUNCTION_NAME = 2;

	/**
	 * The feature id for the '<em><b>Num Of Args</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FUNCTION_TYPE__NUM_OF_ARGS = 3;

	/**
	 * The number of structural features of the '<em>Function Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int FUNCTION_TYPE_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.JavaScriptFileTypeImpl <em>Java Script File Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.JavaScriptFileTypeImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getJavaScriptFileType()
	 * @generated
	 */
	int JAVA_SCRIPT_FILE_TYPE = 3;

	/**
	 * The feature id for the '<em><b>Publisher</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int JAVA_SCRIPT_FILE_TYPE__PUBLISHER = 0;

	/**
	 * The feature id for the '<em><b>Subscriber</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER = 1;

	/**
	 * The feature id for the '<em><b>Function</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int JAVA_SCRIPT_FILE_TYPE__FUNCTION = 2;

	/**
	 * The feature id for the '<em><b>File Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int JAVA_SCRIPT_FILE_TYPE__FILE_NAME = 3;

	/**
	 * The number of structural features of the '<em>Java Script File Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int JAVA_SCRIPT_FILE_TYPE_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.PublisherTypeImpl <em>Publisher Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.PublisherTypeImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getPublisherType()
	 * @generated
	 */
	int PUBLISHER_TYPE = 4;

	/**
	 * The feature id for the '<em><b>Event</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUBLISHER_TYPE__EVENT = 0;

	/**
	 * The feature id for the '<em><b>Object</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUBLISHER_TYPE__OBJECT = 1;

	/**
	 * The feature id for the '<em><b>Publisher Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUBLISHER_TYPE__PUBLISHER_FUNCTION = 2;

	/**
	 * The number of structural features of the '<em>Publisher Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUBLISHER_TYPE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.SubscriberTypeImpl <em>Subscriber Type</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.SubscriberTypeImpl
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getSubscriberType()
	 * @generated
	 */
	int SUBSCRIBER_TYPE = 5;

	/**
	 * The feature id for the '<em><b>Subscriber Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION = 0;

	/**
	 * The feature id for the '<em><b>Topic Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SUBSCRIBER_TYPE__TOPIC_NAME = 1;

	/**
	 * The number of structural features of the '<em>Subscriber Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int SUBSCRIBER_TYPE_FEATURE_COUNT = 2;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot
	 * @generated
	 */
	EClass getDocumentRoot();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EAttribute getDocumentRoot_Mixed();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XMLNSPrefixMap();

	/**
	 * Returns the meta object for the map '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getDojoEvents <em>Dojo Events</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Dojo Events</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DocumentRoot#getDojoEvents()
	 * @see #getDocumentRoot()
	 * @generated
	 */
	EReference getDocumentRoot_DojoEvents();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Type</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType
	 * @generated
	 */
	EClass getDojoEventsType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType#getJavaScriptFile <em>Java Script File</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Java Script File</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.DojoEventsType#getJavaScriptFile()
	 * @see #getDojoEventsType()
	 * @generated
	 */
	EReference getDojoEventsType_JavaScriptFile();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType <em>Function Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Function Type</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType
	 * @generated
	 */
	EClass getFunctionType();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getGroup <em>Group</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Group</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getGroup()
	 * @see #getFunctionType()
	 * @generated
	 */
	EAttribute getFunctionType_Group();

	/**
	 * Returns the meta object for the attribute list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getTopicName <em>Topic Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Topic Name</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getTopicName()
	 * @see #getFunctionType()
	 * @generated
	 */
	EAttribute getFunctionType_TopicName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getFunctionName <em>Function Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Function Name</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getFunctionName()
	 * @see #getFunctionType()
	 * @generated
	 */
	EAttribute getFunctionType_FunctionName();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getNumOfArgs <em>Num Of Args</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Num Of Args</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.FunctionType#getNumOfArgs()
	 * @see #getFunctionType()
	 * @generated
	 */
	EAttribute getFunctionType_NumOfArgs();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType <em>Java Script File Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Java Script File Type</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType
	 * @generated
	 */
	EClass getJavaScriptFileType();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getPublisher <em>Publisher</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Publisher</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getPublisher()
	 * @see #getJavaScriptFileType()
	 * @generated
	 */
	EReference getJavaScriptFileType_Publisher();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getSubscriber <em>Subscriber</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Subscriber</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getSubscriber()
	 * @see #getJavaScriptFileType()
	 * @generated
	 */
	EReference getJavaScriptFileType_Subscriber();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getFunction <em>Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Function</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getFunction()
	 * @see #getJavaScriptFileType()
	 * @generated
	 */
	EReference getJavaScriptFileType_Function();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getFileName <em>File Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>File Name</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.JavaScriptFileType#getFileName()
	 * @see #getJavaScriptFileType()
	 * @generated
	 */
	EAttribute getJavaScriptFileType_FileName();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType <em>Publisher Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Publisher Type</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType
	 * @generated
	 */
	EClass getPublisherType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getEvent <em>Event</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Event</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getEvent()
	 * @see #getPublisherType()
	 * @generated
	 */
	EAttribute getPublisherType_Event();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getObject <em>Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Object</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getObject()
	 * @see #getPublisherType()
	 * @generated
	 */
	EAttribute getPublisherType_Object();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getPublisherFunction <em>Publisher Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Publisher Function</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.PublisherType#getPublisherFunction()
	 * @see #getPublisherType()
	 * @generated
	 */
	EAttribute getPublisherType_PublisherFunction();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType <em>Subscriber Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Subscriber Type</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType
	 * @generated
	 */
	EClass getSubscriberType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getSubscriberFunction <em>Subscriber Function</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Subscriber Function</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getSubscriberFunction()
	 * @see #getSubscriberType()
	 * @generated
	 */
	EAttribute getSubscriberType_SubscriberFunction();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getTopicName <em>Topic Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Topic Name</em>'.
	 * @see com.ibm.etools.portlet.dojo.ipc.model.events.SubscriberType#getTopicName()
	 * @see #getSubscriberType()
	 * @generated
	 */
	EAttribute getSubscriberType_TopicName();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	EventsFactory getEventsFactory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals
	{
		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.DocumentRootImpl <em>Document Root</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.DocumentRootImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getDocumentRoot()
		 * @generated
		 */
		EClass DOCUMENT_ROOT = eINSTANCE.getDocumentRoot();

		/**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DOCUMENT_ROOT__MIXED = eINSTANCE.getDocumentRoot_Mixed();

		/**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

		/**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>' map feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = eINSTANCE.getDocumentRoot_XSISchemaLocation();

		/**
		 * The meta object literal for the '<em><b>Dojo Events</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOCUMENT_ROOT__DOJO_EVENTS = eINSTANCE.getDocumentRoot_DojoEvents();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.DojoEventsTypeImpl <em>Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.DojoEventsTypeImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getDojoEventsType()
		 * @generated
		 */
		EClass DOJO_EVENTS_TYPE = eINSTANCE.getDojoEventsType();

		/**
		 * The meta object literal for the '<em><b>Java Script File</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference DOJO_EVENTS_TYPE__JAVA_SCRIPT_FILE = eINSTANCE.getDojoEventsType_JavaScriptFile();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl <em>Function Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.FunctionTypeImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getFunctionType()
		 * @generated
		 */
		EClass FUNCTION_TYPE = eINSTANCE.getFunctionType();

		/**
		 * The meta object literal for the '<em><b>Group</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FUNCTION_TYPE__GROUP = eINSTANCE.getFunctionType_Group();

		/**
		 * The meta object literal for the '<em><b>Topic Name</b></em>' attribute list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FUNCTION_TYPE__TOPIC_NAME = eINSTANCE.getFunctionType_TopicName();

		/**
		 * The meta object literal for the '<em><b>Function Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FUNCTION_TYPE__FUNCTION_NAME = eINSTANCE.getFunctionType_FunctionName();

		/**
		 * The meta object literal for the '<em><b>Num Of Args</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute FUNCTION_TYPE__NUM_OF_ARGS = eINSTANCE.getFunctionType_NumOfArgs();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.JavaScriptFileTypeImpl <em>Java Script File Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.JavaScriptFileTypeImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getJavaScriptFileType()
		 * @generated
		 */
		EClass JAVA_SCRIPT_FILE_TYPE = eINSTANCE.getJavaScriptFileType();

		/**
		 * The meta object literal for the '<em><b>Publisher</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference JAVA_SCRIPT_FILE_TYPE__PUBLISHER = eINSTANCE.getJavaScriptFileType_Publisher();

		/**
		 * The meta object literal for the '<em><b>Subscriber</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference JAVA_SCRIPT_FILE_TYPE__SUBSCRIBER = eINSTANCE.getJavaScriptFileType_Subscriber();

		/**
		 * The meta object literal for the '<em><b>Function</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference JAVA_SCRIPT_FILE_TYPE__FUNCTION = eINSTANCE.getJavaScriptFileType_Function();

		/**
		 * The meta object literal for the '<em><b>File Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute JAVA_SCRIPT_FILE_TYPE__FILE_NAME = eINSTANCE.getJavaScriptFileType_FileName();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.PublisherTypeImpl <em>Publisher Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.PublisherTypeImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getPublisherType()
		 * @generated
		 */
		EClass PUBLISHER_TYPE = eINSTANCE.getPublisherType();

		/**
		 * The meta object literal for the '<em><b>Event</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUBLISHER_TYPE__EVENT = eINSTANCE.getPublisherType_Event();

		/**
		 * The meta object literal for the '<em><b>Object</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUBLISHER_TYPE__OBJECT = eINSTANCE.getPublisherType_Object();

		/**
		 * The meta object literal for the '<em><b>Publisher Function</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUBLISHER_TYPE__PUBLISHER_FUNCTION = eINSTANCE.getPublisherType_PublisherFunction();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.dojo.ipc.model.events.impl.SubscriberTypeImpl <em>Subscriber Type</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.SubscriberTypeImpl
		 * @see com.ibm.etools.portlet.dojo.ipc.model.events.impl.EventsPackageImpl#getSubscriberType()
		 * @generated
		 */
		EClass SUBSCRIBER_TYPE = eINSTANCE.getSubscriberType();

		/**
		 * The meta object literal for the '<em><b>Subscriber Function</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SUBSCRIBER_TYPE__SUBSCRIBER_FUNCTION = eINSTANCE.getSubscriberType_SubscriberFunction();

		/**
		 * The meta object literal for the '<em><b>Topic Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute SUBSCRIBER_TYPE__TOPIC_NAME = eINSTANCE.getSubscriberType_TopicName();

	}

} //EventsPackage
