/*
 * Holds the translated message texts as static fields. The static initializer hands the class to
 * NLS, which loads the "messages" properties bundle and assigns each public static String field
 * the value of the key that matches its name. The fields are filled once, when the class loads. A
 * field with no matching key gets a missing-message text from NLS and is not left null.
 */
package com.ibm.etools.javaee.cdi.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * A base name with no package is looked up at the root of this class's class loader, with the
	 * usual locale suffixes.
	 */
	private static final String BUNDLE_NAME = "messages"; //$NON-NLS-1$

	// Lifecycle Methods
	public static String INIT_AP_RESULT_MUST_BE_VOID;

	// Resource Annotation
	public static String RESOURCE_AP_NAME_MUST_BE_SPECIFIED_FOR_CLASS;
	/**
	 * Each field name is the exact properties key, so renaming a field without renaming its key
	 * leaves it with the missing-message text.
	 */
	public static String RESOURCE_AP_TYPE_MUST_BE_SPECIFIED_FOR_CLASS;
	public static String RESOURCE_AP_INVALID_SETTER;
	public static String RESOURCE_AP_TYPE_NOT_COMPATIBLE;
	public static String RESOURCE_AP_TYPE_NOT_SUPPORTED;
	public static String RESOURCE_AP_TYPE_NOT_SUPPORTED_FOR_AUTHENTICATION_TYPE;

	// Around Invoke
	public static String AROUND_INVOKE_AP_ONLY_ONE_AROUND_INVOKE_IN_A_CLASS;
	/**
	 * The fields cannot be final, because NLS writes them by reflection after the class loads.
	 */
	public static String AROUND_INVOKE_AP_WRONG_SIGNATURE;

	// Entity and Versions
	public static String VERSION_AP_SUPPORTED_TYPES;
	public static String VERSION_AP_ONLY_ONE_VERSION;
	/**
	 * The comment above covers only the version messages; this key sits in the same group.
	 */
	public static String OR_MAP_AP_TRANSIENT;

	// CallBack Methods
	public static String POST_CONSTRUCT_AP_MUST_RETURN_VOID;
	public static String POST_CONSTRUCT_AP_MUST_NOT_THROW_CHECKED_EXCEPTION;
	public static String POST_CONSTRUCT_AP_MUST_NOT_THROW_UNCHECKED_EXCEPTION;
	/**
	 * The key text decides the meaning; the field name carries no formatting arguments of its own.
	 */
	public static String POST_CONSTRUCT_AP_ONLY_ONE_METHOD;
	public static String POST_CONSTRUCT_AP_NOT_STATIC;
	public static String PRE_DESTROY_AP_MUST_RETURN_VOID;
	public static String PRE_DESTROY_AP_MUST_NOT_THROW_CHECKED_EXCEPTION;
	public static String PRE_DESTROY_AP_MUST_NOT_THROW_UNCHECKED_EXCEPTION;
	public static String PRE_DESTROY_AP_NOT_STATIC;

	// Security Roles
	public static String SECURITY_ROLE_AP_CONFLICT_TYPE;
	public static String SECURITY_ROLE_AP_CONFLICT_METHOD;

	// MDBs
	public static String MESSAGE_DRIVEN_AP_MESSAGE_LISTENER_INTERFACE_NOT_SPECIFIED_NO_INTERFACE;
	public static String MESSAGE_DRIVEN_AP_MESSAGE_LISTENER_INTERFACE_NOT_SPECIFIED_MULTIPLE_INTERFACES;

	// Entity Beans
	public static String ENTITY_AP_MUST_HAVE_NO_ARG_CONSTRUCTOR;
	public static String ENTITY_AP_NO_ARG_CONSTRUCTOR_MUST_BE_PUBLIC_OR_PROTECTED;
	public static String ENTITY_AP_MUST_TOP_LEVEL_CLASS;
	public static String ENTITY_AP_MUST_NOT_BE_FINAL;
	public static String ENTITY_AP_METHOD_MUST_NOT_BE_FINAL;
	public static String ENTITY_AP_PERSISTENT_VARIABLE_MUST_NOT_BE_FINAL;
	/**
	 * Keys are matched case by case, so upper case field names need upper case keys.
	 */
	public static String ENTITY_AP_INSTANCE_VARIABLE_MUST_NOT_BE_PUBLIC;

	/**
	 * This field stands on its own, outside the commented groups.
	 */
	public static String POSSIBLE_VALUES;
	
	public static String LOCAL_OR_REMOTE_VALUE_ONLY_ON_CLASS;
	public static String LOCAL_OR_REMOTE_EXCEPTION_NOT_ALLOWED;
	public static String LOCAL_OR_REMOTE_INT_THROWS_REMOTE_EXC;
	public static String LOCAL_OR_REMOTE_INT_EXTENDS_EJB;
	
	public static String SESSION_BEAN_BUSINESS_INTERFACE_REQUIRED;
	public static String SINGLETON_ANNOTATIONS_IMPLEMENT;
	public static String LOCALBEAN_ANNOTATIONS_IMPLEMENT;
	public static String WEB_ANNOTATIONS_EXTENDS_IMPLEMENT;
	public static String WEB_ANNOTATIONS_MULTI_IMPLEMENT;
	public static String WEB_SERVLET_ATTRIBUTES_BOTH;
	public static String WEB_SERVLET_ATTRIBUTES_NONE;
	public static String WEBINITPARAM_ANNOTATION;
	/**
	 * Field order has no effect; NLS matches the keys by name alone.
	 */
	public static String MULTIPART_CONFIG_NEGATIVE_SIZE;
	
	public static String PASSIVATION_SCOPED_ERROR_SESSION_BEAN;
	public static String PASSIVATION_SCOPED_ERROR_MANAGED_BEAN;
	
	public static String MULTIPLE_SCOPED_ANNOTATIONS;
	public static String MULTIPLE_SCOPED_PRODUCER_METHOD;
	public static String MULTIPLE_SCOPED_PRODUCER_FIELD;
	
	public static String INVALID_RESTRICTED_TYPE;
	
	/**
	 * Mixed case names such as this one must match their key exactly, including the underscores
	 * and the trailing underscore.
	 */
	public static String HelpAction_icon;
	public static String HelpAction_Help_;
	
	public static String ALREADY_LISTED;
	public static String NOT_FOUND;
	public static String EMPTY_ITEM;
	public static String NOT_A_CLASS;
	public static String NOT_AN_ANNOTATION;
	public static String INCORRECT_TYPE;

	public static String INTERCEPTOR_CLASS;
	public static String ALTERNATIVE_CLASS;
	public static String ALTERNATIVE_STEREOTYPE;
	/**
	 * Any new message needs both a field here and a key in the properties bundle.
	 */
	public static String DECORATOR_CLASS;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Only the static fields are used, so the class is never instantiated.
	 */
	private Messages() {
	}
}
