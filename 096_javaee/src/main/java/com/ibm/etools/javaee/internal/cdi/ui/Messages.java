/*
 * Holds localized message strings that Eclipse's NLS class fills in when the class is first
 * loaded. The static initializer passes the base name "messages" and this class to
 * NLS.initializeMessages, which assigns each public static String field the property whose key
 * equals the field name. Code reads the fields directly, for example Messages.NOT_FOUND, and no
 * instance is ever created.
 */
package com.ibm.etools.javaee.internal.cdi.ui;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    /**
     * The base name has no package prefix, so NLS looks for messages.properties and its locale
     * variants, such as messages_de.properties, at the root of this class's class loader.
     */
    private static final String BUNDLE_NAME = "messages"; //$NON-NLS-1$

    /**
     * Every field here is filled reflectively by matching its exact name, case included, to a
     * property key. Renaming a field without renaming its key leaves that field holding NLS's
     * missing-message text. The fields must stay public, static and non-final so that NLS can
     * assign them.
     */
    public static String INIT_AP_RESULT_MUST_BE_VOID;

    /**
     * Declaration order and the blank-line grouping have no effect on lookup; the groups only
     * gather keys that share a name prefix.
     */
    public static String RESOURCE_AP_NAME_MUST_BE_SPECIFIED_FOR_CLASS;
    public static String RESOURCE_AP_TYPE_MUST_BE_SPECIFIED_FOR_CLASS;
    public static String RESOURCE_AP_INVALID_SETTER;
    public static String RESOURCE_AP_TYPE_NOT_COMPATIBLE;
    public static String RESOURCE_AP_TYPE_NOT_SUPPORTED;
    public static String RESOURCE_AP_TYPE_NOT_SUPPORTED_FOR_AUTHENTICATION_TYPE;

    public static String AROUND_INVOKE_AP_ONLY_ONE_AROUND_INVOKE_IN_A_CLASS;
    public static String AROUND_INVOKE_AP_WRONG_SIGNATURE;

    public static String VERSION_AP_SUPPORTED_TYPES;
    public static String VERSION_AP_ONLY_ONE_VERSION;

    public static String OR_MAP_AP_TRANSIENT;

    public static String POST_CONSTRUCT_AP_MUST_RETURN_VOID;
    public static String POST_CONSTRUCT_AP_MUST_NOT_THROW_CHECKED_EXCEPTION;
    public static String POST_CONSTRUCT_AP_MUST_NOT_THROW_UNCHECKED_EXCEPTION;
    public static String POST_CONSTRUCT_AP_ONLY_ONE_METHOD;
    public static String POST_CONSTRUCT_AP_NOT_STATIC;

    public static String PRE_DESTROY_AP_MUST_RETURN_VOID;
    public static String PRE_DESTROY_AP_MUST_NOT_THROW_CHECKED_EXCEPTION;
    public static String PRE_DESTROY_AP_MUST_NOT_THROW_UNCHECKED_EXCEPTION;
    public static String PRE_DESTROY_AP_NOT_STATIC;

    public static String SECURITY_ROLE_AP_CONFLICT_TYPE;
    public static String SECURITY_ROLE_AP_CONFLICT_METHOD;

    public static String MESSAGE_DRIVEN_AP_MESSAGE_LISTENER_INTERFACE_NOT_SPECIFIED_NO_INTERFACE;
    public static String MESSAGE_DRIVEN_AP_MESSAGE_LISTENER_INTERFACE_NOT_SPECIFIED_MULTIPLE_INTERFACES;

    public static String ENTITY_AP_MUST_HAVE_NO_ARG_CONSTRUCTOR;
    public static String ENTITY_AP_NO_ARG_CONSTRUCTOR_MUST_BE_PUBLIC_OR_PROTECTED;
    public static String ENTITY_AP_MUST_TOP_LEVEL_CLASS;
    public static String ENTITY_AP_MUST_NOT_BE_FINAL;
    public static String ENTITY_AP_METHOD_MUST_NOT_BE_FINAL;
    public static String ENTITY_AP_PERSISTENT_VARIABLE_MUST_NOT_BE_FINAL;
    public static String ENTITY_AP_INSTANCE_VARIABLE_MUST_NOT_BE_PUBLIC;

    /**
     * A key without a matching field is not loaded. Adding a new message therefore needs both a
     * property line and a field with the same name.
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
    public static String MULTIPART_CONFIG_NEGATIVE_SIZE;

    public static String PASSIVATION_SCOPED_ERROR_SESSION_BEAN;
    public static String PASSIVATION_SCOPED_ERROR_MANAGED_BEAN;

    public static String MULTIPLE_SCOPED_ANNOTATIONS;
    public static String MULTIPLE_SCOPED_PRODUCER_METHOD;
    public static String MULTIPLE_SCOPED_PRODUCER_FIELD;

    public static String INVALID_RESTRICTED_TYPE;

    /**
     * These two keys use mixed case, unlike the rest, and their properties must match that case
     * exactly.
     */
    public static String HelpAction_icon;
    public static String HelpAction_Help_;

    public static String ALREADY_LISTED;
    public static String NOT_FOUND;
    public static String EMPTY_ITEM;
    public static String NOT_A_CLASS;
    public static String NOT_AN_ANNOTATION;
    public static String INCORRECT_TYPE;

    /**
     * The values are plain strings. If a property holds placeholders such as {0}, a caller must
     * fill them in, for example with NLS.bind.
     */
    public static String INTERCEPTOR_CLASS;
    public static String ALTERNATIVE_CLASS;
    public static String ALTERNATIVE_STEREOTYPE;
    public static String DECORATOR_CLASS;
    public static String DECORATOR_NONE_DELEGATE;
    public static String DECORATOR_MULTIPLE_DELEGATE;
    public static String DECORATOR_DELEGATE_WITHOUT_DECORATOR;
    public static String DECORATOR_NOT_MANAGED_BEAN;
    public static String DECORATOR_NOT_INJECTION_POINT;
    public static String DECORATOR_MISMATCHED_TYPE;

    public static String OBSERVES_ABSTRACT_METHOD;
    public static String OBSERVES_INVALID_OBJECT;
    public static String OBSERVES_INVALID_BUSINESS_METHOD;
    public static String OBSERVES_INVALID_CONSTRUCTOR;
    public static String OBSERVES_INVALID_METHOD_NAME_EJB;
    public static String OBSERVES_INVALID_METHOD_MODIFIER_NOT_PUBLIC;
    public static String OBSERVES_INVALID_METHOD_MODIFIER_FINAL;
    public static String OBSERVES_MULTIPLE_OBSERVES_PARAMETERS;
    public static String OBSERVES_INVALID_PARAMETER_DISPOSE;
    public static String OBSERVES_INVALID_METHOD_INJECT_PRODUCE;
    public static String OBSERVES_INTERCEPTOR_DECORATOR;
    public static String OBSERVES_WITH_OBSERVES_ASYNC;

    /**
     * This group mirrors the OBSERVES_ group one for one, apart from OBSERVES_ASYNC_WITH_PRIORITY,
     * which has no OBSERVES_ counterpart. Each key needs its own property line.
     */
    public static String OBSERVES_ASYNC_ABSTRACT_METHOD;
    public static String OBSERVES_ASYNC_INVALID_OBJECT;
    public static String OBSERVES_ASYNC_INVALID_BUSINESS_METHOD;
    public static String OBSERVES_ASYNC_INVALID_CONSTRUCTOR;
    public static String OBSERVES_ASYNC_INVALID_METHOD_NAME_EJB;
    public static String OBSERVES_ASYNC_INVALID_METHOD_MODIFIER_NOT_PUBLIC;
    public static String OBSERVES_ASYNC_INVALID_METHOD_MODIFIER_FINAL;
    public static String OBSERVES_ASYNC_MULTIPLE_OBSERVES_ASYNC_PARAMETERS;
    public static String OBSERVES_ASYNC_INVALID_PARAMETER_DISPOSE;
    public static String OBSERVES_ASYNC_INVALID_METHOD_INJECT_PRODUCE;
    public static String OBSERVES_ASYNC_INTERCEPTOR_DECORATOR;
    public static String OBSERVES_ASYNC_WITH_OBSERVES;
    public static String OBSERVES_ASYNC_WITH_PRIORITY;

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * The private constructor blocks instantiation, because the class only serves as a holder for
     * static fields.
     */
    private Messages() {}
}
