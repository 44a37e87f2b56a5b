package com.ibm.etools.portlet.ajaxproxy.model.impl;

import com.ibm.etools.portlet.ajaxproxy.model.Actions;
import com.ibm.etools.portlet.ajaxproxy.model.Cookie;
import com.ibm.etools.portlet.ajaxproxy.model.Cookies;
import com.ibm.etools.portlet.ajaxproxy.model.Header;
import com.ibm.etools.portlet.ajaxproxy.model.Headers;
import com.ibm.etools.portlet.ajaxproxy.model.Mapping;
import com.ibm.etools.portlet.ajaxproxy.model.Method;
import com.ibm.etools.portlet.ajaxproxy.model.MimeType;
import com.ibm.etools.portlet.ajaxproxy.model.MimeTypes;
import com.ibm.etools.portlet.ajaxproxy.model.ModelFactory;
import com.ibm.etools.portlet.ajaxproxy.model.ModelPackage;
import com.ibm.etools.portlet.ajaxproxy.model.Policy;
import com.ibm.etools.portlet.ajaxproxy.model.ProxyRules;
import com.ibm.etools.portlet.ajaxproxy.model.User;
import com.ibm.etools.portlet.ajaxproxy.model.Users;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 * 
 * @generated
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	/**
	 * @generated
	 */
	private EClass actionsEClass = null;

	/**
	 * @generated
	 */
	private EClass cookieEClass = null;

	/**
	 * @generated
	 */
	private EClass cookiesEClass = null;

	/**
	 * @generated
	 */
	private EClass headerEClass = null;

	/**
	 * @generated
	 */
	private EClass headersEClass = null;

	/**
	 * @generated
	 */
	private EClass mappingEClass = null;

	/**
	 * @generated
	 */
	private EClass policyEClass = null;

	/**
	 * @generated
	 */
	private EClass proxyRulesEClass = null;

	/**
	 * @generated
	 */
	private EClass userEClass = null;

	/**
	 * @generated
	 */
	private EClass usersEClass = null;

	/**
	 * @generated
	 */
	private EClass methodEClass = null;

	/**
	 * @generated
	 */
	private EClass mimeTypeEClass = null;

	/**
	 * @generated
	 */
	private EClass mimeTypesEClass = null;

	/**
	 * Creates an instance of the model <b>Package</b>, registered with {@link org.eclipse.emf.ecore.EPackage.Registry
	 * EPackage.Registry} by the package
	 * package URI value.
	 * <p> Note: the correct way to create the package is via the static factory method {@link #init init()},
	 * which also performs initialization of the package, or returns the registered
	 * package, if one already exists. <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private ModelPackageImpl() {
		super("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore", ModelFactory.eINSTANCE);
	}

	/**
	 * The package is currently being initialized.
	 * 
	 * @generated
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model. The meta-model objects are created
	 * first and initialized afterwards. <p>Invocation of this method returns the registered package if it has
	 * already been initialized.
	 * 
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static ModelPackage init() {
		if (isInited)
			return (ModelPackage) EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore");

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl) (EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore") instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore")
				: new ModelPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		return theModelPackage;
	}

	/**
	 * @generated
	 */
	public EClass getActions() {
		return actionsEClass;
	}

	/**
	 * @generated
	 */
	public EReference getActions_Method() {
		return (EReference) actionsEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getCookie() {
		return cookieEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getCookie_Value() {
		return (EAttribute) cookieEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getCookies() {
		return cookiesEClass;
	}

	/**
	 * @generated
	 */
	public EReference getCookies_Cookie() {
		return (EReference) cookiesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getHeader() {
		return headerEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getHeader_Value() {
		return (EAttribute) headerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getHeaders() {
		return headersEClass;
	}

	/**
	 * @generated
	 */
	public EReference getHeaders_Header() {
		return (EReference) headersEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getMapping() {
		return mappingEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getMapping_ContextPath() {
		return (EAttribute) mappingEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EAttribute getMapping_Url() {
		return (EAttribute) mappingEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EClass getPolicy() {
		return policyEClass;
	}

	/**
	 * @generated
	 */
	public EReference getPolicy_Actions() {
		return (EReference) policyEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getPolicy_Cookies() {
		return (EReference) policyEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EReference getPolicy_Headers() {
		return (EReference) policyEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EReference getPolicy_Users() {
		return (EReference) policyEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EAttribute getPolicy_Url() {
		return (EAttribute) policyEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * @generated
	 */
	public EAttribute getPolicy_Acf() {
		return (EAttribute) policyEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * @generated
	 */
	public EReference getPolicy_MimeTypes() {
		return (EReference) policyEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * @generated
	 */
	public EClass getProxyRules() {
		return proxyRulesEClass;
	}

	/**
	 * @generated
	 */
	public EReference getProxyRules_Mapping() {
		return (EReference) proxyRulesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EReference getProxyRules_Policy() {
		return (EReference) proxyRulesEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * @generated
	 */
	public EAttribute getProxyRules_XmlNsXsi() {
		return (EAttribute) proxyRulesEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * @generated
	 */
	public EAttribute getProxyRules_XmlNsNoNamespaceScehmaLocation() {
		return (EAttribute) proxyRulesEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * @generated
	 */
	public EClass getUser() {
		return userEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getUser_Value() {
		return (EAttribute) userEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getUsers() {
		return usersEClass;
	}

	/**
	 * @generated
	 */
	public EReference getUsers_User() {
		return (EReference) usersEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getMethod() {
		return methodEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getMethod_Value() {
		return (EAttribute) methodEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getMimeType() {
		return mimeTypeEClass;
	}

	/**
	 * @generated
	 */
	public EAttribute getMimeType_Value() {
		return (EAttribute) mimeTypeEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public EClass getMimeTypes() {
		return mimeTypesEClass;
	}

	/**
	 * @generated
	 */
	public EReference getMimeTypes_MimeType() {
		return (EReference) mimeTypesEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * @generated
	 */
	public ModelFactory getModelFactory() {
		return (ModelFactory) getEFactoryInstance();
	}

	/**
	 * Whether the package contents have already been created.
	 * 
	 * @generated
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * @generated
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		actionsEClass = createEClass(0);
		createEReference(actionsEClass, 0);

		cookieEClass = createEClass(1);
		createEAttribute(cookieEClass, 0);

		cookiesEClass = createEClass(2);
		createEReference(cookiesEClass, 0);

		headerEClass = createEClass(3);
		createEAttribute(headerEClass, 0);

		headersEClass = createEClass(4);
		createEReference(headersEClass, 0);

		mappingEClass = createEClass(5);
		createEAttribute(mappingEClass, 0);
		createEAttribute(mappingEClass, 1);

		policyEClass = createEClass(6);
		createEReference(policyEClass, 0);
		createEReference(policyEClass, 1);
		createEReference(policyEClass, 2);
		createEReference(policyEClass, 3);
		createEAttribute(policyEClass, 4);
		createEAttribute(policyEClass, 5);
		createEReference(policyEClass, 6);

		proxyRulesEClass = createEClass(7);
		createEReference(proxyRulesEClass, 0);
		createEReference(proxyRulesEClass, 1);
		createEAttribute(proxyRulesEClass, 2);
		createEAttribute(proxyRulesEClass, 3);

		userEClass = createEClass(8);
		createEAttribute(userEClass, 0);

		usersEClass = createEClass(9);
		createEReference(usersEClass, 0);

		methodEClass = createEClass(10);
		createEAttribute(methodEClass, 0);

		mimeTypeEClass = createEClass(11);
		createEAttribute(mimeTypeEClass, 0);

		mimeTypesEClass = createEClass(12);
		createEReference(mimeTypesEClass, 0);
	}

	/**
	 * Whether the package contents have already been initialized.
	 * 
	 * @generated
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("model");
		setNsPrefix("com.ibm.etools.portlet.ajaxproxy.model");
		setNsURI("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore");

		// Initialize classes, features, and operations; add parameters
		initEClass(actionsEClass, Actions.class, "Actions", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getActions_Method(), this.getMethod(), null, "method", null, 1, -1, Actions.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(cookieEClass, Cookie.class, "Cookie", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getCookie_Value(), ecorePackage.getEString(), "value", null, 1, 1, Cookie.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(cookiesEClass, Cookies.class, "Cookies", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getCookies_Cookie(), this.getCookie(), null, "cookie", null, 0, -1, Cookies.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(headerEClass, Header.class, "Header", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHeader_Value(), ecorePackage.getEString(), "value", null, 1, 1, Header.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(headersEClass, Headers.class, "Headers", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHeaders_Header(), this.getHeader(), null, "header", null, 0, -1, Headers.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(mappingEClass, Mapping.class, "Mapping", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMapping_ContextPath(), ecorePackage.getEString(), "contextPath", null, 1, 1, Mapping.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMapping_Url(), ecorePackage.getEString(), "url", null, 0, 1, Mapping.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(policyEClass, Policy.class, "Policy", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPolicy_Actions(), this.getActions(), null, "actions", null, 1, 1, Policy.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getPolicy_Cookies(), this.getCookies(), null, "cookies", null, 0, 1, Policy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEReference(getPolicy_Headers(), this.getHeaders(), null, "headers", null, 0, 1, Policy.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPolicy_Users(), this.getUsers(), null, "users", null, 0, 1, Policy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getPolicy_Url(), ecorePackage.getEString(), "url", null, 1, 1, Policy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPolicy_Acf(), ecorePackage.getEString(), "acf", null, 1, 1, Policy.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPolicy_MimeTypes(), this.getMimeTypes(), null, "mimeTypes", null, 0, 1, Policy.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(proxyRulesEClass, ProxyRules.class, "ProxyRules", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getProxyRules_Mapping(), this.getMapping(), null, "mapping", null, 1, -1, ProxyRules.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEReference(getProxyRules_Policy(), this.getPolicy(), null, "policy", null, 0, -1, ProxyRules.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyRules_XmlNsXsi(), ecorePackage.getEString(), "xmlNsXsi", null, 1, 1, ProxyRules.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getProxyRules_XmlNsNoNamespaceScehmaLocation(), ecorePackage.getEString(),
				"xmlNsNoNamespaceScehmaLocation", null, 1, 1, ProxyRules.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(userEClass, User.class, "User", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getUser_Value(), ecorePackage.getEString(), "value", null, 1, 1, User.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(usersEClass, Users.class, "Users", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getUsers_User(), this.getUser(), null, "user", null, 0, -1, Users.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		initEClass(methodEClass, Method.class, "Method", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMethod_Value(), ecorePackage.getEString(), "value", null, 1, 1, Method.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mimeTypeEClass, MimeType.class, "MimeType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getMimeType_Value(), ecorePackage.getEString(), "value", null, 1, 1, MimeType.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(mimeTypesEClass, MimeTypes.class, "MimeTypes", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMimeTypes_MimeType(), this.getMimeType(), null, "mimeType", null, 0, -1, MimeTypes.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http:///com/ibm/etools/portlet/ajaxproxy/model.ecore");

	}

} // ModelPackageImpl
