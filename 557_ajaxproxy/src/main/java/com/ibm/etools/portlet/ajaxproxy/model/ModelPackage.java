package com.ibm.etools.portlet.ajaxproxy.model;

import com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModelPackage extends EPackage {

	/**
	 * The package name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNAME = "model";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_URI = "http:///com/ibm/etools/portlet/ajaxproxy/model.ecore";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	String eNS_PREFIX = "com.ibm.etools.portlet.ajaxproxy.model";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.ActionsImpl <em>Actions</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ActionsImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getActions()
	 * @generated
	 */
	int ACTIONS = 0;

	/**
	 * The feature id for the '<em><b>Method</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ACTIONS__METHOD = 0;

	/**
	 * The number of structural features of the '<em>Actions</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int ACTIONS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.CookieImpl <em>Cookie</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.CookieImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getCookie()
	 * @generated
	 */
	int COOKIE = 1;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COOKIE__VALUE = 0;

	/**
	 * The number of structural features of the '<em>Cookie</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COOKIE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.CookiesImpl <em>Cookies</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.CookiesImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getCookies()
	 * @generated
	 */
	int COOKIES = 2;

	/**
	 * The feature id for the '<em><b>Cookie</b></em>' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COOKIES__COOKIE = 0;

	/**
	 * The number of structural features of the '<em>Cookies</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int COOKIES_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.HeaderImpl <em>Header</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.HeaderImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getHeader()
	 * @generated
	 */
	int HEADER = 3;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int HEADER__VALUE = 0;

	/**
	 * The number of structural features of the '<em>Header</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int HEADER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.HeadersImpl <em>Headers</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.HeadersImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getHeaders()
	 * @generated
	 */
	int HEADERS = 4;

	/**
	 * The feature id for the '<em><b>Header</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int HEADERS__HEADER = 0;

	/**
	 * The number of structural features of the '<em>Headers</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int HEADERS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MappingImpl <em>Mapping</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MappingImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMapping()
	 * @generated
	 */
	int MAPPING = 5;

	/**
	 * The feature id for the '<em><b>Context Path</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MAPPING__CONTEXT_PATH = 0;

	/**
	 * The feature id for the '<em><b>Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MAPPING__URL = 1;

	/**
	 * The number of structural features of the '<em>Mapping</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MAPPING_FEATURE_COUNT = 2;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl <em>Policy</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getPolicy()
	 * @generated
	 */
	int POLICY = 6;

	/**
	 * The feature id for the '<em><b>Actions</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__ACTIONS = 0;

	/**
	 * The feature id for the '<em><b>Cookies</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__COOKIES = 1;

	/**
	 * The feature id for the '<em><b>Headers</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__HEADERS = 2;

	/**
	 * The feature id for the '<em><b>Users</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__USERS = 3;

	/**
	 * The feature id for the '<em><b>Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__URL = 4;

	/**
	 * The feature id for the '<em><b>Acf</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__ACF = 5;

	/**
	 * The feature id for the '<em><b>Mime Types</b></em>' containment reference.
	 * <p>
	 * If the meaning of the '<em>Mime Types</em>' containment reference isn't
	 * clear, there really should be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY__MIME_TYPES = 6;

	/**
	 * The number of structural features of the '<em>Policy</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int POLICY_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.ProxyRulesImpl <em>Proxy Rules</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ProxyRulesImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getProxyRules()
	 * @generated
	 */
	int PROXY_RULES = 7;

	/**
	 * The feature id for the '<em><b>Mapping</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROXY_RULES__MAPPING = 0;

	/**
	 * The feature id for the '<em><b>Policy</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROXY_RULES__POLICY = 1;

	/**
	 * The feature id for the '<em><b>Xml Ns Xsi</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROXY_RULES__XML_NS_XSI = 2;

	/**
	 * The feature id for the '<em><b>Xml Ns No Namespace Scehma Location</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION = 3;

	/**
	 * The number of structural features of the '<em>Proxy Rules</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PROXY_RULES_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.UserImpl <em>User</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.UserImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getUser()
	 * @generated
	 */
	int USER = 8;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USER__VALUE = 0;

	/**
	 * The number of structural features of the '<em>User</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USER_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.UsersImpl <em>Users</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.UsersImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getUsers()
	 * @generated
	 */
	int USERS = 9;

	/**
	 * The feature id for the '<em><b>User</b></em>' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USERS__USER = 0;

	/**
	 * The number of structural features of the '<em>Users</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int USERS_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MethodImpl <em>Method</em>}' class.
	 * <p>
	 * If the meaning of '<em>Method</em>' isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MethodImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMethod()
	 * @generated
	 */
	int METHOD = 10;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int METHOD__VALUE = 0;

	/**
	 * The number of structural features of the '<em>Method</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int METHOD_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypeImpl <em>Mime Type</em>}' class.
	 * <p>
	 * If the meaning of '<em>Mime Type</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypeImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMimeType()
	 * @generated
	 */
	int MIME_TYPE = 11;

	/**
	 * The feature id for the '<em><b>Value</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MIME_TYPE__VALUE = 0;

	/**
	 * The number of structural features of the '<em>Mime Type</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MIME_TYPE_FEATURE_COUNT = 1;

	/**
	 * The meta object id for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypesImpl <em>Mime Types</em>}' class.
	 * <p>
	 * If the meaning of '<em>Mime Types</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypesImpl
	 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMimeTypes()
	 * @generated
	 */
	int MIME_TYPES = 12;

	/**
	 * The feature id for the '<em><b>Mime Type</b></em>' containment reference list.
	 * <p>
	 * If the meaning of the '<em>Mime Type</em>' containment reference list
	 * isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MIME_TYPES__MIME_TYPE = 0;

	/**
	 * The number of structural features of the '<em>Mime Types</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int MIME_TYPES_FEATURE_COUNT = 1;

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Actions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Actions</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Actions
	 * @generated
	 */
	EClass getActions();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.Actions#getMethod <em>Method</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Method</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Actions#getMethod()
	 * @see #getActions()
	 * @generated
	 */
	EReference getActions_Method();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Cookie <em>Cookie</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Cookie</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Cookie
	 * @generated
	 */
	EClass getCookie();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Cookie#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Cookie#getValue()
	 * @see #getCookie()
	 * @generated
	 */
	EAttribute getCookie_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Cookies <em>Cookies</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Cookies</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Cookies
	 * @generated
	 */
	EClass getCookies();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.Cookies#getCookie <em>Cookie</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Cookie</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Cookies#getCookie()
	 * @see #getCookies()
	 * @generated
	 */
	EReference getCookies_Cookie();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Header <em>Header</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Header</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Header
	 * @generated
	 */
	EClass getHeader();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Header#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Header#getValue()
	 * @see #getHeader()
	 * @generated
	 */
	EAttribute getHeader_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Headers <em>Headers</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Headers</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Headers
	 * @generated
	 */
	EClass getHeaders();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.Headers#getHeader <em>Header</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Header</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Headers#getHeader()
	 * @see #getHeaders()
	 * @generated
	 */
	EReference getHeaders_Header();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Mapping <em>Mapping</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mapping</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Mapping
	 * @generated
	 */
	EClass getMapping();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Mapping#getContextPath <em>Context Path</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Context Path</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Mapping#getContextPath()
	 * @see #getMapping()
	 * @generated
	 */
	EAttribute getMapping_ContextPath();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Mapping#getUrl <em>Url</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Mapping#getUrl()
	 * @see #getMapping()
	 * @generated
	 */
	EAttribute getMapping_Url();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy <em>Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Policy</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy
	 * @generated
	 */
	EClass getPolicy();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getActions <em>Actions</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Actions</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getActions()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_Actions();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getCookies <em>Cookies</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Cookies</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getCookies()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_Cookies();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getHeaders <em>Headers</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Headers</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getHeaders()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_Headers();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getUsers <em>Users</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Users</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getUsers()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_Users();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getUrl <em>Url</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Url</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getUrl()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_Url();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getAcf <em>Acf</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Acf</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getAcf()
	 * @see #getPolicy()
	 * @generated
	 */
	EAttribute getPolicy_Acf();

	/**
	 * Returns the meta object for the containment reference '{@link com.ibm.etools.portlet.ajaxproxy.model.Policy#getMimeTypes <em>Mime Types</em>}'.
	 * <p>
	 * If the meaning of the '<em>Mime Types</em>' containment reference isn't
	 * clear, there really should be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Mime Types</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Policy#getMimeTypes()
	 * @see #getPolicy()
	 * @generated
	 */
	EReference getPolicy_MimeTypes();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules <em>Proxy Rules</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Proxy Rules</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ProxyRules
	 * @generated
	 */
	EClass getProxyRules();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getMapping <em>Mapping</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Mapping</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getMapping()
	 * @see #getProxyRules()
	 * @generated
	 */
	EReference getProxyRules_Mapping();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getPolicy <em>Policy</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Policy</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getPolicy()
	 * @see #getProxyRules()
	 * @generated
	 */
	EReference getProxyRules_Policy();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsXsi <em>Xml Ns Xsi</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xml Ns Xsi</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsXsi()
	 * @see #getProxyRules()
	 * @generated
	 */
	EAttribute getProxyRules_XmlNsXsi();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsNoNamespaceScehmaLocation <em>Xml Ns No Namespace Scehma Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xml Ns No Namespace Scehma Location</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ProxyRules#getXmlNsNoNamespaceScehmaLocation()
	 * @see #getProxyRules()
	 * @generated
	 */
	EAttribute getProxyRules_XmlNsNoNamespaceScehmaLocation();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.User <em>User</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>User</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.User
	 * @generated
	 */
	EClass getUser();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.User#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.User#getValue()
	 * @see #getUser()
	 * @generated
	 */
	EAttribute getUser_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Users <em>Users</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Users</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Users
	 * @generated
	 */
	EClass getUsers();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.Users#getUser <em>User</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>User</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Users#getUser()
	 * @see #getUsers()
	 * @generated
	 */
	EReference getUsers_User();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.Method <em>Method</em>}'.
	 * <p>
	 * If the meaning of '<em>Method</em>' isn't clear, there really should be
	 * more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Method</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Method
	 * @generated
	 */
	EClass getMethod();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.Method#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.Method#getValue()
	 * @see #getMethod()
	 * @generated
	 */
	EAttribute getMethod_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.MimeType <em>Mime Type</em>}'.
	 * <p>
	 * If the meaning of '<em>Mime Type</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mime Type</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.MimeType
	 * @generated
	 */
	EClass getMimeType();

	/**
	 * Returns the meta object for the attribute '{@link com.ibm.etools.portlet.ajaxproxy.model.MimeType#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.MimeType#getValue()
	 * @see #getMimeType()
	 * @generated
	 */
	EAttribute getMimeType_Value();

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.portlet.ajaxproxy.model.MimeTypes <em>Mime Types</em>}'.
	 * <p>
	 * If the meaning of '<em>Mime Types</em>' isn't clear, there really should
	 * be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for class '<em>Mime Types</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.MimeTypes
	 * @generated
	 */
	EClass getMimeTypes();

	/**
	 * Returns the meta object for the containment reference list '{@link com.ibm.etools.portlet.ajaxproxy.model.MimeTypes#getMimeType <em>Mime Type</em>}'.
	 * <p>
	 * If the meaning of the '<em>Mime Type</em>' containment reference list
	 * isn't clear, there really should be more of a description here...
	 * </p>
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Mime Type</em>'.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.MimeTypes#getMimeType()
	 * @see #getMimeTypes()
	 * @generated
	 */
	EReference getMimeTypes_MimeType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	ModelFactory getModelFactory();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	interface Literals {

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.ActionsImpl <em>Actions</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ActionsImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getActions()
		 * @generated
		 */
		EClass ACTIONS = eINSTANCE.getActions();

		/**
		 * The meta object literal for the '<em><b>Method</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference ACTIONS__METHOD = eINSTANCE.getActions_Method();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.CookieImpl <em>Cookie</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.CookieImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getCookie()
		 * @generated
		 */
		EClass COOKIE = eINSTANCE.getCookie();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute COOKIE__VALUE = eINSTANCE.getCookie_Value();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.CookiesImpl <em>Cookies</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.CookiesImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getCookies()
		 * @generated
		 */
		EClass COOKIES = eINSTANCE.getCookies();

		/**
		 * The meta object literal for the '<em><b>Cookie</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference COOKIES__COOKIE = eINSTANCE.getCookies_Cookie();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.HeaderImpl <em>Header</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.HeaderImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getHeader()
		 * @generated
		 */
		EClass HEADER = eINSTANCE.getHeader();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute HEADER__VALUE = eINSTANCE.getHeader_Value();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.HeadersImpl <em>Headers</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.HeadersImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getHeaders()
		 * @generated
		 */
		EClass HEADERS = eINSTANCE.getHeaders();

		/**
		 * The meta object literal for the '<em><b>Header</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference HEADERS__HEADER = eINSTANCE.getHeaders_Header();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MappingImpl <em>Mapping</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MappingImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMapping()
		 * @generated
		 */
		EClass MAPPING = eINSTANCE.getMapping();

		/**
		 * The meta object literal for the '<em><b>Context Path</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MAPPING__CONTEXT_PATH = eINSTANCE.getMapping_ContextPath();

		/**
		 * The meta object literal for the '<em><b>Url</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MAPPING__URL = eINSTANCE.getMapping_Url();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl <em>Policy</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.PolicyImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getPolicy()
		 * @generated
		 */
		EClass POLICY = eINSTANCE.getPolicy();

		/**
		 * The meta object literal for the '<em><b>Actions</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__ACTIONS = eINSTANCE.getPolicy_Actions();

		/**
		 * The meta object literal for the '<em><b>Cookies</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__COOKIES = eINSTANCE.getPolicy_Cookies();

		/**
		 * The meta object literal for the '<em><b>Headers</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__HEADERS = eINSTANCE.getPolicy_Headers();

		/**
		 * The meta object literal for the '<em><b>Users</b></em>' containment reference feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__USERS = eINSTANCE.getPolicy_Users();

		/**
		 * The meta object literal for the '<em><b>Url</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__URL = eINSTANCE.getPolicy_Url();

		/**
		 * The meta object literal for the '<em><b>Acf</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute POLICY__ACF = eINSTANCE.getPolicy_Acf();

		/**
		 * The meta object literal for the '<em><b>Mime Types</b></em>' containment reference feature.
		 * <p>
		 * If the meaning of the '<em>Mime Types</em>' containment reference
		 * feature isn't clear, there really should be more of a description
		 * here...
		 * </p>
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference POLICY__MIME_TYPES = eINSTANCE.getPolicy_MimeTypes();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.ProxyRulesImpl <em>Proxy Rules</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ProxyRulesImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getProxyRules()
		 * @generated
		 */
		EClass PROXY_RULES = eINSTANCE.getProxyRules();

		/**
		 * The meta object literal for the '<em><b>Mapping</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PROXY_RULES__MAPPING = eINSTANCE.getProxyRules_Mapping();

		/**
		 * The meta object literal for the '<em><b>Policy</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference PROXY_RULES__POLICY = eINSTANCE.getProxyRules_Policy();

		/**
		 * The meta object literal for the '<em><b>Xml Ns Xsi</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PROXY_RULES__XML_NS_XSI = eINSTANCE.getProxyRules_XmlNsXsi();

		/**
		 * The meta object literal for the '<em><b>Xml Ns No Namespace Scehma Location</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PROXY_RULES__XML_NS_NO_NAMESPACE_SCEHMA_LOCATION = eINSTANCE.getProxyRules_XmlNsNoNamespaceScehmaLocation();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.UserImpl <em>User</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.UserImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getUser()
		 * @generated
		 */
		EClass USER = eINSTANCE.getUser();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute USER__VALUE = eINSTANCE.getUser_Value();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.UsersImpl <em>Users</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.UsersImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getUsers()
		 * @generated
		 */
		EClass USERS = eINSTANCE.getUsers();

		/**
		 * The meta object literal for the '<em><b>User</b></em>' containment reference list feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EReference USERS__USER = eINSTANCE.getUsers_User();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MethodImpl <em>Method</em>}' class.
		 * <p>
		 * If the meaning of '<em>Method</em>' isn't clear, there really should
		 * be more of a description here...
		 * </p>
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MethodImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMethod()
		 * @generated
		 */
		EClass METHOD = eINSTANCE.getMethod();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute METHOD__VALUE = eINSTANCE.getMethod_Value();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypeImpl <em>Mime Type</em>}' class.
		 * <p>
		 * If the meaning of '<em>Mime Type</em>' isn't clear, there really
		 * should be more of a description here...
		 * </p>
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypeImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMimeType()
		 * @generated
		 */
		EClass MIME_TYPE = eINSTANCE.getMimeType();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute MIME_TYPE__VALUE = eINSTANCE.getMimeType_Value();

		/**
		 * The meta object literal for the '{@link com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypesImpl <em>Mime Types</em>}' class.
		 * <p>
		 * If the meaning of '<em>Mime Types</em>' isn't clear, there really
		 * should be more of a description here...
		 * </p>
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.MimeTypesImpl
		 * @see com.ibm.etools.portlet.ajaxproxy.model.impl.ModelPackageImpl#getMimeTypes()
		 * @generated
		 */
		EClass MIME_TYPES = eINSTANCE.getMimeTypes();

		/**
		 * The meta object literal for the '<em><b>Mime Type</b></em>' containment reference list feature.
		 * <p>
		 * If the meaning of the '<em>Mime Type</em>' containment reference list
		 * feature isn't clear, there really should be more of a description
		 * here...
		 * </p>
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * @generated
		 */
		EReference MIME_TYPES__MIME_TYPE = eINSTANCE.getMimeTypes_MimeType();

	}

}
